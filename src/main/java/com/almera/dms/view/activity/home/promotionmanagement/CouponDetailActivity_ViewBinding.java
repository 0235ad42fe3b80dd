/*
 * Binds the coupon detail screen's views to the fields of a CouponDetailActivity and clears those
 * fields again. The constructor looks up twenty views by id in the given root view and assigns
 * them. `unbind` nulls the same fields and can run only once per binding.
 */
package com.almera.dms.view.activity.home.promotionmanagement;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.BottomButton;
import com.almera.dms.view.component.ItemView;
import com.almera.dms.view.component.SpanTextView;

/**
 * Holds the activity between binding and unbinding. A null target marks a binding that has already
 * been cleared.
 */
public class CouponDetailActivity_ViewBinding implements Unbinder {
  private CouponDetailActivity target;

  /**
   * Runs on the UI thread, with `source` as the inflated root view. Each lookup uses a
   * required-view helper: a missing id or a view of the wrong class fails at bind time, not later.
   * The quoted field name is what the helper reports in that failure message.
   */
  @UiThread
  public CouponDetailActivity_ViewBinding(CouponDetailActivity target, View source) {
    this.target = target;

    // Face value, use condition and count rows are custom ItemView widgets. The use and receive
    // time bounds are plain TextViews.
    target.mCouponFaceValue = Utils.findRequiredViewAsType(source, R.id.coupon_facevalue, "field 'mCouponFaceValue'", ItemView.class);
    target.mCouponUseCondition = Utils.findRequiredViewAsType(source, R.id.coupon_use_condition, "field 'mCouponUseCondition'", ItemView.class);
    target.mCouponCount = Utils.findRequiredViewAsType(source, R.id.coupon_count, "field 'mCouponCount'", ItemView.class);
    target.mStartUseTime = Utils.findRequiredViewAsType(source, R.id.start_use_time, "field 'mStartUseTime'", TextView.class);
    target.mEndUseTime = Utils.findRequiredViewAsType(source, R.id.end_use_time, "field 'mEndUseTime'", TextView.class);
    // Three switches here, plus the one bound to `mShareWehcatUse` below, are SwitchCompat
    // toggles. They must be declared with that class in the layout.
    target.mEverySwitch = Utils.findRequiredViewAsType(source, R.id.every_switch, "field 'mEverySwitch'", SwitchCompat.class);
    target.mShowHomeSwitch = Utils.findRequiredViewAsType(source, R.id.show_home_switch, "field 'mShowHomeSwitch'", SwitchCompat.class);
    target.mUseSwitch = Utils.findRequiredViewAsType(source, R.id.use_switch, "field 'mUseSwitch'", SwitchCompat.class);
    target.mSaveCouponDetail = Utils.findRequiredViewAsType(source, R.id.save_coupon_detail, "field 'mSaveCouponDetail'", BottomButton.class);
    target.mCouponReceiveCondition = Utils.findRequiredViewAsType(source, R.id.coupon_receive_condition, "field 'mCouponReceiveCondition'", ItemView.class);
    target.mStartReceiveTime = Utils.findRequiredViewAsType(source, R.id.start_receive_time, "field 'mStartReceiveTime'", TextView.class);
    target.mEndReceiveTime = Utils.findRequiredViewAsType(source, R.id.end_receive_time, "field 'mEndReceiveTime'", TextView.class);
    target.mShareWehcatUse = Utils.findRequiredViewAsType(source, R.id.share_wechat_use_switch, "field 'mShareWehcatUse'", SwitchCompat.class);
    // The two `show_*_use_time` views must be SpanTextView instances, unlike the plain TextView
    // time fields above.
    target.mShowStartUseTime = Utils.findRequiredViewAsType(source, R.id.show_start_use_time, "field 'mShowStartUseTime'", SpanTextView.class);
    target.mShowEndUseTime = Utils.findRequiredViewAsType(source, R.id.show_end_use_time, "field 'mShowEndUseTime'", SpanTextView.class);
    target.mCouponOnline = Utils.findRequiredViewAsType(source, R.id.coupon_online, "field 'mCouponOnline'", TextView.class);
    target.mCouponOffline = Utils.findRequiredViewAsType(source, R.id.coupon_offline, "field 'mCouponOffline'", TextView.class);
    target.mCouponRemark = Utils.findRequiredViewAsType(source, R.id.coupon_remark, "field 'mCouponRemark'", EditText.class);
    // `mContent` is the LinearLayout that wraps the form body.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mCouponGoodsSku = Utils.findRequiredViewAsType(source, R.id.coupon_goods_sku, "field 'mCouponGoodsSku'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so the binding no longer
    // refers to the activity. The local is still needed to clear the activity's own view fields.
    CouponDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every field set in the constructor is reset here, so the activity stops referring to the old
    // view tree after unbind.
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
    target.mCouponGoodsSku = null;
  }
}
