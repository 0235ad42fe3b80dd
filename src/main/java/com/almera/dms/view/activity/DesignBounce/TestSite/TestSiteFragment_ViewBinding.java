/*
 * Finds the fragment's recycler and refresh layout in the given root view and stores them in its
 * fields; unbind() clears them and throws if called a second time. The fields must not be used
 * after unbind().
 */
package com.almera.dms.view.activity.DesignBounce.TestSite;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TestSiteFragment_ViewBinding implements Unbinder {
  private TestSiteFragment fragment;

  @UiThread
  public TestSiteFragment_ViewBinding(TestSiteFragment fragment, View source) {
    this.fragment = fragment;
    // Each lookup throws if the id is missing or the view has another type.
    fragment.mGoodRecycler = Utils.findRequiredViewAsType(source, R.id.m_good_recycler, "field 'mGoodRecycler'", RecyclerView.class);
    fragment.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestSiteFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;
    fragment.mGoodRecycler = null;
    fragment.refresh = null;
  }
}
