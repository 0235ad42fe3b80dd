/*
 * Connects DecorateLogListActivity's view fields to views found by id in a given layout, and
 * clears them again on unbind. The constructor looks up eight views with ButterKnife's
 * findRequiredViewAsType, which checks that each view is present and of the expected type and
 * names the field in any error. unbind nulls the same eight fields, and the stored target
 * reference is cleared first.
 */
package com.almera.dms.view.activity.DesignBounce.DecorateLog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DecorateLogListActivity_ViewBinding implements Unbinder {
  private DecorateLogListActivity target;

  /**
   * The lookups run in a different order from the field declarations, which is harmless because
   * each lookup is independent of the others.
   */
  @UiThread
  public DecorateLogListActivity_ViewBinding(DecorateLogListActivity target, View source) {
    this.target = target;

    target.addDecorateLog = Utils.findRequiredViewAsType(source, R.id.add_decorate_log, "field 'addDecorateLog'", TextView.class);
    target.buttonLin = Utils.findRequiredViewAsType(source, R.id.button_lin, "field 'buttonLin'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.phase_type_list = Utils.findRequiredViewAsType(source, R.id.phase_type_list, "field 'phase_type_list'", RecyclerView.class);
    target.baseEmpty = Utils.findRequiredViewAsType(source, R.id.base_empty, "field 'baseEmpty'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tabShadow = Utils.findRequiredViewAsType(source, R.id.tab_shadow, "field 'tabShadow'", ImageView.class);
    target.decorate_log_scroll = Utils.findRequiredViewAsType(source, R.id.decorate_log_scroll, "field 'decorate_log_scroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorateLogListActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addDecorateLog = null;
    target.buttonLin = null;
    target.listView = null;
    target.phase_type_list = null;
    target.baseEmpty = null;
    target.refresh = null;
    target.tabShadow = null;
    target.decorate_log_scroll = null;
  }
}
