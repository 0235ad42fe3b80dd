/*
 * Lists plan phases, showing each phase's name and the sum of its project, design and material
 * prices, formatted with a 元 suffix.
 */
package com.almera.dms.view.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.DesignBounce.DesignDetail;
import com.almera.dms.utils.CommonUtils;

import java.util.List;

public class PlanDetailAdapter extends BaseQuickAdapter<DesignDetail.PhaseDetail, BaseViewHolder> {
    public PlanDetailAdapter(@Nullable List<DesignDetail.PhaseDetail> data) {
        super(R.layout.item_plan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DesignDetail.PhaseDetail item) {
        TextView tvTitle = helper.itemView.findViewById(R.id.tv_title);
        TextView tvTotal = helper.itemView.findViewById(R.id.tv_total);
        tvTitle.setText(item.name);
        double total = 0d;
        // Each price that passes isNotEmptyString is parsed and added, and the others count as
        // zero; for example, project "100", design "" and material "20.5" give 120.5.
        if (CommonUtils.isNotEmptyString(item.project_price)) {
            total += Double.parseDouble(item.project_price);
        }
        if (CommonUtils.isNotEmptyString(item.design_price)) {
            total += Double.parseDouble(item.design_price);
        }
        if (CommonUtils.isNotEmptyString(item.material_price)) {
            total += Double.parseDouble(item.material_price);
        }
        tvTotal.setText(CommonUtils.formatPrice(total) + "元");
    }
}
