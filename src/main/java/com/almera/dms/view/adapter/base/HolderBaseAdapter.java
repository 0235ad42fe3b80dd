/*
 * Gives adapters one ViewHolder shared by all rows. attachViewIds caches a new row's views, and
 * restoreViews switches the holder to a recycled row. findView then reads by slot index from
 * whichever row was last attached or restored.
 */
package com.almera.dms.view.adapter.base;

import android.view.View;
import android.widget.BaseAdapter;

public abstract class HolderBaseAdapter extends BaseAdapter {
    protected final ViewHolder holder;

    public HolderBaseAdapter() {
        super();
        this.holder = new ViewHolder();
    }

    /**
     * 按位置取出缓存的控件
     */
    protected <T> T findView(int pos, Class<T> type) {
        return holder.findViewAt(pos, type);
    }

    /**
     * 查找并缓存条目中的控件
     */
    protected View attachViewIds(View view, int[] viewIds) {
        holder.collectViews(view, viewIds);
        return view;
    }

    /**
     * 恢复视图
     *
     * @param newView
     */
    protected void restoreViews(View newView) {
        holder.bind(newView);
    }
}
