/*
 * Seals bindItem and forwards each row's index and item to convert, so subclasses fill their rows
 * only through convert(position, data).
 */
package com.almera.dms.view.adapter;

import android.content.Context;

import com.almera.dms.view.adapter.base.DataListAdapter;

/**
 * A DataListAdapter whose rows are filled by convert(position, item).
 */
public abstract class BaseArrayAdapter<T> extends DataListAdapter<T> {

    public BaseArrayAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    @Override
    protected final void bindItem(int row, T model) {
        convert(row, model);
    }

    protected abstract void convert(int position, T data);
}
