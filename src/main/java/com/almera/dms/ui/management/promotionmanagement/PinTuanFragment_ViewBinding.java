/*
 * Fills PinTuanFragment's pager, add button, four indicator TextViews and four tab ImageViews from
 * the view it is given, and nulls the same ten fields on unbind. Each field must appear in both
 * the constructor and unbind to be released with the view.
 */
package com.almera.dms.ui.management.promotionmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.widget.BottomButton;
import com.almera.dms.widget.StillViewPager;

public class PinTuanFragment_ViewBinding<T extends PinTuanFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PinTuanFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mPinTuanPager = Utils.findRequiredViewAsType(source, R.id.pin_tuan_pager, "field 'mPinTuanPager'", StillViewPager.class);
        target.mPinTuanAdd = Utils.findRequiredViewAsType(source, R.id.pin_tuan_add, "field 'mPinTuanAdd'", BottomButton.class);
        target.mIndicatorPending = Utils.findRequiredViewAsType(source, R.id.indicator_pending, "field 'mIndicatorPending'", TextView.class);
        target.mIndicatorWorking = Utils.findRequiredViewAsType(source, R.id.indicator_working, "field 'mIndicatorWorking'", TextView.class);
        target.mIndicatorStop = Utils.findRequiredViewAsType(source, R.id.indicator_stop, "field 'mIndicatorStop'", TextView.class);
        target.mIndicatorFinish = Utils.findRequiredViewAsType(source, R.id.indicator_finish, "field 'mIndicatorFinish'", TextView.class);
        target.mTabPending = Utils.findRequiredViewAsType(source, R.id.tab_pending, "field 'mTabPending'", ImageView.class);
        target.mTabWorking = Utils.findRequiredViewAsType(source, R.id.tab_working, "field 'mTabWorking'", ImageView.class);
        target.mTabStop = Utils.findRequiredViewAsType(source, R.id.tab_stop, "field 'mTabStop'", ImageView.class);
        target.mTabFinish = Utils.findRequiredViewAsType(source, R.id.tab_finish, "field 'mTabFinish'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reading target into a local before the check means a repeated unbind throws
        // IllegalStateException instead of writing through a null target.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mPinTuanPager = null;
        target.mPinTuanAdd = null;
        target.mIndicatorPending = null;
        target.mIndicatorWorking = null;
        target.mIndicatorStop = null;
        target.mIndicatorFinish = null;
        target.mTabPending = null;
        target.mTabWorking = null;
        target.mTabStop = null;
        target.mTabFinish = null;

        // Clearing target last releases the fragment and makes any later unbind fail the check
        // above.
        this.target = null;
    }
}
