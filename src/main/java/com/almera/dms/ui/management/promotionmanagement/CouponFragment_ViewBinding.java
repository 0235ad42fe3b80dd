/*
 * Binds the six view fields of a CouponFragment to the views with matching resource ids under the
 * source view, then clears them again. The constructor fills every field at once. unbind nulls the
 * same six fields and drops the target, so it works once per instance: a second call finds target
 * null and throws IllegalStateException. ButterKnife.bind in CouponFragment.initView creates this
 * binding, and its result is stored as the fragment's unbinder.
 */
package com.almera.dms.ui.management.promotionmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.almera.dms.R;
import com.almera.dms.widget.BottomButton;
import com.almera.dms.widget.StillViewPager;

public class CouponFragment_ViewBinding<T extends CouponFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CouponFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mCouponPager = a_2.a(source, R.id.coupon_pager, "field 'mCouponPager'", StillViewPager.class);
        target.mAddCoupon = a_2.a(source, R.id.add_coupon, "field 'mAddCoupon'", BottomButton.class);
        target.mIndicatorWorking = a_2.a(source, R.id.indicator_working, "field 'mIndicatorWorking'", TextView.class);
        target.mIndicatorStop = a_2.a(source, R.id.indicator_stop, "field 'mIndicatorStop'", TextView.class);
        target.mTabWorking = a_2.a(source, R.id.tab_working, "field 'mTabWorking'", ImageView.class);
        target.mTabStop = a_2.a(source, R.id.tab_stop, "field 'mTabStop'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, when target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCouponPager = null;
        target.mAddCoupon = null;
        target.mIndicatorWorking = null;
        target.mIndicatorStop = null;
        target.mTabWorking = null;
        target.mTabStop = null;

        // Dropping the reference releases the fragment and marks this binding as spent.
        this.target = null;
    }
}
