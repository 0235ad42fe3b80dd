/*
 * Binds a LiveViewModel.ErrorState onto a five-view layout: a status message, a subtitle taken
 * from the state's button text, an icon shown only when retry is offered, and a container shown
 * only when cancel is offered and wired to the state's click listener. setLiveState stores the
 * state, marks bit 0x1 and schedules a rebind, while invalidateAll marks bit 0x2 for the one-time
 * background. executeBindings later takes a snapshot of mDirtyFlags under the lock, clears it, and
 * applies only the view groups whose bits were set. Setters can therefore be called from any
 * thread, and all view work happens in the single rebind pass.
 */
package com.almera.dms.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.almera.dms.BR;
import com.almera.dms.viewmodel.binding.BindingAdapters;
import com.almera.dms.viewmodel.live.LiveViewModel;

public class ActivityLiveStatusBindingImpl extends ActivityLiveStatusBinding {

    /**
     * No included layouts and no views found by id alone, so every slot that mapBindings fills
     * comes from a binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final TextView mStatusText;
    @NonNull
    private final LinearLayout mListContainer;
    @NonNull
    private final ImageView mStatusIcon;
    @NonNull
    private final TextView mSubtitleText;

    public ActivityLiveStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 5 views indexed by binding
        // slot, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityLiveStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            );
        // Clearing each tag removes the slot marker mapBindings matched on, so the view tags are
        // free once this binding holds the references.
        this.statusLayout.setTag(null);
        this.mStatusText = (TextView) bindings[1];
        this.mStatusText.setTag(null);
        this.mListContainer = (LinearLayout) bindings[2];
        this.mListContainer.setTag(null);
        this.mStatusIcon = (ImageView) bindings[3];
        this.mStatusIcon.setTag(null);
        this.mSubtitleText = (TextView) bindings[4];
        this.mSubtitleText.setTag(null);
        setRootTag(root);
        // Queues the first full pass so the views show their defaults and the fixed background
        // before any state is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the initial all-ones value becomes 0x2 alone. That
                // bit still passes the 0x3 mask in executeBindings, so the state group runs as
                // well.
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
        // Only the statusData id is accepted, and its value is cast to ErrorState, so another type
        // under that id throws ClassCastException; any other id returns false.
        if (BR.statusData == variableId) {
            setLiveState((LiveViewModel.ErrorState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveState(@Nullable LiveViewModel.ErrorState LiveState) {
        this.liveState = LiveState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified before the rebind is requested, and the views change only later,
        // when executeBindings runs.
        notifyPropertyChanged(BR.statusData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields passed to the superclass, no observable is ever registered, so
        // there is nothing to react to here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a bit set by a setter after this point is kept
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean liveStateShowRetryJavaLangObjectNullLiveStateBooleanFalseLiveStateIsShowRetry = false;
        String stringValueLiveStateStatusMessage = null;
        String liveStateBtnText = null;
        boolean liveStateIsShowCancel = false;
        int androidxDatabindingViewDataBindingSafeUnboxLiveStateShowCancelViewVISIBLEViewGONE = 0;
        LiveViewModel.ErrorState liveState = this.liveState;
        int androidxDatabindingViewDataBindingSafeUnboxLiveStateShowRetryViewVISIBLEViewGONE = 0;
        View.OnClickListener liveStateBtnClick = null;

        // With a null state every local keeps its default: both booleans are false, so icon and
        // container become GONE, the texts get null and the click listener is removed. Example:
        // after setLiveState, dirtyFlags is 0x1, so 0x1 & 0x3 runs this group while 0x1 & 0x2
        // skips the background.
        if ((dirtyFlags & 0x3L) != 0) {

                if (liveState != null) {
                    // read liveState.showRetry
                    liveStateShowRetryJavaLangObjectNullLiveStateBooleanFalseLiveStateIsShowRetry = liveState.isShowRetry();
                    // read liveState.btnText
                    liveStateBtnText = liveState.getBtnText();
                    // read liveState.btnClick
                    liveStateBtnClick = liveState.getBtnClick();
                    // read liveState.showCancel
                    liveStateIsShowCancel = liveState.isShowCancel();
                    // read liveState.statusMessage
                    stringValueLiveStateStatusMessage = liveState.getStatusMessage();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(liveStateShowRetryJavaLangObjectNullLiveStateBooleanFalseLiveStateIsShowRetry) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(liveStateIsShowCancel) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // liveState.showRetry ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxLiveStateShowRetryViewVISIBLEViewGONE = ((liveStateShowRetryJavaLangObjectNullLiveStateBooleanFalseLiveStateIsShowRetry)? (View.VISIBLE):(View.GONE));
                // liveState.showCancel ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxLiveStateShowCancelViewVISIBLEViewGONE = ((liveStateIsShowCancel)? (View.VISIBLE):(View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mStatusText, stringValueLiveStateStatusMessage);
            this.mListContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxLiveStateShowCancelViewVISIBLEViewGONE);
            this.mListContainer.setOnClickListener(liveStateBtnClick);
            this.mStatusIcon.setVisibility(androidxDatabindingViewDataBindingSafeUnboxLiveStateShowRetryViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mSubtitleText, liveStateBtnText);
        }
        // Only invalidateAll sets 0x2, so the fixed background is applied on the first pass and
        // after explicit invalidation, never on a plain state change.
        if ((dirtyFlags & 0x2L) != 0) {

            BindingAdapters.setBackground(this.mListContainer, "#ffffff", 0x4);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveState
        flag 1 (0x2L): null
        flag 2 (0x4L): liveState.showRetry ? View.VISIBLE : View.GONE
        flag 3 (0x8L): liveState.showRetry ? View.VISIBLE : View.GONE
        flag 4 (0x10L): liveState.showCancel ? View.VISIBLE : View.GONE
        flag 5 (0x20L): liveState.showCancel ? View.VISIBLE : View.GONE
    flag mapping end*/
}
