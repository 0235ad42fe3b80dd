/*
 * Keeps the items in an Object array and turns each one into a row. getView inflates layoutId only
 * when no recycled view is given, and caches the views listed by getViewIds on that view. fillRow
 * then points the shared holder at that row's cache and calls bindItem, where subclasses read
 * views by slot index. setData and setItems replace the array and notify the list; null or empty
 * input becomes the shared empty array.
 */
package com.almera.dms.view.adapter.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 数据类型适配器
 */
public abstract class DataListAdapter<V> extends HolderBaseAdapter {
    private static final Object[] EMPTY_DATA = new Object[0];
    private final LayoutInflater inflater;
    private final int layoutId;
    private Object[] data;
    private final int[] viewIds;

    public DataListAdapter(Activity activity, int layoutRes) {
        this(activity.getLayoutInflater(), layoutRes);
    }

    public DataListAdapter(Context context, int layoutRes) {
        this(LayoutInflater.from(context), layoutRes);
    }

    public DataListAdapter(LayoutInflater theInflater, int layoutId) {
        this.inflater = theInflater;
        this.layoutId = layoutId;
        this.data = EMPTY_DATA;
        int[] ids = getViewIds();
        // getViewIds runs inside the constructor, before subclass fields are assigned, so
        // implementations can return only constant ids, as every subclass here does. A null result
        // becomes an empty array.
        this.viewIds = ids == null ? new int[0] : ids;
    }

    /**
     * 通过当前的viewIds
     *
     * @param row
     * @param model
     */
    protected void fillRow(int row, View newView, V model) {
        // This must come before bindItem because findView reads whichever row the shared holder
        // last pointed at.
        this.restoreViews(newView);
        bindItem(row, model);
    }

    /**
     * 设置当前的viewIds
     *
     * @param view
     * @return
     */
    protected View bindViewIds(View view) {
        super.attachViewIds(view, viewIds);
        return view;
    }


    /**
     * 返回条目布局中需要缓存的控件id
     */
    protected abstract int[] getViewIds();

    public List<V> getList() {
        // Arrays.asList gives a fixed-size list backed by the array, so add and remove throw. The
        // cast to V[] is unchecked.
        return Arrays.asList((V[]) data);
    }

    /**
     * 绑定元素
     *
     * @param row
     * @param model
     */
    protected abstract void bindItem(int row, V model);

    @Override
    public int getCount() {
        return data.length;
    }

    @SuppressWarnings("unchecked")
    @Override
    public V getItem(int row) {
        return (V) data[row];
    }

    @Override
    public long getItemId(int row) {
        // The id is the item's hashCode, so equal items share an id.
        return data[row].hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, null);
            bindViewIds(convertView);
        }

        fillRow(position, convertView, getItem(position));
        return convertView;
    }

    // 替换数据并刷新列表
    public void setData(Object[] data) {
        if (data != null) {
            this.data = data;
        } else {
            this.data = EMPTY_DATA;
        }
        // Notifies even when the same array is passed again.
        notifyDataSetChanged();
    }

    // the callers' form of setItems: a list replaces the data
    public void setData(Collection<?> theValues) {
        setItems(theValues);
    }

    // 这里是重新setdata
    public void setItems(Collection<?> theValues) {
        // An empty or null collection becomes EMPTY_DATA, so getCount returns 0.
        if (theValues != null && !theValues.isEmpty()) {
            setData(theValues.toArray());
        } else {
            setData(EMPTY_DATA);
        }
    }
}
