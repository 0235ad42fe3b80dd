/*
 * Binds OrderSendActivity's eighteen view fields to views in its layout by resource id, and clears
 * them again. The constructor looks each view up in source and fails at once if one is missing.
 * unbind nulls every field and can be called only once per binding. Any code that reads these
 * fields after unbind sees null, so it must run between construction and unbind.
 */
package com.almera.dms.view.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.BottomButton;
import com.almera.dms.view.component.ClearEditText;

public class OrderSendActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind; a null value here is how the binding records that it was
   * already cleared.
   */
  private OrderSendActivity target;

  @UiThread
  public OrderSendActivity_ViewBinding(OrderSendActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class. The quoted field name is used in that error message, so a failure names the
    // field to look at.
    target.mSendType = Utils.findRequiredViewAsType(source, R.id.order_send_type, "field 'mSendType'", TextView.class);
    target.mSendTime = Utils.findRequiredViewAsType(source, R.id.order_send_time, "field 'mSendTime'", TextView.class);
    // Name, phone and logistics number are ClearEditText, a component from this app, so the layout
    // must declare that exact class for the cast to pass.
    target.mSendName = Utils.findRequiredViewAsType(source, R.id.order_send_name, "field 'mSendName'", ClearEditText.class);
    target.mSendPhone = Utils.findRequiredViewAsType(source, R.id.order_send_phone, "field 'mSendPhone'", ClearEditText.class);
    target.mLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.order_send_company, "field 'mLogisticsCompany'", TextView.class);
    target.mLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.order_send_number, "field 'mLogisticsNumber'", ClearEditText.class);
    target.mSendButton = Utils.findRequiredViewAsType(source, R.id.order_send_button, "field 'mSendButton'", BottomButton.class);
    target.mSendTypeFilter = Utils.findRequiredViewAsType(source, R.id.order_send_type_filter, "field 'mSendTypeFilter'", ImageView.class);
    target.mLogisticsCompanyFilter = Utils.findRequiredViewAsType(source, R.id.order_send_company_filter, "field 'mLogisticsCompanyFilter'", ImageView.class);
    target.mSendTimeLayout = Utils.findRequiredViewAsType(source, R.id.order_send_time_layout, "field 'mSendTimeLayout'", LinearLayout.class);
    target.mSendNameLayout = Utils.findRequiredViewAsType(source, R.id.order_send_name_layout, "field 'mSendNameLayout'", LinearLayout.class);
    target.mSendPhoneLayout = Utils.findRequiredViewAsType(source, R.id.order_send_phone_layout, "field 'mSendPhoneLayout'", LinearLayout.class);
    target.mSendCompanyLayout = Utils.findRequiredViewAsType(source, R.id.order_send_company_layout, "field 'mSendCompanyLayout'", LinearLayout.class);
    target.mSendNumberLayout = Utils.findRequiredViewAsType(source, R.id.order_send_number_layout, "field 'mSendNumberLayout'", LinearLayout.class);
    // The four dividers are bound as plain View, so only their presence is checked, not their
    // class.
    target.mDividerSendName = Utils.findRequiredView(source, R.id.divider_send_name, "field 'mDividerSendName'");
    target.mDividerSendPhone = Utils.findRequiredView(source, R.id.divider_send_phone, "field 'mDividerSendPhone'");
    target.mDividerSendCompany = Utils.findRequiredView(source, R.id.divider_send_company, "field 'mDividerSendCompany'");
    target.mDividerSendNumber = Utils.findRequiredView(source, R.id.divider_send_number, "field 'mDividerSendNumber'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSendActivity target = this.target;
    // This guard makes unbind single-use: a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so it no longer keeps the activity reachable even
    // if a later line fails.
    this.target = null;

    // Setting the view fields to null releases the activity's references to the views, so the
    // views can be collected once the layout is gone.
    target.mSendType = null;
    target.mSendTime = null;
    target.mSendName = null;
    target.mSendPhone = null;
    target.mLogisticsCompany = null;
    target.mLogisticsNumber = null;
    target.mSendButton = null;
    target.mSendTypeFilter = null;
    target.mLogisticsCompanyFilter = null;
    target.mSendTimeLayout = null;
    target.mSendNameLayout = null;
    target.mSendPhoneLayout = null;
    target.mSendCompanyLayout = null;
    target.mSendNumberLayout = null;
    target.mDividerSendName = null;
    target.mDividerSendPhone = null;
    target.mDividerSendCompany = null;
    target.mDividerSendNumber = null;
  }
}
