/*
 * Connects a PayItemView's three view fields to the children found by id in a source view, and
 * clears them again on unbind.
 */
package com.almera.dms.view.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class PayItemView_ViewBinding implements Unbinder {
  private PayItemView target;

  @UiThread
  public PayItemView_ViewBinding(PayItemView target, View source) {
    this.target = target;

    target.mPayItemAmount = Utils.findRequiredViewAsType(source, R.id.pay_item_amount, "field 'mPayItemAmount'", SpanTextView.class);
    target.mPayItemCount = Utils.findRequiredViewAsType(source, R.id.pay_item_count, "field 'mPayItemCount'", SpanTextView.class);
    target.mPayItemIcon = Utils.findRequiredViewAsType(source, R.id.pay_item_icon, "field 'mPayItemIcon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayItemAmount = null;
    target.mPayItemCount = null;
    target.mPayItemIcon = null;
  }
}
