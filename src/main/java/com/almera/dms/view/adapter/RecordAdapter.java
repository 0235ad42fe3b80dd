/*
 * Binds each customer activity log entry to one item_record row: product views, time, actor name,
 * address, description, price, state label and icon, and an order-detail link. The behavior code
 * in act drives most choices, through CustomerBehaviorEnum for the name icon, the address rule and
 * the state text, and through NavigationUtils for the main icon. Each visibility is set on both
 * branches because rows are recycled, and the divider is decided last.
 */
package com.almera.dms.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.enums.CustomerBehaviorEnum;
import com.almera.dms.model.response.Customer;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.component.RecordGoodsView;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<Customer.ActiveLog, BaseViewHolder> {

    public RecordAdapter(List<Customer.ActiveLog> data) {
        super(R.layout.item_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Customer.ActiveLog activeLog) {
        final ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvState = helper.getView(R.id.tv_state);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        TextView tvAddress = helper.getView(R.id.tv_address);
        LinearLayout llPrice = helper.getView(R.id.ll_price);
        TextView tvPrice = helper.getView(R.id.tv_price);
        View llOrder = helper.getView(R.id.ll_order);
        View vLine = helper.getView(R.id.view_line);
        LinearLayout llGoods = helper.getView(R.id.ll_goods);
        // Recycled rows still hold the previous entry's product views, so they are cleared first;
        // a null or empty prod_list leaves the container empty.
        llGoods.removeAllViews();
        if (activeLog.prod_list == null || activeLog.prod_list.isEmpty()) {
        } else {
            int size = activeLog.prod_list.size();
            for (int i = 0; i < size; i++) {
                RecordGoodsView view = new RecordGoodsView(helper.itemView.getContext());
                // The second argument is true only for the first product (i == 0); each view gets
                // 12dp of bottom padding as spacing.
                view.updateProd(activeLog.prod_list.get(i), i == 0);
                view.setPadding(0, 0, 0, DisplayUtils.Dimens.dp(12));
                llGoods.addView(view);
            }
        }
        tvTime.setText(activeLog.act_time);
        if (CommonUtils.isNotEmptyString(activeLog.name)) {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(activeLog.name);
            // REMARK, ALLOT and GUIDE_FOLLOW clear the name icon, FOLLOW and SHOP_FOLLOW get their
            // own icons, and any other behavior gets the shop icon.
            switch (CustomerBehaviorEnum.toEnumByType(activeLog.act)) {
                case REMARK:
                case ALLOT:
                case GUIDE_FOLLOW:
                    tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    break;
                case FOLLOW:
                    tvName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_custom_follow, 0, 0, 0);
                    break;
                case SHOP_FOLLOW:
                    tvName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_shop_follow, 0, 0, 0);
                    break;
                default:
                    tvName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_shop_icon, 0, 0, 0);
                    break;
            }
        } else {
            tvName.setVisibility(View.GONE);
        }

        // Order, booking and quick entries hide the address even if one is present; other
        // behaviors show it only when the text is non-empty.
        switch (CustomerBehaviorEnum.toEnumByType(activeLog.act)) {
            case ORDER:
            case BOOKING:
            case QUICK:
                tvAddress.setVisibility(View.GONE);
                break;
            default:
                if (CommonUtils.isNotEmptyString(activeLog.address)) {
                    tvAddress.setVisibility(View.VISIBLE);
                    tvAddress.setText(activeLog.address);
                } else {
                    tvAddress.setVisibility(View.GONE);
                }
                break;
        }

        if (CommonUtils.isNotEmptyString(activeLog.desc)) {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(activeLog.desc);
            // Remark entries use color333 with no leading icon, and all other behaviors use
            // color888 with the dot icon; both branches set the drawable so a recycled row keeps
            // neither.
            if (CustomerBehaviorEnum.REMARK.getStatus().equals(activeLog.act)) {
                tvDesc.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvDesc.setTextColor(ivIcon.getResources().getColor(R.color.color333));
            } else {
                tvDesc.setTextColor(ivIcon.getResources().getColor(R.color.color888));
                tvDesc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dot, 0, 0, 0);
            }
        } else {
            tvDesc.setVisibility(View.GONE);
        }
        if (CommonUtils.isNotEmptyString(activeLog.getPrice())) {
            llPrice.setVisibility(View.VISIBLE);
            tvPrice.setText("¥" + activeLog.getPrice());
        } else {
            llPrice.setVisibility(View.GONE);
        }
        tvState.setText(CustomerBehaviorEnum.toEnumByType(activeLog.act).getName());
        ivIcon.setImageResource(NavigationUtils.getBehaviorIcon(activeLog.act));

        final View vDetail = helper.getView(R.id.tv_detail);
        // The order row and its listener are set on every bind and the listener is cleared
        // otherwise, so a recycled row never opens an earlier entry's order.
        if (CommonUtils.isNotEmptyString(activeLog.relation_id)) {
            llOrder.setVisibility(View.VISIBLE);
            vDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // act "O" is sent as orderType "P" and any other act passes through; e.g.
                    // relation_id "123" with act "O" appends
                    // "?orderId=123&orderType=P&fromType=1".
                    NavigationUtils.openUrl(DmsConstants.accessor.getOrderDetailUrl() + "?orderId=" + activeLog.relation_id + "&orderType=" + ("O".equals(activeLog.act) ? "P" : activeLog.act) + "&fromType=1", vDetail.getContext());
                }
            });
        } else {
            llOrder.setVisibility(View.GONE);
            vDetail.setOnClickListener(null);
        }
        // Must run after both the address and order rows are settled, since the divider shows only
        // when at least one of them is visible.
        if (tvAddress.getVisibility() == View.VISIBLE || llOrder.getVisibility() == View.VISIBLE) {
            vLine.setVisibility(View.VISIBLE);
        } else {
            vLine.setVisibility(View.GONE);
        }
    }

}
