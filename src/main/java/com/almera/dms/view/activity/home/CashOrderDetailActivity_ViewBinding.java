/*
 * Connects the views of the cash order detail layout to the fields of a CashOrderDetailActivity,
 * and later disconnects them. The constructor looks up each view by id inside the given source
 * view, checks its type and stores it on the target. unbind drops the binding's reference to the
 * target and nulls the same sixteen fields. The two calls are meant to pair up: one constructor
 * call followed by at most one unbind.
 */
package com.almera.dms.view.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.CashOrderItemView;
import com.almera.dms.view.component.SpanTextView;

public class CashOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity's fields; it is set to null on unbind, which is how
   * a second unbind call is detected.
   */
  private CashOrderDetailActivity target;

  @UiThread
  public CashOrderDetailActivity_ViewBinding(CashOrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is not inside source or the view is not
    // of the given class, and the quoted field name is used in that error message.
    target.mMoneyTip = Utils.findRequiredViewAsType(source, R.id.money_tip, "field 'mMoneyTip'", TextView.class);
    target.mResultReceiverAmount = Utils.findRequiredViewAsType(source, R.id.result_receiver_amount, "field 'mResultReceiverAmount'", SpanTextView.class);
    // Every row from the order time down to the last amount uses the same CashOrderItemView type;
    // only the receiver amount above uses SpanTextView.
    target.mResultOrderTime = Utils.findRequiredViewAsType(source, R.id.result_order_time, "field 'mResultOrderTime'", CashOrderItemView.class);
    target.mResultPayTime = Utils.findRequiredViewAsType(source, R.id.result_pay_time, "field 'mResultPayTime'", CashOrderItemView.class);
    target.mResultPrepareOrderId = Utils.findRequiredViewAsType(source, R.id.result_prepare_order_id, "field 'mResultPrepareOrderId'", CashOrderItemView.class);
    target.mResultAppOrderId = Utils.findRequiredViewAsType(source, R.id.result_app_order_id, "field 'mResultAppOrderId'", CashOrderItemView.class);
    target.mResultPayType = Utils.findRequiredViewAsType(source, R.id.result_pay_type, "field 'mResultPayType'", CashOrderItemView.class);
    target.mResultUserInfo = Utils.findRequiredViewAsType(source, R.id.result_user_info, "field 'mResultUserInfo'", CashOrderItemView.class);
    target.mResultSerialNumber = Utils.findRequiredViewAsType(source, R.id.result_serial_number, "field 'mResultSerialNumber'", CashOrderItemView.class);
    target.mResultUserPhone = Utils.findRequiredViewAsType(source, R.id.result_user_phone, "field 'mResultUserPhone'", CashOrderItemView.class);
    target.mResultCashier = Utils.findRequiredViewAsType(source, R.id.result_cashier, "field 'mResultCashier'", CashOrderItemView.class);
    target.mResultConsumptionAmount = Utils.findRequiredViewAsType(source, R.id.result_consumption_amount, "field 'mResultConsumptionAmount'", CashOrderItemView.class);
    target.mResultCouponAmount = Utils.findRequiredViewAsType(source, R.id.result_coupon_amount, "field 'mResultCouponAmount'", CashOrderItemView.class);
    target.mResultBookingAmount = Utils.findRequiredViewAsType(source, R.id.result_booking_amount, "field 'mResultBookingAmount'", CashOrderItemView.class);
    target.mResultAlmeraCoinAmount = Utils.findRequiredViewAsType(source, R.id.result_almera_coin_amount, "field 'mResultAlmeraCoinAmount'", CashOrderItemView.class);
    target.mResultReciprocalAmount = Utils.findRequiredViewAsType(source, R.id.result_reciprocal_amount, "field 'mResultReciprocalAmount'", CashOrderItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashOrderDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the activity is cleared first, so the binding no longer keeps it reachable.
    this.target = null;

    // After these assignments the activity must not touch these views, because every field is
    // null.
    target.mMoneyTip = null;
    target.mResultReceiverAmount = null;
    target.mResultOrderTime = null;
    target.mResultPayTime = null;
    target.mResultPrepareOrderId = null;
    target.mResultAppOrderId = null;
    target.mResultPayType = null;
    target.mResultUserInfo = null;
    target.mResultSerialNumber = null;
    target.mResultUserPhone = null;
    target.mResultCashier = null;
    target.mResultConsumptionAmount = null;
    target.mResultCouponAmount = null;
    target.mResultBookingAmount = null;
    target.mResultAlmeraCoinAmount = null;
    target.mResultReciprocalAmount = null;
  }
}
