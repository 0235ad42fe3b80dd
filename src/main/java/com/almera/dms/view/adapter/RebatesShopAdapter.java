/*
 * Lists shops in one of two layouts chosen by type. Type 3 rows show an expiry text and a remove
 * button. The button deletes that shop from the data, rebinds, notifies OnDataChangeListener and
 * writes the new count into the caller-supplied countView. Rows of other types show a colored
 * status label instead.
 */
package com.almera.dms.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.Supply.Shop;
import com.almera.dms.utils.CommonUtils;

import java.util.List;

public class RebatesShopAdapter extends BaseQuickAdapter<Shop, BaseViewHolder> {

    private OnDataChangeListener listener;
    private int type;
    /**
     * Title TextView owned by the caller; the adapter rewrites its text after each removal.
     */
    private TextView countView;

    public RebatesShopAdapter(@Nullable List<Shop> data, int type, TextView countView) {
        super(type == 3 ? R.layout.item_shop_manage : R.layout.item_shop_manage2, data);
        this.type = type;
        this.countView = countView;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Shop item) {
        helper.setText(R.id.tv_name, "" + item.name);
        if (type == 3) {
            // Without an expire_time, the row shows a fixed 7-day validity text.
            if (CommonUtils.isNotEmptyString(item.expire_time)) {
                helper.setText(R.id.tv_expire_time, "有效期至：" + item.expire_time);
            } else {
                helper.setText(R.id.tv_expire_time, "有效期：7天");
            }
            helper.setOnClickListener(R.id.tv_remove, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the shop by object rather than by position, so the first entry equal
                    // to item is dropped.
                    getData().remove(item);
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onDataChanged();
                    }
                    // refresh the shop count shown in the section title
                    switch (type) {
                        case 1:
                            countView.setText("不予返点店铺（" + getData().size() + "）");
                            break;
                        case 2:
                            countView.setText("已匹配订单店铺（" + getData().size() + "）");
                            break;
                        case 3:
                            countView.setText("未匹配订单店铺（" + getData().size() + "）");
                            break;
                    }
                }
            });
        } else {
            // Status "1" shows a red no-rebate label; any other value shows a blue matched-order
            // label.
            if (item.status.equals("1")) {
                helper.setText(R.id.tv_status, "不予返点");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#F23548"));
                helper.setBackgroundRes(R.id.tv_status, R.drawable.ic_bg_label_red);
            } else {
                helper.setText(R.id.tv_status, "已匹配订单");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#3577F2"));
                helper.setBackgroundRes(R.id.tv_status, R.drawable.ic_bg_label_blue);
            }
        }
    }

    /**
     * Called after a shop is removed through the remove button.
     */
    public interface OnDataChangeListener {
        void onDataChanged();
    }

    public void setListener(OnDataChangeListener listener) {
        this.listener = listener;
    }
}
