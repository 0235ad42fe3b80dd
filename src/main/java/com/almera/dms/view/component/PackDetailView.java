/*
 * A SKU editing panel built from ItemView rows, prop rows added at runtime, and dividers. Three
 * setters fill it for different screens: setBargain is read-only, setGoodSku edits price, stock
 * and code, and setPackDetail edits the discount price and quantity with a delete button. Each
 * keeps the given SKU, and getPackSKU later copies the typed inputs back into that same object.
 * The style setters apply one setting to each input row in itemInputs.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import com.almera.dms.R;
import com.almera.dms.model.response.SKU;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;

public class PackDetailView extends LinearLayout {

    private LinearLayout propsContainer;
    private ItemView nameItem;
    private ItemView codeItem;
    private ItemView priceItem;
    private ItemView discountPriceItem;
    private ItemView quantityItem;
    private ImageView deleteButton;

    private View firstDivider;
    private View secondDivider;
    private View thirdDivider;

    private SKU sku;

    private OnDeleteListener deleteListener;
    private ItemView[] itemInputs;

    public PackDetailView(Context context) {
        super(context);

        initViews();
    }

    public PackDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews() {
        View parent = LayoutInflater.from(getContext()).inflate(R.layout.layout_pack_detail, this);

        propsContainer = parent.findViewById(R.id.layout_props);
        nameItem = parent.findViewById(R.id.itemInput_good_name);
        priceItem = parent.findViewById(R.id.itemInput_price);
        discountPriceItem = parent.findViewById(R.id.itemInput_discount_price);
        quantityItem = parent.findViewById(R.id.itemInput_quantity);
        deleteButton = parent.findViewById(R.id.imag_delete);
        codeItem = parent.findViewById(R.id.itemInput_code);

        firstDivider = parent.findViewById(R.id.divider_first);
        secondDivider = parent.findViewById(R.id.divider_second);
        thirdDivider = parent.findViewById(R.id.divider_third);

        // These rows receive the bulk hint color, text color and style calls. The null checks skip
        // any id the layout does not contain.
        itemInputs = new ItemView[]{quantityItem, discountPriceItem, priceItem, nameItem, codeItem};
    }

    /**
     * Builds a new divider on every call, because a View can be added to only one parent.
     */
    public View getDivider() {
        View divider = new View(getContext());
        divider.setMinimumHeight(DisplayUtils.dimens.toPxFloat(0.3f));
        divider.setMinimumWidth(DisplayUtils.dimens.getScreenWidth());
        divider.setBackground(getResources().getDrawable(R.drawable.bg_divider_with_left_gap_20));
        return divider;
    }

    /**
     * Writes into the SKU kept by the last setter, so a setter must have received a non-null SKU
     * first, or this throws. Both amount and quantity are taken from the quantity row.
     */
    public SKU getPackSKU() {
        sku.code = codeItem.getInput();
        sku.amount = quantityItem.getInput();
        sku.price = discountPriceItem.getInput();
        sku.quantity = quantityItem.getInput();
        return sku;
    }

    /**
     * Read-only mode: it clears earlier prop rows, shows name, props and original price, and hides
     * the inputs, delete button and dividers.
     */
    public void setBargain(SKU sku) {
        if (sku == null) {
            return;
        }
        this.sku = sku;

        nameItem.setTitleAndSingleLineValue("商品名称", sku.name);
        propsContainer.removeAllViews();
        if (CommonUtils.isNotEmptyString(sku.getProps())) {
            ItemView item = new ItemView(getContext());
            item.setTitleAndSingleLineValue("SKU", sku.getProps());
            propsContainer.addView(item);
            propsContainer.addView(getDivider());
        }
        priceItem.setTitleAndSingleLineValue("原价", sku.getPrice());

        discountPriceItem.setVisibility(GONE);
        quantityItem.setVisibility(GONE);
        deleteButton.setVisibility(GONE);
        firstDivider.setVisibility(GONE);
        secondDivider.setVisibility(GONE);
        thirdDivider.setVisibility(GONE);
    }

    /**
     * Adds one row for each of prop and prop2 whose name is non-empty; a SKU with only prop set
     * gets one row plus a divider.
     */
    public void setGoodSku(SKU sku) {

        if (sku == null) {
            return;
        }
        this.sku = sku;

        nameItem.setTitleAndSingleLineValue("SKU ID", sku.sku_id);

        if (sku.prop != null && CommonUtils.isNotEmptyString(sku.prop.name)) {
            ItemView item = new ItemView(getContext());
            item.setTitleAndSingleLineValue(sku.prop.name, sku.prop.value);
            propsContainer.addView(item);
            propsContainer.addView(getDivider());
        }

        if (sku.prop2 != null && CommonUtils.isNotEmptyString(sku.prop2.name)) {
            ItemView item = new ItemView(getContext());
            item.setTitleAndSingleLineValue(sku.prop2.name, sku.prop2.value);
            propsContainer.addView(item);
            propsContainer.addView(getDivider());
        }

        // Price uses the decimal keyboard, stock the number keyboard, and the code field plain
        // text.
        discountPriceItem.setDecimalInputItem("价格", sku.getPrice());
        quantityItem.setInputItem("库存", sku.amount, InputType.TYPE_CLASS_NUMBER);
        priceItem.setVisibility(GONE);

        codeItem.setVisibility(VISIBLE);
        codeItem.setInputItem("商家货号", sku.code, InputType.TYPE_CLASS_TEXT);
    }

    public void setItemInputHintColor(@ColorInt int hintColor) {
        for (ItemView itemView : itemInputs) {
            if (itemView != null) {
                itemView.setInputHintColor(hintColor);
            }
        }
    }

    public void setItemInputStyle(String textStyle) {
        for (ItemView itemView : itemInputs) {
            if (itemView != null) {
                itemView.setInputTextStyle(textStyle);
            }
        }
    }

    public void setItemInputTextColor(@ColorInt int textColor) {
        for (ItemView itemView : itemInputs) {
            if (itemView != null) {
                itemView.setInputTextColor(textColor);
            }
        }
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Clears earlier prop rows, then shows original and discounted unit prices and an editable
     * quantity.
     */
    public void setPackDetail(SKU pack) {
        if (pack == null) {
            return;
        }

        this.sku = pack;

        nameItem.setTitleAndSingleLineValue("商品名称", pack.name);
        propsContainer.removeAllViews();

        if (CommonUtils.isNotEmptyString(pack.getProps())) {
            ItemView item = new ItemView(getContext());
            item.setTitleAndSingleLineValue("SKU", pack.getProps());
            propsContainer.addView(item);
            propsContainer.addView(getDivider());
        }

        priceItem.setTitleAndSingleLineValue("原单价", pack.getPrice());
        discountPriceItem.setDecimalInputItem("优惠单价", pack.getPackagePrice());

        quantityItem.setInputItem("数量", pack.quantity, InputType.TYPE_CLASS_NUMBER);
        deleteButton.setVisibility(VISIBLE);
        // The listener is read at click time, so one set after this call is still used, and a null
        // listener makes the click do nothing.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDelete();
                }
            }
        });
    }

    public interface OnDeleteListener {
        void onDelete();
    }

}
