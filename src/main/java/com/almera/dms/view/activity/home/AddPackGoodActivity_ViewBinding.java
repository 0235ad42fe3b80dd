/*
 * Assigns the four view fields of AddPackGoodActivity from the given root by id. The lookups are
 * required, so a missing view or one of the wrong type fails with the field name in the message.
 * unbind clears those fields and the target reference.
 */
package com.almera.dms.view.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class AddPackGoodActivity_ViewBinding implements Unbinder {
  private AddPackGoodActivity target;

  @UiThread
  public AddPackGoodActivity_ViewBinding(AddPackGoodActivity target, View source) {
    this.target = target;

    target.mGoodRecycler = Utils.findRequiredViewAsType(source, R.id.good_recycler, "field 'mGoodRecycler'", RecyclerView.class);
    target.mSelectedGoodNum = Utils.findRequiredViewAsType(source, R.id.selected_good_num, "field 'mSelectedGoodNum'", TextView.class);
    target.mConfirmView = Utils.findRequiredView(source, R.id.confirm_view, "field 'mConfirmView'");
    target.mConfirmTxt = Utils.findRequiredViewAsType(source, R.id.confirm_txt, "field 'mConfirmTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPackGoodActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodRecycler = null;
    target.mSelectedGoodNum = null;
    target.mConfirmView = null;
    target.mConfirmTxt = null;
  }
}
