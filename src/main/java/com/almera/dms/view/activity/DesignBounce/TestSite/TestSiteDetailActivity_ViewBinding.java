/*
 * Wires a TestSiteDetailActivity to its layout: it finds nine required views, stores them in the
 * activity's fields, and attaches click listeners to cancel, finish and the call icon that all
 * forward to onViewClicked. The three clickable views are also kept in fields of their own, so
 * unbind() can detach their listeners after the activity fields are cleared. unbind() may run only
 * once; a second call throws.
 */
package com.almera.dms.view.activity.DesignBounce.TestSite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.MyTextView;

public class TestSiteDetailActivity_ViewBinding implements Unbinder {
  private TestSiteDetailActivity activity;

  /**
   * Held only so unbind() can remove the listener, since the activity's own cancel field is nulled
   * before that step.
   */
  private View cancelClickView;

  private View finishClickView;

  private View imageCallClickView;

  @UiThread
  public TestSiteDetailActivity_ViewBinding(TestSiteDetailActivity activity, View source) {
    this.activity = activity;
    View view;
    activity.addressName = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'addressName'", MyTextView.class);
    activity.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", TextView.class);
    activity.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    activity.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // A plain lookup is used here because the same view serves as both a field and a click target;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    activity.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelClickView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    activity.finish = Utils.castView(view, R.id.finish, "field 'finish'", TextView.class);
    finishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.bottomLay = Utils.findRequiredViewAsType(source, R.id.bottom_lay, "field 'bottomLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_call, "field 'imageCall' and method 'onViewClicked'");
    activity.imageCall = Utils.castView(view, R.id.image_call, "field 'imageCall'", ImageView.class);
    imageCallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.make_time = Utils.findRequiredViewAsType(source, R.id.make_time, "field 'make_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestSiteDetailActivity activity = this.activity;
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

    // Detaching the listeners releases the anonymous classes that hold the activity captured by
    // the constructor.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;

    finishClickView.setOnClickListener(null);
    finishClickView = null;

    imageCallClickView.setOnClickListener(null);
    imageCallClickView = null;
  }
}
