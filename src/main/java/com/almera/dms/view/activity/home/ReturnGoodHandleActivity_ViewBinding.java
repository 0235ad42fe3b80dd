/*
 * Binds the views of the return-handling screen into the fields of a ReturnGoodHandleActivity and
 * later releases them, as a Butter Knife Unbinder. The constructor looks up every view by its
 * resource id inside the given root view and writes it into the matching activity field. unbind
 * then clears the same fields. The activity reads these fields directly, so they are only usable
 * between construction and unbind. The field lists in the constructor and in unbind must stay in
 * step: a field bound but not cleared stays referenced after unbind.
 */
package com.almera.dms.view.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.BottomButton;
import com.almera.dms.view.component.InputPriceView;
import com.almera.dms.view.component.ItemTextView;
import com.almera.dms.view.component.SpanTextView;

/**
 * Holds no views of its own; its only state is the target activity, which also serves as the
 * marker that the bindings are still live.
 */
public class ReturnGoodHandleActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared to null by unbind, which is how a second unbind call is
   * detected.
   */
  private ReturnGoodHandleActivity target;

  /**
   * Must run on the main thread, because it touches views. source is the root to search, normally
   * the activity's content view. Each lookup runs in order, and the first id that is missing or
   * has the wrong view class throws, leaving later fields unassigned.
   */
  @UiThread
  public ReturnGoodHandleActivity_ViewBinding(ReturnGoodHandleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view with this id under source and casts it to the given
    // class. The quoted field description is used only in the exception message when the view is
    // absent or of another type.
    target.mPaymentDetail = Utils.findRequiredViewAsType(source, R.id.handle_payment_detail, "field 'mPaymentDetail'", TextView.class);
    target.mMaxRefundTips = Utils.findRequiredViewAsType(source, R.id.handle_max_refund_tips, "field 'mMaxRefundTips'", TextView.class);
    // Several money rows use the custom ItemTextView instead of a plain TextView. The layout must
    // declare that same class for these ids, otherwise the cast fails at bind time.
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
    // The refund-amount input is the custom InputPriceView, while the refund-count input next to
    // it is a plain EditText. Each id's declared class must match the layout element.
    target.mHandleInputCurrentRefundMoney = Utils.findRequiredViewAsType(source, R.id.handle_input_current_refund_money, "field 'mHandleInputCurrentRefundMoney'", InputPriceView.class);
    target.mHandleInputCurrentRefundNumber = Utils.findRequiredViewAsType(source, R.id.handle_input_current_refund_number, "field 'mHandleInputCurrentRefundNumber'", EditText.class);
    target.mHandleInputCurrentRefundMoneyLayout = Utils.findRequiredViewAsType(source, R.id.handle_input_current_refund_money_layout, "field 'mHandleInputCurrentRefundMoneyLayout'", LinearLayout.class);
    target.mHandleInputCurrentRefundNumberLayout = Utils.findRequiredViewAsType(source, R.id.handle_input_current_refund_number_layout, "field 'mHandleInputCurrentRefundNumberLayout'", LinearLayout.class);
    target.mHandleMaxRefundMoneyQa = Utils.findRequiredViewAsType(source, R.id.handle_max_refund_money_qa, "field 'mHandleMaxRefundMoneyQa'", TextView.class);
    target.mHandleMaxRefundLayout = Utils.findRequiredViewAsType(source, R.id.handle_max_refund_layout, "field 'mHandleMaxRefundLayout'", LinearLayout.class);
    target.mHandleRemark = Utils.findRequiredViewAsType(source, R.id.handle_remark, "field 'mHandleRemark'", ItemTextView.class);
    target.mReturnPriceTips = Utils.findRequiredViewAsType(source, R.id.return_price_tips, "field 'mReturnPriceTips'", TextView.class);
    target.mReviewImages = Utils.findRequiredViewAsType(source, R.id.review_images, "field 'mReviewImages'", FrameLayout.class);
    // findRequiredView returns a plain View with no cast, so any view type in the layout satisfies
    // this divider id.
    target.mDivider = Utils.findRequiredView(source, R.id.review_images_divider, "field 'mDivider'");
    target.mMaxRefundMoney = Utils.findRequiredViewAsType(source, R.id.handle_max_refund_money, "field 'mMaxRefundMoney'", ItemTextView.class);
    target.mReviewCkb = Utils.findRequiredViewAsType(source, R.id.review_ckb, "field 'mReviewCkb'", AppCompatCheckBox.class);
    target.mReturnPrice = Utils.findRequiredViewAsType(source, R.id.return_price, "field 'mReturnPrice'", EditText.class);
    target.mReviewRemark = Utils.findRequiredViewAsType(source, R.id.review_remark, "field 'mReviewRemark'", EditText.class);
    target.mReviewConfirm = Utils.findRequiredViewAsType(source, R.id.review_confirm, "field 'mReviewConfirm'", BottomButton.class);
    target.mPriceLayout = Utils.findRequiredViewAsType(source, R.id.return_price_layout, "field 'mPriceLayout'", LinearLayout.class);
    target.mReviewLayout = Utils.findRequiredViewAsType(source, R.id.review_layout, "field 'mReviewLayout'", LinearLayout.class);
    target.mHandlerLayout = Utils.findRequiredViewAsType(source, R.id.handle_layout, "field 'mHandlerLayout'", LinearLayout.class);
    target.mHandleContent = Utils.findRequiredViewAsType(source, R.id.handle_content, "field 'mHandleContent'", ScrollView.class);
    // From here the activity fields use snake_case names rather than the m prefix. The binding
    // simply writes to whatever field names the activity declares, so renaming one side requires
    // renaming the other.
    target.return_original_tip = Utils.findRequiredViewAsType(source, R.id.return_original_tip, "field 'return_original_tip'", TextView.class);
    target.return_way_tv = Utils.findRequiredViewAsType(source, R.id.return_way_tv, "field 'return_way_tv'", TextView.class);
    target.choose_return_way = Utils.findRequiredViewAsType(source, R.id.choose_return_way, "field 'choose_return_way'", LinearLayout.class);
    target.return_by_transfer = Utils.findRequiredViewAsType(source, R.id.return_by_transfer, "field 'return_by_transfer'", LinearLayout.class);
    target.return_wany_and_input = Utils.findRequiredViewAsType(source, R.id.return_wany_and_input, "field 'return_wany_and_input'", LinearLayout.class);
    // SpanTextView is another custom type; a layout element of a different class under this id
    // makes binding throw.
    target.return_way_key = Utils.findRequiredViewAsType(source, R.id.return_way_key, "field 'return_way_key'", SpanTextView.class);
    target.current_refund_money_text = Utils.findRequiredViewAsType(source, R.id.current_refund_money_text, "field 'current_refund_money_text'", SpanTextView.class);
    target.handle_shop_advance_payment = Utils.findRequiredViewAsType(source, R.id.handle_shop_advance_payment, "field 'handle_shop_advance_payment'", ItemTextView.class);
    target.handle_shop_advance_payment_tips = Utils.findRequiredViewAsType(source, R.id.handle_shop_advance_payment_tips, "field 'handle_shop_advance_payment_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnGoodHandleActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing, so
    // each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a partial failure below leaves this binding
    // marked as released.
    this.target = null;

    // Every field assigned in the constructor is set back to null here, including the snake_case
    // ones near the end. Any field added to the constructor needs a matching line in this list.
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
    target.return_original_tip = null;
    target.return_way_tv = null;
    target.choose_return_way = null;
    target.return_by_transfer = null;
    target.return_wany_and_input = null;
    target.return_way_key = null;
    target.current_refund_money_text = null;
    target.handle_shop_advance_payment = null;
    target.handle_shop_advance_payment_tips = null;
  }
}
