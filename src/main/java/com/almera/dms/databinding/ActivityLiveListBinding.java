/*
 * Holds typed references to a BottomButton, a RecyclerView and a SwipeRefreshLayout from one
 * layout; the constructor stores each once and declares no bindable variable, so callers drive
 * these views directly through the fields.
 */
package com.almera.dms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.almera.dms.view.component.BottomButton;

public abstract class ActivityLiveListBinding extends ViewDataBinding {
  @NonNull
  public final BottomButton bottomButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * The three views arrive already located and cast by the subclass, in this parameter order.
   */
  protected ActivityLiveListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomButton bottomButton, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButton = bottomButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
