/*
 * Butter Knife binding that finds the eleven annotated views of CashOrderFilterActivity in a
 * source view and assigns them to its fields. unbind nulls all of them again and clears target,
 * after which any further unbind throws.
 */
package com.almera.dms.ui.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class CashOrderFilterActivity_ViewBinding<T extends CashOrderFilterActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  protected T target;

  @UiThread
  public CashOrderFilterActivity_ViewBinding(T target, View source) {
      this.target = target;

      target.mOrderFilterInputOrderId = Utils.findRequiredViewAsType(source, R.id.order_filter_input_order_id, "field 'mOrderFilterInputOrderId'", EditText.class);
      target.mOrderFilterInputUserPhone = Utils.findRequiredViewAsType(source, R.id.order_filter_input_user_phone, "field 'mOrderFilterInputUserPhone'", EditText.class);
      target.mPayBankCard = Utils.findRequiredViewAsType(source, R.id.pay_bank_card, "field 'mPayBankCard'", TextView.class);
      target.mPayCash = Utils.findRequiredViewAsType(source, R.id.pay_cash, "field 'mPayCash'", TextView.class);
      target.mPayAlipay = Utils.findRequiredViewAsType(source, R.id.pay_alipay, "field 'mPayAlipay'", TextView.class);
      target.mPayWechat = Utils.findRequiredViewAsType(source, R.id.pay_wechat, "field 'mPayWechat'", TextView.class);
      target.mOrderFilterClearDate = Utils.findRequiredViewAsType(source, R.id.order_filter_clear_date, "field 'mOrderFilterClearDate'", TextView.class);
      target.mOrderFilterBeginDate = Utils.findRequiredViewAsType(source, R.id.order_filter_begin_date, "field 'mOrderFilterBeginDate'", TextView.class);
      target.mOrderFilterEndDate = Utils.findRequiredViewAsType(source, R.id.order_filter_end_date, "field 'mOrderFilterEndDate'", TextView.class);
      target.mOrderFilterReset = Utils.findRequiredViewAsType(source, R.id.order_filter_reset, "field 'mOrderFilterReset'", TextView.class);
      target.mOrderFilterFilter = Utils.findRequiredViewAsType(source, R.id.order_filter_filter, "field 'mOrderFilterFilter'", TextView.class);
    }

    @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind once target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields releases the activity's hold on the view tree after unbinding.
    target.mOrderFilterInputOrderId = null;
    target.mOrderFilterInputUserPhone = null;
    target.mPayBankCard = null;
    target.mPayCash = null;
    target.mPayAlipay = null;
    target.mPayWechat = null;
    target.mOrderFilterClearDate = null;
    target.mOrderFilterBeginDate = null;
    target.mOrderFilterEndDate = null;
    target.mOrderFilterReset = null;
    target.mOrderFilterFilter = null;

    // Marks this binding as used up, which the guard above checks.
    this.target = null;
  }
}
