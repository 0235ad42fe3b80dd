/*
 * Serves as the list header that holds a filter bar in a 48 dp high slot, with top padding left
 * for a title above it. A HomeFilterView of its own fills the slot at first; attachFilter moves a
 * bar from elsewhere into the slot and drops whatever the slot held before. The slot holds at most
 * one view after any attachFilter call.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.ViewUtils;

/**
 * The list header of the customer and order tabs: the slot where the filter bar sits while the title is expanded.
 * It starts with a filter of its own; attachFilter puts the tab's filter bar in the slot instead.
 */
public class TabHomeHeaderView extends LinearLayout {
    private final FrameLayout filterSlot;
    private final HomeFilterView tabHomeHeaderFilter;

    public TabHomeHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        filterSlot = new FrameLayout(context);
        // The slot has a fixed height of 48 dp, so any filter put into it is cut or stretched to
        // that height.
        addView(filterSlot, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.toPx(48)));
        tabHomeHeaderFilter = new HomeFilterView(context);
        filterSlot.addView(tabHomeHeaderFilter);
    }

    public HomeFilterView getTabHomeHeaderFilter() {
        return tabHomeHeaderFilter;
    }

    /**
     * Room above the filter slot (for the list's large title).
     */
    public void setPaddingTop(int top) {
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }

    /**
     * Moves the filter bar of tab type ("C" customers, "B" orders) into the header slot, if it isn't there yet.
     */
    public void attachFilter(String type, View filter) {
        // A bar already in the slot is left alone, so calling this again on every layout costs
        // nothing.
        if (filter.getParent() == filterSlot) {
            return;
        }
        // A view can have only one parent, and addView throws if it still has one, so the bar is
        // first taken out of wherever it sits now.
        ViewUtils.removeFromParent(filter);
        // Clears the slot, so the built-in filter or a bar attached before is dropped from the
        // header.
        filterSlot.removeAllViews();
        filterSlot.addView(filter, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Same as attachFilter, under a second name.
     */
    public void attachFilterView(String type, View filter) {
        attachFilter(type, filter);
    }
}
