/*
 * Holds ButterKnife view bindings for PayItemView. The constructor assigns target's three view
 * fields from source by view id. unbind clears those fields and the target reference.
 */
package com.almera.dms.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.almera.dms.R;

public class PayItemView_ViewBinding<T extends PayItemView> implements Unbinder {

    protected T target;

    @UiThread
    public PayItemView_ViewBinding(T target, View source) {
        this.target = target;

        target.mPayItemAmount = butterknife.a.a_2.a(source, R.id.pay_item_amount, "field 'mPayItemAmount'", SpanTextView.class);
        target.mPayItemCount = butterknife.a.a_2.a(source, R.id.pay_item_count, "field 'mPayItemCount'", SpanTextView.class);
        target.mPayItemIcon = butterknife.a.a_2.a(source, R.id.pay_item_icon, "field 'mPayItemIcon'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target null and throws IllegalStateException, so each binding can
        // be unbound only once.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mPayItemAmount = null;
        target.mPayItemCount = null;
        target.mPayItemIcon = null;

        this.target = null;
    }
}
