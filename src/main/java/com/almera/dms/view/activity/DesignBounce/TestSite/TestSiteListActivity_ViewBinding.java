/*
 * Stores the search box, both status labels and the pager of a TestSiteListActivity, found in the
 * given root view, into its fields, and clears them in unbind(). Each lookup throws if its id is
 * absent or the view has another type, and a second unbind() call throws as well.
 */
package com.almera.dms.view.activity.DesignBounce.TestSite;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.StillViewPager;

public class TestSiteListActivity_ViewBinding implements Unbinder {
  private TestSiteListActivity activity;

  @UiThread
  public TestSiteListActivity_ViewBinding(TestSiteListActivity activity, View source) {
    this.activity = activity;
    activity.orderEdit = Utils.findRequiredViewAsType(source, R.id.order_edit, "field 'orderEdit'", EditText.class);
    activity.statusS = Utils.findRequiredViewAsType(source, R.id.status_S, "field 'statusS'", TextView.class);
    activity.statusF = Utils.findRequiredViewAsType(source, R.id.status_F, "field 'statusF'", TextView.class);
    activity.testSiteViewpager = Utils.findRequiredViewAsType(source, R.id.test_site_viewpager, "field 'testSiteViewpager'", StillViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestSiteListActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding's own reference is cleared before the fields, so any repeat call fails at the
    // null check.
    this.activity = null;
    activity.orderEdit = null;
    activity.statusS = null;
    activity.statusF = null;
    activity.testSiteViewpager = null;

  }
}
