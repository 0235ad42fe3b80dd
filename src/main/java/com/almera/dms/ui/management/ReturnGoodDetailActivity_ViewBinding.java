/*
 * Connects the return-detail activity's view fields to views in an inflated layout, and later
 * releases them. The constructor looks up thirty-nine views by resource id in one pass and stores
 * each in a field of the target activity. unbind clears every one of those fields and then drops
 * its reference to the target, so a second unbind call throws. The binding must be created once
 * the layout holding all thirty-nine ids is in place, and the activity must not read these fields
 * after unbind.
 */
package com.almera.dms.ui.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.widget.ItemTextView;
import com.almera.dms.widget.OrderDetailGoodView;
import com.almera.dms.widget.SpanTextView;

public class ReturnGoodDetailActivity_ViewBinding<T extends ReturnGoodDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null from construction until unbind, which
   * sets it to null and uses that null to detect a repeated call.
   */
  protected T target;

  /**
   * Each lookup uses Utils.findRequiredViewAsType. It throws IllegalStateException naming the
   * field when the id is absent from source, or when the view cannot be cast to the requested
   * class. A layout missing any of these ids therefore fails here, not later with a
   * NullPointerException when the activity uses the field.
   */
  @UiThread
  public ReturnGoodDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Plain TextViews, FrameLayout and LinearLayout containers, and the custom ItemTextView,
    // OrderDetailGoodView and SpanTextView widgets are all bound the same way. The class passed in
    // each call must match both the view in the layout and the field it is assigned to.
    target.mHandleImageView = Utils.findRequiredViewAsType(source, R.id.handle_image_view, "field 'mHandleImageView'", FrameLayout.class);
    target.mOpenOrderDetail = Utils.findRequiredViewAsType(source, R.id.open_order_detail, "field 'mOpenOrderDetail'", TextView.class);
    target.mOpenHandle = Utils.findRequiredViewAsType(source, R.id.open_handle, "field 'mOpenHandle'", TextView.class);
    target.mMaxRefundMoney = Utils.findRequiredViewAsType(source, R.id.max_refund_money, "field 'mMaxRefundMoney'", ItemTextView.class);
    target.mShopRefundMoney = Utils.findRequiredViewAsType(source, R.id.shop_refund_money, "field 'mShopRefundMoney'", ItemTextView.class);
    target.mReviewStatus = Utils.findRequiredViewAsType(source, R.id.review_status, "field 'mReviewStatus'", ItemTextView.class);
    target.mReviewRemark = Utils.findRequiredViewAsType(source, R.id.review_remark, "field 'mReviewRemark'", ItemTextView.class);
    target.mHandleLayout = Utils.findRequiredViewAsType(source, R.id.handle_layout, "field 'mHandleLayout'", LinearLayout.class);
    target.mReviewGood = Utils.findRequiredViewAsType(source, R.id.review_good, "field 'mReviewGood'", OrderDetailGoodView.class);
    target.mReviewPhone = Utils.findRequiredViewAsType(source, R.id.review_phone, "field 'mReviewPhone'", ItemTextView.class);
    target.mApplyType = Utils.findRequiredViewAsType(source, R.id.apply_type, "field 'mApplyType'", ItemTextView.class);
    target.mApplyReason = Utils.findRequiredViewAsType(source, R.id.apply_reason, "field 'mApplyReason'", ItemTextView.class);
    target.mApplyImagesView = Utils.findRequiredViewAsType(source, R.id.apply_images_view, "field 'mApplyImagesView'", FrameLayout.class);
    target.mApplyTime = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'mApplyTime'", ItemTextView.class);
    target.mApplyNumber = Utils.findRequiredViewAsType(source, R.id.apply_number, "field 'mApplyNumber'", ItemTextView.class);
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mOrderNumber'", ItemTextView.class);
    target.mOrderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'mOrderInfo'", ItemTextView.class);
    target.mReturnStatus = Utils.findRequiredViewAsType(source, R.id.return_status, "field 'mReturnStatus'", TextView.class);
    target.mReturnRemark = Utils.findRequiredViewAsType(source, R.id.return_remark, "field 'mReturnRemark'", SpanTextView.class);
    target.mOpenReturnHistory = Utils.findRequiredViewAsType(source, R.id.open_return_history, "field 'mOpenReturnHistory'", TextView.class);
    // This is the only Button in the set. If the layout changes this id to another widget class,
    // binding fails at this line.
    target.mOpenReturnHandle = Utils.findRequiredViewAsType(source, R.id.open_return_handle, "field 'mOpenReturnHandle'", Button.class);
    target.mReturnDetailRemark = Utils.findRequiredViewAsType(source, R.id.return_detail_remark, "field 'mReturnDetailRemark'", TextView.class);
    target.mReturnDetailCommentImgs = Utils.findRequiredViewAsType(source, R.id.return_detail_comment_imgs, "field 'mReturnDetailCommentImgs'", FrameLayout.class);
    target.mPaymentDetail = Utils.findRequiredViewAsType(source, R.id.payment_detail, "field 'mPaymentDetail'", TextView.class);
    target.mMaxRefundTips = Utils.findRequiredViewAsType(source, R.id.max_refund_tips, "field 'mMaxRefundTips'", TextView.class);
    target.mShopRefundTips = Utils.findRequiredViewAsType(source, R.id.shop_refund_tips, "field 'mShopRefundTips'", TextView.class);
    target.mShopDeductMoney = Utils.findRequiredViewAsType(source, R.id.shop_deduct_money, "field 'mShopDeductMoney'", ItemTextView.class);
    target.mShopDeductTips = Utils.findRequiredViewAsType(source, R.id.shop_deduct_tips, "field 'mShopDeductTips'", TextView.class);
    target.mActualRefundMoney = Utils.findRequiredViewAsType(source, R.id.actual_refund_money, "field 'mActualRefundMoney'", ItemTextView.class);
    target.mActualRefundQa = Utils.findRequiredViewAsType(source, R.id.actual_refund_qa, "field 'mActualRefundQa'", TextView.class);
    target.mActualRefundTips = Utils.findRequiredViewAsType(source, R.id.actual_refund_tips, "field 'mActualRefundTips'", TextView.class);
    target.mPendingRefundMoney = Utils.findRequiredViewAsType(source, R.id.pending_refund_money, "field 'mPendingRefundMoney'", ItemTextView.class);
    target.mPendingRefundDetail = Utils.findRequiredViewAsType(source, R.id.pending_refund_detail, "field 'mPendingRefundDetail'", TextView.class);
    target.mPendingRefundTips = Utils.findRequiredViewAsType(source, R.id.pending_refund_tips, "field 'mPendingRefundTips'", TextView.class);
    target.mApplyAccount = Utils.findRequiredViewAsType(source, R.id.apply_account, "field 'mApplyAccount'", ItemTextView.class);
    // The refund area's outer layout and its max, actual and pending sections are bound as plain
    // containers, after the money, tips and detail views that sit in them.
    target.mRefundLayout = Utils.findRequiredViewAsType(source, R.id.refund_layout, "field 'mRefundLayout'", LinearLayout.class);
    target.mMaxRefundLayout = Utils.findRequiredViewAsType(source, R.id.max_refund_layout, "field 'mMaxRefundLayout'", LinearLayout.class);
    target.mActualRefundLayout = Utils.findRequiredViewAsType(source, R.id.actual_refund_layout, "field 'mActualRefundLayout'", LinearLayout.class);
    target.mPendingRefundLayout = Utils.findRequiredViewAsType(source, R.id.pending_refund_layout, "field 'mPendingRefundLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. A second call therefore fails fast instead of
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the same thirty-nine fields the constructor assigned, in the same order. A view field
    // added to or removed from one list must also change in the other.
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

    // Cleared last, so the null check above rejects any later call and this object keeps no
    // reference to the activity.
    this.target = null;
  }
}
