/*
 * Binds OperationFragment's recycler view by id and throws if the layout lacks it. unbind nulls
 * the field and may be called only once.
 */
package com.almera.dms.view.activity.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class OperationFragment_ViewBinding implements Unbinder {
    private OperationFragment target;

    @UiThread
    public OperationFragment_ViewBinding(OperationFragment target, View source) {
        this.target = target;

        target.mOperationRecycler = Utils.findRequiredViewAsType(source, R.id.operation_recycler, "field 'mOperationRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OperationFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mOperationRecycler = null;
    }
}
