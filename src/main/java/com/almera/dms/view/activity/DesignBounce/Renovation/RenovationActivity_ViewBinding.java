/*
 * Binds RenovationActivity's annotated view fields. The constructor looks up each required view in
 * source by id and assigns it into the target, then unbind() nulls those fields and the stored
 * target. Because the target reference is cleared, a second unbind() throws IllegalStateException.
 */
package com.almera.dms.view.activity.DesignBounce.Renovation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.SwipeMenuListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RenovationActivity_ViewBinding implements Unbinder {
  private RenovationActivity target;

  @UiThread
  public RenovationActivity_ViewBinding(RenovationActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails right away with the
    // quoted field description.
    target.addRenovation = Utils.findRequiredViewAsType(source, R.id.add_renovation, "field 'addRenovation'", TextView.class);
    // hide_view is declared as a plain View, so no type check is needed here.
    target.hide_view = Utils.findRequiredView(source, R.id.hide_view, "field 'hide_view'");
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filterLayout'", LinearLayout.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", TextView.class);
    target.filterRecycler = Utils.findRequiredViewAsType(source, R.id.filter_recycler, "field 'filterRecycler'", RecyclerView.class);
    target.renovation_refresh = Utils.findRequiredViewAsType(source, R.id.renovation_refresh, "field 'renovation_refresh'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", SwipeMenuListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenovationActivity target = this.target;
    // The cleared target marks a finished unbind, which makes a repeated call fail loudly instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addRenovation = null;
    target.hide_view = null;
    target.filterLayout = null;
    target.filter = null;
    target.filterRecycler = null;
    target.renovation_refresh = null;
    target.listView = null;
  }
}
