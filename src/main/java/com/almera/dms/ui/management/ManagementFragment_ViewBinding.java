/*
 * Looks up the management grid's RecyclerView by id in a source view, stores it on the target
 * fragment and clears it on unbind. The lookup fails at once if the id is missing or is not a
 * RecyclerView, and a second unbind throws IllegalStateException.
 */
package com.almera.dms.ui.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class ManagementFragment_ViewBinding<T extends ManagementFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ManagementFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mManagementRecycler = Utils.findRequiredViewAsType(source, R.id.management_recycler, "field 'mManagementRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mManagementRecycler = null;

    this.target = null;
  }
}
