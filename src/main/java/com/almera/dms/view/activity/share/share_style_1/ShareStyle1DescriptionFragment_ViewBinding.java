/*
 * Binds four views of ShareStyle1DescriptionFragment by resource ID through ButterKnife, and
 * clears them in unbind.
 */
package com.almera.dms.view.activity.share.share_style_1;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public final class ShareStyle1DescriptionFragment_ViewBinding implements Unbinder {
  private ShareStyle1DescriptionFragment target;

  @UiThread
  public ShareStyle1DescriptionFragment_ViewBinding(ShareStyle1DescriptionFragment target,
      View source) {
    this.target = target;

    // Optional lookups leave a field null when its ID is absent from source, but a view of the
    // wrong type still throws.
    target.mShareDescInput = Utils.findOptionalViewAsType(source, R.id.share_desc_input, "field 'mShareDescInput'", EditText.class);
    target.mShareDescCount = Utils.findOptionalViewAsType(source, R.id.share_desc_count, "field 'mShareDescCount'", TextView.class);
    target.mShareDescCancel = Utils.findOptionalViewAsType(source, R.id.share_desc_cancel, "field 'mShareDescCancel'", TextView.class);
    target.mShareDescConfirm = Utils.findOptionalViewAsType(source, R.id.share_desc_confirm, "field 'mShareDescConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareStyle1DescriptionFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of acting on a
    // stale fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareDescInput = null;
    target.mShareDescCount = null;
    target.mShareDescCancel = null;
    target.mShareDescConfirm = null;
  }
}
