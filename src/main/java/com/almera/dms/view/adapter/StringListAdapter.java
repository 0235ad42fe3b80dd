/*
 * Shows each string of the data array unchanged in the single text view of item_string_list.
 */
package com.almera.dms.view.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.almera.dms.R;
import com.almera.dms.view.adapter.base.DataListAdapter;

/**
 * 字符串数据类适配器，没有参数只有字符串
 */
public class StringListAdapter extends DataListAdapter<String> {

    public StringListAdapter(Activity activity) {
        super(activity, R.layout.item_string_list);
    }

    @Override
    protected int[] getViewIds() {
        return new int[]{R.id.text};
    }

    @Override
    protected void bindItem(int position, String item) {
        // Slot 0 is R.id.text, the only id getViewIds returns.
        findView(0, TextView.class).setText(item);
    }

}
