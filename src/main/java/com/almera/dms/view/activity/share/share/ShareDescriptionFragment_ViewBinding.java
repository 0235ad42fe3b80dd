/*
 * Finds the description input, the character counter and the cancel and confirm buttons in the
 * inflated layout, assigns them to ShareDescriptionFragment's fields, and nulls all four on
 * unbind. The fragment calls ButterKnife.bind in onCreateView and unbind in onDestroyView, so
 * these fields are non-null only between those calls.
 */
package com.almera.dms.view.activity.share.share;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class ShareDescriptionFragment_ViewBinding implements Unbinder {
    private ShareDescriptionFragment target;

    @UiThread
    public ShareDescriptionFragment_ViewBinding(ShareDescriptionFragment target, View source) {
        this.target = target;

        // Each required lookup throws when its id is missing from the layout or belongs to another
        // view type, and the field name goes into the message.
        target.mShareDescInput = Utils.findRequiredViewAsType(source, R.id.share_desc_input, "field 'mShareDescInput'", EditText.class);
        target.mShareDescCount = Utils.findRequiredViewAsType(source, R.id.share_desc_count, "field 'mShareDescCount'", TextView.class);
        target.mShareDescCancel = Utils.findRequiredViewAsType(source, R.id.share_desc_cancel, "field 'mShareDescCancel'", TextView.class);
        target.mShareDescConfirm = Utils.findRequiredViewAsType(source, R.id.share_desc_confirm, "field 'mShareDescConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareDescriptionFragment target = this.target;
        // The target is cleared before the fields, so a repeated unbind reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mShareDescInput = null;
        target.mShareDescCount = null;
        target.mShareDescCancel = null;
        target.mShareDescConfirm = null;
    }
}
