/*
 * Binds the description dialog's input, counter, cancel and confirm views to the fragment's fields
 * by id, and sets them to null on unbind. Every lookup is required, so a layout missing any of
 * these ids fails at bind time rather than leaving a field null.
 */
package com.almera.dms.view.activity.share.share_style_3;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class ShareStyle3DescriptionFragment_ViewBinding implements Unbinder {
  private ShareStyle3DescriptionFragment target;

  @UiThread
  public ShareStyle3DescriptionFragment_ViewBinding(ShareStyle3DescriptionFragment target,
      View source) {
    this.target = target;

    target.mShareDescInput = Utils.findRequiredViewAsType(source, R.id.share_desc_input, "field 'mShareDescInput'", EditText.class);
    target.mShareDescCount = Utils.findRequiredViewAsType(source, R.id.share_desc_count, "field 'mShareDescCount'", TextView.class);
    target.mShareDescCancel = Utils.findRequiredViewAsType(source, R.id.share_desc_cancel, "field 'mShareDescCancel'", TextView.class);
    target.mShareDescConfirm = Utils.findRequiredViewAsType(source, R.id.share_desc_confirm, "field 'mShareDescConfirm'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareStyle3DescriptionFragment target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareDescInput = null;
    target.mShareDescCount = null;
    target.mShareDescCancel = null;
    target.mShareDescConfirm = null;
  }
}
