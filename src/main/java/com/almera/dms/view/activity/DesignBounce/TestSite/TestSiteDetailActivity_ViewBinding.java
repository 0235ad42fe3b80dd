package com.almera.dms.view.activity.DesignBounce.TestSite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.c.b_2;
import butterknife.c.c_2;

import com.almera.dms.R;
import com.almera.dms.view.component.MyTextView;

/**
 * Binds the detail activity's views and sends clicks on cancel, finish and image_call to
 * onViewClicked.
 */
public class TestSiteDetailActivity_ViewBinding implements Unbinder {
  private TestSiteDetailActivity activity;

  private View cancelClickView;

  private View finishClickView;

  private View imageCallClickView;

  @UiThread
  public TestSiteDetailActivity_ViewBinding(TestSiteDetailActivity activity, View source) {
    this.activity = activity;
    View view;
    activity.addressName = c_2.d(source, R.id.address_name, "field 'addressName'", MyTextView.class);
    activity.customerName = c_2.d(source, R.id.customer_name, "field 'customerName'", TextView.class);
    activity.phone = c_2.d(source, R.id.phone, "field 'phone'", TextView.class);
    activity.status = c_2.d(source, R.id.status, "field 'status'", TextView.class);
    // Views with a click handler are kept in fields so unbinding can remove their listeners.
    view = c_2.c(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    activity.cancel = c_2.a(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        activity.onViewClicked(view);
      }
    });
    view = c_2.c(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    activity.finish = c_2.a(view, R.id.finish, "field 'finish'", TextView.class);
    finishClickView = view;
    // All three buttons share the same handler, which tells them apart by view id.
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.bottomLay = c_2.d(source, R.id.bottom_lay, "field 'bottomLay'", LinearLayout.class);
    view = c_2.c(source, R.id.image_call, "field 'imageCall' and method 'onViewClicked'");
    activity.imageCall = c_2.a(view, R.id.image_call, "field 'imageCall'", ImageView.class);
    imageCallClickView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.make_time = c_2.d(source, R.id.make_time, "field 'make_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void a() {
    TestSiteDetailActivity activity = this.activity;
    // A second unbind throws instead of touching views that are already released.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.addressName = null;
    activity.customerName = null;
    activity.phone = null;
    activity.status = null;
    activity.cancel = null;
    activity.finish = null;
    activity.bottomLay = null;
    activity.imageCall = null;
    activity.make_time = null;

    // Removing the listeners stops the released views from calling back into the activity after
    // unbinding.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;

    finishClickView.setOnClickListener(null);
    finishClickView = null;

    imageCallClickView.setOnClickListener(null);
    imageCallClickView = null;
  }
}
