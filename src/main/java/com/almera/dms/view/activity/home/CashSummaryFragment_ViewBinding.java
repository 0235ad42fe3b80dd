/*
 * Binds CashSummaryFragment's eleven view fields for ButterKnife and releases them again. The
 * constructor looks up each id in the source view and assigns the view to the matching fragment
 * field; unbind sets them all back to null. The binding holds a reference to the fragment until
 * unbind runs, and unbind can succeed only once.
 */
package com.almera.dms.view.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.PayItemView;
import com.almera.dms.view.component.SpanTextView;

public class CashSummaryFragment_ViewBinding implements Unbinder {
    private CashSummaryFragment target;

    @UiThread
    public CashSummaryFragment_ViewBinding(CashSummaryFragment target, View source) {
        this.target = target;

        target.mSummaryForward = Utils.findRequiredViewAsType(source, R.id.summary_forward, "field 'mSummaryForward'", ImageView.class);
        target.mSummaryTime = Utils.findRequiredViewAsType(source, R.id.summary_time, "field 'mSummaryTime'", TextView.class);
        target.mSummaryBack = Utils.findRequiredViewAsType(source, R.id.summary_back, "field 'mSummaryBack'", ImageView.class);
        target.mSummaryCash = Utils.findRequiredViewAsType(source, R.id.summary_cash, "field 'mSummaryCash'", PayItemView.class);
        target.mSummaryCard = Utils.findRequiredViewAsType(source, R.id.summary_card, "field 'mSummaryCard'", PayItemView.class);
        target.mSummaryQr = Utils.findRequiredViewAsType(source, R.id.summary_qr, "field 'mSummaryQr'", PayItemView.class);
        target.mSummaryAlipay = Utils.findRequiredViewAsType(source, R.id.summary_alipay, "field 'mSummaryAlipay'", PayItemView.class);
        target.mSummaryWechat = Utils.findRequiredViewAsType(source, R.id.summary_wechat, "field 'mSummaryWechat'", PayItemView.class);
        target.mEmptyMsg = Utils.findRequiredViewAsType(source, R.id.empty_msg, "field 'mEmptyMsg'", TextView.class);
        target.mSummaryTotalMoney = Utils.findRequiredViewAsType(source, R.id.summary_total_money, "field 'mSummaryTotalMoney'", TextView.class);
        target.mSummaryTotalCount = Utils.findRequiredViewAsType(source, R.id.summary_total_count, "field 'mSummaryTotalCount'", SpanTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local and nulling the field first makes a second unbind throw
        // instead of silently doing nothing.
        CashSummaryFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After these assignments the fragment holds no view references, so any code that touches
        // these fields after unbind sees null.
        target.mSummaryForward = null;
        target.mSummaryTime = null;
        target.mSummaryBack = null;
        target.mSummaryCash = null;
        target.mSummaryCard = null;
        target.mSummaryQr = null;
        target.mSummaryAlipay = null;
        target.mSummaryWechat = null;
        target.mEmptyMsg = null;
        target.mSummaryTotalMoney = null;
        target.mSummaryTotalCount = null;
    }
}
