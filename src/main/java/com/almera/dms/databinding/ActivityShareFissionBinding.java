/*
 * Abstract base binding that holds public references to a share fission screen's views. These are
 * an included empty-state binding, a filter view, a refresh layout, a linked scroll view, a check
 * box and a bar progress view, each set once by the constructor.
 */
package com.almera.dms.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.almera.dms.view.component.HomeFilterView;
import com.almera.dms.view.component.progress.BarPercentView;
import com.almera.dms.view.component.scrollview.linkscroll.LinkedScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityShareFissionBinding extends ViewDataBinding {
  @NonNull
  public final LayoutListEmptyBinding layoutEmpty;

  @NonNull
  public final HomeFilterView filterView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinkedScrollView shareFissionLinkedScrollView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final BarPercentView progressView;

  protected ActivityShareFissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutListEmptyBinding layoutEmpty, HomeFilterView filterView,
      SmartRefreshLayout refreshLayout, LinkedScrollView shareFissionLinkedScrollView, CheckBox checkBox,
      BarPercentView progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmpty = layoutEmpty;
    // Registers layoutEmpty as a contained binding of this one, so its rebind requests are
    // forwarded through this binding instead of being scheduled on their own.
    setContainedBinding(this.layoutEmpty);
    this.filterView = filterView;
    this.refreshLayout = refreshLayout;
    this.shareFissionLinkedScrollView = shareFissionLinkedScrollView;
    this.checkBox = checkBox;
    this.progressView = progressView;
  }
}
