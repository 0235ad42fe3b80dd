/*
 * Binds CashSummaryFragment's ten view fields to views looked up by id in the inflated layout,
 * each cast to the field's type, and clears the same fields on unbind. The fragment's click
 * handlers and showSummary read these fields, so they hold views only between the construction of
 * this binding and unbind. After unbind every field is null, and any handler that still runs would
 * find no view.
 */
package com.almera.dms.ui.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.widget.PayItemView;

public class CashSummaryFragment_ViewBinding<T extends CashSummaryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CashSummaryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. An id missing from the layout, or a view of another type, fails
    // here instead of leaving a null field behind.
    target.mSummaryForward = Utils.findRequiredViewAsType(source, R.id.summary_forward, "field 'mSummaryForward'", ImageView.class);
    target.mSummaryTime = Utils.findRequiredViewAsType(source, R.id.summary_time, "field 'mSummaryTime'", TextView.class);
    target.mSummaryBack = Utils.findRequiredViewAsType(source, R.id.summary_back, "field 'mSummaryBack'", ImageView.class);
    target.mSummaryTimeLayout = Utils.findRequiredViewAsType(source, R.id.summary_time_layout, "field 'mSummaryTimeLayout'", LinearLayout.class);
    target.mSummaryCash = Utils.findRequiredViewAsType(source, R.id.summary_cash, "field 'mSummaryCash'", PayItemView.class);
    target.mSummaryCard = Utils.findRequiredViewAsType(source, R.id.summary_card, "field 'mSummaryCard'", PayItemView.class);
    target.mSummaryAlipay = Utils.findRequiredViewAsType(source, R.id.summary_alipay, "field 'mSummaryAlipay'", PayItemView.class);
    target.mSummaryWechat = Utils.findRequiredViewAsType(source, R.id.summary_wechat, "field 'mSummaryWechat'", PayItemView.class);
    target.mSummaryTotal = Utils.findRequiredViewAsType(source, R.id.summary_total, "field 'mSummaryTotal'", PayItemView.class);
    target.mEmptyMsg = Utils.findRequiredViewAsType(source, R.id.empty_msg, "field 'mEmptyMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSummaryForward = null;
    target.mSummaryTime = null;
    target.mSummaryBack = null;
    target.mSummaryTimeLayout = null;
    target.mSummaryCash = null;
    target.mSummaryCard = null;
    target.mSummaryAlipay = null;
    target.mSummaryWechat = null;
    target.mSummaryTotal = null;
    // Clearing every field drops the fragment's references to the layout's views, so none outlive
    // the unbind.
    target.mEmptyMsg = null;

    this.target = null;
  }
}
