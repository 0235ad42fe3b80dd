/*
 * Connects LogAddressListActivity's seven annotated fields to views in the inflated layout. Each
 * lookup is required, so the constructor fails if an id is missing. No click handlers are bound
 * here, since the activity sets its own listeners. unbind nulls every bound field and throws if it
 * is called a second time.
 */
package com.almera.dms.view.activity.DesignBounce.DecorateLog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.BottomButton;
import com.almera.dms.view.component.StillViewPager;

public class LogAddressListActivity_ViewBinding implements Unbinder {
  private LogAddressListActivity target;

  @UiThread
  public LogAddressListActivity_ViewBinding(LogAddressListActivity target, View source) {
    this.target = target;

    // coupon_pager must be a StillViewPager because the activity calls setPagingEnabled on it.
    target.couponPager = Utils.findRequiredViewAsType(source, R.id.coupon_pager, "field 'couponPager'", StillViewPager.class);
    target.indicatorWorking = Utils.findRequiredViewAsType(source, R.id.indicator_working, "field 'indicatorWorking'", TextView.class);
    target.indicatorStop = Utils.findRequiredViewAsType(source, R.id.indicator_stop, "field 'indicatorStop'", TextView.class);
    target.tabWorking = Utils.findRequiredViewAsType(source, R.id.tab_working, "field 'tabWorking'", ImageView.class);
    target.tabStop = Utils.findRequiredViewAsType(source, R.id.tab_stop, "field 'tabStop'", ImageView.class);
    target.orderEdit = Utils.findRequiredViewAsType(source, R.id.order_edit, "field 'orderEdit'", EditText.class);
    // add_coupon must be a BottomButton because the activity attaches a BottomButton.ClickListener
    // to it.
    target.addCoupon = Utils.findRequiredViewAsType(source, R.id.add_coupon, "field 'addCoupon'", BottomButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogAddressListActivity target = this.target;
    // target is cleared on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponPager = null;
    target.indicatorWorking = null;
    target.indicatorStop = null;
    target.tabWorking = null;
    target.tabStop = null;
    target.orderEdit = null;
    target.addCoupon = null;
  }
}
