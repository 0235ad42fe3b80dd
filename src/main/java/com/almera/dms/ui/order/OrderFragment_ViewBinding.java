/*
 * Finds the fragment's recycler view, refresh layout and filter bar in the inflated view and
 * assigns them to its fields, and each lookup fails if its view is missing or has another type.
 * Unbinding clears those fields and the stored fragment.
 */
package com.almera.dms.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
    protected T target;

    @UiThread
    public OrderFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_recycler_view, "field 'mOrderRecyclerView'", RecyclerView.class);
        target.mOrderRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_refresh_layout, "field 'mOrderRefreshLayout'", SwipeRefreshLayout.class);
        target.filterView = Utils.findRequiredViewAsType(source, R.id.order_filter, "field 'filterView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind is rejected because the stored fragment has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mOrderRecyclerView = null;
        target.mOrderRefreshLayout = null;
        target.filterView = null;

        this.target = null;
    }
}
