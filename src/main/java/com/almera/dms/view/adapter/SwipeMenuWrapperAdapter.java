/*
 * Wraps another ListAdapter so that each row it builds sits in a SwipeMenuLayout next to a swipe
 * menu. Every other ListAdapter call, including observer registration, goes straight to the
 * wrapped adapter, so its counts, ids and view types apply unchanged. getView casts its parent to
 * SwipeMenuListView and reads that list's open and close interpolators, so any other parent fails
 * with a ClassCastException. Menu buttons come from createMenu and taps arrive at onItemClick;
 * both are hooks for subclasses.
 */
package com.almera.dms.view.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.almera.dms.view.component.SwipeMenuLayout;
import com.almera.dms.view.component.SwipeMenuListView;
import com.almera.dms.view.component.SwipeMenuView;

public class SwipeMenuWrapperAdapter implements WrapperListAdapter, SwipeMenuView.OnSwipeItemClickListener {
    private ListAdapter wrapped;
    private Context context;

    public SwipeMenuWrapperAdapter(Context context, ListAdapter adapter) {
        this.wrapped = adapter;
        this.context = context;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return wrapped.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return wrapped.isEnabled(position);
    }

    @Override
    public int getCount() {
        return wrapped.getCount();
    }

    @Override
    public Object getItem(int position) {
        return wrapped.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return wrapped.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout v;
        if (convertView == null) {
            // For a new row, the wrapped adapter builds its own content view from a null
            // convertView, and that view is then placed inside the swipe layout.
            convertView = wrapped.getView(position, convertView, parent);
            SwipeMenu menu = new SwipeMenu(context);
            // The row's view type is recorded on the menu so createMenu can build different
            // buttons for different row types.
            menu.setViewType(wrapped.getItemViewType(position));
            createMenu(menu);
            SwipeMenuView menuView = new SwipeMenuView(menu,
                    (SwipeMenuListView) parent);
            menuView.setOnSwipeItemClickListener(this);
            SwipeMenuListView listView = (SwipeMenuListView) parent;
            v = new SwipeMenuLayout(convertView, menuView,
                    listView.getCloseInterpolator(),
                    listView.getOpenInterpolator());
            v.setPosition(position);
        } else {
            // A fresh menu is built on every bind because the recycled layout may have held a row
            // of another view type.
            SwipeMenu menu = new SwipeMenu(context);
            menu.setViewType(wrapped.getItemViewType(position));
            createMenu(menu);
            SwipeMenuView menuView = new SwipeMenuView(menu,
                    (SwipeMenuListView) parent);
            menuView.setOnSwipeItemClickListener(this);
            v = (SwipeMenuLayout) convertView;
            v.setmMenuView(menuView);
            v.resetMenu();
            v.setPosition(position);
            // The wrapped adapter rebinds the layout's inner content view rather than the layout
            // itself, so it receives the same kind of view it first created. Its return value is
            // not used; the layout is returned.
            wrapped.getView(position, v.getContentView(), parent);
        }
        return v;
    }

    @Override
    public int getViewTypeCount() {
        return wrapped.getViewTypeCount();
    }

    @Override
    public boolean hasStableIds() {
        return wrapped.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return wrapped.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers register on the wrapped adapter, so its notifyDataSetChanged refreshes the
        // list directly.
        wrapped.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        wrapped.unregisterDataSetObserver(observer);
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return wrapped;
    }

    // Hook for subclasses that handle a tap on a button of a row's swipe menu
    @Override
    public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
    }

    // Hook for subclasses that fill the swipe menu of each row
    public void createMenu(SwipeMenu menu) {
        throw null;
    }
}
