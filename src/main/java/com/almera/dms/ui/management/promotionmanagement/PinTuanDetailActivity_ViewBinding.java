/*
 * Looks up the views of the PinTuanDetailActivity screen by id, stores each one in the matching
 * field of the target activity, and sets every one of those fields back to null on unbind. The
 * constructor assigns seventeen fields and unbind clears the same seventeen. Adding a bound view
 * therefore means editing both lists. A field left out of unbind keeps its view referenced after
 * the binding is released.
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

public class PinTuanDetailActivity_ViewBinding<T extends PinTuanDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PinTuanDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup passes a field description that appears in the exception message when the
        // view cannot be bound.
        target.mPinTuanScroll = Utils.findRequiredViewAsType(source, R.id.pin_tuan_scroll, "field 'mPinTuanScroll'", ScrollView.class);
        target.mPinTuanTitle = Utils.findRequiredViewAsType(source, R.id.pin_tuan_title, "field 'mPinTuanTitle'", ItemView.class);
        target.mShowStartTime = Utils.findRequiredViewAsType(source, R.id.show_start_time, "field 'mShowStartTime'", SpanTextView.class);
        target.mStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mStartTime'", TextView.class);
        target.mShowEndTime = Utils.findRequiredViewAsType(source, R.id.show_end_time, "field 'mShowEndTime'", SpanTextView.class);
        target.mEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'mEndTime'", TextView.class);
        target.mAddPinTuanGoods = Utils.findRequiredViewAsType(source, R.id.add_pin_tuan_goods, "field 'mAddPinTuanGoods'", TextView.class);
        target.mPinTuanGoods = Utils.findRequiredViewAsType(source, R.id.pin_tuan_goods, "field 'mPinTuanGoods'", PackDetailView.class);
        target.mPinTuanMinPrice = Utils.findRequiredViewAsType(source, R.id.pin_tuan_min_price, "field 'mPinTuanMinPrice'", ItemView.class);
        target.mPinTuanNumPeople = Utils.findRequiredViewAsType(source, R.id.pin_tuan_num_people, "field 'mPinTuanNumPeople'", ItemView.class);
        target.mPinTuanNumStock = Utils.findRequiredViewAsType(source, R.id.pin_tuan_num_stock, "field 'mPinTuanNumStock'", ItemView.class);
        target.mPinTuanNumLimit = Utils.findRequiredViewAsType(source, R.id.pin_tuan_num_limit, "field 'mPinTuanNumLimit'", ItemView.class);
        target.mLockGoodsSwitch = Utils.findRequiredViewAsType(source, R.id.lock_goods_switch, "field 'mLockGoodsSwitch'", SwitchCompat.class);
        target.mSavePinTuan = Utils.findRequiredViewAsType(source, R.id.save_pin_tuan, "field 'mSavePinTuan'", BottomButton.class);
        target.mPinTuanUploadImgs = Utils.findRequiredViewAsType(source, R.id.pin_tuan_upload_imgs, "field 'mPinTuanUploadImgs'", TextView.class);
        target.mMockSwitch = Utils.findRequiredViewAsType(source, R.id.mock_switch, "field 'mMockSwitch'", SwitchCompat.class);
        target.mMockTips = Utils.findRequiredViewAsType(source, R.id.mock_tips, "field 'mMockTips'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying target to a local lets the null check and the clearing work on one reference. A
        // second unbind finds target null and throws IllegalStateException.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mPinTuanScroll = null;
        target.mPinTuanTitle = null;
        target.mShowStartTime = null;
        target.mStartTime = null;
        target.mShowEndTime = null;
        target.mEndTime = null;
        target.mAddPinTuanGoods = null;
        target.mPinTuanGoods = null;
        target.mPinTuanMinPrice = null;
        target.mPinTuanNumPeople = null;
        target.mPinTuanNumStock = null;
        target.mPinTuanNumLimit = null;
        target.mLockGoodsSwitch = null;
        target.mSavePinTuan = null;
        target.mPinTuanUploadImgs = null;
        target.mMockSwitch = null;
        target.mMockTips = null;

        // Dropping the target last means the binding no longer holds the activity after unbind,
        // and it marks the binding as already cleared.
        this.target = null;
    }
}
