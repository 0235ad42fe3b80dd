/*
 * Renders one payment summary row: the total amount after a ¥ prefix, the order count followed by
 * 笔, and an icon chosen by pay type. Each TextView is built in two steps. setText first sets the
 * plain prefix, then a SpanBuilder collects color spans, and apply() appends the styled part.
 * ButterKnife binds the three fields right after the layout is inflated.
 */
package com.almera.dms.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.d.PayType;
import com.almera.dms.f.JsonUtils;
import com.almera.dms.model.response.Summary;

public class PayItemView extends ConstraintLayout {

    @BindView(R.id.pay_item_amount)
    SpanTextView mPayItemAmount;
    @BindView(R.id.pay_item_count)
    SpanTextView mPayItemCount;
    @BindView(R.id.pay_item_icon)
    TextView mPayItemIcon;

    public PayItemView(Context context) {
        this(context, null);
    }

    public PayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Binding must happen here, before setPayType touches the three fields.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pay_item, this);
        ButterKnife.bind(this, view);
    }

    public void setPayType(Summary summary) {
        // setText resets any earlier content, so calling setPayType again does not pile up text.
        // For example, an order_num of 3 yields the text 3, followed by a colored 笔.
        mPayItemAmount.setText("¥");
        SpanTextView.SpanBuilder amount = mPayItemAmount.span(JsonUtils.formatMoney(summary.payment));
        mPayItemCount.setText(String.valueOf(summary.order_num));
        SpanTextView.SpanBuilder count = mPayItemCount.span("笔");
        // Maps the pay_type code to the enum. ALL styles the row as the total: the amount in the
        // main color, the label 合计 on a white background, and no drawable. Each other listed type
        // uses the dark primary color, an empty label and a type-specific drawable.
        PayType type = PayType.fromCode(summary.pay_type);
        switch (type) {
            case ALL:
                amount.color(getResources().getColor(R.color.main));
                count.color(getResources().getColor(R.color.colorPrimaryDark));
                mPayItemIcon.setText("合计");
                mPayItemCount.setTextColor(getResources().getColor(R.color.main));
                mPayItemIcon.setBackgroundResource(R.color.white);
                break;
            case WECHAT:
                amount.color(getResources().getColor(R.color.colorPrimaryDark));
                count.color(getResources().getColor(R.color.colorPrimaryDark));
                mPayItemIcon.setText("");
                mPayItemCount.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                mPayItemIcon.setBackgroundResource(R.drawable.ic_filter_wechat);
                break;
            case ALIPAY:
                amount.color(getResources().getColor(R.color.colorPrimaryDark));
                count.color(getResources().getColor(R.color.colorPrimaryDark));
                mPayItemIcon.setText("");
                mPayItemCount.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                mPayItemIcon.setBackgroundResource(R.drawable.ic_filter_alipay);
                break;
            case CASH:
                amount.color(getResources().getColor(R.color.colorPrimaryDark));
                count.color(getResources().getColor(R.color.colorPrimaryDark));
                mPayItemIcon.setText("");
                mPayItemCount.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                mPayItemIcon.setBackgroundResource(R.drawable.ic_filter_cash);
                break;
            case CARD:
                amount.color(getResources().getColor(R.color.colorPrimaryDark));
                count.color(getResources().getColor(R.color.colorPrimaryDark));
                mPayItemIcon.setText("");
                mPayItemCount.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                mPayItemIcon.setBackgroundResource(R.drawable.ic_filter_card);
                break;
        }
        // Spans are applied only after the switch has set their colors. apply then appends the
        // styled text after the prefixes set above.
        amount.apply();
        count.apply();
    }

}
