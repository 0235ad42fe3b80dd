/*
 * Assigns a RecordGoodsView's image, name and count fields from views looked up by id in a source
 * view, and nulls them on unbind.
 */
package com.almera.dms.view.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class RecordGoodsView_ViewBinding implements Unbinder {
  private RecordGoodsView target;

  @UiThread
  public RecordGoodsView_ViewBinding(RecordGoodsView target, View source) {
    this.target = target;

    target.mItemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'mItemImg'", ImageView.class);
    target.mItemGoodsName = Utils.findRequiredViewAsType(source, R.id.item_goods_name, "field 'mItemGoodsName'", TextView.class);
    target.mItemGoodsCount = Utils.findRequiredViewAsType(source, R.id.item_goods_count, "field 'mItemGoodsCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordGoodsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemImg = null;
    target.mItemGoodsName = null;
    target.mItemGoodsCount = null;
  }
}
