/*
 * Lists orders in item_create_order rows with a running number, and opens an order detail page
 * when the id is tapped. Rows whose add_time is non-empty get a delete button. Deleting removes
 * the order from the adapter's own data list, redraws every row so later numbers shift down, then
 * tells the optional delete listener. The activity is used only as the context for opening detail
 * pages.
 */
package com.almera.dms.view.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.Supply.ChainOrderResult;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.BaseLoadingActivity;

import java.util.List;

public class CreateOrderAdapter extends BaseQuickAdapter<ChainOrderResult.Order, BaseViewHolder> {
    /**
     * Optional and read at click time, so it may be set after rows are bound.
     */
    private OnDeleteListener deleteListener;
    private BaseLoadingActivity activity;

    public CreateOrderAdapter(BaseLoadingActivity activity, @Nullable List<ChainOrderResult.Order> data) {
        super(R.layout.item_create_order, data);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ChainOrderResult.Order order) {
        // getAdapterPosition is zero-based, so the first row reads "1." before the label.
        helper.setText(R.id.item_create_order_no, (helper.getAdapterPosition() + 1) + ".订单编号：");
        helper.setText(R.id.item_create_order_id_detail, order.order_id + "");
        helper.setOnClickListener(R.id.item_create_order_id_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shop type "D" adds isDesigner=1 to the detail URL and any other type sends only
                // orderId; for example, order 42 yields "?orderId=42" for a non-"D" shop.
                if(UserSession.getShopType().equals("D")) {
                    NavigationUtils.openUrl(DmsConstants.accessor.getOrderDetailUrl() + "?orderId=" + order.order_id + "&isDesigner=1", activity);
                }else{
                    NavigationUtils.openUrl(DmsConstants.accessor.getOrderDetailUrl() + "?orderId=" + order.order_id, activity);
                }
            }
        });
        if (CommonUtils.isEmptyString(order.add_time)) {
            helper.setVisible(R.id.item_create_order_delete, false);
        } else {
            helper.setVisible(R.id.item_create_order_delete, true);
        }
        helper.setOnClickListener(R.id.item_create_order_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing by object keeps the tapped order correct even if positions changed
                // since binding, and the full refresh is what renumbers the remaining rows.
                getData().remove(order);
                notifyDataSetChanged();

                if (deleteListener != null) {
                    deleteListener.onDelete();
                }
            }
        });
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
