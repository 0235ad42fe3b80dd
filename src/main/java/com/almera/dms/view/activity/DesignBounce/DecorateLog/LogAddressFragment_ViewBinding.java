/*
 * Connects LogAddressFragment's recycler_view and refresh fields to the fragment's inflated view
 * through required lookups. unbind nulls both fields and throws if it is called a second time.
 */
package com.almera.dms.view.activity.DesignBounce.DecorateLog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LogAddressFragment_ViewBinding implements Unbinder {
  private LogAddressFragment target;

  @UiThread
  public LogAddressFragment_ViewBinding(LogAddressFragment target, View source) {
    this.target = target;

    target.mGoodRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mGoodRecycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogAddressFragment target = this.target;
    // target is cleared on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodRecycler = null;
    target.refresh = null;
  }
}
