/*
 * Binds the fragment's single RecyclerView field from the given root view and clears it on unbind;
 * CashOrderFragment keeps the returned binder in unbinder. A second unbind throws
 * IllegalStateException.
 */
package com.almera.dms.view.activity.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class CashOrderFragment_ViewBinding implements Unbinder {
  private CashOrderFragment target;

  @UiThread
  public CashOrderFragment_ViewBinding(CashOrderFragment target, View source) {
    this.target = target;

    target.mCashOrderRecycler = Utils.findRequiredViewAsType(source, R.id.mCashOrderRecycler, "field 'mCashOrderRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashOrderFragment target = this.target;
    // Unbinding twice throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCashOrderRecycler = null;
  }
}
