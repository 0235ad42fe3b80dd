/*
 * Connects the fragment's recycler view, refresh layout and filter view to views in the layout by
 * id when constructed, and sets them back to null on unbind. It keeps the fragment only until
 * unbind, which may be called just once.
 */
package com.almera.dms.view.activity.home.bill_almera_cash;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.HomeFilterView;

public class AlmeraBiBillFragment_ViewBinding implements Unbinder {
  private AlmeraBiBillFragment target;

  @UiThread
  public AlmeraBiBillFragment_ViewBinding(AlmeraBiBillFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name is put in
    // the error message.
    target.mBillRecyclerView = Utils.findRequiredViewAsType(source, R.id.mall_list, "field 'mBillRecyclerView'", RecyclerView.class);
    target.mBillRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mall_refresh, "field 'mBillRefreshLayout'", SwipeRefreshLayout.class);
    target.filterView = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'filterView'", HomeFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlmeraBiBillFragment target = this.target;
    // A second unbind fails here because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a later failure counts as unbound.
    this.target = null;

    target.mBillRecyclerView = null;
    target.mBillRefreshLayout = null;
    target.filterView = null;
  }
}
