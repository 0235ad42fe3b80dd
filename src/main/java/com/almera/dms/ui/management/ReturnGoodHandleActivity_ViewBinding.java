/*
 * Binds the return-handling screen's views into the fields of a ReturnGoodHandleActivity and later
 * clears them. The constructor looks up each view by its resource id inside the given root view
 * and stores it straight into the activity's package-visible fields, so the activity can use these
 * fields only after this constructor returns. unbind nulls the same fields and drops the target,
 * and each instance can be unbound once: a second unbind throws.
 */
package com.almera.dms.ui.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.widget.BottomButton;
import com.almera.dms.widget.InputPriceView;
import com.almera.dms.widget.ItemTextView;

/**
 * The type parameter lets the same binding serve the activity or any subclass of it; every field
 * written here must stay visible from this package.
 */
public class ReturnGoodHandleActivity_ViewBinding<T extends ReturnGoodHandleActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind tells that the
   * bindings are already gone.
   */
  protected T target;

  /**
   * Must run on the UI thread. Every lookup here is required: ButterKnife's Utils throws
   * IllegalStateException, naming the quoted field, when source has no view with that id or the
   * view is not of the requested class. A layout change that drops or retypes any of these ids
   * therefore makes binding fail when the screen is created, not later.
   */
  @UiThread
  public ReturnGoodHandleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string only feeds the error message; renaming a field without updating it leaves
    // the message pointing at the old name, but binding still works.
    target.mPaymentDetail = Utils.findRequiredViewAsType(source, R.id.handle_payment_detail, "field 'mPaymentDetail'", TextView.class);
    target.mMaxRefundTips = Utils.findRequiredViewAsType(source, R.id.handle_max_refund_tips, "field 'mMaxRefundTips'", TextView.class);
    target.mShopRefundMoney = Utils.findRequiredViewAsType(source, R.id.handle_shop_refund_money, "field 'mShopRefundMoney'", ItemTextView.class);
    target.mShopRefundTips = Utils.findRequiredViewAsType(source, R.id.handle_shop_refund_tips, "field 'mShopRefundTips'", TextView.class);
    target.mShopDeductMoney = Utils.findRequiredViewAsType(source, R.id.handle_shop_deduct_money, "field 'mShopDeductMoney'", ItemTextView.class);
    target.mShopDeductTips = Utils.findRequiredViewAsType(source, R.id.handle_shop_deduct_tips, "field 'mShopDeductTips'", TextView.class);
    target.mActualRefundMoney = Utils.findRequiredViewAsType(source, R.id.handle_actual_refund_money, "field 'mActualRefundMoney'", ItemTextView.class);
    target.mActualRefundQa = Utils.findRequiredViewAsType(source, R.id.handle_actual_refund_qa, "field 'mActualRefundQa'", TextView.class);
    target.mActualRefundTips = Utils.findRequiredViewAsType(source, R.id.handle_actual_refund_tips, "field 'mActualRefundTips'", TextView.class);
    target.mPendingRefundMoney = Utils.findRequiredViewAsType(source, R.id.handle_pending_refund_money, "field 'mPendingRefundMoney'", ItemTextView.class);
    target.mPendingRefundDetail = Utils.findRequiredViewAsType(source, R.id.handle_pending_refund_detail, "field 'mPendingRefundDetail'", TextView.class);
    target.mPendingRefundTips = Utils.findRequiredViewAsType(source, R.id.handle_pending_refund_tips, "field 'mPendingRefundTips'", TextView.class);
    target.mRefundLayout = Utils.findRequiredViewAsType(source, R.id.handle_refund_layout, "field 'mRefundLayout'", LinearLayout.class);
    target.mHandleReviewRemark = Utils.findRequiredViewAsType(source, R.id.handle_review_remark, "field 'mHandleReviewRemark'", ItemTextView.class);
    target.mGoodsHandleHxTip = Utils.findRequiredViewAsType(source, R.id.goods_handle_hx_tip, "field 'mGoodsHandleHxTip'", TextView.class);
    target.mHandleInputCurrentRefundMoney = Utils.findRequiredViewAsType(source, R.id.handle_input_current_refund_money, "field 'mHandleInputCurrentRefundMoney'", InputPriceView.class);
    target.mHandleInputCurrentRefundNumber = Utils.findRequiredViewAsType(source, R.id.handle_input_current_refund_number, "field 'mHandleInputCurrentRefundNumber'", EditText.class);
    target.mHandleInputCurrentRefundMoneyLayout = Utils.findRequiredViewAsType(source, R.id.handle_input_current_refund_money_layout, "field 'mHandleInputCurrentRefundMoneyLayout'", LinearLayout.class);
    target.mHandleInputCurrentRefundNumberLayout = Utils.findRequiredViewAsType(source, R.id.handle_input_current_refund_number_layout, "field 'mHandleInputCurrentRefundNumberLayout'", LinearLayout.class);
    target.mHandleMaxRefundMoneyQa = Utils.findRequiredViewAsType(source, R.id.handle_max_refund_money_qa, "field 'mHandleMaxRefundMoneyQa'", TextView.class);
    target.mHandleMaxRefundLayout = Utils.findRequiredViewAsType(source, R.id.handle_max_refund_layout, "field 'mHandleMaxRefundLayout'", LinearLayout.class);
    target.mHandleRemark = Utils.findRequiredViewAsType(source, R.id.handle_remark, "field 'mHandleRemark'", ItemTextView.class);
    target.mReturnPriceTips = Utils.findRequiredViewAsType(source, R.id.return_price_tips, "field 'mReturnPriceTips'", TextView.class);
    target.mReviewImages = Utils.findRequiredViewAsType(source, R.id.review_images, "field 'mReviewImages'", FrameLayout.class);
    // Looked up without a type, so mDivider is bound as a plain View and any kind of view with
    // this id is accepted.
    target.mDivider = Utils.findRequiredView(source, R.id.review_images_divider, "field 'mDivider'");
    // Lookup order does not matter here: each call only reads source and writes one field, so new
    // bindings can be added anywhere in this list.
    target.mMaxRefundMoney = Utils.findRequiredViewAsType(source, R.id.handle_max_refund_money, "field 'mMaxRefundMoney'", ItemTextView.class);
    target.mReviewCkb = Utils.findRequiredViewAsType(source, R.id.review_ckb, "field 'mReviewCkb'", AppCompatCheckBox.class);
    target.mReturnPrice = Utils.findRequiredViewAsType(source, R.id.return_price, "field 'mReturnPrice'", EditText.class);
    target.mReviewRemark = Utils.findRequiredViewAsType(source, R.id.review_remark, "field 'mReviewRemark'", EditText.class);
    target.mReviewConfirm = Utils.findRequiredViewAsType(source, R.id.review_confirm, "field 'mReviewConfirm'", BottomButton.class);
    target.mPriceLayout = Utils.findRequiredViewAsType(source, R.id.return_price_layout, "field 'mPriceLayout'", LinearLayout.class);
    target.mReviewLayout = Utils.findRequiredViewAsType(source, R.id.review_layout, "field 'mReviewLayout'", LinearLayout.class);
    target.mHandlerLayout = Utils.findRequiredViewAsType(source, R.id.handle_layout, "field 'mHandlerLayout'", LinearLayout.class);
    target.mHandleContent = Utils.findRequiredViewAsType(source, R.id.handle_content, "field 'mHandleContent'", ScrollView.class);
  }

  /**
   * Releases the view references so the activity stops holding its views after teardown;
   * subclasses that override it must call super, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of silently doing nothing, which surfaces a double
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here; a field added above without a matching
    // line here would keep its view alive after unbind.
    target.mPaymentDetail = null;
    target.mMaxRefundTips = null;
    target.mShopRefundMoney = null;
    target.mShopRefundTips = null;
    target.mShopDeductMoney = null;
    target.mShopDeductTips = null;
    target.mActualRefundMoney = null;
    target.mActualRefundQa = null;
    target.mActualRefundTips = null;
    target.mPendingRefundMoney = null;
    target.mPendingRefundDetail = null;
    target.mPendingRefundTips = null;
    target.mRefundLayout = null;
    target.mHandleReviewRemark = null;
    target.mGoodsHandleHxTip = null;
    target.mHandleInputCurrentRefundMoney = null;
    target.mHandleInputCurrentRefundNumber = null;
    target.mHandleInputCurrentRefundMoneyLayout = null;
    target.mHandleInputCurrentRefundNumberLayout = null;
    target.mHandleMaxRefundMoneyQa = null;
    target.mHandleMaxRefundLayout = null;
    target.mHandleRemark = null;
    target.mReturnPriceTips = null;
    target.mReviewImages = null;
    target.mDivider = null;
    target.mMaxRefundMoney = null;
    target.mReviewCkb = null;
    target.mReturnPrice = null;
    target.mReviewRemark = null;
    target.mReviewConfirm = null;
    target.mPriceLayout = null;
    target.mReviewLayout = null;
    target.mHandlerLayout = null;
    target.mHandleContent = null;

    // Clearing target last arms the check above for any later call.
    this.target = null;
  }
}
