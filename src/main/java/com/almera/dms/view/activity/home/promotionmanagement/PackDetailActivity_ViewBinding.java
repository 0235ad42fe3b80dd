/*
 * Binds four views of a PackDetailActivity layout to the activity's fields and clears them again
 * on unbind, following ButterKnife's binding pattern.
 */
package com.almera.dms.view.activity.home.promotionmanagement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.BottomButton;
import com.almera.dms.view.component.ItemView;

public class PackDetailActivity_ViewBinding implements Unbinder {
  private PackDetailActivity target;

  @UiThread
  public PackDetailActivity_ViewBinding(PackDetailActivity target, View source) {
    this.target = target;

    target.mPackGroups = Utils.findRequiredViewAsType(source, R.id.pack_groups, "field 'mPackGroups'", LinearLayout.class);
    target.mSavePackDetail = Utils.findRequiredViewAsType(source, R.id.save_pack_detail, "field 'mSavePackDetail'", BottomButton.class);
    target.mShowPackTitle = Utils.findRequiredViewAsType(source, R.id.show_pack_title, "field 'mShowPackTitle'", ItemView.class);
    target.mAddPack = Utils.findRequiredViewAsType(source, R.id.add_pack, "field 'mAddPack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so a second unbind call hits the null check and throws instead
    // of nulling the fields twice.
    PackDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPackGroups = null;
    target.mSavePackDetail = null;
    target.mShowPackTitle = null;
    target.mAddPack = null;
  }
}
