/*
 * A ListView that always measures to the full height of its rows instead of the height its parent
 * offers, so it can sit inside a scrolling container with every row shown.
 */
package com.almera.dms.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ListView;

public class ExpandListView extends ListView {

    public ExpandListView(Context context) {
        super(context);
    }

    public ExpandListView(Context context, AttributeSet attrSet) {
        super(context, attrSet);
    }

    public ExpandListView(Context context, AttributeSet attrSet, int defValue) {
        super(context, attrSet, defValue);
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ExpandListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 still fits the 30-bit size field of a MeasureSpec; with AT_MOST,
        // the list measures every row and takes their total height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >>2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
