/*
 * Holds typed references to the views and the five included pack-detail row bindings of the
 * live-creation screen, plus the LiveCreateViewModel bound to them. The constructor stores each
 * reference once, so these fields never change afterwards, and it registers every included row
 * binding as a child of this one. Subclasses implement setViewModel, which has to write mViewModel
 * so that getViewModel can return it.
 */
package com.almera.dms.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.almera.dms.view.component.SmartImageView;
import com.almera.dms.view.component.SpanTextView;
import com.almera.dms.viewmodel.live.LiveCreateViewModel;

/**
 * Views arrive already found and cast by the subclass, which then applies model values to these
 * same fields.
 */
public abstract class ActivityLiveCreateBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * The five pack-detail fields are bindings of included layouts, not views, so callers reach a
   * row's widgets and setters through each binding.
   */
  @NonNull
  public final LayoutPackDetailItemBinding packDetailFifth;

  @NonNull
  public final LayoutPackDetailItemBinding packDetailFirst;

  @NonNull
  public final LayoutPackDetailItemBinding packDetailFourth;

  @NonNull
  public final LayoutPackDetailItemBinding packDetailSecond;

  @NonNull
  public final LayoutPackDetailItemBinding packDetailThird;

  @NonNull
  public final SmartImageView smartImage;

  @NonNull
  public final SpanTextView spanText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected LiveCreateViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will watch; each view argument
   * is stored in the field of the same name.
   */
  protected ActivityLiveCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space autoPriceSpace, TextView actionText, LayoutPackDetailItemBinding packDetailFirst,
      TextView titleText, LayoutPackDetailItemBinding packDetailSecond,
      LayoutPackDetailItemBinding packDetailThird, ImageView coverImage,
      LinearLayout contentLayout, SmartImageView smartImage,
      FrameLayout frameContainer, SpanTextView spanText,
      LayoutPackDetailItemBinding packDetailFourth, LayoutPackDetailItemBinding packDetailFifth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.packDetailFirst = packDetailFirst;
    // setContainedBinding links each included row binding to this one so its rebinds are driven by
    // this parent; only the five row bindings get this call.
    setContainedBinding(this.packDetailFirst);
    this.titleText = titleText;
    this.packDetailSecond = packDetailSecond;
    setContainedBinding(this.packDetailSecond);
    this.packDetailThird = packDetailThird;
    setContainedBinding(this.packDetailThird);
    this.coverImage = coverImage;
    this.contentLayout = contentLayout;
    this.smartImage = smartImage;
    this.frameContainer = frameContainer;
    this.spanText = spanText;
    this.packDetailFourth = packDetailFourth;
    setContainedBinding(this.packDetailFourth);
    this.packDetailFifth = packDetailFifth;
    setContainedBinding(this.packDetailFifth);
  }

  /**
   * Abstract so the implementing class can also flag the change and schedule a rebind after
   * storing the model.
   */
  public abstract void setViewModel(@Nullable LiveCreateViewModel viewModel);

  @Nullable
  public LiveCreateViewModel getViewModel() {
    return mViewModel;
  }
}
