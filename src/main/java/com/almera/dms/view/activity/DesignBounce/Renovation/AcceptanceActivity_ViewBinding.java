/*
 * Finds AcceptanceActivity's views by id, stores them in its fields, and on unbind clears those
 * fields again. Each binding instance serves one activity and can be unbound only once.
 */
package com.almera.dms.view.activity.DesignBounce.Renovation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class AcceptanceActivity_ViewBinding implements Unbinder {
  private AcceptanceActivity target;

  @UiThread
  public AcceptanceActivity_ViewBinding(AcceptanceActivity target) {
    // Without an explicit root, views are searched for under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcceptanceActivity_ViewBinding(AcceptanceActivity target, View source) {
    this.target = target;

      // Each lookup throws if the id is missing or the view has another type, with a message
      // naming the field, so the layout must contain all these views.
      target.toSend = Utils.findRequiredViewAsType(source, R.id.to_send, "field 'toSend'", TextView.class);
      target.imageRecycler = Utils.findRequiredViewAsType(source, R.id.image_recycler, "field 'imageRecycler'", RecyclerView.class);
      target.buttonLin = Utils.findRequiredViewAsType(source, R.id.button_lin, "field 'buttonLin'", LinearLayout.class);
      target.checkTime = Utils.findRequiredViewAsType(source, R.id.check_time, "field 'checkTime'", TextView.class);
      target.tabShadow = Utils.findRequiredViewAsType(source, R.id.tab_shadow, "field 'tabShadow'", ImageView.class);
      target.approveLayout = Utils.findRequiredViewAsType(source, R.id.approve_layout, "field 'approveLayout'", LinearLayout.class);
      target.approveResult = Utils.findRequiredViewAsType(source, R.id.approve_result, "field 'approveResult'", TextView.class);
      target.approveRemark = Utils.findRequiredViewAsType(source, R.id.approve_remark, "field 'approveRemark'", TextView.class);
      target.approveTime = Utils.findRequiredViewAsType(source, R.id.approve_time, "field 'approveTime'", TextView.class);
      target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
      target.designerName = Utils.findRequiredViewAsType(source, R.id.designer_name, "field 'designerName'", TextView.class);
      target.managerName = Utils.findRequiredViewAsType(source, R.id.manager_name, "field 'managerName'", TextView.class);
      target.arrowRight = Utils.findRequiredViewAsType(source, R.id.arrow_right, "field 'arrowRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcceptanceActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

      target.toSend = null;
      target.imageRecycler = null;
      target.buttonLin = null;
      target.checkTime = null;
      target.tabShadow = null;
      target.approveLayout = null;
      target.approveResult = null;
      target.approveRemark = null;
      target.approveTime = null;
      target.userName = null;
      target.designerName = null;
      target.managerName = null;
      target.arrowRight = null;
  }
}
