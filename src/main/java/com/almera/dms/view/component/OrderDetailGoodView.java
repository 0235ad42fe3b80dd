/*
 * One product row in an order detail, inflated from a layout, with an image, name, price, spec and
 * quantity. setGood fills it for a normal order line using the quantity field. setReturnGood hides
 * the price and uses the amount field. A null product leaves the row unchanged.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.almera.dms.R;
import com.almera.dms.model.response.Prod;

public class OrderDetailGoodView extends FrameLayout {

    private ShapeImageView picture;
    private TextView name;
    private SpanTextView price;
    private TextView spec;
    private TextView quantity;

    public OrderDetailGoodView(Context context) {
        this(context, null);
    }

    public OrderDetailGoodView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews() {
        View parent = LayoutInflater.from(getContext()).inflate(R.layout.layout_order_detail_good, this);

        picture = parent.findViewById(R.id.image_good);
        name = parent.findViewById(R.id.order_good_name);
        price = parent.findViewById(R.id.text_price);
        spec = parent.findViewById(R.id.text_spec);
        quantity = parent.findViewById(R.id.text_quantity);
    }

    public void setGood(Prod good) {

        if (null == good) {
            return;
        }

        // The price is shown as "¥ " plus getPrice(), and the count as "x" plus the number, for
        // example "x3".
        this.picture.setImageUrl(good.pic);
        this.name.setText(good.name);
        this.price.setTextColor(getResources().getColor(R.color.red));
        this.price.setText("¥ " + good.getPrice());
        this.spec.setText(good.prop_value);
        this.quantity.setVisibility(VISIBLE);
        this.quantity.setTextColor(getResources().getColor(R.color.color_999));
        this.quantity.setTextSize(12);
        this.quantity.setText("x" + good.quantity);
    }

    /**
     * Return rows use good.amount rather than good.quantity for the count, and hide the price view
     * with GONE, which also removes its space.
     */
    public void setReturnGood(Prod good) {
        if (null == good) {
            return;
        }

        this.price.setVisibility(GONE);
        this.picture.setImageUrl(good.pic);
        this.name.setText(good.name);
        this.spec.setText(good.prop_value);
        this.spec.setTextColor(getResources().getColor(R.color.color_999));
        this.quantity.setVisibility(VISIBLE);
        this.quantity.setTextColor(getResources().getColor(R.color.color_999));
        this.quantity.setText("x" + good.amount);
        this.quantity.setTextSize(12);
    }
}
