package com.almera.dms.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.Supply.Filter;
import com.almera.dms.utils.DrawableUtils;

import java.util.List;

/**
 * Single-choice row of construction phase tabs. The selected tab is matched by key, so a new Filter
 * with the key of a tab (e.g. "" for "全部") shows that tab as selected.
 */
public class PhaseTypeAdapter extends BaseQuickAdapter<Filter, BaseViewHolder> {
    private Filter selectedFilter;
    private OnSelectListener listener;

    public PhaseTypeAdapter(@Nullable List<Filter> data) {
        super(R.layout.item_phase_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Filter item) {
        TextView tab = (TextView) helper.itemView;
        tab.setText(item.value + "");
        // Both styles are set on every bind because tab views are reused.
        if (selectedFilter != null && item.key.equals(selectedFilter.key)) {
            tab.setTextColor(Color.parseColor("#3577F2"));
            tab.setBackground(DrawableUtils.createSolidHexDrawable("#293577F2", 2.0F));
        } else {
            tab.setTextColor(Color.parseColor("#2C2C2D"));
            tab.setBackground(DrawableUtils.createSolidHexDrawable("#EEEEEE", 2.0F));
        }
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedFilter = item;
                if (listener != null) {
                    listener.onSelected(item);
                }
                notifyDataSetChanged();
            }
        });
    }

    public Filter getSelectedFilter() {
        return selectedFilter;
    }

    /**
     * Does not refresh the view; call notifyDataSetChanged (or setNewData) to show the new selection.
     */
    public void setSelectedFilter(Filter selectedFilter) {
        this.selectedFilter = selectedFilter;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelected(Filter filter);
    }
}
