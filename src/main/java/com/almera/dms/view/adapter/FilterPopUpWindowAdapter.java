/*
 * Builds a sectioned filter list of header rows holding titles and item rows holding option text.
 * Item rows matching selectedValue get the highlight colours, and binding such a row also records
 * its position. highlightSelected then repaints that on-screen row directly without a rebind.
 * setSelected changes both the value and the position, then highlights, so rows bound later follow
 * the new value.
 */
package com.almera.dms.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.CategorySection;
import com.almera.dms.utils.CommonUtils;

import java.util.List;

public class FilterPopUpWindowAdapter extends BaseSectionQuickAdapter<CategorySection, BaseViewHolder> {

    /**
     * -1 means no selected row is known, and highlightSelected does nothing until a matching row
     * binds or setSelected supplies a position.
     */
    private int selectedPosition = -1;
    private Context context;
    private String selectedValue;

    public FilterPopUpWindowAdapter(Context context, List<CategorySection> list, String selectedValue) {
        super(R.layout.item_category_head, R.layout.item_expand, list);
        this.context = context;
        this.selectedValue = selectedValue;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, CategorySection categorySection) {
        baseViewHolder.setText(R.id.tv_expand_item_filter, categorySection.t.text);
        // An empty or null selectedValue matches nothing, so every row gets the unselected look.
        if (CommonUtils.isNotEmptyString(selectedValue) && selectedValue.equals(categorySection.t.text)) {
            baseViewHolder.setTextColor(R.id.tv_expand_item_filter, context.getResources().getColor(R.color.yellow_dark));
            baseViewHolder.setBackgroundRes(R.id.tv_expand_item_filter, R.drawable.item_category_bg_select_bg);
            // The position is only captured as a side effect of binding the matching row, so it
            // stays -1 until that row has been bound at least once.
            selectedPosition = baseViewHolder.getAdapterPosition();
        } else {
            baseViewHolder.setTextColor(R.id.tv_expand_item_filter, context.getResources().getColor(R.color.grey_light));
            baseViewHolder.setBackgroundRes(R.id.tv_expand_item_filter, R.drawable.item_category_bg_unselect_bg);
        }
        // Clicks on the text are sent to the adapter's item child click listener, and the position
        // there can be passed on to setSelected.
        baseViewHolder.addOnClickListener(R.id.tv_expand_item_filter);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CategorySection item) {
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        TextView title = helper.getView(R.id.item_category_title);
        // A section with no title collapses its header to zero height as well as hiding it, so no
        // blank gap is left between sections.
        if (CommonUtils.isEmptyString(item.t.title)) {
            layoutParams.height = 0;
            title.setVisibility(View.GONE);
            helper.itemView.setVisibility(View.GONE);
        } else {
            // Recycled header views may carry the collapsed state, so height and visibility are
            // set back on every bind that has a title.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            title.setText(item.t.title);
            title.setTextColor(title.getResources().getColor(R.color.grey_light));
            helper.itemView.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Repaints only the row at selectedPosition, and only if it is laid out on screen. With no
     * layout manager, no position, an off-screen row or no text view it returns and changes
     * nothing. A row bound later takes its colours from selectedValue in convert instead.
     */
    public void highlightSelected(boolean isSelected) {
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        if (layoutManager == null || -1 == selectedPosition) {
            return;
        }
        View view = layoutManager.findViewByPosition(selectedPosition);
        if (view == null) {
            return;
        }

        TextView textView = view.findViewById(R.id.tv_expand_item_filter);
        if (textView == null) {
            return;
        }

        if (isSelected) {
            textView.setBackground(context.getResources().getDrawable(R.drawable.item_category_bg_select_bg));
            textView.setTextColor(context.getResources().getColor(R.color.yellow_dark));
        } else {
            textView.setBackground(context.getResources().getDrawable(R.drawable.item_category_bg_unselect_bg));
            textView.setTextColor(context.getResources().getColor(R.color.grey_light));
        }
    }

    /**
     * Only the new row is repainted here. To clear the old row directly, highlightSelected(false)
     * must run before this while selectedPosition still points at it.
     */
    public void setSelected(String text, int position) {
        this.selectedValue = text;
        this.selectedPosition = position;
        highlightSelected(true);
    }
}
