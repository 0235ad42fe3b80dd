/*
 * Holds the views of one detail row, an EditText, a SpanTextView, a FrameLayout container and a
 * label, plus thirteen bindable values that shape the row: visibility of the edit box and of the
 * container, hint text and colour, focus and click listeners, secondary text, input filters,
 * maximum length, focusability, multiline and emphasis flags, and an observable input string. Each
 * value has an abstract setter that a subclass implements.
 */
package com.almera.dms.databinding;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.almera.dms.view.component.SpanTextView;

public abstract class LayoutPackDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final SpanTextView spanTextView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView label;

  @Bindable
  protected boolean mEditVisible;

  @Bindable
  protected String mHintText;

  @Bindable
  protected int mHintColor;

  @Bindable
  protected android.view.View.OnClickListener mFocusListener;

  @Bindable
  protected String mSecondaryText;

  @Bindable
  protected android.text.InputFilter[] mInputFilters;

  @Bindable
  protected int mMaxLength;

  @Bindable
  protected boolean mFocusable;

  /**
   * Held as an ObservableField rather than a plain String so the row can follow later changes to
   * its value; it may be null.
   */
  @Bindable
  protected ObservableField<String> mInputText;

  @Bindable
  protected boolean mMultiline;

  @Bindable
  protected boolean mEmphasized;

  @Bindable
  protected android.view.View.OnClickListener mClickListener;

  @Bindable
  protected boolean mRowVisible;

  /**
   * The constructor keeps four of the views as public fields; localFieldCount is the number of
   * observable slots the subclass will register.
   */
  protected LayoutPackDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, SpanTextView spanTextView, ImageView imageView, FrameLayout container,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.spanTextView = spanTextView;
    this.container = container;
    this.label = label;
  }

  public abstract void setEditVisible(boolean EditVisible);

  public abstract void setSecondaryText(@Nullable String SecondaryText);

  public abstract void setFocusListener(@Nullable View.OnClickListener FocusListener);

  public abstract void setFocusable(boolean Focusable);

  public abstract void setHintColor(int HintColor);

  public abstract void setMultiline(boolean Multiline);

  public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

  public abstract void setHintText(@Nullable String HintText);

  public abstract void setMaxLength(int MaxLength);

  public abstract void setEmphasized(boolean Emphasized);

  public abstract void setInputFilters(@Nullable InputFilter[] InputFilters);

  public abstract void setRowVisible(boolean RowVisible);

  public abstract void setInputText(@Nullable ObservableField<String> InputText);
}
