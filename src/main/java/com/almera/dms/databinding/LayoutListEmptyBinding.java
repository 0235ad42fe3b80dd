/*
 * Holds the views of an empty-list placeholder, its root LinearLayout and its message TextView,
 * plus the bindable text shown in it. A subclass implements setText and decides how the text
 * reaches the view, and the constructor hands the observable slot count to ViewDataBinding.
 */
package com.almera.dms.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutListEmptyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView messageView;

  @Bindable
  protected String mText;

  protected LayoutListEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, ImageView imageView, TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.messageView = messageView;
  }

  public abstract void setText(@Nullable String text);
}
