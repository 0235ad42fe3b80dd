/*
 * Holds the views of the material library screen that callers reach directly, a RecyclerView and a
 * SmartRefreshLayout, and declares one binding variable, a MaterialLibraryViewModel, whose setter
 * a subclass supplies. The constructor passes the binding component, the root and the observable
 * slot count up to ViewDataBinding.
 */
package com.almera.dms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.viewmodel.home.MaterialLibraryViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMaterialLibraryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected FragmentMaterialLibraryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable MaterialLibraryViewModel viewModel);
}
