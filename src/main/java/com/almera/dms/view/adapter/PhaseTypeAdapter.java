/*
 * Exposes DesignerFilterAdapter's selection under tab names: get and set go straight to
 * getSelected and setSelected. setOnSelectListener wraps the listener as an
 * OnFilterSelectedListener, so a tab pick reaches OnSelectListener.onSelected with the chosen
 * Filter.
 */
package com.almera.dms.view.adapter;

import androidx.annotation.Nullable;

import com.almera.dms.R;
import com.almera.dms.model.Supply.Filter;

import java.util.List;

/**
 * Single-choice row of construction phase tabs: the filter chips of DesignerFilterAdapter (selection matched by key,
 * so a new Filter with the key of a tab, e.g. "" for "全部", shows that tab as selected) as tabs in a row.
 */
public class PhaseTypeAdapter extends DesignerFilterAdapter {

    public PhaseTypeAdapter(@Nullable List<Filter> data) {
        super(R.layout.item_phase_type, data);
    }

    public Filter getSelectedFilter() {
        return getSelected();
    }

    /**
     * Does not refresh the view; call notifyDataSetChanged (or setNewData) to show the new selection.
     */
    public void setSelectedFilter(Filter selectedFilter) {
        setSelected(selectedFilter);
    }

    public void setOnSelectListener(final OnSelectListener listener) {
        // Replaces any listener set before. The given listener must not be null, since it is
        // called without a check on each pick.
        setOnFilterSelectedListener(new OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(Filter item) {
                listener.onSelected(item);
            }
        });
    }

    public interface OnSelectListener {
        void onSelected(Filter filter);
    }
}
