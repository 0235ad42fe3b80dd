/*
 * Draws an order history as a vertical timeline: each entry shows its remark and time beside a
 * grey dot, joined to its neighbours by line segments. The first entry has no line above it and
 * the last has none below.
 */
package com.almera.dms.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.Supply.GetChainOrder;
import com.almera.dms.utils.DrawableUtils;

import java.util.List;

public class OrderHisAdapter extends BaseQuickAdapter<GetChainOrder.OrderLog, BaseViewHolder> {

    public OrderHisAdapter(@Nullable List<GetChainOrder.OrderLog> data) {
        super(R.layout.item_his_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetChainOrder.OrderLog item) {
        // Concatenating with "" turns a null field into the text "null" and not an empty string.
        helper.setText(R.id.order_log, "" + item.remark);
        helper.setText(R.id.order_time, "" + item.add_time);
        ImageView point = helper.itemView.findViewById(R.id.point);
        point.setImageDrawable(DrawableUtils.createSolidHexDrawable("#E5E5E5", 6.0f));

        View downLine = helper.itemView.findViewById(R.id.down_line);
        View upLine = helper.itemView.findViewById(R.id.up_line);
        if (helper.getAdapterPosition() == 0) {
            // INVISIBLE still keeps the upper segment's space, so the dot stays in the same place
            // on the first row.
            upLine.setVisibility(View.INVISIBLE);
        } else {
            upLine.setVisibility(View.VISIBLE);
        }
        // For a list of one entry both segments are hidden. The check uses the adapter position
        // against the data size.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            downLine.setVisibility(View.GONE);
        } else {
            downLine.setVisibility(View.VISIBLE);
        }
    }
}
