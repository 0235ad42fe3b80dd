/*
 * Shows each Manage entry as an item_manage2 row, with a local drawable resource as its logo and
 * its title as text.
 */
package com.almera.dms.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.almera.dms.R;
import com.almera.dms.model.Manage;
import com.almera.dms.view.adapter.BaseArrayAdapter;
import com.almera.dms.view.component.SmartImageView;

public class ManageAdapter2 extends BaseArrayAdapter<Manage> {

    public ManageAdapter2(Context context) {
        super(context, R.layout.item_manage2);
    }

    @Override
    protected int[] getViewIds() {
        return new int[]{R.id.ima_iv_logo, R.id.ima_tv_title};
    }

    @Override
    protected void convert(int position, Manage data) {
        // Positions 0 and 1 follow the order in getViewIds: logo first, then title.
        findView(0, SmartImageView.class).setImageResource(data.drawableRes);
        findView(1, TextView.class).setText(data.title);
    }
}
