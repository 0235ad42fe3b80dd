package com.almera.dms.view.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

/**
 * Assigns the header's total-price layout and price text view from the given view to the holder's
 * fields. Both lookups use ButterKnife's required-view lookup with a type check. `unbind` nulls
 * both fields and drops the holder reference.
 */
public class HomeFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.HeaderViewHolder target;

  @UiThread
  public HomeFragment$HeaderViewHolder_ViewBinding(HomeFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.mHeaderTotalPriceLayout = Utils.findRequiredViewAsType(source, R.id.total_prices_layout, "field 'mHeaderTotalPriceLayout'", LinearLayout.class);
    target.mHeaderTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_prices, "field 'mHeaderTotalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment.HeaderViewHolder target = this.target;
    // `target` is nulled just below, so a second unbind fails here and does not silently run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderTotalPriceLayout = null;
    target.mHeaderTotalPrice = null;
  }
}
