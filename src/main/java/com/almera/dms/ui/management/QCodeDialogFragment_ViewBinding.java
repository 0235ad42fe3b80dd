/*
 * Binds QCodeDialogFragment's mQcImg to the qc_img view in a source view and clears it on unbind.
 */
package com.almera.dms.ui.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.widget.SmartImageView;

public class QCodeDialogFragment_ViewBinding<T extends QCodeDialogFragment> implements Unbinder {
    protected T target;

    @UiThread
    public QCodeDialogFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if qc_img is missing or is not a SmartImageView.
        target.mQcImg = Utils.findRequiredViewAsType(source, R.id.qc_img, "field 'mQcImg'", SmartImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws because target is cleared after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mQcImg = null;

        this.target = null;
    }
}
