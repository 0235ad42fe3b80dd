/*
 * Shows each phase's name, its price (project_price when CommonUtils.isNotEmptyString accepts it,
 * else design_price) and its pay state name. A tap on a row gives the phase and the list set
 * through setAllPhases to the listener. The listener is read at tap time, so it may be set after
 * the rows are bound.
 */
package com.almera.dms.view.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.DesignBounce.DesignDetail;
import com.almera.dms.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment plan of a project: one row per phase with its price and pay state; a tap hands the
 * phase, with all phases of the project, to the listener.
 */
public class PayPlanAdapter extends BaseQuickAdapter<DesignDetail.PhaseDetail, BaseViewHolder> {

    /**
     * Starts as an empty list, so a tap before setAllPhases hands the listener an empty list.
     * setAllPhases stores the caller's list itself, and a null passed there is handed on as null.
     */
    private List<DesignDetail.PhaseDetail> allPhases = new ArrayList<>();
    private OnPlanSelectedListener onPlanSelectedListener;

    public PayPlanAdapter(@Nullable List<DesignDetail.PhaseDetail> data) {
        super(R.layout.item_pay_plan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DesignDetail.PhaseDetail item) {
        helper.setText(R.id.tv_phase_name, item.name + "");
        String price = CommonUtils.isNotEmptyString(item.project_price) ? item.project_price : item.design_price;
        // A null price shows nothing. Otherwise the price gets a yuan sign, so "1200" reads
        // "¥1200".
        helper.setText(R.id.tv_phase_price, price == null ? "" : "¥" + price);
        helper.setText(R.id.tv_pay_status, item.pay_status_name == null ? "" : item.pay_status_name);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlanSelectedListener != null) {
                    onPlanSelectedListener.onPlanSelected(item, allPhases);
                }
            }
        });
    }

    public void setAllPhases(List<DesignDetail.PhaseDetail> allPhases) {
        this.allPhases = allPhases;
    }

    public void setOnPlanSelectedListener(OnPlanSelectedListener onPlanSelectedListener) {
        this.onPlanSelectedListener = onPlanSelectedListener;
    }

    public interface OnPlanSelectedListener {
        void onPlanSelected(DesignDetail.PhaseDetail item, List<DesignDetail.PhaseDetail> allPhases);
    }
}
