/*
 * Shows one bill line as a title and value pair of text views inflated from bill_item_view. The
 * constructors inflate the layout and let ButterKnife fill in the two views and two colours, so
 * setBill can run any time after construction; it copies the item's name and value and picks the
 * colour from isBlod.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.model.response.BillList;

public class BillItemView extends FrameLayout {
    @BindColor(R.color.main_black)
    int mainBlack;
    @BindColor(R.color.text_holder)
    int textHolder;
    @BindView(R.id.refund_item_title)
    TextView mRefundItemTitle;
    @BindView(R.id.refund_item_content)
    TextView mRefundItemContent;


    public BillItemView(@NonNull Context context) {
        this(context, null);
    }

    public BillItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    /**
     * Inflating with this as root attaches the layout's children to this frame and returns the
     * frame itself, which is the view ButterKnife searches for the ids.
     */
    private void inflateView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.bill_item_view, this);
        ButterKnife.bind(this, view);
    }

    public void setBill(BillList.BillDynamicItem billItem) {
        mRefundItemTitle.setText(billItem.name);
        mRefundItemContent.setText(billItem.value);
        mRefundItemTitle.setTextSize(14.0F);
        mRefundItemContent.setTextSize(14.0F);
        // Both branches set the colour, so a reused view never keeps the previous item's colour.
        if (billItem.isBlod()) {
            mRefundItemTitle.setTextColor(mainBlack);
            mRefundItemContent.setTextColor(mainBlack);
        } else {
            mRefundItemTitle.setTextColor(textHolder);
            mRefundItemContent.setTextColor(textHolder);
        }
    }
}
