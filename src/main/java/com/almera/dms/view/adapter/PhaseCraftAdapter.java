/*
 * Binds each craft's name into the row. item_phase_craft's root view must be a TextView, as the
 * row is cast to one, and a null name shows "null".
 */
package com.almera.dms.view.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.Supply.Filter;

import java.util.List;

/**
 * The crafts of one construction phase; a tap (setOnItemClickListener) picks the craft a log is sent for.
 */
public class PhaseCraftAdapter extends BaseQuickAdapter<Filter.Craft, BaseViewHolder> {

    public PhaseCraftAdapter(@Nullable List<Filter.Craft> data) {
        super(R.layout.item_phase_craft, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Filter.Craft item) {
        ((TextView) helper.itemView).setText(item.name + "");
    }
}
