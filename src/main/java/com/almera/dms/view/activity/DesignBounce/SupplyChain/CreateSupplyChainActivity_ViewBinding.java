/*
 * Connects each bound field of a CreateSupplyChainActivity to its view in the given source
 * hierarchy and later releases them. The constructor looks up each id with
 * Utils.findRequiredViewAsType, which fails with an exception if a view is missing or has the
 * wrong type. unbind clears the same twelve fields and its own target reference, so a second call
 * throws IllegalStateException.
 */
package com.almera.dms.view.activity.DesignBounce.SupplyChain;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CreateSupplyChainActivity_ViewBinding implements Unbinder {
  private CreateSupplyChainActivity target;

  @UiThread
  public CreateSupplyChainActivity_ViewBinding(CreateSupplyChainActivity target, View source) {
    this.target = target;

    // The quoted field description is the text used in the error raised when this lookup fails.
    target.chainSubmit = Utils.findRequiredViewAsType(source, R.id.chain_submit, "field 'chainSubmit'", TextView.class);
    target.chainName = Utils.findRequiredViewAsType(source, R.id.chain_name, "field 'chainName'", EditText.class);
    target.chainPhone = Utils.findRequiredViewAsType(source, R.id.chain_phone, "field 'chainPhone'", EditText.class);
    target.otherPhone = Utils.findRequiredViewAsType(source, R.id.other_phone, "field 'otherPhone'", TextView.class);
    target.chainOther = Utils.findRequiredViewAsType(source, R.id.chain_other, "field 'chainOther'", EditText.class);
    target.chainXiaoqu = Utils.findRequiredViewAsType(source, R.id.chain_xiaoqu, "field 'chainXiaoqu'", EditText.class);
    target.chainLou = Utils.findRequiredViewAsType(source, R.id.chain_lou, "field 'chainLou'", EditText.class);
    target.chainDanyuan = Utils.findRequiredViewAsType(source, R.id.chain_danyuan, "field 'chainDanyuan'", EditText.class);
    target.chainShi = Utils.findRequiredViewAsType(source, R.id.chain_shi, "field 'chainShi'", EditText.class);
    target.shopAddClick = Utils.findRequiredViewAsType(source, R.id.shop_add_click, "field 'shopAddClick'", ImageView.class);
    target.shopsSelector = Utils.findRequiredViewAsType(source, R.id.shops_selector, "field 'shopsSelector'", TagFlowLayout.class);
    target.chainDesc = Utils.findRequiredViewAsType(source, R.id.chain_desc, "field 'chainDesc'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateSupplyChainActivity target = this.target;
    // A null target means the bindings were already released; this check makes unbind usable only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before nulling the activity's fields, so afterwards
    // neither keeps the views reachable.
    this.target = null;

    target.chainSubmit = null;
    target.chainName = null;
    target.chainPhone = null;
    target.otherPhone = null;
    target.chainOther = null;
    target.chainXiaoqu = null;
    target.chainLou = null;
    target.chainDanyuan = null;
    target.chainShi = null;
    target.shopAddClick = null;
    target.shopsSelector = null;
    target.chainDesc = null;
  }
}
