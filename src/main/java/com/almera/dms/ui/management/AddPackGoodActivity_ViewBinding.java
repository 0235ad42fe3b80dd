/*
 * Looks up the list, count label, confirm view and confirm label of AddPackGoodActivity by id in
 * source, and unbind sets all four fields back to null.
 */
package com.almera.dms.ui.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class AddPackGoodActivity_ViewBinding<T extends AddPackGoodActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddPackGoodActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mGoodRecycler = Utils.a(source, R.id.good_recycler, "field 'mGoodRecycler'", RecyclerView.class);
    target.mSelectedGoodNum = Utils.a(source, R.id.selected_good_num, "field 'mSelectedGoodNum'", TextView.class);
    // The confirm field is a plain View, so it is fetched without a type to cast to.
    target.mConfirmView = Utils.findRequiredView(source, R.id.confirm_view, "field 'mConfirmView'");
    target.mConfirmTxt = Utils.a(source, R.id.confirm_txt, "field 'mConfirmTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGoodRecycler = null;
    target.mSelectedGoodNum = null;
    target.mConfirmView = null;
    target.mConfirmTxt = null;

    this.target = null;
  }
}
