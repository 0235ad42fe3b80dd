/*
 * Connects views of a BargainDetailActivity layout to the activity's fields, and later detaches
 * them. The constructor looks up sixteen views in source by id and casts each one to its field's
 * type. unbind sets the same sixteen fields back to null and then drops the target. The two calls
 * pair up: one construction, then at most one unbind, because a second unbind finds target null
 * and throws.
 */
package com.almera.dms.ui.management.promotionmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.widget.BottomButton;
import com.almera.dms.widget.ItemView;
import com.almera.dms.widget.PackDetailView;
import com.almera.dms.widget.SpanTextView;

public class BargainDetailActivity_ViewBinding<T extends BargainDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. It stays set from construction until unbind, and null
   * afterwards marks the binding as spent.
   */
  protected T target;

  /**
   * Runs on the main thread, and source must be an inflated root that holds every id below.
   * Lookups run in field order, so the first missing or mistyped view makes the constructor throw,
   * naming that field. Fields assigned before that point stay set.
   */
  @UiThread
  public BargainDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text only appears in the exception message when this lookup fails.
    target.mBargainScroll = Utils.findRequiredViewAsType(source, R.id.bargain_scroll, "field 'mBargainScroll'", ScrollView.class);
    target.mBargainTitle = Utils.findRequiredViewAsType(source, R.id.bargain_title, "field 'mBargainTitle'", ItemView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'mEndTime'", TextView.class);
    target.mAddBargainGoods = Utils.findRequiredViewAsType(source, R.id.add_bargain_goods, "field 'mAddBargainGoods'", TextView.class);
    target.mBargainGoods = Utils.findRequiredViewAsType(source, R.id.bargain_goods, "field 'mBargainGoods'", PackDetailView.class);
    target.mBargainMinPrice = Utils.findRequiredViewAsType(source, R.id.bargain_min_price, "field 'mBargainMinPrice'", ItemView.class);
    target.mBargainNumPeople = Utils.findRequiredViewAsType(source, R.id.bargain_num_people, "field 'mBargainNumPeople'", ItemView.class);
    target.mBargainNumStock = Utils.findRequiredViewAsType(source, R.id.bargain_num_stock, "field 'mBargainNumStock'", ItemView.class);
    target.mBargainNumJoin = Utils.findRequiredViewAsType(source, R.id.bargain_num_join, "field 'mBargainNumJoin'", ItemView.class);
    target.mBargainNum = Utils.findRequiredViewAsType(source, R.id.bargain_num, "field 'mBargainNum'", ItemView.class);
    target.mLockGoodsSwitch = Utils.findRequiredViewAsType(source, R.id.lock_goods_switch, "field 'mLockGoodsSwitch'", SwitchCompat.class);
    target.mShowStartTime = Utils.findRequiredViewAsType(source, R.id.show_start_time, "field 'mShowStartTime'", SpanTextView.class);
    target.mShowEndTime = Utils.findRequiredViewAsType(source, R.id.show_end_time, "field 'mShowEndTime'", SpanTextView.class);
    target.mSaveBargain = Utils.findRequiredViewAsType(source, R.id.save_bargain, "field 'mSaveBargain'", BottomButton.class);
    target.mBargainUploadImgs = Utils.findRequiredViewAsType(source, R.id.bargain_upload_imgs, "field 'mBargainUploadImgs'", TextView.class);
  }

  /**
   * A subclass that overrides unbind must call this version so that these fields are still
   * cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: the first call clears target at its end, so a repeat fails
    // here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBargainScroll = null;
    target.mBargainTitle = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mAddBargainGoods = null;
    target.mBargainGoods = null;
    target.mBargainMinPrice = null;
    target.mBargainNumPeople = null;
    target.mBargainNumStock = null;
    target.mBargainNumJoin = null;
    target.mBargainNum = null;
    target.mLockGoodsSwitch = null;
    target.mShowStartTime = null;
    target.mShowEndTime = null;
    target.mSaveBargain = null;
    target.mBargainUploadImgs = null;

    // Dropping the reference lets the activity be collected even if this binding object is still
    // held.
    this.target = null;
  }
}
