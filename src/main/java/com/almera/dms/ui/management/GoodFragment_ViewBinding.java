/*
 * Binds GoodFragment's pager, two indicator texts and two tab images to views found by id, each
 * checked against its field's type. On unbind it nulls them again so the fragment stops holding
 * the views.
 */
package com.almera.dms.ui.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.widget.StillViewPager;

public class GoodFragment_ViewBinding<T extends GoodFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails at bind time instead of leaving the field
    // null.
    target.mGoodPager = Utils.findRequiredViewAsType(source, R.id.good_pager, "field 'mGoodPager'", StillViewPager.class);
    target.mIndicatorWorking = Utils.findRequiredViewAsType(source, R.id.indicator_working, "field 'mIndicatorWorking'", TextView.class);
    target.mIndicatorStop = Utils.findRequiredViewAsType(source, R.id.indicator_stop, "field 'mIndicatorStop'", TextView.class);
    target.mTabWorking = Utils.findRequiredViewAsType(source, R.id.tab_working, "field 'mTabWorking'", ImageView.class);
    target.mTabStop = Utils.findRequiredViewAsType(source, R.id.tab_stop, "field 'mTabStop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the fragment's references to the layout's views.
    target.mGoodPager = null;
    target.mIndicatorWorking = null;
    target.mIndicatorStop = null;
    target.mTabWorking = null;
    target.mTabStop = null;

    this.target = null;
  }
}
