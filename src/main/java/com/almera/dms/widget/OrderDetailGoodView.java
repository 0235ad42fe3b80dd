/*
 * Row view for one product in an order: it inflates a product item layout into itself and keeps
 * references to its image, name, price, count, option and return-status views. setGood fills them
 * for an ordered product, while setReturnGood reuses the same views for a returned product,
 * putting the amount in the price view and hiding count and status.
 */
package com.almera.dms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.almera.dms.R;
import com.almera.dms.util.StringUtils;
import com.almera.dms.util.UrlRouter;
import com.almera.dms.model.response.Prod;

public class OrderDetailGoodView extends FrameLayout {
    private ShapeImageView image;
    private TextView name;
    private SpanTextView price;
    private TextView count;
    private TextView sku;
    private TextView status;

    public OrderDetailGoodView(Context context) {
        this(context, null);
    }

    public OrderDetailGoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_order_good, this);
        image = (ShapeImageView) view.findViewById(R.id.order_good_img);
        name = (TextView) view.findViewById(R.id.order_good_name);
        price = (SpanTextView) view.findViewById(R.id.order_good_price);
        count = (TextView) view.findViewById(R.id.order_good_count);
        sku = (TextView) view.findViewById(R.id.order_good_sku);
        status = (TextView) view.findViewById(R.id.order_good_status);
    }

    /**
     * Does nothing when prod is null, so any earlier content stays.
     */
    public void setGood(final Prod prod) {
        if (prod != null) {
            image.setImageUrl(prod.pic);
            name.setText(prod.name);
            price.setText("\u00a5");
            // The price view holds a fixed prefix, then the price is appended as a span built with
            // textSize(16, true).
            price.span(prod.getPrice()).textSize(16, true).apply();
            count.setText("x" + prod.quantity);
            sku.setText(prod.prop_value);
            // The status label shows only for products with a non-empty return status; tapping it
            // routes to the return detail page for prod.return_id.
            if (StringUtils.isNotEmpty(prod.return_status)) {
                status.setVisibility(VISIBLE);
            } else {
                status.setVisibility(GONE);
            }
            status.setText(prod.return_status);
            status.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.open("dms://return/detail?returnId=" + prod.return_id, getContext());
                }
            });
        }
    }

    public void setReturnGood(Prod prod) {
        if (prod != null) {
            image.setImageUrl(prod.pic);
            name.setText(prod.name);
            // The price view switches to gray 12sp text that shows the returned amount instead of
            // a price.
            price.setTextColor(price.getResources().getColor(R.color.main_gray_sub));
            price.setText("x" + prod.amount);
            price.setTextSize(12F);
            sku.setText(prod.prop_value);
            count.setVisibility(GONE);
            status.setVisibility(GONE);
        }
    }

}
