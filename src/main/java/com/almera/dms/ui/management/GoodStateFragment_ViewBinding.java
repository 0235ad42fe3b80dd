/*
 * Binds the RecyclerView of GoodStateFragment from the fragment's view by id, checking its class.
 * The fragment keeps this object as its unbinder. unbind nulls the field, and a second call throws
 * IllegalStateException.
 */
package com.almera.dms.ui.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class GoodStateFragment_ViewBinding<T extends GoodStateFragment> implements Unbinder {
    protected T target;

    @UiThread
    public GoodStateFragment_ViewBinding(T target, View source) {
        this.target = target;

        // A layout without good_recycler, or with a non-RecyclerView under that id, fails here
        // before initRecycler uses the field.
        target.mGoodRecycler = Utils.findRequiredViewAsType(source, R.id.good_recycler, "field 'mGoodRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mGoodRecycler = null;

        this.target = null;
    }
}
