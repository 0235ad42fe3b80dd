/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central): the app uses this only as a
 * base class, so it is a plain BaseQuickAdapter (no drag or swipe support).
 */
package com.chad.library.adapter.base;

import androidx.annotation.LayoutRes;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public BaseItemDraggableAdapter(@LayoutRes int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseItemDraggableAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public BaseItemDraggableAdapter(List<T> data) {
        super(data);
    }
}
