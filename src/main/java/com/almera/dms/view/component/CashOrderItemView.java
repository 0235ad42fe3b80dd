/*
 * Shows one titled row of an order screen, inflated from cash_order_item_view with its views bound
 * by ButterKnife. bindLinkedItem treats the content as an order id and shows it as an orange,
 * tappable link with a link icon, unless it is the literal 无, which is shown in black without an
 * icon. bindPlainItem shows black text only. Both bind methods hide the whole row when the content
 * is empty, and setContentDrawable or setContentTextColor can restyle the content after a bind
 * call.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.NavigationUtils;

public class CashOrderItemView extends FrameLayout {
    @BindColor(R.color.text_holder)
    int mDiscountColor;
    @BindColor(R.color.main_black)
    int mBlack;
    @BindView(R.id.item_title)
    TextView mItemTitle;
    @BindView(R.id.item_content)
    TextView mItemContent;

    public CashOrderItemView(@NonNull Context context) {
        this(context, null);
    }

    public CashOrderItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.cash_order_item_view, this);
        ButterKnife.bind(this, view);
    }

    public void bindLinkedItem(String title, final String content) {
        // Empty content hides the row, but the texts below are still written, so the views always
        // hold the latest values.
        if (CommonUtils.isEmptyString(content)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        mItemTitle.setText(title);
        mItemContent.setText(content);
        mItemTitle.setTextSize(16.0F);
        mItemContent.setTextSize(16.0F);
        mItemTitle.setTextColor(getResources().getColor(R.color.text_hint));
        // The 无 branch clears the icon and its padding, so a row that earlier showed a link loses
        // it.
        if ("无".equals(content)) {
            mItemContent.setTextColor(mBlack);
            mItemContent.setCompoundDrawablePadding(0);
            mItemContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            mItemContent.setTextColor(getResources().getColor(R.color.orange_color));
            // A tap opens the order detail address with the content appended as a query value; for
            // content "A123" the address is the getOrderDetailUrl result followed by
            // "?orderId=A123".
            mItemContent.setOnClickListener(v -> NavigationUtils.openUrl(DmsConstants.accessor.getOrderDetailUrl() + "?orderId=" + content, getContext()));
            mItemContent.setCompoundDrawablePadding(DisplayUtils.dimens.dp(6));
            mItemContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_link, 0);
        }
    }

    public void bindPlainItem(String title, String content) {
        if (CommonUtils.isEmptyString(content)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }

        mItemTitle.setText(title);
        mItemContent.setText(content);
        mItemTitle.setTextSize(16.0F);
        mItemContent.setTextSize(16.0F);
        mItemTitle.setTextColor(getResources().getColor(R.color.text_hint));
        mItemContent.setTextColor(mBlack);
    }

    /**
     * Places the drawable at the right of the content at its intrinsic size; a resource id of 0
     * removes it.
     */
    public void setContentDrawable(int drawableId) {
        mItemContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
    }

    public void setContentTextColor(@ColorInt int colorInt) {
        mItemContent.setTextColor(colorInt);
    }

}
