/*
 * Binds PaymentDetailActivity's three view fields to views found by id in a source view, and
 * clears them again on unbind.
 */
package com.almera.dms.ui.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class PaymentDetailActivity_ViewBinding<T extends PaymentDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PaymentDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // layout must provide all three.
        target.mPaymentMoney = Utils.findRequiredViewAsType(source, R.id.payment_money, "field 'mPaymentMoney'", TextView.class);
        target.mPaymentMoneyDetail = Utils.findRequiredViewAsType(source, R.id.payment_money_detail, "field 'mPaymentMoneyDetail'", TextView.class);
        target.mPaymentDetailItems = Utils.findRequiredViewAsType(source, R.id.payment_detail_items, "field 'mPaymentDetailItems'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPaymentMoney = null;
        target.mPaymentMoneyDetail = null;
        target.mPaymentDetailItems = null;

        this.target = null;
    }
}
