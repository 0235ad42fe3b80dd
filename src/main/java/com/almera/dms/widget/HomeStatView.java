/*
 * A card that inflates a name and value pair of text views into itself; setStat copies a
 * HomeInfo.Stat's name and value into them, so stat must not be null.
 */
package com.almera.dms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.almera.dms.R;
import com.almera.dms.model.response.HomeInfo;

public class HomeStatView extends FrameLayout {

    private TextView nameView;
    private TextView valueView;

    public HomeStatView(Context context) {
        this(context, null);
    }

    public HomeStatView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews() {
        View root = LayoutInflater.from(getContext()).
                inflate(R.layout.layout_home_stat, this);
        nameView = (TextView) root.findViewById(R.id.stat_name);
        valueView = (TextView) root.findViewById(R.id.stat_value);
    }

    /**
     * Replaces both texts each call; nothing else is kept.
     */
    public void setStat(HomeInfo.Stat stat) {

        nameView.setText(stat.name);
        valueView.setText(stat.value);
    }

}
