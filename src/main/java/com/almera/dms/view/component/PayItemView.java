/*
 * Fills one row of a payment summary with three things: a yuan amount, an order count followed by
 * a styled unit suffix, and a round icon whose background depends on the payment type. The
 * constructor inflates the layout into this view and binds the three child views, so setPayType
 * works only once construction has finished.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.model.enums.PayType;
import com.almera.dms.model.response.Summary;
import com.almera.dms.utils.CommonUtils;

public class PayItemView extends ConstraintLayout {
    @BindView(R.id.pay_item_amount)
    SpanTextView mPayItemAmount;
    @BindView(R.id.pay_item_count)
    SpanTextView mPayItemCount;
    @BindView(R.id.pay_item_icon)
    TextView mPayItemIcon;

    /**
     * Inflating with this as the root attaches the layout's children directly to this
     * ConstraintLayout. The returned view is this same layout, which is what ButterKnife binds
     * against.
     */
    public PayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.component_dcp_item_view, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Call once per bound item. The count text is replaced, but build() appends the suffix, so an
     * order_num of 3 becomes "3" and then "3笔". Only the icon background varies by type; the text
     * colour is the same main colour in every listed case.
     */
    public void setPayType(Summary summary) {
        // The amount gets a "¥" prefix; the number format itself comes from
        // CommonUtils.formatPrice.
        mPayItemAmount.setText("¥" + CommonUtils.formatPrice(summary.payment));
        mPayItemCount.setText(summary.order_num + "");
        // The builder only collects spans here. Nothing is added to the text until build() runs at
        // the end.
        SpanTextView.SpanBuilder spanBuilder = mPayItemCount.span("笔");
        // A pay type outside the five listed cases leaves the icon and colours as they were, and
        // the suffix is still appended without styling.
        switch (PayType.Companion.toEnumByType(summary.pay_type)) {
            case CASH: {
                spanBuilder.setForegroundColor(getResources().getColor(R.color.colorTextMain));
                mPayItemIcon.setText("");
                mPayItemCount.setTextColor(getResources().getColor(R.color.colorTextMain));
                mPayItemIcon.setBackgroundResource(R.drawable.circle_bg_green);
                break;
            }
            case WECHAT: {
                spanBuilder.setForegroundColor(getResources().getColor(R.color.colorTextMain));
                mPayItemIcon.setText("");
                mPayItemCount.setTextColor(getResources().getColor(R.color.colorTextMain));
                mPayItemIcon.setBackgroundResource(R.drawable.circle_bg_wechat);
                break;
            }
            case ALIPAY: {
                spanBuilder.setForegroundColor(getResources().getColor(R.color.colorTextMain));
                mPayItemIcon.setText("");
                mPayItemCount.setTextColor(getResources().getColor(R.color.colorTextMain));
                mPayItemIcon.setBackgroundResource(R.drawable.circle_bg_alipay);
                break;
            }
            case CARD: {
                spanBuilder.setForegroundColor(getResources().getColor(R.color.colorTextMain));
                mPayItemIcon.setText("");
                mPayItemCount.setTextColor(getResources().getColor(R.color.colorTextMain));
                mPayItemIcon.setBackgroundResource(R.drawable.circle_bg_card);
                break;
            }
            case QR: {
                spanBuilder.setForegroundColor(getResources().getColor(R.color.colorTextMain));
                mPayItemIcon.setText("");
                mPayItemCount.setTextColor(getResources().getColor(R.color.colorTextMain));
                mPayItemIcon.setBackgroundResource(R.drawable.circle_bg_success);
                break;
            }
        }
        spanBuilder.build();
    }
}
