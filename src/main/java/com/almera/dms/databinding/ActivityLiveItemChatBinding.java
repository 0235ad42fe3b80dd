/*
 * Holds a typed reference to the single SpanTextView of its layout, stored once by the
 * constructor; the subclass binds no variables, only a fixed border.
 */
package com.almera.dms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.almera.dms.view.component.SpanTextView;

public abstract class ActivityLiveItemChatBinding extends ViewDataBinding {
  @NonNull
  public final SpanTextView spanText;

  protected ActivityLiveItemChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpanTextView spanText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spanText = spanText;
  }
}
