/*
 * Row view that inflates a title/content layout into itself and fills it from a bill item. setBill
 * picks the style from isBlod(). Bold items get size-16 text with the main black colour on both
 * texts. Other items get size-14 text and the placeholder colour on the title only.
 */
package com.almera.dms.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.model.response.BillList;

public class BillItemView extends FrameLayout {
    @BindView(R.id.refund_item_title)
    TextView mRefundItemTitle;
    @BindView(R.id.refund_item_content)
    TextView mRefundItemContent;

    /**
     * Colour ints resolved from resources when the view is bound, so setBill needs no resource
     * lookups.
     */
    @BindColor(R.color.main_black)
    int mainBlack;
    @BindColor(R.color.text_holder)
    int textHolder;

    public BillItemView(@NonNull Context context) {
        this(context, null);
    }

    public BillItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflating with this as parent attaches the layout to the view, so the bind that follows
        // finds both TextViews inside it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_bill_item_view, this);
        ButterKnife.bind(this, view);
    }

    /**
     * billItem must be non-null; name goes to the title and getPrice() to the content. In the
     * non-bold branch the content colour is not set, so it keeps its value from the layout or from
     * an earlier call.
     */
    public void setBill(BillList.BillDynamicItem billItem) {
        mRefundItemTitle.setText(billItem.name);
        mRefundItemContent.setText(billItem.getPrice());
        if (billItem.isBlod()) {
            mRefundItemTitle.setTextSize(16);
            mRefundItemContent.setTextSize(16);
            mRefundItemTitle.setTextColor(mainBlack);
            mRefundItemContent.setTextColor(mainBlack);
        } else {
            mRefundItemTitle.setTextSize(14);
            mRefundItemContent.setTextSize(14);
            mRefundItemTitle.setTextColor(textHolder);
        }

    }
}
