/*
 * Connects OrderListActivity to its layout: each bound view is looked up by id and cast to its
 * field's type, and six views send their clicks to onViewClicked. The views holding click
 * listeners are kept in fields so unbind can detach those listeners. unbind also nulls every view
 * field in the activity and drops the target, after which a second unbind call throws.
 */
package com.almera.dms.view.activity.DesignBounce.Settlement;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almera.dms.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the activity until unbind, plus one reference for each clickable view.
 */
public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  private View addSupplyView;

  private View orderShopFilterView;

  private View orderReturnView;

  private View orderSureView;

  private View designerFilterView;

  private View filterCloseView;

  /**
   * Must run on the UI thread after the layout is inflated. A lookup throws an exception naming
   * the field if the id is missing or the view has a different type.
   */
  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    target.orderEdit = Utils.findRequiredViewAsType(source, R.id.order_edit, "field 'orderEdit'", EditText.class);
    target.orderIndicator = Utils.findRequiredViewAsType(source, R.id.order_indicator, "field 'orderIndicator'", MagicIndicator.class);
    // Each clickable view is fetched once, cast, stored and given a debouncing listener that
    // forwards to onViewClicked, so the activity can branch on the view's own id.
    view = Utils.findRequiredView(source, R.id.add_supply, "field 'addSupply' and method 'onViewClicked'");
    target.addSupply = Utils.castView(view, R.id.add_supply, "field 'addSupply'", TextView.class);
    addSupplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderViewpager = Utils.findRequiredViewAsType(source, R.id.order_viewpager, "field 'orderViewpager'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.order_shop_filter, "field 'orderShopFilter' and method 'onViewClicked'");
    target.orderShopFilter = Utils.castView(view, R.id.order_shop_filter, "field 'orderShopFilter'", TextView.class);
    orderShopFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.designRecycler = Utils.findRequiredViewAsType(source, R.id.design_recycler, "field 'designRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.order_return, "field 'orderReturn' and method 'onViewClicked'");
    target.orderReturn = Utils.castView(view, R.id.order_return, "field 'orderReturn'", TextView.class);
    orderReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_sure, "field 'orderSure' and method 'onViewClicked'");
    target.orderSure = Utils.castView(view, R.id.order_sure, "field 'orderSure'", TextView.class);
    orderSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shopLayout = Utils.findRequiredViewAsType(source, R.id.shop_layout, "field 'shopLayout'", LinearLayout.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filterLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.designer_filter, "field 'designerFilter' and method 'onViewClicked'");
    target.designerFilter = Utils.castView(view, R.id.designer_filter, "field 'designerFilter'", TextView.class);
    designerFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.designerRelative = Utils.findRequiredViewAsType(source, R.id.designer_relative, "field 'designerRelative'", RelativeLayout.class);
    target.shopRelative = Utils.findRequiredViewAsType(source, R.id.shop_relative, "field 'shopRelative'", RelativeLayout.class);
    target.shopRecyclerType = Utils.findRequiredViewAsType(source, R.id.shop_recycler_type, "field 'shopRecyclerType'", RecyclerView.class);
    target.shopRecyclerState = Utils.findRequiredViewAsType(source, R.id.shop_recycler_state, "field 'shopRecyclerState'", RecyclerView.class);
    // filter_close has no field in the activity; only its listener is bound, so the view is kept
    // here just so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.filter_close, "method 'onViewClicked'");
    filterCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * target is read and nulled first, so a repeated call reaches the exception instead of clearing
   * fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderEdit = null;
    target.orderIndicator = null;
    target.addSupply = null;
    target.orderViewpager = null;
    target.orderShopFilter = null;
    target.designRecycler = null;
    target.orderReturn = null;
    target.orderSure = null;
    target.shopLayout = null;
    target.filterLayout = null;
    target.designerFilter = null;
    target.designerRelative = null;
    target.shopRelative = null;
    target.shopRecyclerType = null;
    target.shopRecyclerState = null;

    // Removing the listeners means the views no longer reach the activity through the forwarding
    // classes.
    addSupplyView.setOnClickListener(null);
    addSupplyView = null;
    orderShopFilterView.setOnClickListener(null);
    orderShopFilterView = null;
    orderReturnView.setOnClickListener(null);
    orderReturnView = null;
    orderSureView.setOnClickListener(null);
    orderSureView = null;
    designerFilterView.setOnClickListener(null);
    designerFilterView = null;
    filterCloseView.setOnClickListener(null);
    filterCloseView = null;
  }
}
