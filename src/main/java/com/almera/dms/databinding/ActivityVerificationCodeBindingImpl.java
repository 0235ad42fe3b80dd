/*
 * Keeps the views of a verification-code screen in step with a VerificationCodeViewModel.
 * setViewModel and five observed view-model values each set a bit in mDirtyFlags and request a
 * rebind. executeBindings later copies and clears those bits and pushes only the affected values
 * into the views. The two countdown integers use -1 as their finished value, and that value
 * decides the title text, which texts are visible, and whether the resend texts are enabled and
 * which colour they take. Listener and hint fields are read only when the whole view model
 * changes, while the observed fields are registered again on each pass so that later changes come
 * back in through onFieldChange.
 */
package com.almera.dms.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.almera.dms.BR;
import com.almera.dms.R;
import com.almera.dms.view.component.BottomButton;
import com.almera.dms.viewmodel.VerificationCodeViewModel;
import com.almera.dms.viewmodel.binding.BindingAdapters;

/**
 * Bit layout of mDirtyFlags: 0x1 smsCountdown, 0x2 smsCountdownText, 0x4 voiceCountdownText, 0x8
 * voiceCountdown, 0x10 codeValid, 0x20 the view model itself, 0x40 full invalidation. Bits from
 * 0x80 upward are only ever set on the local copy inside executeBindings, to record which branch a
 * value took.
 */
public class ActivityVerificationCodeBindingImpl extends ActivityVerificationCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the code input view needs an id lookup, and it lands in slot 7 of the bindings
        // array, after the root in slot 0 and the six views in slots 1 to 6 that receive bound
        // values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.verification_input_view, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVerificationCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 8 slots, indices 0 to 7, which the
        // private constructor unpacks by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityVerificationCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots this binding can register, one for each
        // onFieldChange case from 0 to 4.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.almera.dms.view.component.InputVerificationCodeView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (com.almera.dms.view.component.BottomButton) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag each bound view carried in the layout, now that mapBindings has already
        // located it.
        this.mboundView0.setTag(null);
        this.phoneText.setTag(null);
        this.titleText.setTag(null);
        this.resendText.setTag(null);
        this.submitButton.setTag(null);
        this.tipText.setTag(null);
        this.subtitleText.setTag(null);
        // Stores this binding on the root view so that it can later be fetched from that view.
        setRootTag(root);
        // Schedules the first full bind, so no view shows bound values until executeBindings has
        // run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them. 0x40 on its own makes every mask
                // test in executeBindings pass, because every mask there includes 0x40.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x40 invalidate bit, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows this layout does not declare that
        // variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.almera.dms.viewmodel.VerificationCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.almera.dms.viewmodel.VerificationCodeViewModel ViewModel) {
        // Bit 0x20 is included in every mask in executeBindings, so a new view model re-reads
        // every value and moves every observable registration over to the new instance's fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0
        // smsCountdown, 1 smsCountdownText, 2 voiceCountdownText, 3 voiceCountdown, 4 codeValid.
        // Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onCountdownChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onTextFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onMessageChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onStatusChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onCountdownChanged(androidx.databinding.ObservableInt ViewModelCountdown, int fieldId) {
        // Only a whole-object change (BR._all, the id ObservableInt.set reports) marks the bit and
        // returns true so that a rebind follows. Any other property id is ignored and returns
        // false.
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
    private boolean onTextFieldChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelTextField, int fieldId) {
        // Same rule as onCountdownChanged, but for the text field in slot 1, marking bit 0x2.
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
    private boolean onMessageChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelMessage, int fieldId) {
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
    private boolean onStatusChanged(androidx.databinding.ObservableInt ViewModelStatus, int fieldId) {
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
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VerificationCodeViewModel viewModel = mViewModel;
        View.OnClickListener viewModelSendVoiceClickListener;
        String viewModelHintText;
        BottomButton.ClickListener viewModelSubmitClickListener;
        View.OnClickListener viewModelSendSmsClickListener;
        String viewModelTextFieldGet;
        String viewModelMessageGet;
        int viewModelCountdownVisibility;
        boolean viewModelCountdownFinished;
        boolean viewModelEnabledGet;
        String viewModelCountdownText;
        int viewModelStatusVisibility;
        ObservableInt viewModelStatus;
        int viewModelStatusGet;
        boolean viewModelStatusFinished;

        // 0x7f covers every source bit. If none is set, the else branch gives all locals their
        // defaults and every later mask test fails as well, so no view is touched.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Listeners and hint text are plain fields, not observables. They are re-read only
            // when the view model is replaced (0x20) or everything is invalidated (0x40), so
            // changing them afterwards has no visible effect until one of those happens.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                viewModelSendVoiceClickListener = viewModel.sendVoiceClickListener;
                viewModelHintText = viewModel.hintText;
                viewModelSubmitClickListener = viewModel.submitClickListener;
                viewModelSendSmsClickListener = viewModel.sendSmsClickListener;
            }
            else {
                viewModelSendVoiceClickListener = null;
                viewModelHintText = null;
                viewModelSubmitClickListener = null;
                viewModelSendSmsClickListener = null;
            }
            // 0x69 covers smsCountdown, voiceCountdown, the view model and invalidation, which are
            // the inputs of the enabled state and text colour worked out further down.
            long countdownFlags = dirtyFlags & 0x69L;
            // Starts phoneText as GONE (8). The voiceCountdown block below switches it to VISIBLE
            // (0) unless that countdown reads -1.
            viewModelStatusVisibility = 8;
            if (countdownFlags != 0) {
                ObservableInt viewModelCountdown;
                if (viewModel != null) {
                    viewModelCountdown = viewModel.smsCountdown;
                }
                else {
                    viewModelCountdown = null;
                }
                // Registering slot 0 listens to the current smsCountdown and drops any listener on
                // a previous instance, so a null view model leaves nothing observed in that slot.
                updateRegistration(0, viewModelCountdown);
                // A missing observable counts as 0, not -1, so it is treated as still counting.
                // For example, smsCountdown 45 gives false and -1 gives true.
                viewModelCountdownFinished = (viewModelCountdown != null ? viewModelCountdown.get() : 0) == -1;
                if (countdownFlags != 0) {
                    if (viewModelCountdownFinished) {
                        // 0x100 records that the SMS countdown has finished, which sends control
                        // into the voiceCountdown re-read after this block.
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModelCountdownFinished) {
                        dirtyFlags |= 0x4000L | 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L | 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    // A finished countdown hides subtitleText (GONE, 8) and switches the title to
                    // the resend string. A running countdown shows subtitleText (VISIBLE, 0) with
                    // the sent string.
                    viewModelCountdownVisibility = viewModelCountdownFinished ? 8 : 0;
                    viewModelCountdownText = this.titleText.getResources().getString(viewModelCountdownFinished ? R.string.verification_code_resend : R.string.verification_code_sent);
                }
                else {
                    viewModelCountdownText = null;
                    viewModelCountdownVisibility = 0;
                }
            }
            else {
                viewModelCountdownText = null;
                viewModelCountdownFinished = false;
                viewModelCountdownVisibility = 0;
            }
            // 0x62 is smsCountdownText itself, the view model or invalidation. A null field or a
            // null view model leaves the subtitle text null.
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<String> viewModelTextField;
                if (viewModel != null) {
                    viewModelTextField = viewModel.smsCountdownText;
                }
                else {
                    viewModelTextField = null;
                }
                updateRegistration(1, viewModelTextField);
                if (viewModelTextField != null) {
                    viewModelTextFieldGet = viewModelTextField.get();
                }
                else {
                    viewModelTextFieldGet = null;
                }
            }
            else {
                viewModelTextFieldGet = null;
            }
            // 0x64 is voiceCountdownText, the view model or invalidation, and its value becomes
            // the text of phoneText further down.
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<String> viewModelMessage;
                if (viewModel != null) {
                    viewModelMessage = viewModel.voiceCountdownText;
                }
                else {
                    viewModelMessage = null;
                }
                updateRegistration(2, viewModelMessage);
                if (viewModelMessage != null) {
                    viewModelMessageGet = viewModelMessage.get();
                }
                else {
                    viewModelMessageGet = null;
                }
            }
            else {
                viewModelMessageGet = null;
            }
            // 0x68 is voiceCountdown, the view model or invalidation. A missing observable reads
            // as 0 here too, so it counts as still running.
            long statusFlags = dirtyFlags & 0x68L;
            if (statusFlags != 0) {
                if (viewModel != null) {
                    viewModelStatus = viewModel.voiceCountdown;
                }
                else {
                    viewModelStatus = null;
                }
                updateRegistration(3, viewModelStatus);
                if (viewModelStatus != null) {
                    viewModelStatusGet = viewModelStatus.get();
                }
                else {
                    viewModelStatusGet = 0;
                }
                // For example, voiceCountdown 20 gives not finished and phoneText VISIBLE, while
                // -1 keeps phoneText GONE.
                viewModelStatusFinished = viewModelStatusGet == -1;
                if (statusFlags != 0) {
                    dirtyFlags |= viewModelStatusFinished ? 0x1000L : 0x800L;
                }
                if (!viewModelStatusFinished) {
                    viewModelStatusVisibility = 0;
                }
            }
            else {
                viewModelStatus = null;
                viewModelStatusFinished = false;
                viewModelStatusGet = 0;
                viewModelStatusVisibility = 0;
            }
            // 0x70 is codeValid, the view model or invalidation. A missing value leaves the submit
            // button disabled.
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableBoolean viewModelEnabled;
                if (viewModel != null) {
                    viewModelEnabled = viewModel.codeValid;
                }
                else {
                    viewModelEnabled = null;
                }
                updateRegistration(4, viewModelEnabled);
                if (viewModelEnabled != null) {
                    viewModelEnabledGet = viewModelEnabled.get();
                }
                else {
                    viewModelEnabledGet = false;
                }
            }
            else {
                viewModelEnabledGet = false;
            }
        }
        else {
            viewModelEnabledGet = false;
            viewModelCountdownVisibility = 0;
            viewModelSendVoiceClickListener = null;
            viewModelHintText = null;
            viewModelSubmitClickListener = null;
            viewModelSendSmsClickListener = null;
            viewModelMessageGet = null;
            viewModelStatusVisibility = 0;
            viewModelCountdownText = null;
            viewModelTextFieldGet = null;
            viewModelCountdownFinished = false;
            viewModelStatusGet = 0;
            viewModelStatusFinished = false;
            viewModelStatus = null;
        }
        // Reached only when the SMS countdown read -1. voiceCountdown is read and registered again
        // here so that its finished state is current even when only smsCountdown changed and the
        // 0x68 block above was skipped.
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewModel != null) {
                viewModelStatus = viewModel.voiceCountdown;
            }
            updateRegistration(3, viewModelStatus);
            viewModelStatusFinished = (viewModelStatus != null ? viewModelStatus.get() : viewModelStatusGet) == -1;
            if ((dirtyFlags & 0x68L) != 0) {
                dirtyFlags |= viewModelStatusFinished ? 0x1000L : 0x800L;
            }
        }
        long enabledFlags = dirtyFlags & 0x69L;
        int viewModelHintTextColor;
        if (enabledFlags != 0) {
            // enabled only when both observed values are at -1
            if (!viewModelCountdownFinished) {
                viewModelStatusFinished = false;
            }
            if (enabledFlags != 0) {
                if (viewModelStatusFinished) {
                    dirtyFlags |= 0x400L | 0x40000L;
                }
                else {
                    dirtyFlags |= 0x200L | 0x20000L;
                }
            }
            // Both countdowns finished picks the first colour, otherwise the second is used. For
            // example, smsCountdown -1 with voiceCountdown 12 gives false, so the three texts
            // below are disabled and take the second colour.
            viewModelHintTextColor = Color.parseColor(viewModelStatusFinished ? "#3577F2" : "#8F8F90");
        }
        else {
            // No countdown input changed, so these values go unused because the 0x69 block below
            // is skipped.
            viewModelStatusFinished = false;
            viewModelHintTextColor = 0;
        }

        if ((dirtyFlags & 0x69L) != 0) {
            // The same boolean enables titleText, resendText and phoneText together, and it is
            // applied again whenever either countdown, the view model or invalidation is flagged.
            this.titleText.setEnabled(viewModelStatusFinished);
            this.titleText.setTextColor(viewModelHintTextColor);
            this.resendText.setEnabled(viewModelStatusFinished);
            this.resendText.setTextColor(viewModelHintTextColor);
            this.phoneText.setEnabled(viewModelStatusFinished);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelCountdownText);
            this.subtitleText.setVisibility(viewModelCountdownVisibility);
        }
        // Runs only on 0x20 or 0x40. resendText and phoneText share the voice listener, and
        // titleText takes the SMS listener.
        if ((dirtyFlags & 0x60L) != 0) {
            BindingAdapters.bindClick(this.titleText, viewModelSendSmsClickListener);
            BindingAdapters.bindClick(this.resendText, viewModelSendVoiceClickListener);
            BindingAdapters.bindClick(this.phoneText, viewModelSendVoiceClickListener);
            TextViewBindingAdapter.setText(this.tipText, viewModelHintText);
            BindingAdapters.bindBottomButtonClick(this.submitButton, viewModelSubmitClickListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelTextFieldGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.phoneText, viewModelMessageGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.phoneText.setVisibility(viewModelStatusVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The submit button follows codeValid, and it is re-applied whenever that observable,
            // the view model or invalidation is flagged.
            BindingAdapters.bindBottomButtonEnabled(this.submitButton, viewModelEnabledGet);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x40 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
