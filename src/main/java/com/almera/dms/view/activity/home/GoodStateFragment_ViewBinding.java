/*
 * Binds GoodStateFragment's RecyclerView field from the fragment's root view and clears it on
 * unbind; a second unbind throws because target is already null.
 */
package com.almera.dms.view.activity.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class GoodStateFragment_ViewBinding implements Unbinder {

    private GoodStateFragment target;

    @UiThread
    public GoodStateFragment_ViewBinding(GoodStateFragment target, View source) {
        this.target = target;

        // Fails with an error naming the field if good_recycler is missing or is not a
        // RecyclerView.
        target.mGoodRecycler = Utils.findRequiredViewAsType(source, R.id.good_recycler, "field 'mGoodRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper()
    public void unbind() {
        GoodStateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGoodRecycler = null;
    }
}
