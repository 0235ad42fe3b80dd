/*
 * The constructor maps seven views, clears their binding tags and calls invalidateAll, so the
 * first executeBindings pass applies everything. After that, setViewModel and the withdrawEnabled
 * observable each set their own dirty bit. executeBindings takes and clears the bits under the
 * lock and rebinds only the parts those bits cover. withdrawEnabled, in local field slot 0, is the
 * only observed value. It is registered again on every pass so that the binding follows the view
 * model's current ObservableBoolean.
 */
package com.almera.dms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.almera.dms.BR;
import com.almera.dms.R;
import com.almera.dms.view.component.BottomButton;
import com.almera.dms.viewmodel.binding.BindingAdapters;
import com.almera.dms.viewmodel.customer_distribution.CustomerDistributionWithDrawViewModel;

/**
 * Binds the reward withdrawal screen to a CustomerDistributionWithDrawViewModel: the WeChat account line opens the
 * binding (bindClickListener), the confirm button submits (bottomClickListener) and is enabled by withdrawEnabled.
 * Dirty bits: 0x1 withdrawEnabled, 0x2 viewModel, 0x4 full invalidation.
 */
public class ActivityCustomerDistributionRewardWithdrawApplyBindingImpl extends ActivityCustomerDistributionRewardWithdrawApplyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id rather than by binding tag. The numbers are their slots in
        // the bindings array, 3 to 6, after the root in 0, the account line in 1 and the confirm
        // button in 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.withdraw_apply_check, 3);
        sViewsWithIds.put(R.id.withdraw_apply_amount, 4);
        sViewsWithIds.put(R.id.withdraw_clause, 5);
        sViewsWithIds.put(R.id.withdraw_constraint, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCustomerDistributionRewardWithdrawApplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, the two tagged views and the four views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerDistributionRewardWithdrawApplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which holds withdrawEnabled.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (com.almera.dms.view.component.SpanTextView) bindings[4]
            , (com.almera.dms.view.component.BottomButton) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.almera.dms.view.component.SpanTextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.withdrawApplyConfirm.setTag(null);
        this.withdrawWeichart.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Every test in executeBindings includes 0x4, so a full
                // invalidation already covers both other bits.
                mDirtyFlags = 0x4L;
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
        // Only the viewModel id is taken. Any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((CustomerDistributionWithDrawViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CustomerDistributionWithDrawViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Announces the new view model to anything observing this binding, before the rebind is
        // requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onWithdrawEnabledChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onWithdrawEnabledChanged(ObservableBoolean ViewModelWithdrawEnabled, int fieldId) {
        // ObservableBoolean reports its changes under BR._all, so only that id sets the enabled
        // bit. Returning true tells the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that lands while this pass
            // runs sets its bit again and is picked up by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomerDistributionWithDrawViewModel viewModel = mViewModel;
        View.OnClickListener viewModelBindClickListener = null;
        BottomButton.ClickListener viewModelBottomClickListener = null;
        // With no view model, or no observable, the button is bound as disabled.
        boolean viewModelWithdrawEnabledGet = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // Listeners are fetched only when the view model changed or on a full invalidation. On
            // a withdrawEnabled-only pass they stay null here, but the click binding below is
            // skipped as well.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                viewModelBindClickListener = viewModel.getBindClickListener();
                viewModelBottomClickListener = viewModel.getBottomClickListener();
            }
            ObservableBoolean viewModelWithdrawEnabled = viewModel != null ? viewModel.getWithdrawEnabled() : null;
            // Points slot 0 at the current observable and drops the listener on the old one. A
            // null view model leaves nothing registered.
            updateRegistration(0, viewModelWithdrawEnabled);
            if (viewModelWithdrawEnabled != null) {
                viewModelWithdrawEnabledGet = viewModelWithdrawEnabled.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.bindClick(this.withdrawWeichart, viewModelBindClickListener);
            BindingAdapters.bindBottomButtonClick(this.withdrawApplyConfirm, viewModelBottomClickListener);
        }
        // Example: withdrawEnabled flips to true, which gives dirtyFlags 0x1. 0x1 & 0x6 is 0, so
        // the clicks are left alone; 0x1 & 0x7 is not 0, so only the enabled state is applied
        // again.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.bindBottomButtonEnabled(this.withdrawApplyConfirm, viewModelWithdrawEnabledGet);
        }
    }
    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x4 before the first
     * pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
