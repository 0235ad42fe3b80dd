/*
 * Wraps a PopupWindow around a ListView of MenuInfo entries. An inner BaseAdapter draws each
 * entry's title, which is red for delete entries, and its icon when showIcon is on and the entry
 * has one. A tap dismisses the popup and then calls the listener with the list position. The many
 * setters are aliases over a few operations: set entries, set listener, size in dp, single choice,
 * and drop down below an anchor.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.almera.dms.R;
import com.almera.dms.model.MenuInfo;
import com.almera.dms.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup list of menu entries (MenuInfo: a title, an optional icon, and "delete" entries in red) shown at a
 * view. A tap on an entry closes the popup and hands its position to the listener, so callers read the entry
 * from the same list they set. Sizes are given in dp.
 */
public class MenuPopup extends PopupWindow {
    private final ListView menuList;
    /**
     * The adapter is an inner class, so it reads showIcon from this popup on every getView.
     */
    private final MenuAdapter adapter = new MenuAdapter();
    private OnMenuItemClickListener listener;
    private boolean showIcon = true;

    public MenuPopup(Context context) {
        super(context);
        View content = LayoutInflater.from(context).inflate(R.layout.layout_menu_window, null);
        menuList = content.findViewById(R.id.menu_list);
        menuList.setAdapter(adapter);
        menuList.setOnItemClickListener((parent, view, position, id) -> {
            // The popup is dismissed before the listener runs, so the listener may open another
            // popup or this one again.
            dismiss();
            if (listener != null) {
                listener.onItemClick(parent, view, position, id);
            }
        });
        setContentView(content);
        // Default width is 130dp, and the height wraps the entries.
        setWidth(DisplayUtils.dimens.toPx(130));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // With outside touches allowed and a background set, a tap outside the popup closes it.
        // The transparent drawable keeps the layout's own background visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setMenuItems(List<MenuInfo> menus) {
        // null becomes an empty menu. A non-null list is kept as the same object, so positions
        // handed to the listener index into the caller's list.
        adapter.menus = menus == null ? new ArrayList<>() : menus;
        adapter.notifyDataSetChanged();
    }

    public void setMenus(List<MenuInfo> menus) {
        setMenuItems(menus);
    }

    public void setMenuList(List<MenuInfo> menus) {
        setMenuItems(menus);
    }

    public void setItems(List<MenuInfo> menus) {
        setMenuItems(menus);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(OnMenuItemClickListener listener) {
        setOnMenuItemClickListener(listener);
    }

    public void setPopupWidth(int dp) {
        // Takes dp and stores pixels through DisplayUtils.dimens.toPx.
        setWidth(DisplayUtils.dimens.toPx(dp));
    }

    public void setPopupHeight(int dp) {
        setHeight(DisplayUtils.dimens.toPx(dp));
    }

    public void setMenuHeight(int dp) {
        setPopupHeight(dp);
    }

    /** The tapped entry stays marked as chosen (single choice). */
    public void setCheckable(boolean checkable) {
        // In single-choice mode the ListView keeps the tapped row checked. Turning it off switches
        // to CHOICE_MODE_NONE.
        menuList.setChoiceMode(checkable ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
    }

    public void setSelectable(boolean selectable) {
        setCheckable(selectable);
    }

    /** Entries show their icon, when they have one. */
    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        // Redraws the rows so icons appear or hide at once.
        adapter.notifyDataSetChanged();
    }

    public void setMenuFocusable(boolean focusable) {
        setFocusable(focusable);
    }

    /** Drops the menu below the anchor, its right edge on the anchor's right edge. */
    public void show(View anchor) {
        // showAsDropDown lines up left edges, so shifting by anchor width minus popup width lines
        // up the right edges. Example: a 100px anchor and a 390px popup give an offset of -290.
        showAsDropDown(anchor, anchor.getWidth() - getWidth(), 0);
    }

    public void showAt(View anchor) {
        show(anchor);
    }

    public void showBelow(View anchor) {
        show(anchor);
    }

    public interface OnMenuItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private class MenuAdapter extends BaseAdapter {
        List<MenuInfo> menus = new ArrayList<>();

        @Override
        public int getCount() {
            return menus.size();
        }

        @Override
        public MenuInfo getItem(int position) {
            return menus.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is, so every field below is set on each call to clear
            // what the previous entry left.
            View item = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_menu, parent, false);
            MenuInfo menu = getItem(position);
            TextView title = item.findViewById(R.id.menu_title);
            ImageView icon = item.findViewById(R.id.menu_drawable);
            title.setText(menu.getMenuTitle());
            title.setTextColor(item.getResources().getColor(menu.isDelete() ? R.color.red : R.color.main_txt_color));
            // A drawable id of 0 means no icon, so the icon view is hidden even when showIcon is
            // on.
            if (showIcon && menu.getMenuDrawableRes() != 0) {
                icon.setImageResource(menu.getMenuDrawableRes());
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
            return item;
        }
    }
}
