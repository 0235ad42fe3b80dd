/*
 * Binds the products of an order into item_product_order rows: image, name, a styled
 * price-and-quantity line and a shipped label that the constructor fixes for every row of the
 * adapter.
 */
package com.almera.dms.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.almera.dms.R;
import com.almera.dms.model.response.Prod;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.view.adapter.BaseArrayAdapter;
import com.almera.dms.view.component.ShapeImageView;
import com.almera.dms.view.component.SpanTextView;

public class ProductOrderAdapter extends BaseArrayAdapter<Prod> {

    /**
     * Set once at construction, so it applies to all rows alike rather than per product.
     */
    private boolean shipped; // 是否已发货
    public ProductOrderAdapter(Context context, boolean shipped) {
        super(context, R.layout.item_product_order);
        this.shipped = shipped;
    }

    @Override
    protected int[] getViewIds() {
        return new int[]{
                R.id.ipo_iv_avatar,
                R.id.ipo_tv_desc,
                R.id.ipo_copies,
                R.id.ipo_status600,
                R.id.ipo_container,
        };
    }

    @Override
    protected void convert(int position, Prod doc) {
        findView(0, ShapeImageView.class).setImageUrl(doc.pic);
        findView(1, TextView.class).setText(doc.name);
        SpanTextView spanTextView = findView(2, SpanTextView.class);
        // Setting the currency prefix first starts the text over, so spans from an earlier bind
        // are not added onto a recycled row.
        spanTextView.setText("¥ ");

        // The price span is sized 16 and the quantity span 10 in pullTextColor, so a quantity of 3
        // shows as "  x3" after the larger price.
        SpanTextView.SpanBuilder span1 = spanTextView.span(doc.getPrice());
        span1.setAbsoluteSize(16, true);
        span1.build();

        SpanTextView.SpanBuilder span2 = spanTextView.span("  x" + doc.quantity);
        span2.setAbsoluteSize(10, true);
        span2.setForegroundColor(spanTextView.getContext().getResources().getColor(R.color.pullTextColor));
        span2.build();

        TextView status = findView(3, TextView.class);
        if (shipped) {
            status.setVisibility(View.VISIBLE);
            status.setText("已发货");
            status.setTextColor(status.getResources().getColor(R.color.green));
        } else {
            // GONE rather than INVISIBLE, so an unshipped row reserves no space for the label.
            status.setVisibility(View.GONE);
        }
        ConstraintLayout container = findView(4, ConstraintLayout.class);
        // Padding is 16 dp left and right and 12 dp top and bottom, converted to pixels on each
        // bind.
        container.setPadding(DisplayUtils.Dimens.dpToPx(16), DisplayUtils.Dimens.dpToPx(12), DisplayUtils.Dimens.dpToPx(16), DisplayUtils.Dimens.dpToPx(12));

    }
}
