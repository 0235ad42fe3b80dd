/*
 * Connects the views of a PinTuanDetailActivity screen to the activity's fields when constructed,
 * and drops those references in unbind. The constructor looks up each id inside source and stores
 * the result straight into the target's field; unbind then resets exactly the same fields to null.
 * Both lists must stay in step: a field added only to the constructor would keep its view after
 * unbind.
 */
package com.almera.dms.view.activity.home.promotionmanagement;

import android.view.View;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.BottomButton;
import com.almera.dms.view.component.ItemView;
import com.almera.dms.view.component.PackDetailView;
import com.almera.dms.view.component.SpanTextView;
import com.almera.dms.view.component.radiogroup.MultipleRadioGroup;

public class PinTuanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held between construction and unbind; null means the bindings were already cleared.
   */
  private PinTuanDetailActivity target;

  @UiThread
  public PinTuanDetailActivity_ViewBinding(PinTuanDetailActivity target, View source) {
    this.target = target;

    // Every call below passes the field's name for the error text and the expected class; if a
    // layout id is missing or its view has another class, binding stops with an exception at that
    // line and the later fields stay unset.
    target.mPinTuanScroll = Utils.findRequiredViewAsType(source, R.id.pin_tuan_scroll, "field 'mPinTuanScroll'", ScrollView.class);
    target.mPinTuanTitle = Utils.findRequiredViewAsType(source, R.id.pin_tuan_title, "field 'mPinTuanTitle'", ItemView.class);
    // Both radio buttons are bound as their own fields besides the MultipleRadioGroup, giving the
    // activity direct references to each.
    target.mPinTuanType = Utils.findRequiredViewAsType(source, R.id.pin_tuan_type, "field 'mPinTuanType'", MultipleRadioGroup.class);
    target.mPinTuanTypeGroupTip = Utils.findRequiredViewAsType(source, R.id.pin_tuan_type_group_tip, "field 'mPinTuanTypeGroupTip'", TextView.class);
    target.mPinTuanTypeGroupSelect = Utils.findRequiredViewAsType(source, R.id.pin_tuan_type_group_select, "field 'mPinTuanTypeGroupSelect'", RadioButton.class);
    target.mPinTuanTypeCrowdorderingTip = Utils.findRequiredViewAsType(source, R.id.pin_tuan_type_crowdordering_tip, "field 'mPinTuanTypeCrowdorderingTip'", TextView.class);
    target.mPinTuanTypeCrowdorderingSelect = Utils.findRequiredViewAsType(source, R.id.pin_tuan_type_crowdordering_select, "field 'mPinTuanTypeCrowdorderingSelect'", RadioButton.class);
    target.mPinTuanTypeLookParent = Utils.findRequiredViewAsType(source, R.id.pin_tuan_type_look_parent, "field 'mPinTuanTypeLookParent'", ConstraintLayout.class);
    target.mPinTuanTypeLook = Utils.findRequiredViewAsType(source, R.id.pin_tuan_type_look, "field 'mPinTuanTypeLook'", TextView.class);
    target.mPinTuanTypeLookDetail = Utils.findRequiredViewAsType(source, R.id.pin_tuan_type_look_detail, "field 'mPinTuanTypeLookDetail'", TextView.class);
    // Start and end time each bind two views: a SpanTextView and a TextView.
    target.mShowStartTime = Utils.findRequiredViewAsType(source, R.id.show_start_time, "field 'mShowStartTime'", SpanTextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mStartTime'", TextView.class);
    target.mShowEndTime = Utils.findRequiredViewAsType(source, R.id.show_end_time, "field 'mShowEndTime'", SpanTextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'mEndTime'", TextView.class);
    target.mAddPinTuanGoods = Utils.findRequiredViewAsType(source, R.id.add_pin_tuan_goods, "field 'mAddPinTuanGoods'", TextView.class);
    target.mPinTuanGoods = Utils.findRequiredViewAsType(source, R.id.pin_tuan_goods, "field 'mPinTuanGoods'", PackDetailView.class);
    target.mPinTuanMinPrice = Utils.findRequiredViewAsType(source, R.id.pin_tuan_min_price, "field 'mPinTuanMinPrice'", ItemView.class);
    target.mPinTuanNumPeople = Utils.findRequiredViewAsType(source, R.id.pin_tuan_num_people, "field 'mPinTuanNumPeople'", ItemView.class);
    target.mPinTuanTime = Utils.findRequiredViewAsType(source, R.id.pin_tuan_time, "field 'mPinTuanTime'", ItemView.class);
    // The divider is bound with findRequiredView, so it is checked for presence only and kept as a
    // plain View with no cast.
    target.mPinTuanTimeDivider = Utils.findRequiredView(source, R.id.pin_tuan_time_divider, "field 'mPinTuanTimeDivider'");
    target.mPinTuanNumStock = Utils.findRequiredViewAsType(source, R.id.pin_tuan_num_stock, "field 'mPinTuanNumStock'", ItemView.class);
    target.mPinTuanNumLimit = Utils.findRequiredViewAsType(source, R.id.pin_tuan_num_limit, "field 'mPinTuanNumLimit'", ItemView.class);
    // Both SwitchCompat fields are bound as views only; no listeners are attached here.
    target.mLockGoodsSwitch = Utils.findRequiredViewAsType(source, R.id.lock_goods_switch, "field 'mLockGoodsSwitch'", SwitchCompat.class);
    target.mSavePinTuan = Utils.findRequiredViewAsType(source, R.id.save_pin_tuan, "field 'mSavePinTuan'", BottomButton.class);
    target.mPinTuanUploadImgs = Utils.findRequiredViewAsType(source, R.id.pin_tuan_upload_imgs, "field 'mPinTuanUploadImgs'", TextView.class);
    target.mMockSwitch = Utils.findRequiredViewAsType(source, R.id.mock_switch, "field 'mMockSwitch'", SwitchCompat.class);
    target.mMockTips = Utils.findRequiredViewAsType(source, R.id.mock_tips, "field 'mMockTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // @CallSuper requires overrides to call this method. The target is read into a local and the
    // field cleared before nulling, so a repeated unbind throws at the null check.
    PinTuanDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 27 fields bound in the constructor, in the same order.
    target.mPinTuanScroll = null;
    target.mPinTuanTitle = null;
    target.mPinTuanType = null;
    target.mPinTuanTypeGroupTip = null;
    target.mPinTuanTypeGroupSelect = null;
    target.mPinTuanTypeCrowdorderingTip = null;
    target.mPinTuanTypeCrowdorderingSelect = null;
    target.mPinTuanTypeLookParent = null;
    target.mPinTuanTypeLook = null;
    target.mPinTuanTypeLookDetail = null;
    target.mShowStartTime = null;
    target.mStartTime = null;
    target.mShowEndTime = null;
    target.mEndTime = null;
    target.mAddPinTuanGoods = null;
    target.mPinTuanGoods = null;
    target.mPinTuanMinPrice = null;
    target.mPinTuanNumPeople = null;
    target.mPinTuanTime = null;
    target.mPinTuanTimeDivider = null;
    target.mPinTuanNumStock = null;
    target.mPinTuanNumLimit = null;
    target.mLockGoodsSwitch = null;
    target.mSavePinTuan = null;
    target.mPinTuanUploadImgs = null;
    target.mMockSwitch = null;
    target.mMockTips = null;
  }
}
