/*
 * Holds the SeekBar of a progress layout and the observable integer it shows; a subclass
 * implements setProgress, and the constructor passes its observable slot count on to
 * ViewDataBinding.
 */
package com.almera.dms.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutProgressWithDotBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar seekBar;

  @Bindable
  protected ObservableInt mProgress;

  protected LayoutProgressWithDotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
  }

  public abstract void setProgress(@Nullable ObservableInt Progress);
}
