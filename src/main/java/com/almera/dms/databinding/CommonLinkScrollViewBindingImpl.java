/*
 * Pushes three int values into views of the link-scroll layout. Each setter stores its value, sets
 * one dirty bit and requests a rebind, and executeBindings later passes only the changed values to
 * BindingAdapters. No observable fields are watched, so the views change only through the setters,
 * setVariable or invalidateAll.
 */
package com.almera.dms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.almera.dms.BR;
import com.almera.dms.R;
import com.almera.dms.viewmodel.binding.BindingAdapters;

public class CommonLinkScrollViewBindingImpl extends CommonLinkScrollViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found only by id fill slots 4 to 9. Slots 0 to 3 hold the root and the three views
        // that receive bound values.
        sViewsWithIds.put(R.id.linkedScrollIndicateMenu, 4);
        sViewsWithIds.put(R.id.linkedScrollIndicateDivideView, 5);
        sViewsWithIds.put(R.id.linkedScrollIndicateList, 6);
        sViewsWithIds.put(R.id.linkedScrollContentMenu, 7);
        sViewsWithIds.put(R.id.linkedScrollContentDividerView, 8);
        sViewsWithIds.put(R.id.linkedScrollContentList, 9);
    }

    public CommonLinkScrollViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the total number of slots, indices 0 to 9, matching the highest id slot above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CommonLinkScrollViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, so onFieldChange never has a registered field to handle.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (com.almera.dms.view.component.scrollview.horizontalscrollview.ListenerHorizontalScrollView) bindings[2]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[3]
            );
        this.scrollView.setTag(null);
        this.indicatorLayout.setTag(null);
        this.rootContainer.setTag(null);
        this.dividerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 on its own passes all three masks in executeBindings, so each value is
                // pushed once on the next pass.
                mDirtyFlags = 0x8L;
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
        // BR.linkScrollContentMarginStartDP feeds setScrollPosition, BR.linkScrollIndicateWidthDP
        // feeds setLeftMargin and BR.linkScrollShadowMarginBottomDP feeds setRightMargin. Any
        // other id returns false.
        if (BR.linkScrollContentMarginStartDP == variableId) {
            // The cast to Integer unboxes the value. A null or non-Integer variable for any of
            // these three ids throws instead of being ignored.
            setScrollPosition((java.lang.Integer) variable);
        }
        else if (BR.linkScrollIndicateWidthDP == variableId) {
            setLeftMargin((java.lang.Integer) variable);
        }
        else if (BR.linkScrollShadowMarginBottomDP == variableId) {
            setRightMargin((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScrollPosition(int ScrollPosition) {
        this.scrollPosition = ScrollPosition;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under the variable's BR id, so anyone listening to this binding sees the change
        // under that id.
        notifyPropertyChanged(BR.linkScrollContentMarginStartDP);
        super.requestRebind();
    }
    @Override
    public void setLeftMargin(int LeftMargin) {
        this.leftMargin = LeftMargin;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.linkScrollIndicateWidthDP);
        super.requestRebind();
    }
    @Override
    public void setRightMargin(int RightMargin) {
        this.rightMargin = RightMargin;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.linkScrollShadowMarginBottomDP);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are ever registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are swapped out. A setter that runs during the pass
        // either has its value picked up here or sets a new bit that causes another pass.
        int scrollPosition = this.scrollPosition;
        int leftMargin = this.leftMargin;
        int rightMargin = this.rightMargin;

        // Each mask pairs one value bit with the invalidate bit 0x8. For example,
        // setLeftMargin(16) leaves only 0x2, which matches 0xa alone, so only indicatorLayout's
        // margin is updated.
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.bindScrollPosition(this.scrollView, scrollPosition);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapters.bindLeftMargin(this.indicatorLayout, leftMargin);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.bindRightMargin(this.dividerView, rightMargin);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scrollPosition
        flag 1 (0x2L): leftMargin
        flag 2 (0x4L): rightMargin
        flag 3 (0x8L): null
    flag mapping end*/
}
