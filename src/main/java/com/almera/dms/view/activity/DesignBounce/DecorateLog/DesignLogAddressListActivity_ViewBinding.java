/*
 * Connects the activity's annotated fields and click handler to views in the inflated layout. Each
 * lookup is required, so the constructor fails if an id is missing. designer_filter and
 * close_filter both get debounced listeners that call onViewClicked. unbind nulls every bound
 * field, detaches both listeners, and throws if it is called a second time.
 */
package com.almera.dms.view.activity.DesignBounce.DecorateLog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DesignLogAddressListActivity_ViewBinding implements Unbinder {
  private DesignLogAddressListActivity target;

  /**
   * Kept only so unbind can remove the click listener from the designer_filter view.
   */
  private View view2131296774;

  /**
   * Kept only so unbind can remove the click listener from the close_filter view.
   */
  private View view2131296976;

  @UiThread
  public DesignLogAddressListActivity_ViewBinding(final DesignLogAddressListActivity target,
      View source) {
    this.target = target;

    View view;
    target.orderEdit = Utils.findRequiredViewAsType(source, R.id.order_edit, "field 'orderEdit'", EditText.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.design_make_list = Utils.findRequiredViewAsType(source, R.id.design_make_list, "field 'design_make_list'", RecyclerView.class);
    target.designRecycler = Utils.findRequiredViewAsType(source, R.id.design_recycler, "field 'designRecycler'", RecyclerView.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filterLayout'", LinearLayout.class);
    // designer_filter is both a bound field and a click target, so it is looked up once as a plain
    // View and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.designer_filter, "field 'designerFilter' and method 'onViewClicked'");
    target.designerFilter = Utils.castView(view, R.id.designer_filter, "field 'designerFilter'", TextView.class);
    view2131296774 = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call of onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.base_empty = Utils.findRequiredViewAsType(source, R.id.base_empty, "field 'base_empty'", LinearLayout.class);
    target.add_dc_address = Utils.findRequiredViewAsType(source, R.id.add_dc_address, "field 'add_dc_address'", TextView.class);
    // close_filter has no field on the activity. It is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.close_filter, "method 'onViewClicked'");
    view2131296976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignLogAddressListActivity target = this.target;
    // target is cleared on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderEdit = null;
    target.refresh = null;
    target.design_make_list = null;
    target.designRecycler = null;
    target.filterLayout = null;
    target.designerFilter = null;
    target.base_empty = null;
    target.add_dc_address = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
  }
}
