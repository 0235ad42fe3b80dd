/*
 * Shows filter options as selectable chips, each row's root view a TextView showing the filter's
 * value. The selection is held in one field and compared by key, so a different Filter with the
 * same key also shows as selected. Tapping a chip stores it, tells the optional listener, then
 * redraws every row so the old chip loses its highlight.
 */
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

public class DesignerFilterAdapter extends BaseQuickAdapter<Filter, BaseViewHolder> {
    private Filter selected;
    private OnFilterSelectedListener listener;

    public DesignerFilterAdapter(@Nullable List<Filter> data) {
        super(R.layout.item_designer_filter, data);
    }

    /**
     * For subclasses with their own layout, whose root must still be a TextView because convert
     * casts itemView to one.
     */
    protected DesignerFilterAdapter(int layoutResId, @Nullable List<Filter> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Filter item) {
        ((TextView) helper.itemView).setText(item.value + "");

        // item.key must be non-null, since equals is called on it; with no selection every chip
        // takes the unselected style.
        if (selected != null && item.key.equals(selected.key)) {
            // 设置选中内容样式
            ((TextView) helper.itemView).setTextColor(Color.parseColor("#3577F2"));
            ((TextView) helper.itemView).setBackground(DrawableUtils.createSolidHexDrawable("#293577F2", 2.0F));
        } else {
            // 设置未选中内容样式
            ((TextView) helper.itemView).setTextColor(Color.parseColor("#2C2C2D"));
            ((TextView) helper.itemView).setBackground(DrawableUtils.createSolidHexDrawable("#EEEEEE", 2.0F));
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = item;
                if (listener != null) {
                    listener.onFilterSelected(item);
                }
                notifyDataSetChanged();
            }
        });
    }

    public Filter getSelected() {
        return selected;
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Does not redraw, so call notifyDataSetChanged afterwards to move the highlight.
     */
    public void setSelected(Filter selected) {
        this.selected = selected;
    }

    public interface OnFilterSelectedListener {
        void onFilterSelected(Filter item);
    }
}
