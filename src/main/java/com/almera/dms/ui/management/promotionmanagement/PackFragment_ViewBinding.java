/*
 * Binds the two views PackFragment uses into its fields by id and clears them again on unbind.
 */
package com.almera.dms.ui.management.promotionmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.widget.BottomButton;

public class PackFragment_ViewBinding<T extends PackFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PackFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or if the view has
        // another type.
        target.mPackRecycler = Utils.findRequiredViewAsType(source, R.id.pack_recycler, "field 'mPackRecycler'", RecyclerView.class);
        target.mAddPack = Utils.findRequiredViewAsType(source, R.id.add_pack, "field 'mAddPack'", BottomButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind finds target null and throws, so unbind may run only once per binding.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mPackRecycler = null;
        target.mAddPack = null;

        this.target = null;
    }
}
