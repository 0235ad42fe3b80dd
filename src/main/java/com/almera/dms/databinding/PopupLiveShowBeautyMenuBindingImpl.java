/*
 * Binds two texts and two click listeners to the title and action TextViews. Each setter stores
 * its value, sets one bit (0x1 action text, 0x2 title listener, 0x4 action listener, 0x8 title
 * text) and requests a rebind; 0x10 marks a full refresh. executeBindings snapshots and clears the
 * bits, then updates only the view properties whose masks match. No observables are used, so
 * onFieldChange always returns false.
 */
package com.almera.dms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.almera.dms.BR;
import com.almera.dms.viewmodel.binding.BindingAdapters;

public class PopupLiveShowBeautyMenuBindingImpl extends PopupLiveShowBeautyMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopupLiveShowBeautyMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the action view and 2 the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PopupLiveShowBeautyMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, and bindings[2] goes to the titleView parameter ahead of
        // bindings[1] for actionView.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.titleView.setTag(null);
        this.actionView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of all four masks in executeBindings, so every text and listener is
            // written again.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false.
        if (BR.firstItemText == variableId) {
            setActionText((java.lang.String) variable);
        }
        else if (BR.onSecondItemClick == variableId) {
            // The ids map as follows: firstItemText and onFirstItemClick feed the action view,
            // while secondItemText and onSecondItemClick feed the title view.
            setTitleClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.onFirstItemClick == variableId) {
            setActionClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.secondItemText == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActionText(@Nullable java.lang.String ActionText) {
        this.mActionText = ActionText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.firstItemText);
        super.requestRebind();
    }
    @Override
    public void setActionClickListener(@Nullable android.view.View.OnClickListener ActionClickListener) {
        // The action listener is kept in mRightClickListener, which executeBindings attaches to
        // actionView.
        this.mRightClickListener = ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onFirstItemClick);
        super.requestRebind();
    }
    @Override
    public void setTitleClickListener(@Nullable android.view.View.OnClickListener TitleClickListener) {
        // The title listener is kept in mLeftClickListener, which executeBindings attaches to
        // titleView.
        this.mLeftClickListener = TitleClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onSecondItemClick);
        super.requestRebind();
    }
    @Override
    public void setTitleText(@Nullable java.lang.String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.secondItemText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during binding leaves its bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String actionText = mActionText;
        android.view.View.OnClickListener titleClickListener = mLeftClickListener;
        android.view.View.OnClickListener actionClickListener = mRightClickListener;
        java.lang.String titleText = mTitleText;

        // 0x18 is the title text bit 0x8 or the full bit 0x10.
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // 0x12 is the title listener bit 0x2 or the full bit 0x10; a null listener is passed
            // to setOnClick unchanged.
            BindingAdapters.setOnClick(this.titleView, titleClickListener);
        }
        // 0x11 is the action text bit 0x1 or the full bit 0x10.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionView, actionText);
        }
        // 0x14 is the action listener bit 0x4 or the full bit 0x10.
        if ((dirtyFlags & 0x14L) != 0) {
            BindingAdapters.setOnClick(this.actionView, actionClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
