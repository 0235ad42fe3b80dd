/*
 * Binds OrderFragment's four view fields by looking up their ids in the given root view, and
 * clears them again on unbind. The constructor fails if any of those views is missing, and unbind
 * can succeed only once.
 */
package com.almera.dms.view.activity.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source, with the field named in the message.
    target.mOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.r_v_order, "field 'mOrderRecyclerView'", RecyclerView.class);
    target.mOrderRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sf_order_list_refresh, "field 'mOrderRefreshLayout'", SwipeRefreshLayout.class);
    target.mOrderContent = Utils.findRequiredViewAsType(source, R.id.con_order_content, "field 'mOrderContent'", ConstraintLayout.class);
    target.mToolbarDivider = Utils.findRequiredView(source, R.id.view_title_bar_divider, "field 'mToolbarDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // target doubles as the bound flag: it is nulled just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderRecyclerView = null;
    target.mOrderRefreshLayout = null;
    target.mOrderContent = null;
    target.mToolbarDivider = null;
  }
}
