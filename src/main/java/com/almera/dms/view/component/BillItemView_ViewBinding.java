/*
 * Fills in a BillItemView's fields for ButterKnife.bind. It finds the two text views by id inside
 * the inflated view and resolves the two colour resources through that view's context. unbind
 * releases the view references once and leaves the colour ints set.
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

public class BillItemView_ViewBinding implements Unbinder {
  private BillItemView target;

  @UiThread
  public BillItemView_ViewBinding(BillItemView target, View view) {
    this.target = target;

    target.mRefundItemTitle = Utils.findRequiredViewAsType(view, R.id.refund_item_title, "field 'mRefundItemTitle'", TextView.class);
    target.mRefundItemContent = Utils.findRequiredViewAsType(view, R.id.refund_item_content, "field 'mRefundItemContent'", TextView.class);
    Context context = view.getContext();
    target.mainBlack = ContextCompat.getColor(context, R.color.main_black);
    target.textHolder = ContextCompat.getColor(context, R.color.text_holder);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillItemView target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefundItemTitle = null;
    target.mRefundItemContent = null;
  }
}
