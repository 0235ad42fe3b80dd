/*
 * Fills in a CashOrderItemView's two text views and two colour ints for ButterKnife.bind. It looks
 * the views up by id in the inflated view and resolves the colours through that view's context.
 * unbind clears the view references once and leaves the colours set.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class CashOrderItemView_ViewBinding implements Unbinder {
  private CashOrderItemView target;

  @UiThread
  public CashOrderItemView_ViewBinding(CashOrderItemView target, View view) {
    this.target = target;

    target.mItemTitle = Utils.findRequiredViewAsType(view, R.id.item_title, "field 'mItemTitle'", TextView.class);
    target.mItemContent = Utils.findRequiredViewAsType(view, R.id.item_content, "field 'mItemContent'", TextView.class);
    Context context = view.getContext();
    target.mDiscountColor = ContextCompat.getColor(context, R.color.text_holder);
    target.mBlack = ContextCompat.getColor(context, R.color.main_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashOrderItemView target = this.target;
    // Calling unbind again throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemTitle = null;
    target.mItemContent = null;
  }
}
