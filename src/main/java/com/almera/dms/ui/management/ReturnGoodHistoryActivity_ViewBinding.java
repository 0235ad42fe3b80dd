/*
 * Binds the history list view into ReturnGoodHistoryActivity and clears it on unbind; the lookup
 * throws IllegalStateException if the layout has no RecyclerView with that id.
 */
package com.almera.dms.ui.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class ReturnGoodHistoryActivity_ViewBinding<T extends ReturnGoodHistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReturnGoodHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mListHistory = Utils.findRequiredViewAsType(source, R.id.list_history, "field 'mListHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListHistory = null;

    this.target = null;
  }
}
