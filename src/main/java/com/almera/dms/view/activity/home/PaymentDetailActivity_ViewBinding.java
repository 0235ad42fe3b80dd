/*
 * Connects PaymentDetailActivity's three @BindView fields to views found by ID in a source view.
 * It assigns them on construction and sets them back to null in unbind.
 */
package com.almera.dms.view.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class PaymentDetailActivity_ViewBinding implements Unbinder {
  private PaymentDetailActivity target;

  @UiThread
  public PaymentDetailActivity_ViewBinding(PaymentDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the ID is missing or the
    // view has another type.
    target.mPaymentMoney = Utils.findRequiredViewAsType(source, R.id.payment_money, "field 'mPaymentMoney'", TextView.class);
    target.mPaymentMoneyDetail = Utils.findRequiredViewAsType(source, R.id.payment_money_detail, "field 'mPaymentMoneyDetail'", TextView.class);
    target.mPaymentDetailItems = Utils.findRequiredViewAsType(source, R.id.payment_detail_items, "field 'mPaymentDetailItems'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentDetailActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPaymentMoney = null;
    target.mPaymentMoneyDetail = null;
    target.mPaymentDetailItems = null;
  }
}
