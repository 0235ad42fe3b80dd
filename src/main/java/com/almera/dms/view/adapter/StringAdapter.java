/*
 * Shows each plain string as the text of the single TextView in the item_test layout.
 */
package com.almera.dms.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.almera.dms.R;
import com.almera.dms.view.adapter.BaseArrayAdapter;

public class StringAdapter extends BaseArrayAdapter<String> {

    public StringAdapter(Context context) {
        super(context, R.layout.item_test);
    }

    @Override
    protected int[] getViewIds() {
        return new int[]{R.id.item_test_name};
    }

    @Override
    protected void convert(int position, String str) {
        // The string is shown unchanged; index 0 is the item_test_name view.
        findView(0, TextView.class).setText(str);
    }
}
