/*
 * Shows one ordered product as a name, an "x"-prefixed quantity and an optional image. Either
 * constructor inflates the layout into this view.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.model.response.Customer;

public class RecordGoodsView extends FrameLayout {

    @BindView(R.id.item_goods_count)
    TextView mItemGoodsCount;
    @BindView(R.id.item_goods_name)
    TextView mItemGoodsName;
    @BindView(R.id.item_img)
    ImageView mItemImg;

    public RecordGoodsView(@NonNull Context context) {
        super(context);
        initView();
    }

    public RecordGoodsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * With this as the root, inflate returns this view, so binding the returned view fills this
     * view's own fields.
     */
    void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.item_customer_detail_goods, this);
        ButterKnife.bind(view);
    }

    /**
     * The image visibility is applied even when prod is null. In that case the name and count keep
     * whatever they showed before, which matters when the view is reused. For example, an amount
     * of 2 shows "x2".
     */
    public void updateProd(Customer.Prod prod, boolean hasImage) {
        mItemImg.setVisibility(hasImage ? VISIBLE : GONE);
        if (prod != null) {
            mItemGoodsName.setText(prod.name);
            mItemGoodsCount.setText("x" + prod.amount);
        }
    }

}
