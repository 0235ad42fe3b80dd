/*
 * Binds the single RecyclerView of PinTuanStateFragment by id and clears it on unbind.
 */
package com.almera.dms.ui.management.promotionmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class PinTuanStateFragment_ViewBinding<T extends PinTuanStateFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PinTuanStateFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout lacks the id or if the view is not a RecyclerView.
        target.mBargainRecycler = Utils.findRequiredViewAsType(source, R.id.bargain_recycler, "field 'mBargainRecycler'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind finds target already null and throws IllegalStateException.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mBargainRecycler = null;

        this.target = null;
    }
}
