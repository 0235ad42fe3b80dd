/*
 * Connects CashOrderFrgment's recycler field to the view with id cash_order_recycler in the
 * inflated layout. On unbind it clears that field so the fragment no longer holds the view.
 */
package com.almera.dms.ui.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class CashOrderFrgment_ViewBinding<T extends CashOrderFrgment> implements Unbinder {
  protected T target;

  @UiThread
  public CashOrderFrgment_ViewBinding(T target, View source) {
    this.target = target;

    target.mCashOrderRecycler = Utils.findRequiredViewAsType(source, R.id.cash_order_recycler, "field 'mCashOrderRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCashOrderRecycler = null;

    this.target = null;
  }
}
