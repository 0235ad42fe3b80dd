/*
 * Binds each shop to a row showing its name, id, brand, mall and logo, and lets the user tick
 * shops on and off by tapping the row. Selection lives in two lists kept in step: one of shop ids,
 * used to decide which rows draw as ticked, and one of the Shop objects handed back to callers.
 * Any attached listener hears about every toggle.
 */
package com.almera.dms.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.Supply.Shop;
import com.almera.dms.view.component.ShapeImageView;

import java.util.ArrayList;
import java.util.List;

public class SelectShopsAdapter extends BaseQuickAdapter<Shop, BaseViewHolder> {
    /**
     * A row draws as ticked whenever its shop_id is here, even if the matching Shop object in
     * selectedShops is a different instance.
     */
    private List<String> selectedIds = new ArrayList<>();
    private List<Shop> selectedShops = new ArrayList<>();
    private SelectionListener selectionListener;

    public SelectShopsAdapter(@Nullable List<Shop> data) {
        super(R.layout.item_select_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Shop shop) {
        ImageView img = holder.itemView.findViewById(R.id.shop_select);
        holder.setText(R.id.name, shop.name + "");
        holder.setText(R.id.shop_id, shop.shop_id + "");
        holder.setText(R.id.brand, shop.brand_name + "");
        holder.setText(R.id.mall, shop.mall_name + "");

        ShapeImageView pic = holder.itemView.findViewById(R.id.pic);
        String logo = shop.logo;
        // The image call runs on every bind, with the default icon as placeholder, so a recycled
        // row is always given a fresh picture.
        if(logo != null){
            pic.setImageUrlWithPlaceholders(logo,R.drawable.default_icon,R.drawable.default_icon);
        }else{
            pic.setImageUrlWithPlaceholders(null,R.drawable.default_icon,R.drawable.default_icon);
        }

        if (selectedIds.contains(shop.shop_id)) {
            img.setImageResource(R.drawable.select);
        } else {
            img.setImageResource(R.drawable.un_select);
        }

        // The tap flips the icon in place instead of rebinding, and changes both lists together so
        // the two getters stay consistent.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedIds.contains(shop.shop_id)) {
                    selectedIds.remove(shop.shop_id);
                    selectedShops.remove(shop);
                    img.setImageResource(R.drawable.un_select);
                } else {
                    selectedShops.add(shop);
                    selectedIds.add(shop.shop_id);
                    img.setImageResource(R.drawable.select);
                }

                if(selectionListener != null){
                    selectionListener.onSelectionChanged();
                }
            }
        });
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect which rows draw as
     * ticked.
     */
    public List<String> getSelectedIds() {
        return selectedIds;
    }

    public List<Shop> getSelectedShops() {
        return selectedShops;
    }

    public void setSelectionListener(SelectionListener i){
        selectionListener = i;
    }

    /**
     * Stores the caller's list itself and rebuilds the ids from it, and rows already on screen
     * keep their icons until they are rebound. A null argument is stored but leaves the old ids in
     * place.
     */
    public void setSelectedShops(List<Shop> selected){
        selectedShops = selected;
        if(selectedShops == null)
            return;
        selectedIds.clear();
        for(int i = 0; i < selected.size(); i ++){
            selectedIds.add(selected.get(i).shop_id);
        }
    }

    public interface SelectionListener{
        void onSelectionChanged();
    }
}
