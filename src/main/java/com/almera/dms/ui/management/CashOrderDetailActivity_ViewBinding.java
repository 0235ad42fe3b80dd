/*
 * Butter Knife binding that looks up the sixteen annotated views of CashOrderDetailActivity in a
 * source view, stores each one in the matching field, and nulls them all again on unbind. The
 * target field is the shared state that shows whether the binding is still live.
 */
package com.almera.dms.ui.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.widget.CashOrderItemView;
import com.almera.dms.widget.SpanTextView;

/**
 * Typed on T so that a subclass of the activity can be bound with its own type.
 */
public class CashOrderDetailActivity_ViewBinding<T extends CashOrderDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CashOrderDetailActivity_ViewBinding(T target, View source) {
      this.target = target;

      target.mMoneyTip = Utils.findRequiredViewAsType(source, R.id.money_tip, "field 'mMoneyTip'", TextView.class);
      // The receiver amount must be a SpanTextView because showOrder calls span on it; the
      // fourteen rows after it are CashOrderItemView.
      target.mResultReceiverAmount = Utils.findRequiredViewAsType(source, R.id.result_receiver_amount, "field 'mResultReceiverAmount'", SpanTextView.class);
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
    T target = this.target;
    // A second unbind throws, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views, so they are not held after
    // unbinding.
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

    // Cleared last; the guard above reads this field to detect a repeated unbind.
    this.target = null;
  }
}
