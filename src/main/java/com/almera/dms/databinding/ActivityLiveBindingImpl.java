/*
 * Data binding for the live room screen: the activity root is a FrameLayout that holds a
 * SurfaceView and an included panel binding. Values are pushed into that panel from the
 * LiveViewModel, never bound to views here directly. Two dirty bits drive a pass: 0x4 from
 * invalidateAll and 0x2 from setViewModel. executeBindings copies the view model's values into the
 * panel, then runs the panel's own pending bindings in the same pass.
 */
package com.almera.dms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.almera.dms.BR;
import com.almera.dms.R;
import com.almera.dms.viewmodel.live.LiveViewModel;

/**
 * Hands the live view model's observables to the panel (which observes them itself): the error page and its retry,
 * the state on air, the status and time texts, room, viewer and like counts, the countdown, the products count, the
 * notch offset, start, leaving the room (the panel's onBackClick) and camera switch (onSwitchCameraClick, the view
 * model's stopClick). The panel's other clicks are set by the activity.
 */
public class ActivityLiveBindingImpl extends ActivityLiveBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized for the three bound views; the panel layout is included under the root (index 0) and
    // lands in bindings slot 2, which the constructor casts to ActivityLivePanelBinding.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[]{"activity_live_panel"}, new int[]{2}, new int[]{R.layout.activity_live_panel});
    sViewsWithIds = new SparseIntArray();
    // Puts the surface view in bindings slot 1, matching the SurfaceView cast passed to the base
    // constructor.
    sViewsWithIds.put(R.id.surface_view, 1);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows this to 0x4 before any pass
   * runs.
   */
  private long mDirtyFlags = -1L;

  public ActivityLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.almera.dms.databinding.ActivityLivePanelBinding) bindings[2]
        , (android.view.SurfaceView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called at construction so the first executeBindings hands values over once a view model is
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    // The included panel is invalidated too, so its bindings also run again when executeBindingsOn
    // reaches it.
    livePanel.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Pending if this binding has dirty bits or the panel still has its own work, so a caller
      // waiting on either sees it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return livePanel.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only the viewModel variable is taken; any other id returns false to tell the caller it was
    // not consumed.
    if (BR.viewModel == variableId) {
      setViewModel((LiveViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable LiveViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 marks a new view model; requestRebind then schedules executeBindings to hand it to
      // the panel.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The panel gets the same lifecycle owner, so its own bindings run under the activity's
    // lifecycle too.
    livePanel.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed by this binding itself, so no field change ever marks it dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are read and cleared under the lock, so a setViewModel during the pass sets fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveViewModel viewModel = mViewModel;
    // Either bit triggers the hand-over: after construction flags are 0x4, and 0x4 & 0x6 is
    // nonzero. With no view model nothing is handed, and the panel keeps what it had.
    if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
      livePanel.setLiveState(viewModel.getErrorState());
      livePanel.setStatusVisible(viewModel.getIsErrorShown());
      livePanel.setPlaying(viewModel.getIsLiveStarted());
      livePanel.setTitleText(viewModel.getStatusText());
      livePanel.setTimeText(viewModel.getTimeText());
      livePanel.setRoomName(viewModel.getVideoShowId());
      livePanel.setViewerCount(viewModel.getViewNumText());
      livePanel.setDescriptionText(viewModel.getLikeNumText());
      livePanel.setFooterText(viewModel.getProductCount());
      livePanel.setBadgeCount(viewModel.getCountDown());
      livePanel.setOnRecordClick(viewModel.getStartClick());
      livePanel.setOnFollowClick(viewModel.getFinishClick());
      livePanel.setOnShareClick(viewModel.getStopClick());
    }
    // Runs after the setters, so the panel binds the values it was just given in the same pass.
    executeBindingsOn(livePanel);
  }
}
