/*
 * Binds the history list RecyclerView into ReturnGoodHistoryActivity and clears it again on
 * unbind.
 */
package com.almera.dms.view.activity.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class ReturnGoodHistoryActivity_ViewBinding implements Unbinder {
  private ReturnGoodHistoryActivity target;

  @UiThread
  public ReturnGoodHistoryActivity_ViewBinding(ReturnGoodHistoryActivity target, View source) {
    this.target = target;

    // Throws if list_history is missing from the layout or is not a RecyclerView.
    target.mListHistory = Utils.findRequiredViewAsType(source, R.id.list_history, "field 'mListHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnGoodHistoryActivity target = this.target;
    // A repeated unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListHistory = null;
  }
}
