/*
 * Connects MakerPopularizeActivity's annotated view fields and its click handler to the views of a
 * given layout through ButterKnife. The constructor looks up each required view and stores it in
 * the target's field. It gives the mall text and the share button debouncing click listeners that
 * forward to onViewClicked. unbind reverses this by nulling the fields and removing those
 * listeners, and it may succeed only once.
 */
package com.almera.dms.view.activity.Maker;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MakerPopularizeActivity_ViewBinding implements Unbinder {
  private MakerPopularizeActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the target's
   * fields have been cleared.
   */
  private View viewSelectMallText;

  private View viewMakerPopularizeShare;

  @UiThread
  public MakerPopularizeActivity_ViewBinding(final MakerPopularizeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the layout lacks
    // this view.
    view = Utils.findRequiredView(source, R.id.select_mall_text, "field 'select_mall_text' and method 'onViewClicked'");
    target.select_mall_text = Utils.castView(view, R.id.select_mall_text, "field 'select_mall_text'", TextView.class);
    viewSelectMallText = view;
    // Debouncing drops a rapid repeated click instead of calling onViewClicked twice for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The search box and the list views only need their fields set, because their listeners are
    // attached in initContentViews.
    target.maker_popularize_edit = Utils.findRequiredViewAsType(source, R.id.maker_popularize_edit, "field 'maker_popularize_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.maker_popularize_share, "field 'maker_popularize_share' and method 'onViewClicked'");
    target.maker_popularize_share = Utils.castView(view, R.id.maker_popularize_share, "field 'maker_popularize_share'", TextView.class);
    viewMakerPopularizeShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakerPopularizeActivity target = this.target;
    // target serves as the bound flag: it is cleared first, so a second call to unbind throws
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select_mall_text = null;
    target.maker_popularize_edit = null;
    target.maker_popularize_share = null;
    target.refresh = null;
    target.recyclerView = null;

    viewSelectMallText.setOnClickListener(null);
    viewSelectMallText = null;
    viewMakerPopularizeShare.setOnClickListener(null);
    viewMakerPopularizeShare = null;
  }
}
