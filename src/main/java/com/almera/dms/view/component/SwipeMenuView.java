/*
 * Builds one row's menu buttons from a SwipeMenu, one TextView per item in item order, laid out
 * side by side. Each button's view id is its item index, so onClick reads the tapped index back
 * from the view and passes it on with this view and the menu. The row position comes in through
 * setPosition and is only stored here, for the listener to read.
 */
package com.almera.dms.view.component;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuItem;

import java.util.List;

/**
 * The buttons of one row's swipe menu, side by side; a tap reports the row position, the menu and
 * the button index.
 */
public class SwipeMenuView extends LinearLayout implements View.OnClickListener {

    private final SwipeMenu mMenu;
    private OnSwipeItemClickListener onItemClickListener;
    /**
     * Set from outside by the row that holds this menu; it stays 0 until then.
     */
    private int position;

    public SwipeMenuView(SwipeMenu menu, SwipeMenuListView listView) {
        super(menu.getContext());
        mMenu = menu;
        setOrientation(HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            // The loop index becomes the button's view id, which is what a tap later reports as
            // the index.
            addItem(items.get(i), i);
        }
    }

    private void addItem(SwipeMenuItem item, int id) {
        TextView title = new TextView(getContext());
        title.setId(id);
        title.setGravity(Gravity.CENTER);
        // Each button is as wide as its item's width and as tall as the menu.
        title.setLayoutParams(new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        title.setBackground(item.getBackground());
        title.setText(item.getTitle());
        title.setTextSize(item.getTitleSize());
        title.setTextColor(item.getTitleColor());
        // The icon sits above the title.
        title.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
        title.setOnClickListener(this);
        addView(title);
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // v is always one of the buttons made in addItem, since only they have this listener,
            // so its id is the item index.
            onItemClickListener.onItemClick(this, mMenu, v.getId());
        }
    }

    /**
     * SwipeMenuLayout asks this before opening, so a menu with no items is never shown.
     */
    public boolean hasItems() {
        return !mMenu.getMenuItems().isEmpty();
    }

    public void setOnSwipeItemClickListener(OnSwipeItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public interface OnSwipeItemClickListener {
        void onItemClick(SwipeMenuView view, SwipeMenu menu, int index);
    }
}
