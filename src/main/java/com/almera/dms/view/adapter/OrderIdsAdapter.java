/*
 * Shows order ids as underlined text rows. Tapping one opens the order detail page for that id in
 * designer mode, using the detail activity given to the adapter as the navigation context.
 */
package com.almera.dms.view.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.DesignBounce.Settlement.OrderDetailActivity;

import java.util.List;

public class OrderIdsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    private OrderDetailActivity activity;

    public OrderIdsAdapter(OrderDetailActivity activity, @Nullable List<String> data) {
        super(R.layout.item_order_ids, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        // The row layout's root view must itself be a TextView, or this cast throws.
        TextView textView = (TextView) helper.itemView;
        textView.setText("" + item);
        // setFlags replaces every paint flag with underline alone, which is why anti-aliasing is
        // turned back on next.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is the configured order detail base with orderId set to the tapped id
                // and isDesigner=1.
                NavigationUtils.navigate(DmsConstants.accessor.getOrderDetailUrl() + "?orderId=" + item + "&isDesigner=1", activity);
            }
        });
    }
}
