/*
 * Binds the refresh layout, the balance text, the list and the add button of
 * JanmrtCoinListFragment by id from a source view, and sets them to null on unbind. The fragment
 * keeps the returned binder in unbinder from bindViews.
 */
package com.almera.dms.ui.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.widget.BottomButton;
import com.almera.dms.widget.SpanTextView;

public class JanmrtCoinListFragment_ViewBinding<T extends JanmrtCoinListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public JanmrtCoinListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so a layout missing any of the four ids, or holding a view of the
    // wrong type, fails at bind time and not later.
    target.mAlmeraRefresh = Utils.findRequiredViewAsType(source, R.id.almera_coin_refresh, "field 'mAlmeraRefresh'", SwipeRefreshLayout.class);
    target.mAlmeraCoinTotal = Utils.findRequiredViewAsType(source, R.id.almera_coin_total, "field 'mAlmeraCoinTotal'", SpanTextView.class);
    target.mAlmeraCoinRecycler = Utils.findRequiredViewAsType(source, R.id.almera_coin_recycler, "field 'mAlmeraCoinRecycler'", RecyclerView.class);
    target.mAlmeraCoinAdd = Utils.findRequiredViewAsType(source, R.id.almera_coin_add, "field 'mAlmeraCoinAdd'", BottomButton.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind must run exactly once for
    // each bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAlmeraRefresh = null;
    target.mAlmeraCoinTotal = null;
    target.mAlmeraCoinRecycler = null;
    target.mAlmeraCoinAdd = null;

    this.target = null;
  }
}
