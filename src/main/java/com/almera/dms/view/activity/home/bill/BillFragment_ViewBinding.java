/*
 * Looks up three views by id in a BillFragment's root view and stores them in its fields. unbind
 * clears them again. findRequiredViewAsType throws when an id is missing or the view has another
 * type, so the layout must contain all three ids.
 */
package com.almera.dms.view.activity.home.bill;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.HomeFilterView;

public class BillFragment_ViewBinding implements Unbinder {
  private BillFragment target;

  @UiThread
  public BillFragment_ViewBinding(BillFragment target, View source) {
    this.target = target;

    target.mBillRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_bill_list_recyclerView, "field 'mBillRecyclerView'", RecyclerView.class);
    target.mBillRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_bill_list_refresh_layout, "field 'mBillRefreshLayout'", SwipeRefreshLayout.class);
    target.filterView = Utils.findRequiredViewAsType(source, R.id.id_filter, "field 'filterView'", HomeFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBillRecyclerView = null;
    target.mBillRefreshLayout = null;
    target.filterView = null;
  }
}
