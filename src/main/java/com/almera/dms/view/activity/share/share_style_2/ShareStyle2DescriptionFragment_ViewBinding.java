/*
 * Binds the description dialog's input, counter, cancel and confirm views to the fragment's fields
 * by resource id, and sets them back to null on unbind. Every lookup is optional, so a layout
 * without one of these ids leaves that field null instead of failing at bind time.
 */
package com.almera.dms.view.activity.share.share_style_2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public final class ShareStyle2DescriptionFragment_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; a null value marks the binding as already cleared.
   */
  private ShareStyle2DescriptionFragment target;

  @UiThread
  public ShareStyle2DescriptionFragment_ViewBinding(ShareStyle2DescriptionFragment target,
      View source) {
    this.target = target;

    target.mShareDescInput = Utils.findOptionalViewAsType(source, R.id.share_desc_input, "field 'mShareDescInput'", EditText.class);
    target.mShareDescCount = Utils.findOptionalViewAsType(source, R.id.share_desc_count, "field 'mShareDescCount'", TextView.class);
    target.mShareDescCancel = Utils.findOptionalViewAsType(source, R.id.share_desc_cancel, "field 'mShareDescCancel'", TextView.class);
    target.mShareDescConfirm = Utils.findOptionalViewAsType(source, R.id.share_desc_confirm, "field 'mShareDescConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareStyle2DescriptionFragment target = this.target;
    // unbind works once per binding: the target reference is cleared first, so a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareDescInput = null;
    target.mShareDescCount = null;
    target.mShareDescCancel = null;
    target.mShareDescConfirm = null;
  }
}
