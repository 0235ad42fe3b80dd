/*
 * Connects the activity's annotated fields to views in the given layout and sends clicks on four
 * views to onViewClicked. The constructor looks up each view by id and casts it to the field's
 * type. For the clickable views it also keeps a reference so that unbind can detach their
 * listeners later. unbind clears every field and listener once, and calling it a second time
 * throws IllegalStateException.
 */
package com.almera.dms.view.activity.DesignBounce.Settlement;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almera.dms.R;

/**
 * Holds the bound activity and the four clickable views from construction until unbind.
 */
public class CreateOrderActivity_ViewBinding implements Unbinder {
  private CreateOrderActivity target;

  private View changeChainView;

  private View orderAddClickView;

  private View createView;

  private View addRebateView;

  @UiThread
  public CreateOrderActivity_ViewBinding(final CreateOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.change_chain, "field 'changeChain' and method 'onViewClicked'");
    target.changeChain = Utils.castView(view, R.id.change_chain, "field 'changeChain'", LinearLayout.class);
    changeChainView = view;
    // Each click is forwarded to the same onViewClicked method, which then switches on the view
    // id. DebouncingOnClickListener ignores repeat clicks until ButterKnife re-enables it on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_add_click, "field 'orderAddClick' and method 'onViewClicked'");
    target.orderAddClick = Utils.castView(view, R.id.order_add_click, "field 'orderAddClick'", ImageView.class);
    orderAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.create, "field 'create' and method 'onViewClicked'");
    target.create = Utils.castView(view, R.id.create, "field 'create'", TextView.class);
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in a single step, and no reference to
    // them is kept here.
    target.priceEdit = Utils.findRequiredViewAsType(source, R.id.price_edit, "field 'priceEdit'", EditText.class);
    target.rebatePriceEdit = Utils.findRequiredViewAsType(source, R.id.rebate_price_edit, "field 'rebatePriceEdit'", TextView.class);
    target.chainDetail = Utils.findRequiredViewAsType(source, R.id.chain_detail, "field 'chainDetail'", LinearLayout.class);
    target.chainPhone = Utils.findRequiredViewAsType(source, R.id.chain_phone, "field 'chainPhone'", TextView.class);
    target.chainOtherPhone = Utils.findRequiredViewAsType(source, R.id.chain_other_phone, "field 'chainOtherPhone'", TextView.class);
    target.chainShopName = Utils.findRequiredViewAsType(source, R.id.chain_shop_name, "field 'chainShopName'", TextView.class);
    target.chainDesignName = Utils.findRequiredViewAsType(source, R.id.chain_design_name, "field 'chainDesignName'", TextView.class);
    target.chainAddress = Utils.findRequiredViewAsType(source, R.id.chain_address, "field 'chainAddress'", TextView.class);
    target.chainAddTime = Utils.findRequiredViewAsType(source, R.id.chain_add_time, "field 'chainAddTime'", TextView.class);
    target.chainUserName = Utils.findRequiredViewAsType(source, R.id.chain_user_name, "field 'chainUserName'", TextView.class);
    target.rebateMoneyText = Utils.findRequiredViewAsType(source, R.id.rebate_money_text, "field 'rebateMoneyText'", TextView.class);
    target.paymentText = Utils.findRequiredViewAsType(source, R.id.payment_text, "field 'paymentText'", TextView.class);
    target.createOrderList = Utils.findRequiredViewAsType(source, R.id.create_order_list, "field 'createOrderList'", RecyclerView.class);
    target.price_list = Utils.findRequiredViewAsType(source, R.id.price_list, "field 'price_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_rebate, "field 'add_rebate' and method 'onViewClicked'");
    target.add_rebate = Utils.castView(view, R.id.add_rebate, "field 'add_rebate'", LinearLayout.class);
    addRebateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.designer_hint_layout = Utils.findRequiredViewAsType(source, R.id.designer_hint_layout, "field 'designer_hint_layout'", LinearLayout.class);
    target.design_hint = Utils.findRequiredViewAsType(source, R.id.design_hint, "field 'design_hint'", LinearLayout.class);
    target.result_layout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'result_layout'", LinearLayout.class);
    target.pass_to_result = Utils.findRequiredViewAsType(source, R.id.pass_to_result, "field 'pass_to_result'", Switch.class);
  }

  /**
   * The target is cleared before anything else, so a repeated call hits the null check and throws.
   * Clearing the fields drops the activity's references to its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeChain = null;
    target.orderAddClick = null;
    target.create = null;
    target.priceEdit = null;
    target.rebatePriceEdit = null;
    target.chainDetail = null;
    target.chainPhone = null;
    target.chainOtherPhone = null;
    target.chainShopName = null;
    target.chainDesignName = null;
    target.chainAddress = null;
    target.chainAddTime = null;
    target.chainUserName = null;
    target.rebateMoneyText = null;
    target.paymentText = null;
    target.createOrderList = null;
    target.price_list = null;
    target.add_rebate = null;
    target.designer_hint_layout = null;
    target.design_hint = null;
    target.result_layout = null;
    target.pass_to_result = null;

    // Removing the listeners stops the kept views from reaching the activity through their click
    // callbacks. Those references are then cleared as well.
    changeChainView.setOnClickListener(null);
    changeChainView = null;
    orderAddClickView.setOnClickListener(null);
    orderAddClickView = null;
    createView.setOnClickListener(null);
    createView = null;
    addRebateView.setOnClickListener(null);
    addRebateView = null;
  }
}
