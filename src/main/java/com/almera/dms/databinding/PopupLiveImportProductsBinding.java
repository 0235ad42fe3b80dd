/*
 * Holds the views of a product import popup, a root layout, an overlay view, a product
 * RecyclerView and a summary TextView, plus an observable title and an observable loading flag.
 * Three abstract setters, for title, active and loading, are left to a subclass; the getters
 * return whatever mTitle and mLoading hold, which is null until something assigns them.
 */
package com.almera.dms.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PopupLiveImportProductsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View overlay;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final TextView summaryText;

  @Bindable
  protected ObservableField<String> mTitle;

  @Bindable
  protected ObservableBoolean mLoading;

  protected PopupLiveImportProductsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, FrameLayout iconProgressBar, View overlay,
      RecyclerView productList, TextView summaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.overlay = overlay;
    this.productList = productList;
    this.summaryText = summaryText;
  }

  public abstract void setTitle(@Nullable ObservableField<String> Title);

  /**
   * No field here stores the active value; how it is kept is up to the implementing subclass.
   */
  public abstract void setActive(boolean Active);

  public abstract void setLoading(@Nullable ObservableBoolean Loading);

  @Nullable
  public ObservableField<String> getTitle() {
    return mTitle;
  }

  @Nullable
  public ObservableBoolean getLoading() {
    return mLoading;
  }
}
