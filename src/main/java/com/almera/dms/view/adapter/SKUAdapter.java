/*
 * Binds wrapped SKUs to item_sku_layout rows, taking selection from the wrapper and display fields
 * from the SKU. Two flags control the checkbox: showCheck hides it entirely, and checkedStyle
 * picks the icon a selected row uses. The setters do not refresh the list, so changes show on the
 * next bind.
 */
package com.almera.dms.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.Wrapper;
import com.almera.dms.model.response.SKU;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.view.component.ShapeImageView;

import java.util.List;

public class SKUAdapter extends BaseQuickAdapter<Wrapper<SKU>, BaseViewHolder> {
    private boolean showCheck = true;
    /**
     * When true, selected rows show ic_checked_2; when false, they show ic_checkbox_anim.
     */
    private boolean checkedStyle;

    public SKUAdapter(List<Wrapper<SKU>> data) {
        super(R.layout.item_sku_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Wrapper<SKU> skuWrapper) {
        final SKU item = skuWrapper.getData();
        ImageView ivSelect = helper.getView(R.id.iv_select);
        if (showCheck) {
            ivSelect.setVisibility(View.VISIBLE);
            if (skuWrapper.isSelect()) {
                if (checkedStyle) {
                    ivSelect.setImageResource(R.drawable.ic_checked_2);
                } else {
                    ivSelect.setImageResource(R.drawable.ic_checkbox_anim);
                }
            } else {
                ivSelect.setImageResource(R.drawable.ic_checkbox_empty);
            }
        } else {
            ivSelect.setVisibility(View.GONE);
        }
        final ShapeImageView ivThumb = helper.getView(R.id.iv_thumb);
        // With no thumbnail URL the view is hidden rather than left showing a recycled row's
        // image.
        if (CommonUtils.isNotEmptyString(item.pic_thumb)) {
            ivThumb.setImageUrl(item.pic_thumb);
            ivThumb.setVisibility(View.VISIBLE);
        } else {
            ivThumb.setVisibility(View.GONE);
        }
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.name);
        ImageView ivTag = helper.getView(R.id.iv_tag);
        // The tag icon is hidden on every row.
        ivTag.setVisibility(View.GONE);
        TextView tvCat = helper.getView(R.id.tv_cat);
        tvCat.setText(item.cat_name);
        TextView tvPrice = helper.getView(R.id.tv_sku_price);
        tvPrice.setText(item.getPrice());
        TextView tvSell = helper.getView(R.id.tv_sell);
        tvSell.setText(item.amount);
        TextView tvSkuTitle = helper.getView(R.id.tv_sku_title);
        tvSkuTitle.setText("SKU ID: ");
        TextView tvSkuId = helper.getView(R.id.tv_sku_id);
        tvSkuId.setText(item.sku_id);
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    public void setCheckedStyle(boolean checkedStyle) {
        this.checkedStyle = checkedStyle;
    }
}
