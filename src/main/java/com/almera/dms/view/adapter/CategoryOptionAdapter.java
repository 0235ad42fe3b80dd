/*
 * Binds each category option into the item_text layout, showing only the option's text field in
 * that layout's single TextView.
 */
package com.almera.dms.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.almera.dms.R;
import com.almera.dms.model.response.Category;
import com.almera.dms.view.adapter.BaseArrayAdapter;

public class CategoryOptionAdapter extends BaseArrayAdapter<Category.Option> {

    public CategoryOptionAdapter(Context context) {
        super(context, R.layout.item_text);
    }

    @Override
    protected int[] getViewIds() {
        return new int[]{R.id.item_text};
    }

    @Override
    protected void convert(int position, Category.Option str) {
        // Index 0 refers to the first and only id returned by getViewIds.
        findView(0, TextView.class).setText(str.text);
    }
}
