/*
 * Connects the eight views of the BargainFragment layout to the fragment's fields: the pager, the
 * add button, and three indicator and tab pairs. unbind clears them again. A missing or mistyped
 * view makes the constructor throw, and a second unbind throws because target is already null.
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

public class BargainFragment_ViewBinding<T extends BargainFragment> implements Unbinder {
  protected T target;

  /**
   * Runs on the main thread. source is the inflated root that BargainFragment passes to
   * ButterKnife.bind in bindViews.
   */
  @UiThread
  public BargainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mBargainPager = Utils.findRequiredViewAsType(source, R.id.bargain_pager, "field 'mBargainPager'", StillViewPager.class);
    target.mBargainAdd = Utils.findRequiredViewAsType(source, R.id.bargain_add, "field 'mBargainAdd'", BottomButton.class);
    target.mIndicatorPending = Utils.findRequiredViewAsType(source, R.id.indicator_pending, "field 'mIndicatorPending'", TextView.class);
    target.mIndicatorWorking = Utils.findRequiredViewAsType(source, R.id.indicator_working, "field 'mIndicatorWorking'", TextView.class);
    target.mIndicatorFinish = Utils.findRequiredViewAsType(source, R.id.indicator_finish, "field 'mIndicatorFinish'", TextView.class);
    target.mTabPending = Utils.findRequiredViewAsType(source, R.id.tab_pending, "field 'mTabPending'", ImageView.class);
    target.mTabWorking = Utils.findRequiredViewAsType(source, R.id.tab_working, "field 'mTabWorking'", ImageView.class);
    target.mTabFinish = Utils.findRequiredViewAsType(source, R.id.tab_finish, "field 'mTabFinish'", ImageView.class);
  }

  /**
   * Any override of unbind must call this version so that all eight fields are still nulled.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBargainPager = null;
    target.mBargainAdd = null;
    target.mIndicatorPending = null;
    target.mIndicatorWorking = null;
    target.mIndicatorFinish = null;
    target.mTabPending = null;
    target.mTabWorking = null;
    target.mTabFinish = null;

    // Releasing target last lets the fragment be collected while this object lives on, and it
    // marks the binding as spent.
    this.target = null;
  }
}
