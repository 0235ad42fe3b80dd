/*
 * Binds the fragment's bill list, refresh layout and filter bar to its fields by id, and nulls
 * those fields in unbind.
 */
package com.almera.dms.ui.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class BillFragment_ViewBinding<T extends BillFragment> implements Unbinder {
    protected T target;

    @UiThread
    public BillFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted strings name the fields in the library's error message when a required view
        // cannot be found as that type.
        target.mBillRecyclerView = Utils.findRequiredViewAsType(source, R.id.bill_recycler_view, "field 'mBillRecyclerView'", RecyclerView.class);
        target.mBillRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bill_refresh_layout, "field 'mBillRefreshLayout'", SwipeRefreshLayout.class);
        target.filterView = Utils.findRequiredViewAsType(source, R.id.bill_filter, "field 'filterView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBillRecyclerView = null;
        target.mBillRefreshLayout = null;
        target.filterView = null;

        this.target = null;
    }
}
