/*
 * Looks up the activity's recycler view, refresh layout and confirm button by id and stores them
 * in its fields, then clears those fields again in unbind.
 */
package com.almera.dms.ui.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.widget.BottomButton;

public class BillDetailActivity_ViewBinding<T extends BillDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BillDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup passes a label naming the field, which the library uses in its message if
        // the view is missing or of another type.
        target.mBillDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.bill_detail_recycler_view, "field 'mBillDetailRecyclerView'", RecyclerView.class);
        target.mBillDetailRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bill_detail_refresh_layout, "field 'mBillDetailRefreshLayout'", SwipeRefreshLayout.class);
        target.mConfirmBill = Utils.findRequiredViewAsType(source, R.id.confirm_bill, "field 'mConfirmBill'", BottomButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, because the first call nulls it
        // after clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBillDetailRecyclerView = null;
        target.mBillDetailRefreshLayout = null;
        target.mConfirmBill = null;

        this.target = null;
    }
}
