/*
 * Binds the three views of the SKU list screen into GoodsSkuListActivity's fields and nulls them
 * on unbind. A second unbind throws.
 */
package com.almera.dms.view.activity.home.promotionmanagement;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class GoodsSkuListActivity_ViewBinding implements Unbinder {
  private GoodsSkuListActivity target;

  /**
   * Each lookup fails at bind time if the id is missing or the view is not of the stated class.
   */
  @UiThread
  public GoodsSkuListActivity_ViewBinding(GoodsSkuListActivity target, View source) {
    this.target = target;

    target.mGoodsSkuRecycler = Utils.findRequiredViewAsType(source, R.id.goods_sku_recycler, "field 'mGoodsSkuRecycler'", RecyclerView.class);
    target.mGoodsSkuAdd = Utils.findRequiredViewAsType(source, R.id.goods_sku_add, "field 'mGoodsSkuAdd'", TextView.class);
    target.mGoodsSkuDel = Utils.findRequiredViewAsType(source, R.id.goods_sku_del, "field 'mGoodsSkuDel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSkuListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding releases the activity before the activity's view fields are cleared.
    this.target = null;

    target.mGoodsSkuRecycler = null;
    target.mGoodsSkuAdd = null;
    target.mGoodsSkuDel = null;
  }
}
