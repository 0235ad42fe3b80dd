/*
 * Holds the included panel's own binding, the camera SurfaceView, and the view model that the
 * implementing setter stores. The constructor registers the panel as a contained binding, so it is
 * driven through this one. getViewModel returns whatever was last set, which is null before the
 * first set.
 */
package com.almera.dms.databinding;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.almera.dms.viewmodel.live.LiveViewModel;

/**
 * Binding of the live room (activity_live): the camera's surface under the room's panel, bound to the live view
 * model.
 */
public abstract class ActivityLiveBinding extends ViewDataBinding {
  @NonNull
  public final ActivityLivePanelBinding livePanel;

  @NonNull
  public final SurfaceView surfaceView;

  @Bindable
  protected LiveViewModel mViewModel;

  protected ActivityLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityLivePanelBinding livePanel, SurfaceView surfaceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.livePanel = livePanel;
    // Makes this binding the panel's container, so a rebind that the panel asks for is routed
    // through this binding.
    setContainedBinding(this.livePanel);
    this.surfaceView = surfaceView;
  }

  public abstract void setViewModel(@Nullable LiveViewModel viewModel);

  @Nullable
  public LiveViewModel getViewModel() {
    return mViewModel;
  }
}
