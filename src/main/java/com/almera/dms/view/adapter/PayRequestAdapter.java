/*
 * Binds each payment request row: shop_name and status_name as text (a null one shows "null"
 * through string concatenation) and money after a yuan sign.
 */
package com.almera.dms.view.adapter;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.DesignBounce.PayApply;

import java.util.List;

/**
 * The payment requests (material money) of a project: shop, amount and state.
 */
public class PayRequestAdapter extends BaseQuickAdapter<PayApply, BaseViewHolder> {

    public PayRequestAdapter(Activity activity, @Nullable List<PayApply> data, String projectId) {
        super(R.layout.item_pay_request, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayApply item) {
        helper.setText(R.id.tv_shop_name, item.shop_name + "");
        helper.setText(R.id.tv_money, "¥" + item.money);
        helper.setText(R.id.tv_status_name, item.status_name + "");
    }
}
