/*
 * Binds a LiveViewModel and a click listener to a beauty dialog whose three sliders are included
 * layout_progress_with_dot layouts. The view model's smooth, whiten and ruddy ObservableInt levels
 * are registered as observed fields and passed whole into the matching included binding, and the
 * listener goes to the reset image. Invalidation, pending-binding checks, the lifecycle owner and
 * each binding pass are forwarded to the three included bindings, so the dialog and its sliders
 * update together.
 */
package com.almera.dms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.almera.dms.BR;
import com.almera.dms.R;
import com.almera.dms.viewmodel.binding.BindingAdapters;
import com.almera.dms.viewmodel.live.LiveViewModel;

public class DialogLiveBeautyChangeBindingImpl extends DialogLiveBeautyChangeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 9 slots in all. The root in slot 0 includes three copies of layout_progress_with_dot,
        // which fill slots 2, 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"layout_progress_with_dot", "layout_progress_with_dot", "layout_progress_with_dot"},
            new int[] {2, 3, 4},
            new int[] {R.layout.layout_progress_with_dot, R.layout.layout_progress_with_dot,
                R.layout.layout_progress_with_dot});
        sViewsWithIds = new SparseIntArray();
        // Views found only by id take slots 5 to 8, and slot 1 is resetImage.
        sViewsWithIds.put(R.id.beauty_image, 5);
        sViewsWithIds.put(R.id.ruddy_text, 6);
        sViewsWithIds.put(R.id.smooth_text, 7);
        sViewsWithIds.put(R.id.whiten_text, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogLiveBeautyChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogLiveBeautyChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observable slots match onFieldChange cases 0 to 5. The included bindings map by
        // position: slot 3 becomes smoothProgress, 4 whitenProgress and 2 ruddyProgress.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.almera.dms.databinding.LayoutProgressWithDotBinding) bindings[3]
            , (com.almera.dms.databinding.LayoutProgressWithDotBinding) bindings[4]
            , (com.almera.dms.databinding.LayoutProgressWithDotBinding) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.resetImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 passes every mask in executeBindings, and the included bindings are
                // invalidated as well so each slider is fully rebound too.
                mDirtyFlags = 0x100L;
        }
        ruddyProgress.invalidateAll();
        smoothProgress.invalidateAll();
        whitenProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending for the dialog as well.
        if (ruddyProgress.hasPendingBindings()) {
            return true;
        }
        if (smoothProgress.hasPendingBindings()) {
            return true;
        }
        if (whitenProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.almera.dms.viewmodel.live.LiveViewModel) variable);
        }
        else if (BR.onLiveBeautyChangeSureClick == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.almera.dms.viewmodel.live.LiveViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 is part of each level mask, so a new view model re-reads and re-registers all
            // three levels. It is not part of the listener mask 0x180.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // 0x80 appears only in mask 0x180, so a new listener rebinds the reset image alone.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.onLiveBeautyChangeSureClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner on to the three included bindings as well.
        super.setLifecycleOwner(lifecycleOwner);
        ruddyProgress.setLifecycleOwner(lifecycleOwner);
        smoothProgress.setLifecycleOwner(lifecycleOwner);
        whitenProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots are 0 smoothProgress, 1 ruddy level, 2 whiten level, 3 whitenProgress, 4 smooth
        // level and 5 ruddyProgress, and each handler sets the bit with the same number as its
        // slot.
        switch (localFieldId) {
            case 0 :
                return onSmoothProgressChanged((com.almera.dms.databinding.LayoutProgressWithDotBinding) object, fieldId);
            case 1 :
                return onMaxChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onStepChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onWhitenProgressChanged((com.almera.dms.databinding.LayoutProgressWithDotBinding) object, fieldId);
            case 4 :
                return onIntensityChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onRuddyProgressChanged((com.almera.dms.databinding.LayoutProgressWithDotBinding) object, fieldId);
        }
        return false;
    }
    private boolean onSmoothProgressChanged(com.almera.dms.databinding.LayoutProgressWithDotBinding SmoothProgress, int fieldId) {
        // Only a BR._all notification marks the bit and asks for a rebind. Any other property id
        // returns false and causes no rebind.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onMaxChanged(androidx.databinding.ObservableInt ViewModelBeautyLevelMax, int fieldId) {
        // Handles the ruddy level in slot 1. ObservableInt.set reports BR._all, so any change to
        // the level marks 0x2.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStepChanged(androidx.databinding.ObservableInt ViewModelBeautyLevelStep, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onWhitenProgressChanged(com.almera.dms.databinding.LayoutProgressWithDotBinding WhitenProgress, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onIntensityChanged(androidx.databinding.ObservableInt ViewModelBeautyLevelIntensity, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onRuddyProgressChanged(com.almera.dms.databinding.LayoutProgressWithDotBinding RuddyProgress, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveViewModel viewModel = this.viewModel;
        View.OnClickListener clickListener = this.clickListener;
        ObservableInt viewModelRuddyLevel;
        ObservableInt viewModelWhitenLevel;
        ObservableInt viewModelSmoothLevel;

        // 0x156 combines the three level masks. A level is fetched only when its own bit, the view
        // model bit or the invalidate bit is set.
        if ((dirtyFlags & 0x156L) != 0) {
            // 0x142 is the ruddy level, the view model or invalidation. For example, if only the
            // whiten level changed (0x4), this test and the smooth one fail, so only
            // whitenProgress is updated below.
            if ((dirtyFlags & 0x142L) != 0) {
                if (viewModel != null) {
                    viewModelRuddyLevel = viewModel.getRuddyLevel();
                }
                else {
                    viewModelRuddyLevel = null;
                }
                // Registering slot 1 starts watching this ObservableInt and stops watching any
                // previous one, so later set calls reach onFieldChange case 1.
                updateRegistration(1, viewModelRuddyLevel);
                if (viewModelRuddyLevel != null) {
                    viewModelRuddyLevel.get();
                }
            }
            else {
                viewModelRuddyLevel = null;
            }
            if ((dirtyFlags & 0x144L) != 0) {
                if (viewModel != null) {
                    viewModelWhitenLevel = viewModel.getWhitenLevel();
                }
                else {
                    viewModelWhitenLevel = null;
                }
                updateRegistration(2, viewModelWhitenLevel);
                if (viewModelWhitenLevel != null) {
                    viewModelWhitenLevel.get();
                }
            }
            else {
                viewModelWhitenLevel = null;
            }
            if ((dirtyFlags & 0x150L) != 0) {
                if (viewModel != null) {
                    viewModelSmoothLevel = viewModel.getSmoothLevel();
                }
                else {
                    viewModelSmoothLevel = null;
                }
                updateRegistration(4, viewModelSmoothLevel);
                if (viewModelSmoothLevel != null) {
                    viewModelSmoothLevel.get();
                }
            }
            else {
                viewModelSmoothLevel = null;
            }
        }
        else {
            viewModelRuddyLevel = null;
            viewModelWhitenLevel = null;
            viewModelSmoothLevel = null;
        }
        // 0x180 is the listener or invalidation. A null listener is passed to bindClick unchanged.
        if ((dirtyFlags & 0x180L) != 0) {
            BindingAdapters.bindClick(this.resetImage, clickListener);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            // The ObservableInt itself, not its current value, is handed to the included binding.
            // It is null when the view model is null.
            this.smoothProgress.setProgress(viewModelSmoothLevel);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            this.whitenProgress.setProgress(viewModelWhitenLevel);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            this.ruddyProgress.setProgress(viewModelRuddyLevel);
        }
        // Runs each included binding's pending work within this pass, after its progress has been
        // set above, so every slider applies its new level in the same pass.
        executeBindingsOn(ruddyProgress);
        executeBindingsOn(smoothProgress);
        executeBindingsOn(whitenProgress);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x100 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): smoothProgress
        flag 1 (0x2L): viewModel.ruddyLevel
        flag 2 (0x4L): viewModel.whitenLevel
        flag 3 (0x8L): whitenProgress
        flag 4 (0x10L): viewModel.smoothLevel
        flag 5 (0x20L): ruddyProgress
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): clickListener
        flag 8 (0x100L): null
    flag mapping end*/
}
