/*
 * Connects the views of the filter layout to the sixteen @BindView fields of a
 * CashOrderFilterActivity, and clears them again on unbind. It is created when initViews calls
 * ButterKnife.bind, so the fields are filled before initData uses them. As with the other
 * bindings, the constructor is followed by at most one unbind.
 */
package com.almera.dms.view.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class CashOrderFilterActivity_ViewBinding implements Unbinder {
  /**
   * Points at the bound activity until unbind, which sets it to null to mark the bindings as
   * cleared.
   */
  private CashOrderFilterActivity target;

  @UiThread
  public CashOrderFilterActivity_ViewBinding(CashOrderFilterActivity target, View source) {
    this.target = target;

    // Each lookup pairs an id with the field of the same name. If a view is missing or has the
    // wrong type, binding fails at this point rather than later in initData.
    target.mOrderIdKey = Utils.findRequiredViewAsType(source, R.id.mOrderIdKey, "field 'mOrderIdKey'", TextView.class);
    target.mOrderFilterInputOrderId = Utils.findRequiredViewAsType(source, R.id.mOrderFilterInputOrderId, "field 'mOrderFilterInputOrderId'", EditText.class);
    target.mOrderFilterInputUserPhone = Utils.findRequiredViewAsType(source, R.id.mOrderFilterInputUserPhone, "field 'mOrderFilterInputUserPhone'", EditText.class);
    target.mPayCash = Utils.findRequiredViewAsType(source, R.id.mPayCash, "field 'mPayCash'", TextView.class);
    target.mPayBankCard = Utils.findRequiredViewAsType(source, R.id.mPayBankCard, "field 'mPayBankCard'", TextView.class);
    target.mPayQr = Utils.findRequiredViewAsType(source, R.id.mPayQr, "field 'mPayQr'", TextView.class);
    target.mPayCreditCard = Utils.findRequiredViewAsType(source, R.id.mPayCreditCard, "field 'mPayCreditCard'", TextView.class);
    target.mPayApp = Utils.findRequiredViewAsType(source, R.id.mPayApp, "field 'mPayApp'", TextView.class);
    target.mPayPos = Utils.findRequiredViewAsType(source, R.id.mPayPos, "field 'mPayPos'", TextView.class);
    target.mOrderFilterClearDate = Utils.findRequiredViewAsType(source, R.id.mOrderFilterClearDate, "field 'mOrderFilterClearDate'", TextView.class);
    target.mOrderFilterBeginDate = Utils.findRequiredViewAsType(source, R.id.mOrderFilterBeginDate, "field 'mOrderFilterBeginDate'", TextView.class);
    target.mOrderFilterEndDate = Utils.findRequiredViewAsType(source, R.id.mOrderFilterEndDate, "field 'mOrderFilterEndDate'", TextView.class);
    target.mOrderFilterReset = Utils.findRequiredViewAsType(source, R.id.mOrderFilterReset, "field 'mOrderFilterReset'", TextView.class);
    target.mOrderFilterFilter = Utils.findRequiredViewAsType(source, R.id.mOrderFilterFilter, "field 'mOrderFilterFilter'", TextView.class);
    // Both pay containers are required, so the layout must contain the app/POS group and the card
    // group even though initData hides one of them.
    target.mPayTools = Utils.findRequiredViewAsType(source, R.id.mPayTools, "field 'mPayTools'", LinearLayout.class);
    target.mPayWay = Utils.findRequiredViewAsType(source, R.id.mPayWay, "field 'mPayWay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashOrderFilterActivity target = this.target;
    // Unbinding twice throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The click handlers set in initData read these fields, so they must not run after this point.
    target.mOrderIdKey = null;
    target.mOrderFilterInputOrderId = null;
    target.mOrderFilterInputUserPhone = null;
    target.mPayCash = null;
    target.mPayBankCard = null;
    target.mPayQr = null;
    target.mPayCreditCard = null;
    target.mPayApp = null;
    target.mPayPos = null;
    target.mOrderFilterClearDate = null;
    target.mOrderFilterBeginDate = null;
    target.mOrderFilterEndDate = null;
    target.mOrderFilterReset = null;
    target.mOrderFilterFilter = null;
    target.mPayTools = null;
    target.mPayWay = null;
  }
}
