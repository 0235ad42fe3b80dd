/*
 * Looks up six required views in a given root view and stores them into fields of a
 * SupplyChainFilingActivity, then clears those fields again in unbind(). The constructor must run
 * before the activity touches those fields, and unbind() may run only once per binding.
 */
package com.almera.dms.view.activity.DesignBounce.SupplyChain;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SupplyChainFilingActivity_ViewBinding implements Unbinder {
  private SupplyChainFilingActivity activity;

  @UiThread
  public SupplyChainFilingActivity_ViewBinding(SupplyChainFilingActivity activity, View source) {
    this.activity = activity;
    // Each lookup throws if the id is absent or the view is not of the requested type; the quoted
    // text only names the field in that error message.
    activity.supplyChainEdit = Utils.findRequiredViewAsType(source, R.id.supply_chain_edit, "field 'supplyChainEdit'", EditText.class);
    activity.supplyChainList = Utils.findRequiredViewAsType(source, R.id.supply_chain_list, "field 'supplyChainList'", RecyclerView.class);
    activity.add_supply = Utils.findRequiredViewAsType(source, R.id.add_supply, "field 'add_supply'", TextView.class);
    activity.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    activity.buttonLin = Utils.findRequiredViewAsType(source, R.id.button_lin, "field 'buttonLin'", LinearLayout.class);
    activity.base_empty = Utils.findRequiredViewAsType(source, R.id.base_empty, "field 'base_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplyChainFilingActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The activity reference is dropped first, so any later unbind() call hits the check above.
    this.activity = null;
    // Nulling the fields releases the views, so the activity must not use them after unbind()
    // returns.
    activity.supplyChainEdit = null;
    activity.supplyChainList = null;
    activity.add_supply = null;
    activity.refresh = null;
    activity.buttonLin = null;
    activity.base_empty = null;
  }
}
