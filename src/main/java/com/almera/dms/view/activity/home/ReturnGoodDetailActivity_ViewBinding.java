/*
 * Connects the return detail screen's view fields to the views in its layout, and later
 * disconnects them. The constructor looks up each required id under the given root view, checks
 * the view's type and assigns it straight into the target's package-visible fields. unbind clears
 * those same fields and the stored target. The two calls must come in that order, and unbind may
 * run only once, because the stored target also serves as the bound/unbound marker.
 */
package com.almera.dms.view.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.ItemTextView;
import com.almera.dms.view.component.OrderDetailGoodView;
import com.almera.dms.view.component.SpanTextView;

public class ReturnGoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled in. The constructor sets it and unbind clears it, so null
   * here means the bindings are gone and a further unbind fails.
   */
  private ReturnGoodDetailActivity target;

  /**
   * Must be called on the main thread, after the layout is inflated, with the root view that holds
   * the activity's layout. Every lookup below searches under source, so a source missing any of
   * these ids stops binding at the first one that is missing.
   */
  @UiThread
  public ReturnGoodDetailActivity_ViewBinding(ReturnGoodDetailActivity target, View source) {
    // Kept so that unbind can later clear these same fields on the same activity.
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the named class. ButterKnife's
    // helper throws IllegalStateException naming the quoted field if the id is absent or the view
    // has another type, so layout views and these field types must change together.
    target.mHandleImageView = Utils.findRequiredViewAsType(source, R.id.return_detail_handle_img_layout, "field 'mHandleImageView'", FrameLayout.class);
    target.mOpenOrderDetail = Utils.findRequiredViewAsType(source, R.id.open_return_detail, "field 'mOpenOrderDetail'", TextView.class);
    target.mOpenHandle = Utils.findRequiredViewAsType(source, R.id.open_handle, "field 'mOpenHandle'", TextView.class);
    target.mMaxRefundMoney = Utils.findRequiredViewAsType(source, R.id.v_max_refund_money, "field 'mMaxRefundMoney'", ItemTextView.class);
    target.mShopRefundMoney = Utils.findRequiredViewAsType(source, R.id.v_shop_refund_money, "field 'mShopRefundMoney'", ItemTextView.class);
    target.mReviewStatus = Utils.findRequiredViewAsType(source, R.id.v_review_status, "field 'mReviewStatus'", ItemTextView.class);
    target.mReviewRemark = Utils.findRequiredViewAsType(source, R.id.v_review_remark, "field 'mReviewRemark'", ItemTextView.class);
    target.mHandleLayout = Utils.findRequiredViewAsType(source, R.id.return_detail_handle_layout, "field 'mHandleLayout'", LinearLayout.class);
    target.mReviewGood = Utils.findRequiredViewAsType(source, R.id.v_review_good, "field 'mReviewGood'", OrderDetailGoodView.class);
    target.mReviewPhone = Utils.findRequiredViewAsType(source, R.id.v_review_phone, "field 'mReviewPhone'", ItemTextView.class);
    target.mApplyType = Utils.findRequiredViewAsType(source, R.id.return_detail_apply_type, "field 'mApplyType'", ItemTextView.class);
    target.mApplyReason = Utils.findRequiredViewAsType(source, R.id.return_detail_apply_reason, "field 'mApplyReason'", ItemTextView.class);
    target.mApplyImagesView = Utils.findRequiredViewAsType(source, R.id.return_detail_images_layout, "field 'mApplyImagesView'", FrameLayout.class);
    target.mApplyTime = Utils.findRequiredViewAsType(source, R.id.return_detail_apply_time, "field 'mApplyTime'", ItemTextView.class);
    target.mApplyNumber = Utils.findRequiredViewAsType(source, R.id.return_detail_apply_number, "field 'mApplyNumber'", ItemTextView.class);
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.return_detail_order_number, "field 'mOrderNumber'", ItemTextView.class);
    target.mOrderInfo = Utils.findRequiredViewAsType(source, R.id.return_detail_order_info, "field 'mOrderInfo'", ItemTextView.class);
    // Ids are matched one to one with fields. If an id is renamed in the layout, its R.id
    // reference here must change too, or the build fails on the missing constant.
    target.mReturnStatus = Utils.findRequiredViewAsType(source, R.id.v_return_detail_status, "field 'mReturnStatus'", TextView.class);
    target.mReturnRemark = Utils.findRequiredViewAsType(source, R.id.v_return_detail_remark, "field 'mReturnRemark'", SpanTextView.class);
    target.mOpenReturnHistory = Utils.findRequiredViewAsType(source, R.id.open_return_detail_history, "field 'mOpenReturnHistory'", TextView.class);
    target.mOpenReturnHandle = Utils.findRequiredViewAsType(source, R.id.open_return_handle, "field 'mOpenReturnHandle'", Button.class);
    target.mReturnDetailRemark = Utils.findRequiredViewAsType(source, R.id.return_detail_remark, "field 'mReturnDetailRemark'", TextView.class);
    target.mReturnDetailCommentImgs = Utils.findRequiredViewAsType(source, R.id.return_detail_comment_imgs, "field 'mReturnDetailCommentImgs'", FrameLayout.class);
    target.mPaymentDetail = Utils.findRequiredViewAsType(source, R.id.v_payment_detail, "field 'mPaymentDetail'", TextView.class);
    target.mMaxRefundTips = Utils.findRequiredViewAsType(source, R.id.v_max_refund_tips, "field 'mMaxRefundTips'", TextView.class);
    target.mShopRefundTips = Utils.findRequiredViewAsType(source, R.id.v_shop_refund_tips, "field 'mShopRefundTips'", TextView.class);
    target.mShopDeductMoney = Utils.findRequiredViewAsType(source, R.id.v_shop_deduct_money, "field 'mShopDeductMoney'", ItemTextView.class);
    target.mShopDeductTips = Utils.findRequiredViewAsType(source, R.id.v_shop_deduct_tips, "field 'mShopDeductTips'", TextView.class);
    target.mActualRefundMoney = Utils.findRequiredViewAsType(source, R.id.actual_refund_money, "field 'mActualRefundMoney'", ItemTextView.class);
    target.mActualRefundQa = Utils.findRequiredViewAsType(source, R.id.v_actual_refund_qa, "field 'mActualRefundQa'", TextView.class);
    target.mActualRefundTips = Utils.findRequiredViewAsType(source, R.id.v_actual_refund_tips, "field 'mActualRefundTips'", TextView.class);
    target.mPendingRefundMoney = Utils.findRequiredViewAsType(source, R.id.pending_refund_money, "field 'mPendingRefundMoney'", ItemTextView.class);
    target.mPendingRefundDetail = Utils.findRequiredViewAsType(source, R.id.v_pending_refund_detail, "field 'mPendingRefundDetail'", TextView.class);
    target.mPendingRefundTips = Utils.findRequiredViewAsType(source, R.id.v_pending_refund_tips, "field 'mPendingRefundTips'", TextView.class);
    target.mApplyAccount = Utils.findRequiredViewAsType(source, R.id.return_detail_apply_account, "field 'mApplyAccount'", ItemTextView.class);
    target.mRefundLayout = Utils.findRequiredViewAsType(source, R.id.layout_refund_money, "field 'mRefundLayout'", LinearLayout.class);
    target.mMaxRefundLayout = Utils.findRequiredViewAsType(source, R.id.v_max_refund_layout, "field 'mMaxRefundLayout'", FrameLayout.class);
    target.mActualRefundLayout = Utils.findRequiredViewAsType(source, R.id.layout_actual_refund_money, "field 'mActualRefundLayout'", LinearLayout.class);
    target.mPendingRefundLayout = Utils.findRequiredViewAsType(source, R.id.v_pending_refund_layout, "field 'mPendingRefundLayout'", FrameLayout.class);

    // These assignments must match the field names declared on the activity, snake_case included.
    // Renaming either side alone breaks compilation.
    target.shop_advance_payment = Utils.findRequiredViewAsType(source, R.id.shop_advance_payment, "field 'shop_advance_payment'", ItemTextView.class);
    target.shop_advance_payment_tips = Utils.findRequiredViewAsType(source, R.id.shop_advance_payment_tips, "field 'shop_advance_payment_tips'", TextView.class);
  }

  /**
   * A subclass that overrides this must still call it, or the fields cleared here would stay
   * bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the stored reference can be cleared before the views are released.
    ReturnGoodDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference first marks this binding as spent, so a repeat call hits the
    // check above.
    this.target = null;

    // Each view bound in the constructor is set back to null, so the activity holds no view
    // references after unbinding. Any field added to the constructor needs a matching line here.
    target.mHandleImageView = null;
    target.mOpenOrderDetail = null;
    target.mOpenHandle = null;
    target.mMaxRefundMoney = null;
    target.mShopRefundMoney = null;
    target.mReviewStatus = null;
    target.mReviewRemark = null;
    target.mHandleLayout = null;
    target.mReviewGood = null;
    target.mReviewPhone = null;
    target.mApplyType = null;
    target.mApplyReason = null;
    target.mApplyImagesView = null;
    target.mApplyTime = null;
    target.mApplyNumber = null;
    target.mOrderNumber = null;
    target.mOrderInfo = null;
    target.mReturnStatus = null;
    target.mReturnRemark = null;
    target.mOpenReturnHistory = null;
    target.mOpenReturnHandle = null;
    target.mReturnDetailRemark = null;
    target.mReturnDetailCommentImgs = null;
    target.mPaymentDetail = null;
    target.mMaxRefundTips = null;
    target.mShopRefundTips = null;
    target.mShopDeductMoney = null;
    target.mShopDeductTips = null;
    target.mActualRefundMoney = null;
    target.mActualRefundQa = null;
    target.mActualRefundTips = null;
    target.mPendingRefundMoney = null;
    target.mPendingRefundDetail = null;
    target.mPendingRefundTips = null;
    target.mApplyAccount = null;
    target.mRefundLayout = null;
    target.mMaxRefundLayout = null;
    target.mActualRefundLayout = null;
    target.mPendingRefundLayout = null;

    // Cleared along with the rest. The activity must not touch any of these views after unbind,
    // because they are now null.
    target.shop_advance_payment = null;
    target.shop_advance_payment_tips = null;
  }
}
