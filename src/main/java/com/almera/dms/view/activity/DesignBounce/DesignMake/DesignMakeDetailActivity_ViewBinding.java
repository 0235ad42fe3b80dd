/*
 * Links DesignMakeDetailActivity's annotated fields to the views in a given source view, and sends
 * clicks on the call, cancel and finish views to its onViewClicked. The constructor does all the
 * lookups at once, so a layout missing any required id fails at bind time rather than when the
 * view is first used. unbind undoes this by nulling every field and detaching the three click
 * listeners, and it may run only once.
 */
package com.almera.dms.view.activity.DesignBounce.DesignMake;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.almera.dms.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DesignMakeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; clearing it marks the bindings as released, which is how a second
   * unbind call is detected.
   */
  private DesignMakeDetailActivity target;

  /**
   * This field and the two below keep the three clickable views so unbind can remove their
   * listeners; they hold the finish, call and cancel views.
   */
  private View view2131296889;

  private View view2131297007;

  private View view2131296497;

  @UiThread
  public DesignMakeDetailActivity_ViewBinding(final DesignMakeDetailActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once and used for both the field and the click listener, so the field
    // and the listener always refer to the same widget.
    view = Utils.findRequiredView(source, R.id.call, "field 'imageCall' and method 'onViewClicked'");
    target.imageCall = Utils.castView(view, R.id.call, "field 'imageCall'", ImageView.class);
    view2131297007 = view;
    // DebouncingOnClickListener drops rapid repeat taps, which stops one double tap from opening
    // two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addAddress = Utils.findRequiredViewAsType(source, R.id.addAddress, "field 'addAddress'", TextView.class);
    target.houseType = Utils.findRequiredViewAsType(source, R.id.houseType, "field 'houseType'", TextView.class);
    target.house_name = Utils.findRequiredViewAsType(source, R.id.house_name, "field 'house_name'", TextView.class);
    target.houseArea = Utils.findRequiredViewAsType(source, R.id.houseArea, "field 'houseArea'", TextView.class);
    target.houseStyle = Utils.findRequiredViewAsType(source, R.id.houseStyle, "field 'houseStyle'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", TextView.class);
    view2131296889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.addTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'addTime'", TextView.class);
    target.designer_name = Utils.findRequiredViewAsType(source, R.id.designer_name, "field 'designer_name'", TextView.class);
    target.new_maker_user = Utils.findRequiredViewAsType(source, R.id.new_maker_user, "field 'new_maker_user'", TextView.class);
    target.designer_type = Utils.findRequiredViewAsType(source, R.id.designer_type, "field 'designer_type'", ConstraintLayout.class);
    target.change_maker = Utils.findRequiredViewAsType(source, R.id.change_maker, "field 'change_maker'", TextView.class);
    target.bottomLay = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottomLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignMakeDetailActivity target = this.target;
    // A second unbind throws here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageCall = null;
    target.addAddress = null;
    target.houseType = null;
    target.house_name = null;
    target.houseArea = null;
    target.houseStyle = null;
    target.remark = null;
    target.cancel = null;
    target.finish = null;
    target.status = null;
    target.userName = null;
    target.addTime = null;
    target.designer_name = null;
    target.new_maker_user = null;
    target.designer_type = null;
    target.change_maker = null;
    target.bottomLay = null;

    // Detaching the listeners drops their references to the activity, so the views no longer keep
    // it reachable after unbinding.
    view2131297007.setOnClickListener(null);
    view2131297007 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
  }
}
