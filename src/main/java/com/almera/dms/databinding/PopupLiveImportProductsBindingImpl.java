/*
 * Binds a popup layout to two observables: an ObservableField<String> whose text fills
 * mboundView1, and an ObservableBoolean that shows or hides summaryText. It also paints a white
 * background with rounded top corners on rootLayout. Setters and observer callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and touches only the views whose bits are set. Bit 0x1 is the title, 0x2 is the loading
 * flag and 0x8 is a full refresh.
 */
package com.almera.dms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.almera.dms.BR;
import com.almera.dms.R;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.viewmodel.binding.BindingAdapters;

public class PopupLiveImportProductsBindingImpl extends PopupLiveImportProductsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final android.widget.TextView mboundView1;

    static {
        sViewsWithIds.put(R.id.frameLayout, 3);
        sViewsWithIds.put(R.id.liveImportProdDivider, 4);
        sViewsWithIds.put(R.id.live_import_product_list, 5);
    }

    public PopupLiveImportProductsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array: slot 0 is the root, slots 1 and 2 are the bound
        // TextViews, and slots 3 to 5 are the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PopupLiveImportProductsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for the title and slot 1 for the loading
        // flag, matching the ids used in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[3]
                , (android.view.View) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout.setTag(null);
        this.summaryText.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first binding pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of both masks, 0x9 and 0xa, in executeBindings and is the only bit that
            // applies the background, so it forces every branch.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or change callback until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller knows the variable was not accepted.
        if (BR.titleStr == variableId) {
            setTitle((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else if (BR.isSureVisible == variableId) {
            setLoading((androidx.databinding.ObservableBoolean) variable);
        }
        else if (BR.isImportPage == variableId) {
            setActive((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable androidx.databinding.ObservableField<java.lang.String> Title) {
        // Stops listening to the observable previously held in slot 0 and listens to the new one,
        // so its later changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Title);
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.titleStr);
        // Schedules executeBindings instead of updating views now, so several setters in a row
        // lead to one pass.
        super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable androidx.databinding.ObservableBoolean Loading) {
        updateRegistration(1, Loading);
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isSureVisible);
        super.requestRebind();
    }
    @Override
    public void setActive(boolean active) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; a true result tells the base class
        // to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        // Only BR._all, a whole-value change of the observable, is treated as a change; other
        // ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that lands while views are
        // being written sets new bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loadingObserverAndroidBindingsBooleanIfString = null;
        androidx.databinding.ObservableField<java.lang.String> title = mTitle;
        androidx.databinding.ObservableBoolean loading = mLoading;
        boolean loadingGet = false;

        // 0x9 is the title bit 0x1 or the full bit 0x8; with no title set, the text stays null.
        if ((dirtyFlags & 0x9L) != 0) {
                if (title != null) {
                    // read title.get()
                    loadingObserverAndroidBindingsBooleanIfString = title.get();
                }
        }
        // 0xa is the loading bit 0x2 or the full bit 0x8; a missing loading observable counts as
        // false.
        if ((dirtyFlags & 0xaL) != 0) {
                if (loading != null) {
                    // read loading.get()
                    loadingGet = loading.get();
                }
                if(loadingGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // white background with only the top corners rounded
            float[] radii = {12.0F, 12.0F, 12.0F, 12.0F, 0.0F, 0.0F, 0.0F, 0.0F};
            NavigationUtils.scaleRadii(radii);
            BindingAdapters.setRoundedBackground(this.rootLayout, "#ffffff", radii);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // For example, loading.get() true gives VISIBLE, while false or a null observable
            // gives GONE, which also frees the space summaryText took.
            this.summaryText.setVisibility(loadingGet ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, loadingObserverAndroidBindingsBooleanIfString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
