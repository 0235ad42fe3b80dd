/*
 * Wires the poster screen's three tagged TextViews (slots 1 to 3) to click listeners from the view
 * model. The constructor maps eleven slots, passes slots 4 to 10 to the base class and keeps the
 * root and the three TextViews as private fields. setViewModel marks bit 0x1 and invalidateAll
 * marks 0x2, and each then requests a rebind. executeBindings reads the three listeners and sets
 * them whenever either bit is dirty.
 */
package com.almera.dms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.almera.dms.BR;
import com.almera.dms.R;
import com.almera.dms.viewmodel.share.ShareStyle2PosterViewModel;

/**
 * Binding for activity_share_poster2: the save button and the two share buttons (binding_1 to binding_3) take the
 * view model's click listeners.
 */
public class ActivitySharePoster2BindingImpl extends ActivitySharePoster2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // slots 1 to 3 are the tagged buttons
    sViewsWithIds.put(R.id.divider, 4);
    sViewsWithIds.put(R.id.back_tip, 5);
    sViewsWithIds.put(R.id.app_bar_layout, 6);
    sViewsWithIds.put(R.id.scroll_view, 7);
    sViewsWithIds.put(R.id.poster_image, 8);
    sViewsWithIds.put(R.id.share_poster_pic, 9);
    sViewsWithIds.put(R.id.share_poster_style_list, 10);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView1;

  @NonNull
  private final android.widget.TextView mboundView2;

  @NonNull
  private final android.widget.TextView mboundView3;

  public ActivitySharePoster2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: the root at 0, the three tagged buttons at 1 to 3 and the seven id-mapped
    // views at 4 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivitySharePoster2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[6]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[8]
        , (androidx.core.widget.NestedScrollView) bindings[7]
        , (com.almera.dms.view.component.SmartImageView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // The mapping tags are only needed while mapBindings finds the views, so they are cleared once
    // the views are stored.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The value is assigned rather than ORed, and 0x2 alone passes the 0x3 mask in
        // executeBindings, so all three listeners are set again.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((ShareStyle2PosterViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ShareStyle2PosterViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Observers of this binding hear that viewModel changed, and the requestRebind that follows
    // schedules executeBindings.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ShareStyle2PosterViewModel viewModel = mViewModel;
    View.OnClickListener save = null;
    View.OnClickListener session = null;
    View.OnClickListener timeline = null;
    // Example: setViewModel(null) sets 0x1. The mask passes, but viewModel is null, so all three
    // listeners stay null.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
        save = viewModel.getSaveClickListener();
        session = viewModel.getSessionShareListener();
        timeline = viewModel.getTimelineShareListener();
    }
    // Kept apart from the check above so that a null view model still reaches the buttons and
    // removes any listener set before.
    if ((dirtyFlags & 0x3L) != 0) {
        this.mboundView1.setOnClickListener(save);
        this.mboundView2.setOnClickListener(session);
        this.mboundView3.setOnClickListener(timeline);
    }
  }

  /**
   * Starts with every bit set. Field initialisers run before the constructor body, so the
   * constructor's invalidateAll then replaces this with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
