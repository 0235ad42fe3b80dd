/*
 * Keeps a SeekBar and an ObservableInt in step in both directions. setProgress registers the value
 * in observable slot 0 and schedules a rebind that copies its number into the seek bar; moving the
 * bar fires progressListener, which writes the bar's position back into the same ObservableInt.
 * That write notifies slot 0, onChangeProgress marks bit 0x1, and the next pass sets the bar to
 * the value it already holds.
 */
package com.almera.dms.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.almera.dms.BR;

public class LayoutProgressWithDotBindingImpl extends LayoutProgressWithDotBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With no id map, mapBindings finds both views by binding tag: slot 0 is the root FrameLayout,
    // slot 1 the seek bar.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public LayoutProgressWithDotBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LayoutProgressWithDotBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (SeekBar) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.seekBar.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit; it both refreshes the progress (mask 0x3) and reattaches the
        // change listener (mask 0x2).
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
    if (BR.progress == variableId) {
      setProgress((androidx.databinding.ObservableInt) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProgress(@Nullable ObservableInt Progress) {
	  // Moves the slot-0 listener from the previous ObservableInt to this one; null just removes
	  // it.
	  updateRegistration(0, Progress);
    this.mProgress = Progress;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.progress);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableInt progress = mProgress;
    int progressGet = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null ObservableInt sets the bar to 0.
        if (progress != null) {
            progressGet = progress.get();
        }

        SeekBarBindingAdapter.setProgress(this.seekBar, progressGet);
    }
    if ((dirtyFlags & 0x2L) != 0) {
        // The listener goes on only during a full rebind, after construction or invalidateAll.
        SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, null, null, null, progressListener);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeProgress((ObservableInt) object, fieldId);
    }
    return false;
  }
	private boolean onChangeProgress(ObservableInt Progress, int fieldId) {
		switch (fieldId) {
			// Only change id 0 marks the progress dirty; other ids return false and cause no
			// rebind.
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}


  // writes the seek bar position back into the bound progress
  private InverseBindingListener progressListener = new InverseBindingListener() {
    @Override
    public void onChange() {
        // Example: dragging the bar to 40 sets the bound ObservableInt to 40; with no bound value
        // the position is not stored anywhere.
        int callbackArg_1 = seekBar.getProgress();
        ObservableInt progress = mProgress;
        if (progress != null) {
            progress.set(callbackArg_1);
        }
    }
  };
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): progress
      flag 1 (0x2L): null
    flag mapping end*/
}
