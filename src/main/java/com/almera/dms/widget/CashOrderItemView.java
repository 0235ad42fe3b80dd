/*
 * Two-text row restyled for several cash order layouts. setTitleAndContent and setLinkItem hide
 * the whole row when the content is empty and show it otherwise. The link variant also adds an
 * arrow and opens the order detail page on tap. setOrderFloor1 and setOrderFloor2 lay out the two
 * lines of an order summary. Each setter sets its own sizes and colours, because the same view may
 * be restyled by a later call.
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
import com.almera.dms.constant.PayType;
import com.almera.dms.model.response.CashOrder;
import com.almera.dms.util.DensityUtils;
import com.almera.dms.util.StringUtils;
import com.almera.dms.util.UrlRouter;

public class CashOrderItemView extends FrameLayout {
    @BindView(R.id.item_title)
    TextView mItemTitle;
    @BindView(R.id.item_content)
    TextView mItemContent;
    /**
     * Bound to the text_holder colour; setOrderFloor2 uses it for the pay-time line.
     */
    @BindColor(R.color.text_holder)
    int mDiscountColor;
    @BindColor(R.color.main_black)
    int mBlack;

    public CashOrderItemView(@NonNull Context context) {
        this(context, null);
    }

    public CashOrderItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this frame before binding, so both TextViews are found inside
        // it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_view, this);
        ButterKnife.bind(this, view);
    }

    public void setTitleAndContent(String title, String content) {
        // Empty content gives GONE, so the row takes no space; the texts are still written, so a
        // later VISIBLE shows current values.
        if (StringUtils.isEmpty((CharSequence) content)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        mItemTitle.setText(title);
        mItemContent.setText(content);
        mItemTitle.setTextSize(16);
        mItemContent.setTextSize(16);
        mItemTitle.setTextColor(getResources().getColor(R.color.main_gray_sub));
        mItemContent.setTextColor(mBlack);
    }

    /**
     * Same hide-on-empty rule as setTitleAndContent, with the content styled as a link.
     */
    public void setLinkItem(String title, final String content) {
        if (StringUtils.isEmpty((CharSequence) content)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        mItemTitle.setText(title);
        mItemContent.setText(content);
        mItemTitle.setTextSize(16);
        mItemContent.setTextSize(16);
        mItemTitle.setTextColor(getResources().getColor(R.color.main_gray_sub));
        mItemContent.setTextColor(getResources().getColor(R.color.customer_type_2));
        mItemContent.setCompoundDrawablePadding(DensityUtils.dp2px(6));
        mItemContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_app_order_arrow, 0);
        mItemContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter.open("dms://order/detail?orderId=" + content, getContext());
            }
        });
    }

    public void setOrderFloor1(CashOrder order) {
        mItemTitle.setTextSize(16);
        mItemTitle.setTextColor(mBlack);

        mItemContent.setTextSize(16);
        mItemContent.setTextColor(getResources().getColor(R.color.main_gray_sub));

        // POS orders show "订货单号:" with paper_order_id; other orders show "APP订单:" with order_id.
        // The pay type code becomes a display name through PayType.from.
        mItemTitle.setText((order.isPosOrder() ? "订货单号:" : "APP订单:") + (order.isPosOrder() ? order.paper_order_id : order.order_id));
        mItemContent.setText(PayType.from(order.pay_type).getName());
    }

    /**
     * Second summary line: small pay time on the left and a large payment amount on the right.
     */
    public void setOrderFloor2(CashOrder order) {
        mItemTitle.setTextSize(12);
        mItemTitle.setTextColor(mDiscountColor);
        mItemTitle.setText(order.pay_time);

        mItemContent.setTextSize(20);
        mItemContent.setTextColor(mBlack);
        mItemContent.setText(order.payment);
    }
}
