/*
 * Connects the one recycler view of the BargainStateFragment layout to its field and clears it in
 * unbind. The lookup throws if the view is missing, and unbinding twice throws because target is
 * already null.
 */
package com.almera.dms.ui.management.promotionmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class BargainStateFragment_ViewBinding<T extends BargainStateFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BargainStateFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mBargainRecycler = Utils.findRequiredViewAsType(source, R.id.bargain_recycler, "field 'mBargainRecycler'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBargainRecycler = null;

    // Dropping the reference marks the binding as spent and releases the fragment.
    this.target = null;
  }
}
