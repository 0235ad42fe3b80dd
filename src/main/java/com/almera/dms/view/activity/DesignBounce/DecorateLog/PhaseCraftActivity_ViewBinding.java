/*
 * Binds PhaseCraftActivity's two RecyclerView fields to their views by id and clears them on
 * unbind. A missing or mistyped view makes the constructor throw. Because target is nulled on the
 * first unbind, a second call throws IllegalStateException.
 */
package com.almera.dms.view.activity.DesignBounce.DecorateLog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class PhaseCraftActivity_ViewBinding implements Unbinder {
  private PhaseCraftActivity target;

  @UiThread
  public PhaseCraftActivity_ViewBinding(PhaseCraftActivity target, View source) {
    this.target = target;

    target.phaseTypeList = Utils.findRequiredViewAsType(source, R.id.phase_type_list, "field 'phaseTypeList'", RecyclerView.class);
    target.phase_craft_list = Utils.findRequiredViewAsType(source, R.id.phase_craft_list, "field 'phase_craft_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhaseCraftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phaseTypeList = null;
    target.phase_craft_list = null;
  }
}
