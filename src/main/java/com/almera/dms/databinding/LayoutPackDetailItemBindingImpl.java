/*
 * Drives one detail row from thirteen values and carries edits back out. Each setter stores its
 * value, raises its own dirty bit, notifies its property id and requests a rebind; executeBindings
 * then takes a snapshot of the flags and updates only the views whose bit, or the full-rebind bit
 * 0x2000, is set. Two-way text runs through two inverse listeners: typing in the edit text writes
 * into the observable input string, and text changes in the span text view go back through
 * setSecondaryText. The input string is the one registered observable, in slot 0, so its own
 * changes arrive through onFieldChange.
 */
package com.almera.dms.databinding;

import android.text.InputFilter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.almera.dms.BR;
import com.almera.dms.R;
import com.almera.dms.view.component.SpanTextView;
import com.almera.dms.viewmodel.binding.BindingAdapters;

public class LayoutPackDetailItemBindingImpl extends LayoutPackDetailItemBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only item_next_img is located by id, at slot 5; the other five views come from their binding
    // tags.
    sViewsWithIds.put(R.id.item_next_img, 5);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // Inverse Binding Event Handlers
  private InverseBindingListener editTextTextListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Runs on each text change in the edit text once setTextWatcher installs it; while the input
      // field is null the typed text stays only in the view.
      String textString = TextViewBindingAdapter.getTextString(editText);
      ObservableField<String> inputText = mInputText;
      if (inputText != null) {
        // Setting a new value fires the field's change callback, which reaches onChangeInputText
        // and schedules a rebind that writes the same text back.
        inputText.set(textString);
      }
    }
  };
  private InverseBindingListener spanTextViewTextListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Feeds the span text view's current text into setSecondaryText, so the stored secondary
      // text follows the view and a rebind pushes it back.
      String textString = TextViewBindingAdapter.getTextString(spanTextView);
      LayoutPackDetailItemBindingImpl binding = LayoutPackDetailItemBindingImpl.this;
      String secondaryText = binding.mSecondaryText;
      if (binding != null) {
        binding.setSecondaryText(textString);
      }
    }
  };

  public LayoutPackDetailItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: 0 is the row root, 1 the span text view, 2 the label, 3 the edit text, 4 the
    // container and 5 the image found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LayoutPackDetailItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the observable slot count: slot 0 is reserved for the input text field.
    super(bindingComponent, root, 1
        , (EditText) bindings[3]
        , (SpanTextView) bindings[1]
        , (ImageView) bindings[5]
        , (FrameLayout) bindings[4]
        , (TextView) bindings[2]
        );
    this.editText.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.spanTextView.setTag(null);
    this.container.setTag(null);
    this.label.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2000 is the full-rebind bit; every test in executeBindings includes it, and the text
        // watchers are attached only when it is set.
        mDirtyFlags = 0x2000L;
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
    // Casts to boolean and int unbox, so a null or wrongly typed value for those ids throws. Each
    // id feeds one setter, for instance BR.itemViewInputNotEditable into setFocusable and
    // BR.itemViewKey into setSecondaryText; keep these pairs in step with the layout variables.
    if (BR.itemViewInputNotEditable == variableId) {
      setFocusable((boolean) variable);
    }
    else if (BR.itemViewHintColor == variableId) {
      setHintColor((int) variable);
    }
    else if (BR.itemViewHint == variableId) {
      setHintText((java.lang.String) variable);
    }
    else if (BR.itemViewNextClick == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else if (BR.itemViewShowNext == variableId) {
      setRowVisible((boolean) variable);
    }
    else if (BR.isInputVisible == variableId) {
      setEditVisible((boolean) variable);
    }
    else if (BR.itemViewInputClick == variableId) {
      setFocusListener((android.view.View.OnClickListener) variable);
    }
    else if (BR.itemViewKey == variableId) {
      setSecondaryText((java.lang.String) variable);
    }
    else if (BR.itemViewInputMarginLeft == variableId) {
      setMaxLength((int) variable);
    }
    else if (BR.itemViewShowLargeInput == variableId) {
      setMultiline((boolean) variable);
    }
    else if (BR.itemViewInputFilters == variableId) {
      setInputFilters((android.text.InputFilter[]) variable);
    }
    else if (BR.itemViewShowMask == variableId) {
      setEmphasized((boolean) variable);
    }
    else if (BR.itemViewInputText == variableId) {
      setInputText((androidx.databinding.ObservableField<java.lang.String>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEditVisible(boolean EditVisible) {
    // Every setter follows one pattern: store the value, set its bit under the lock, notify its
    // property id and request a rebind; the bits are listed in the flag mapping below.
    this.mEditVisible = EditVisible;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.isInputVisible);
    super.requestRebind();
  }
  @Override
  public void setHintText(@Nullable String HintText) {
    this.mHintText = HintText;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.itemViewHint);
    super.requestRebind();
  }
  @Override
  public void setHintColor(int HintColor) {
    this.mHintColor = HintColor;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.itemViewHintColor);
    super.requestRebind();
  }
  @Override
  public void setFocusListener(@Nullable android.view.View.OnClickListener FocusListener) {
    this.mFocusListener = FocusListener;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BR.itemViewInputClick);
    super.requestRebind();
  }
  @Override
  public void setInputFilters(@Nullable InputFilter[] InputFilters) {
    this.mInputFilters = InputFilters;
    synchronized(this) {
      mDirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(BR.itemViewInputFilters);
    super.requestRebind();
  }
  @Override
  public void setMaxLength(int MaxLength) {
    this.mMaxLength = MaxLength;
    synchronized(this) {
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(BR.itemViewInputMarginLeft);
    super.requestRebind();
  }
  @Override
  public void setFocusable(boolean Focusable) {
    this.mFocusable = Focusable;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.itemViewInputNotEditable);
    super.requestRebind();
  }
  @Override
  public void setInputText(@Nullable ObservableField<String> InputText) {
    // updateRegistration moves the slot-0 listener from the previous field to this one, so only
    // the current field's changes trigger rebinds; passing null just drops the listener.
    updateRegistration(0, InputText);
    this.mInputText = InputText;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.itemViewInputText);
    super.requestRebind();
  }
  @Override
  public void setSecondaryText(@Nullable String SecondaryText) {
    // Also called by the span text view's inverse listener, so a user edit there lands here and
    // raises bit 0x100.
    this.mSecondaryText = SecondaryText;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BR.itemViewKey);
    super.requestRebind();
  }
  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.itemViewNextClick);
    super.requestRebind();
  }
  @Override
  public void setMultiline(boolean Multiline) {
    this.mMultiline = Multiline;
    synchronized(this) {
      mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(BR.itemViewShowLargeInput);
    super.requestRebind();
  }
  @Override
  public void setEmphasized(boolean Emphasized) {
    this.mEmphasized = Emphasized;
    synchronized(this) {
      mDirtyFlags |= 0x1000L;
    }
    notifyPropertyChanged(BR.itemViewShowMask);
    super.requestRebind();
  }
  @Override
  public void setRowVisible(boolean RowVisible) {
    this.mRowVisible = RowVisible;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.itemViewShowNext);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered observable, the input text field; any other slot is ignored.
    if (localFieldId != 0) {
      return false;
    }
    return onChangeInputText((ObservableField<String>) object, fieldId);
  }

  private boolean onChangeInputText(ObservableField<String> InputText, int fieldId) {
    // BR._all is the notice an ObservableField sends when its value is set.
    if (fieldId == BR._all) {
      synchronized(this) {
        // Returning true tells the base class the row needs rebinding, and the next pass re-reads
        // the field's value.
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and zero the flags under the lock so setter calls made during this pass are kept
      // for the next one; the fields are then read into locals without the lock.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean focusable = mFocusable;
    int hintColor = mHintColor;
    java.lang.String hintText = mHintText;
    android.view.View.OnClickListener clickListener = mClickListener;
    boolean rowVisible = mRowVisible;
    boolean editVisible = mEditVisible;
    android.view.View.OnClickListener focusListener = mFocusListener;
    java.lang.String secondaryText = mSecondaryText;
    int maxLength = mMaxLength;
    boolean multiline = mMultiline;
    android.text.InputFilter[] inputFilters = mInputFilters;
    boolean emphasized = mEmphasized;
    androidx.databinding.ObservableField<java.lang.String> inputText = mInputText;
    // Derived values default to 0, false or null and are filled in only when their inputs are
    // dirty; each is used only under the same mask, so a default never reaches a view.
    int multilineViewGRAVITY = 0;
    int multilineLayoutSize = 0;
    int multilineTopMargin = 0;
    int rowVisibleViewVISIBLEViewGONE = 0;
    int editVisibleViewVISIBLEViewGONE = 0;
    java.lang.String inputTextGet = null;
    boolean focusableViewFocusableFalseApiTargetIsInputTextGetNullViewFocusableFalse = false;

    if ((dirtyFlags & 0x2002L) != 0) {
      // the edit text takes focus only while focusable is false
      focusableViewFocusableFalseApiTargetIsInputTextGetNullViewFocusableFalse = !focusable;
    }
    if ((dirtyFlags & 0x2020L) != 0) {
      if((dirtyFlags & 0x2020L) != 0) {
        if(rowVisible) {
                dirtyFlags |= 0x20000L;
        }
        else {
                dirtyFlags |= 0x10000L;
        }
      }
      // Example: setRowVisible(false) alone gives flags 0x20, which matches mask 0x2020, so the
      // container becomes GONE and also drops out of the layout.
      rowVisibleViewVISIBLEViewGONE = ((rowVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x2040L) != 0) {
      if((dirtyFlags & 0x2040L) != 0) {
        if(editVisible) {
                dirtyFlags |= 0x8000L;
        }
        else {
                dirtyFlags |= 0x4000L;
        }
      }
      editVisibleViewVISIBLEViewGONE = ((editVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x2400L) != 0) {
      if((dirtyFlags & 0x2400L) != 0) {
        if(multiline) {
                dirtyFlags |= 0x200000L;
                dirtyFlags |= 0x800000L;
                dirtyFlags |= 0x80000L;
        }
        else {
                dirtyFlags |= 0x100000L;
                dirtyFlags |= 0x400000L;
                dirtyFlags |= 0x40000L;
        }
      }
      // Example: multiline true gives Gravity.TOP, WRAP_CONTENT height and a top margin of 16;
      // false gives CENTER_VERTICAL, MATCH_PARENT and 0. The same height and margin go to all four
      // row views below.
      multilineViewGRAVITY = ((multiline) ? (android.view.Gravity.TOP) : (android.view.Gravity.CENTER_VERTICAL));
      multilineLayoutSize = ((multiline) ? (android.view.ViewGroup.LayoutParams.WRAP_CONTENT) : (android.view.ViewGroup.LayoutParams.MATCH_PARENT));
      multilineTopMargin = ((multiline) ? (16) : (0));
    }
    if ((dirtyFlags & 0x2001L) != 0) {
        // A null field leaves inputTextGet null, which empties the edit text in this pass.
        if (inputText != null) {
            inputTextGet = inputText.get();
        }
    }
    if ((dirtyFlags & 0x2002L) != 0) {
      // Example: setVariable with BR.itemViewInputNotEditable true stores focusable true, so both
      // calls here receive false and the box can take focus neither by key nor by touch.
      this.editText.setFocusable(focusableViewFocusableFalseApiTargetIsInputTextGetNullViewFocusableFalse);
      this.editText.setFocusableInTouchMode(focusableViewFocusableFalseApiTargetIsInputTextGetNullViewFocusableFalse);
    }
    if ((dirtyFlags & 0x2400L) != 0) {
      this.editText.setGravity(multilineViewGRAVITY);
      BindingAdapters.setLayoutHeight(this.editText, multilineLayoutSize);
      BindingAdapters.setMarginTop(this.editText, multilineTopMargin);
      BindingAdapters.setLayoutHeight(this.spanTextView, multilineLayoutSize);
      BindingAdapters.setMarginTop(this.spanTextView, multilineTopMargin);
      BindingAdapters.setLayoutHeight(this.container, multilineLayoutSize);
      BindingAdapters.setMarginTop(this.container, multilineTopMargin);
      BindingAdapters.setLayoutHeight(this.label, multilineLayoutSize);
      BindingAdapters.setMarginTop(this.label, multilineTopMargin);
    }
    if ((dirtyFlags & 0x2008L) != 0) {
      this.editText.setHint(hintText);
    }
    if ((dirtyFlags & 0x2001L) != 0) {
      // The adapter compares against the current text before setting it, so text written back
      // through editTextTextListener is not set again.
      TextViewBindingAdapter.setText(this.editText, inputTextGet);
    }
    if ((dirtyFlags & 0x2004L) != 0) {
      this.editText.setHintTextColor(hintColor);
    }
    if ((dirtyFlags & 0x2040L) != 0) {
      this.editText.setVisibility(editVisibleViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x2800L) != 0) {
      BindingAdapters.setFilters(this.editText, inputFilters);
    }
    if ((dirtyFlags & 0x2200L) != 0) {
      BindingAdapters.setMaxLength(this.editText, maxLength);
    }
    if ((dirtyFlags & 0x2080L) != 0) {
      BindingAdapters.setOnClick(this.editText, focusListener);
    }
    if ((dirtyFlags & 0x2000L) != 0) {
      // Attached only on a full rebind, at construction and after invalidateAll; the adapter
      // replaces the watcher it added earlier instead of stacking a second one.
      TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, editTextTextListener);
      TextViewBindingAdapter.setTextWatcher(this.spanTextView, null, null, null, spanTextViewTextListener);
    }
    if ((dirtyFlags & 0x2100L) != 0) {
      // The same comparison applies here, so text returned through setSecondaryText does not loop.
      TextViewBindingAdapter.setText(this.spanTextView, secondaryText);
    }
    if ((dirtyFlags & 0x3000L) != 0) {
      // Mask 0x3000 is bit 0x1000 for emphasized plus the full-rebind bit.
      BindingAdapters.setEmphasized(this.spanTextView, emphasized);
    }
    if ((dirtyFlags & 0x2020L) != 0) {
      this.container.setVisibility(rowVisibleViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x2010L) != 0) {
      // The container whose visibility follows rowVisible above gets its click listener
      // separately, under bit 0x10.
      BindingAdapters.setOnClick(this.container, clickListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): inputText
      flag 1 (0x2L): focusable
      flag 2 (0x4L): hintColor
      flag 3 (0x8L): hintText
      flag 4 (0x10L): clickListener
      flag 5 (0x20L): rowVisible
      flag 6 (0x40L): editVisible
      flag 7 (0x80L): focusListener
      flag 8 (0x100L): secondaryText
      flag 9 (0x200L): maxLength
      flag 10 (0x400L): multiline
      flag 11 (0x800L): inputFilters
      flag 12 (0x1000L): emphasized
      flag 13 (0x2000L): null
    flag mapping end*/
}
