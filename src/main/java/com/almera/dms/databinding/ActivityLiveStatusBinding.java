/*
 * Holds the status layout's container view and the error state it renders. A subclass implements
 * setLiveState, which the panel binding calls during its pass whenever liveState changes or a full
 * rebind runs.
 */
package com.almera.dms.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.almera.dms.viewmodel.live.LiveViewModel;

public abstract class ActivityLiveStatusBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout statusLayout;

  @Bindable
  protected LiveViewModel.ErrorState liveState;

  protected ActivityLiveStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout statusLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusLayout = statusLayout;
  }

  public abstract void setLiveState(@Nullable LiveViewModel.ErrorState liveState);
}
