/*
 * Shows one SKU in one of three modes that share a single inflated layout. setBargain shows the
 * name, properties and original price, and hides the editable rows. setGoodSku shows the SKU id,
 * up to two property rows, price, stock and merchant code. setPackDetail shows the name,
 * properties, original and package unit prices, quantity and a delete button. Each setter keeps
 * the SKU it was given, and getPackSKU writes the current input values back into that same object.
 * A null SKU is ignored, leaving the previous content in place.
 */
package com.almera.dms.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.almera.dms.R;
import com.almera.dms.f.DensityUtils;
import com.almera.dms.f.StringUtils;
import com.almera.dms.model.response.SKU;

public class PackDetailView extends LinearLayout {

    /**
     * The rows come from the inflated layout. In bargain mode the dividers are hidden together
     * with the rows they belong to.
     */
    private ItemView nowPriceItem, oldPriceItem, countItem, codeItem, nameItem;
    private ImageView deleteButton;
    private LinearLayout props;
    private SKU sku;
    private View nowPriceDivider, countDivider, deleteDivider;
    private OnDeleteListener deleteListener;

    public PackDetailView(Context context) {
        super(context);
        initViews();
    }

    public PackDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout and returns this. The lookups below therefore search the view's own
        // children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_pack_detail, this);
        props = (LinearLayout) view.findViewById(R.id.props);
        nameItem = (ItemView) view.findViewById(R.id.coupon_name);
        oldPriceItem = (ItemView) view.findViewById(R.id.pack_old_price);
        nowPriceItem = (ItemView) view.findViewById(R.id.pack_now_price);
        countItem = (ItemView) view.findViewById(R.id.pack_count);
        deleteButton = (ImageView) view.findViewById(R.id.pack_delete);
        codeItem = (ItemView) view.findViewById(R.id.pack_code);
        nowPriceDivider = view.findViewById(R.id.pack_now_price_divider);
        countDivider = view.findViewById(R.id.pack_count_divider);
        deleteDivider = view.findViewById(R.id.pack_delete_divider);
    }

    /**
     * Creates a new divider on each call, because a view can have only one parent. Its minimum
     * height is 0.3dp converted by DensityUtils, and its minimum width is the full screen width.
     */
    public View getDivider() {
        View divider = new View(getContext());
        divider.setMinimumHeight(DensityUtils.dpToPx(0.3f));
        divider.setMinimumWidth(DensityUtils.screenWidth());

        divider.setBackground(getResources().getDrawable(R.drawable.bg_divider_with_gap));
        return divider;
    }

    /**
     * Must follow a setter, since only the setters assign sku. It mutates and returns that same
     * object. The count row's input goes into both amount and quantity, the price comes from the
     * now-price row and the code from the code row.
     */
    public SKU getPackSKU() {
        sku.code = codeItem.getInput();
        sku.amount = countItem.getInput();
        sku.price = nowPriceItem.getInput();
        sku.quantity = countItem.getInput();
        return sku;
    }

    public void setBargain(SKU bargainSKU) {
        if (bargainSKU != null) {
            sku = bargainSKU;
            nameItem.showKeyValue("商品名称", bargainSKU.name);
            // Clearing props first means a repeated call replaces the property row instead of
            // stacking a second one.
            props.removeAllViews();
            if (StringUtils.isNotEmpty(bargainSKU.getProps())) {
                ItemView item = new ItemView(getContext());
                item.showKeyValue("SKU", bargainSKU.getProps());

                props.addView(item);
                props.addView(getDivider());
            }
            oldPriceItem.showKeyValue("原价", bargainSKU.getPrice());

            // In this mode only the name, properties and original price stay visible. The price,
            // count and delete rows are hidden together with their dividers.
            nowPriceItem.setVisibility(GONE);
            countItem.setVisibility(GONE);
            deleteButton.setVisibility(GONE);
            nowPriceDivider.setVisibility(GONE);
            countDivider.setVisibility(GONE);
            deleteDivider.setVisibility(GONE);
        }
    }

    public void setGoodSku(SKU sku) {
        if (sku != null) {
            this.sku = sku;
            nameItem.showKeyValue("SKU ID", sku.sku_id);
            // A property row is added only when the property object exists and has a non-empty
            // name. This gives zero, one or two rows.
            if (sku.prop != null && StringUtils.isNotEmpty(sku.prop.name)) {
                ItemView prop1 = new ItemView(getContext());
                prop1.showKeyValue(sku.prop.name, sku.prop.value);
                props.addView(prop1);
                props.addView(getDivider());
            }
            if (sku.prop2 != null && StringUtils.isNotEmpty(sku.prop2.name)) {
                ItemView prop2 = new ItemView(getContext());
                prop2.showKeyValue(sku.prop2.name, sku.prop2.value);
                props.addView(prop2);
                props.addView(getDivider());
            }
            // Price, stock and merchant code go into the input rows that getPackSKU reads later.
            // Stock uses a number input type, and the code row is made visible only in this mode.
            nowPriceItem.showPlainInput("价格", sku.getPrice());
            countItem.showInputWith("库存", sku.amount, InputType.TYPE_CLASS_NUMBER);
            oldPriceItem.setVisibility(GONE);
            codeItem.setVisibility(VISIBLE);
            codeItem.showInputWith("商家货号", sku.code, InputType.TYPE_CLASS_TEXT);
        }
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    public void setPackDetail(SKU sku) {
        if (sku != null) {
            this.sku = sku;
            nameItem.showKeyValue("商品名称", sku.name);
            props.removeAllViews();
            if (StringUtils.isNotEmpty(sku.getProps())) {
                ItemView item = new ItemView(getContext());
                item.showKeyValue("SKU", sku.getProps());
                props.addView(item);
                props.addView(getDivider());
            }
            oldPriceItem.showKeyValue("原单价", sku.getPrice());
            nowPriceItem.showPlainInput("优惠单价", sku.getPackagePrice());
            countItem.showInputWith("数量", sku.quantity, InputType.TYPE_CLASS_NUMBER);

            deleteButton.setVisibility(VISIBLE);
            // The listener is read at click time, so setOnDeleteListener may be called before or
            // after setPackDetail. With no listener set, a click does nothing.
            deleteButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onDelete();
                    }
                }
            });
        }
    }

    public interface OnDeleteListener {
        void onDelete();
    }

}
