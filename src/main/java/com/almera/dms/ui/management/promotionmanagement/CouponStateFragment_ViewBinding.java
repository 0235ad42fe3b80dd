/*
 * Binds CouponStateFragment's recycler field to the view with id coupon_recycler under the source
 * view. unbind clears that field and the target, and a second unbind throws IllegalStateException.
 */
package com.almera.dms.ui.management.promotionmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.almera.dms.R;

public class CouponStateFragment_ViewBinding<T extends CouponStateFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CouponStateFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mCouponRecycler = a_2.a(source, R.id.coupon_recycler, "field 'mCouponRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCouponRecycler = null;

        this.target = null;
    }
}
