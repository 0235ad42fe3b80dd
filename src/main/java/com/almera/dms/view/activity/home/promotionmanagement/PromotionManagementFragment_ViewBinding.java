/*
 * Binds the fragment's single ListView field to the promotion_list_view id and clears it on
 * unbind.
 */
package com.almera.dms.view.activity.home.promotionmanagement;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class PromotionManagementFragment_ViewBinding implements Unbinder {
  private PromotionManagementFragment target;

  @UiThread
  public PromotionManagementFragment_ViewBinding(PromotionManagementFragment target, View source) {
    this.target = target;

    // Fails with an exception if the id is absent or its view is not a ListView.
    target.mPromotionListView = Utils.findRequiredViewAsType(source, R.id.promotion_list_view, "field 'mPromotionListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw at the null check.
    PromotionManagementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPromotionListView = null;
  }
}
