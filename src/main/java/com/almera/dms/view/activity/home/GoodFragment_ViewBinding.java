/*
 * Binds GoodFragment's five view fields from the source view by id and clears them on unbind.
 * Calling unbind a second time throws.
 */
package com.almera.dms.view.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.StillViewPager;

public class GoodFragment_ViewBinding implements Unbinder {
    private GoodFragment target;

    @UiThread
    public GoodFragment_ViewBinding(GoodFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type fails at bind time
        // with the quoted field name.
        target.mGoodPager = Utils.findRequiredViewAsType(source, R.id.good_pager, "field 'mGoodPager'", StillViewPager.class);
        target.mIndicatorWorking = Utils.findRequiredViewAsType(source, R.id.indicator_working, "field 'mIndicatorWorking'", TextView.class);
        target.mIndicatorStop = Utils.findRequiredViewAsType(source, R.id.indicator_stop, "field 'mIndicatorStop'", TextView.class);
        target.mTabWorking = Utils.findRequiredViewAsType(source, R.id.tab_working, "field 'mTabWorking'", ImageView.class);
        target.mTabStop = Utils.findRequiredViewAsType(source, R.id.tab_stop, "field 'mTabStop'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local and nulling the field first makes a repeated unbind throw.
        GoodFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every view field is nulled so the fragment drops its view references.
        target.mGoodPager = null;
        target.mIndicatorWorking = null;
        target.mIndicatorStop = null;
        target.mTabWorking = null;
        target.mTabStop = null;
    }
}
