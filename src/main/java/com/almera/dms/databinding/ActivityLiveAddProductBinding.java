/*
 * Exposes only the goods grid, a RecyclerView that the implementing binding finds by id. Nothing
 * in the binding fills the grid, so its adapter and items come from the code that holds the
 * binding.
 */
package com.almera.dms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the live's goods grid (activity_live_add_product); it has no variables.
 */
public abstract class ActivityLiveAddProductBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView liveProductAddList;

  protected ActivityLiveAddProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView liveProductAddList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveProductAddList = liveProductAddList;
  }
}
