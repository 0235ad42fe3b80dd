/*
 * Shows one statistic as a name and a value, inflating the item_stat layout into itself and
 * filling its two text views from a HomeInfo.Stat.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almera.dms.R;
import com.almera.dms.model.response.HomeInfo;

public class HomeStatView extends LinearLayout {

    private TextView nameView;
    private TextView valueView;

    public HomeStatView(Context context) {
        this(context, null);
    }

    public HomeStatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflated with this view as root, so the layout's views become its children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_stat, this);
        nameView = rootView.findViewById(R.id.nameView);
        valueView = rootView.findViewById(R.id.valueView);
    }

    /**
     * Both constructors run initView first, so the two text views exist before this can be called.
     */
    public void setStat(HomeInfo.Stat stat) {
        nameView.setText(stat.name);
        valueView.setText(stat.value);
    }
}
