/*
 * Shows each Filter as a radio button and keeps one selection, which it compares by the filter's
 * value string rather than by object identity. A tap stores the filter, tells the listener and
 * rebinds every row, so only rows whose value matches are checked.
 */
package com.almera.dms.view.adapter;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.Supply.Filter;

import java.util.List;

public class DialogSelectAdapter extends BaseQuickAdapter<Filter, BaseViewHolder> {

    /**
     * Null until the first tap, so no row starts checked.
     */
    private Filter selectedFilter;
    private DesignerFilterAdapter.OnFilterSelectedListener listener;

    public DialogSelectAdapter(@Nullable List<Filter> data) {
        super(R.layout.item_multi_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Filter filter) {
        RadioButton radioButton = helper.itemView.findViewById(R.id.main_recyc_content);
        radioButton.setText(filter.value);
        // The filter value must be non-null for equals. Rows with the same value as the selection
        // are all checked.
        if (selectedFilter != null && filter.value.equals(selectedFilter.value)) {
            radioButton.setChecked(true);
        } else {
            radioButton.setChecked(false);
        }
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedFilter = filter;
                if (listener != null) {
                    listener.onFilterSelected(filter);
                }
                // Each row's button is set up on its own and not as part of a group, so a full
                // rebind is what unchecks the row picked before.
                notifyDataSetChanged();
            }
        });
    }

    public void setListener(DesignerFilterAdapter.OnFilterSelectedListener listener) {
        this.listener = listener;
    }
}
