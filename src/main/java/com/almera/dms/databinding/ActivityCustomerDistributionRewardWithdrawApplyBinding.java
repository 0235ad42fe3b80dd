/*
 * Declares the six views the implementing binding pulls out of the mapped layout, plus the view
 * model that its setter stores in mViewModel. getViewModel returns whatever was last set, which is
 * null before the first set. Only the storage and the getter live here.
 */
package com.almera.dms.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.almera.dms.view.component.BottomButton;
import com.almera.dms.view.component.SpanTextView;
import com.almera.dms.viewmodel.customer_distribution.CustomerDistributionWithDrawViewModel;

/**
 * The reward withdrawal screen: the amount, the limit line, the WeChat account, the agreement with its check and
 * the confirm button, bound to a CustomerDistributionWithDrawViewModel.
 */
public abstract class ActivityCustomerDistributionRewardWithdrawApplyBinding extends ViewDataBinding {
  @NonNull
  public final View withdrawApplyCheck;

  @NonNull
  public final SpanTextView withdrawApplyAmount;

  @NonNull
  public final BottomButton withdrawApplyConfirm;

  @NonNull
  public final TextView withdrawClause;

  @NonNull
  public final SpanTextView withdrawConstraint;

  @NonNull
  public final TextView withdrawWeichart;

  @Bindable
  protected CustomerDistributionWithDrawViewModel mViewModel;

  /**
   * The views must arrive in this parameter order. Each one is stored in the public field of the
   * same name, and the implementing constructor casts its mapped array slots to match this order.
   */
  protected ActivityCustomerDistributionRewardWithdrawApplyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View withdrawApplyCheck, SpanTextView withdrawApplyAmount,
      BottomButton withdrawApplyConfirm, TextView withdrawClause, SpanTextView withdrawConstraint,
      TextView withdrawWeichart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.withdrawApplyCheck = withdrawApplyCheck;
    this.withdrawApplyAmount = withdrawApplyAmount;
    this.withdrawApplyConfirm = withdrawApplyConfirm;
    this.withdrawClause = withdrawClause;
    this.withdrawConstraint = withdrawConstraint;
    this.withdrawWeichart = withdrawWeichart;
  }

  /**
   * Abstract: the implementing binding stores the value and marks its click and enabled bindings
   * dirty, so they are applied on the next pass.
   */
  public abstract void setViewModel(@Nullable CustomerDistributionWithDrawViewModel viewModel);

  @Nullable
  public CustomerDistributionWithDrawViewModel getViewModel() {
    return mViewModel;
  }
}
