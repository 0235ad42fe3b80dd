/*
 * Connects CouponDetailActivity's 19 view fields to the views with matching ids under a root view,
 * and clears them again. The constructor keeps the target and assigns each field through Utils.a,
 * passing the id, a field description and the expected view class. unbind sets every one of those
 * fields back to null and drops the target. The activity's fields are package-private, so this
 * class must share its package.
 */
package com.almera.dms.ui.management.promotionmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.widget.BottomButton;
import com.almera.dms.widget.ItemView;
import com.almera.dms.widget.SpanTextView;

/**
 * 优惠券详情
 */
public class CouponDetailActivity_ViewBinding<T extends CouponDetailActivity> implements Unbinder {
    /**
     * Held only between construction and unbind; null afterwards marks the binding as cleared.
     */
    protected T target;

    @UiThread
    public CouponDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mCouponFaceValue = Utils.a(source, R.id.coupon_facevalue, "field 'mCouponFaceValue'", ItemView.class);
        target.mCouponUseCondition = Utils.a(source, R.id.coupon_use_condition, "field 'mCouponUseCondition'", ItemView.class);
        target.mCouponCount = Utils.a(source, R.id.coupon_count, "field 'mCouponCount'", ItemView.class);
        target.mStartUseTime = Utils.a(source, R.id.start_use_time, "field 'mStartUseTime'", TextView.class);
        target.mEndUseTime = Utils.a(source, R.id.end_use_time, "field 'mEndUseTime'", TextView.class);
        target.mEverySwitch = Utils.a(source, R.id.every_switch, "field 'mEverySwitch'", SwitchCompat.class);
        target.mShowHomeSwitch = Utils.a(source, R.id.show_home_switch, "field 'mShowHomeSwitch'", SwitchCompat.class);
        target.mUseSwitch = Utils.a(source, R.id.use_switch, "field 'mUseSwitch'", SwitchCompat.class);
        target.mSaveCouponDetail = Utils.a(source, R.id.save_coupon_detail, "field 'mSaveCouponDetail'", BottomButton.class);
        target.mCouponReceiveCondition = Utils.a(source, R.id.coupon_receive_condition, "field 'mCouponReceiveCondition'", ItemView.class);
        target.mStartReceiveTime = Utils.a(source, R.id.start_receive_time, "field 'mStartReceiveTime'", TextView.class);
        target.mEndReceiveTime = Utils.a(source, R.id.end_receive_time, "field 'mEndReceiveTime'", TextView.class);
        target.mShareWehcatUse = Utils.a(source, R.id.share_wehcat_use, "field 'mShareWehcatUse'", SwitchCompat.class);
        target.mShowStartUseTime = Utils.a(source, R.id.show_start_use_time, "field 'mShowStartUseTime'", SpanTextView.class);
        target.mShowEndUseTime = Utils.a(source, R.id.show_end_use_time, "field 'mShowEndUseTime'", SpanTextView.class);
        target.mCouponOnline = Utils.a(source, R.id.coupon_online, "field 'mCouponOnline'", TextView.class);
        target.mCouponOffline = Utils.a(source, R.id.coupon_offline, "field 'mCouponOffline'", TextView.class);
        target.mCouponRemark = Utils.a(source, R.id.coupon_remark, "field 'mCouponRemark'", EditText.class);
        target.mContent = Utils.a(source, R.id.coupon_detail_content, "field 'mContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCouponFaceValue = null;
        target.mCouponUseCondition = null;
        target.mCouponCount = null;
        target.mStartUseTime = null;
        target.mEndUseTime = null;
        target.mEverySwitch = null;
        target.mShowHomeSwitch = null;
        target.mUseSwitch = null;
        target.mSaveCouponDetail = null;
        target.mCouponReceiveCondition = null;
        target.mStartReceiveTime = null;
        target.mEndReceiveTime = null;
        target.mShareWehcatUse = null;
        target.mShowStartUseTime = null;
        target.mShowEndUseTime = null;
        target.mCouponOnline = null;
        target.mCouponOffline = null;
        target.mCouponRemark = null;
        target.mContent = null;

        // Clearing target last is what makes a repeated unbind fail instead of nulling the fields
        // again.
        this.target = null;
    }
}
