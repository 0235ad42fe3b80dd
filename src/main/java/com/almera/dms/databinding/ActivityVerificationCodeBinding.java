/*
 * Declares the verification-code screen's seven views and its VerificationCodeViewModel variable
 * for a subclass to bind. The constructor only stores the views it is given into final fields, so
 * each field is set once and never changes. mViewModel is written through the abstract
 * setViewModel that the subclass provides.
 */
package com.almera.dms.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.almera.dms.view.component.BottomButton;
import com.almera.dms.view.component.InputVerificationCodeView;
import com.almera.dms.viewmodel.VerificationCodeViewModel;

/**
 * The verification-code screen: the send/resend title, the SMS countdown, the voice-code line and countdown, the
 * hint, the code cells and the submit button, bound to a VerificationCodeViewModel.
 */
public abstract class ActivityVerificationCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final InputVerificationCodeView codeInput;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BottomButton submitButton;

  /**
   * Protected with no getter in this class, so only subclasses read it.
   */
  @Bindable
  protected VerificationCodeViewModel mViewModel;

  protected ActivityVerificationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView phoneText, TextView resendText, InputVerificationCodeView codeInput, TextView subtitleText,
      TextView tipText, TextView titleText, BottomButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneText = phoneText;
    this.resendText = resendText;
    this.codeInput = codeInput;
    this.subtitleText = subtitleText;
    this.tipText = tipText;
    this.titleText = titleText;
    this.submitButton = submitButton;
  }

  public abstract void setViewModel(@Nullable VerificationCodeViewModel viewModel);
}
