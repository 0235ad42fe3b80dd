/*
 * Lists chain orders and lets the user toggle several of them, keeping the chosen ones in
 * selectedOrders. All selected orders must share one shop, and a tap on an order from another shop
 * is refused with a toast. The check icon is changed in place on each tap rather than by
 * rebinding, and the listener is told after every tap.
 */
package com.almera.dms.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.Supply.ChainOrderResult;
import com.almera.dms.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectOrderAdapter extends BaseQuickAdapter<ChainOrderResult.Order, BaseViewHolder> {

    /**
     * Held by reference: the getter returns this list and the setter replaces it.
     */
    private List<ChainOrderResult.Order> selectedOrders = new ArrayList<>();
    private OnSelectionChangedListener listener;

    public SelectOrderAdapter(@Nullable List<ChainOrderResult.Order> data) {
        super(R.layout.returninforde, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChainOrderResult.Order order) {
        ImageView ivCheck = baseViewHolder.itemView.findViewById(R.id.iv_order_check);
        TextView tvOrderId = baseViewHolder.itemView.findViewById(R.id.tv_order_id);
        TextView tvOrderShop = baseViewHolder.itemView.findViewById(R.id.tv_order_shop);
        TextView tvOrderPaperId = baseViewHolder.itemView.findViewById(R.id.tv_order_paper_id);
        TextView tvOrderPrice = baseViewHolder.itemView.findViewById(R.id.tv_order_price);
        TextView tvOrderPhone = baseViewHolder.itemView.findViewById(R.id.tv_order_phone);
        TextView tvOrderTime = baseViewHolder.itemView.findViewById(R.id.time);

        tvOrderId.setText("订单编号：" + order.order_id);
        tvOrderShop.setText("店铺：" + order.shop_name);
        tvOrderPaperId.setText("单号：" + order.paper_order_id);
        tvOrderPrice.setText("金额：" + order.price);
        tvOrderPhone.setText("手机：" + order.user_phone);
        tvOrderTime.setText("时间：" + order.add_time);

        // Reset to unchecked first because rows are recycled, then checked if any selected order
        // has the same order_id.
        ivCheck.setImageResource(R.drawable.ic_not_checked);

        for (int i = 0; i < selectedOrders.size(); i++) {
            if (selectedOrders.get(i).order_id.equals(order.order_id)) {
                ivCheck.setImageResource(R.drawable.ic_checked_2);
            }
        }

        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked order is looked up by order_id; a match means this tap deselects it.
                int selected = -1;
                for (int i = 0; i < selectedOrders.size(); i++) {
                    if (selectedOrders.get(i).order_id.equals(order.order_id)) {
                        selected = i;
                    }
                }
                if (selected > -1) {
                    selectedOrders.remove(order);
                    ivCheck.setImageResource(R.drawable.ic_not_checked);
                } else {
                    // The first selected order fixes the shop; e.g. with an order from shop "S1"
                    // selected, tapping one from "S2" shows the toast and adds nothing, while
                    // another from "S1" is added.
                    if (selectedOrders.size() > 0) {
                        String selectedShop = selectedOrders.get(0).shop_id;
                        if (order.shop_id.equals(selectedShop)) {
                            selectedOrders.add(order);
                            ivCheck.setImageResource(R.drawable.ic_checked_2);
                        } else {
                            ToastUtil.showToastDefault("返点订单需为同一店铺");
                        }
                    } else {
                        // With nothing selected any order is accepted, and its shop becomes the
                        // one later taps must match.
                        ivCheck.setImageResource(R.drawable.ic_checked_2);
                        selectedOrders.add(order);
                    }
                }
                // Runs on every tap, refused ones included, so the listener gets no hint of
                // whether the list changed.
                if (listener != null) {
                    listener.onSelectionChanged();
                }
            }
        });
    }

    public List<ChainOrderResult.Order> getSelectedOrders() {
        return selectedOrders;
    }

    public void setListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    public void setSelectedOrders(List<ChainOrderResult.Order> selectedOrders) {
        this.selectedOrders = selectedOrders;
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }
}
