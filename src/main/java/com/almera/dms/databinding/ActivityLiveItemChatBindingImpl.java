/*
 * Binds a layout made of a FrameLayout root and one SpanTextView, with no variables and no
 * observables. Every variable id is accepted and ignored, no field change ever triggers a rebind,
 * and the only work is a fixed border on the text view. invalidateAll sets bit 0x1, and
 * executeBindings applies the border only when that bit is present.
 */
package com.almera.dms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.almera.dms.viewmodel.binding.BindingAdapters;

public class ActivityLiveItemChatBindingImpl extends ActivityLiveItemChatBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivityLiveItemChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root FrameLayout at 0 and the SpanTextView at 1, both found by binding tag
    // since sIncludes and sViewsWithIds are null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ActivityLiveItemChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means nothing is ever registered, which is consistent with onFieldChange
    // always returning false.
    super(bindingComponent, root, 0
        , (com.almera.dms.view.component.SpanTextView) bindings[1]
        );
    this.spanText.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // Returns true for any id, though nothing is stored.
    return true;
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
    // Only invalidateAll sets 0x1, so the border is applied on the first pass after construction
    // and again after each later invalidateAll.
    if ((dirtyFlags & 0x1L) != 0) {

        BindingAdapters.setBorder(this.spanText, "#5c0B1830", 4);
    }
  }
}
