/*
 * Binds DesignMakeListActivity's annotated fields to views found under the given source view and
 * routes clicks on designerFilter and hideFilter to its onViewClicked. Every lookup is required,
 * so a layout lacking one of these ids fails while binding rather than later. unbind clears the
 * fields and both click listeners and may run only once per binding.
 */
package com.almera.dms.view.activity.DesignBounce.DesignMake;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DesignMakeListActivity_ViewBinding implements Unbinder {
  private DesignMakeListActivity target;

  private View designerFilterView;

  private View hideFilterView;

  /**
   * designerFilter is both a field and a click source, so it is found once as a plain View, cast
   * for the field and kept for unbind; hideFilter is kept only to remove its listener.
   */
  @UiThread
  public DesignMakeListActivity_ViewBinding(DesignMakeListActivity target, View source) {
    this.target = target;

    target.orderEdit = Utils.findRequiredViewAsType(source, R.id.orderEdit, "field 'orderEdit'", EditText.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.design_make_list = Utils.findRequiredViewAsType(source, R.id.design_make_list, "field 'design_make_list'", RecyclerView.class);
    target.design_make_list_f = Utils.findRequiredViewAsType(source, R.id.design_make_list_f, "field 'design_make_list_f'", RecyclerView.class);
    target.designRecycler = Utils.findRequiredViewAsType(source, R.id.designRecycler, "field 'designRecycler'", RecyclerView.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filterLayout, "field 'filterLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.designerFilter, "field 'designerFilter' and method 'onViewClicked'");
    target.designerFilter = Utils.castView(view, R.id.designerFilter, "field 'designerFilter'", TextView.class);
    designerFilterView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.base_empty = Utils.findRequiredViewAsType(source, R.id.base_empty, "field 'base_empty'", LinearLayout.class);
    target.status_s = Utils.findRequiredViewAsType(source, R.id.status_s, "field 'status_s'", TextView.class);
    target.status_f = Utils.findRequiredViewAsType(source, R.id.status_f, "field 'status_f'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hideFilter, "method 'onViewClicked'");
    hideFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignMakeListActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderEdit = null;
    target.refresh = null;
    target.design_make_list = null;
    target.design_make_list_f = null;
    target.designRecycler = null;
    target.filterLayout = null;
    target.designerFilter = null;
    target.base_empty = null;
    target.status_s = null;
    target.status_f = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    designerFilterView.setOnClickListener(null);
    designerFilterView = null;
    hideFilterView.setOnClickListener(null);
    hideFilterView = null;
  }
}
