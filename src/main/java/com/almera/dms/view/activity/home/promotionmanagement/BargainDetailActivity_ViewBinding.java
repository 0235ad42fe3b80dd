/*
 * Connects BargainDetailActivity's view fields to the views of a laid-out hierarchy and later
 * releases them. The constructor fills every field in one pass, so it needs the layout to exist
 * already. unbind clears the same fields and can succeed only once per binding.
 */
package com.almera.dms.view.activity.home.promotionmanagement;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.BottomButton;
import com.almera.dms.view.component.ItemView;
import com.almera.dms.view.component.PackDetailView;
import com.almera.dms.view.component.SpanTextView;

public class BargainDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, and its null value marks the binding as already released.
     */
    private BargainDetailActivity target;

    @UiThread
    public BargainDetailActivity_ViewBinding(BargainDetailActivity target, View source) {
        this.target = target;

        // The quoted descriptions are used only in the error text, so each one names the field on
        // its own line.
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
        target.mBargainMinPriceSwitch = Utils.findRequiredViewAsType(source, R.id.bargain_min_price_switch, "field 'mBargainMinPriceSwitch'", SwitchCompat.class);
        // This is the last of eighteen bindings. A view field added to the activity needs a line
        // here and a matching null assignment in unbind.
        target.mBargainUseJmtCoin = Utils.findRequiredViewAsType(source, R.id.bargain_use_jmtcoin, "field 'mBargainUseJmtCoin'", ItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the field can be cleared before the views are released.
        BargainDetailActivity target = this.target;
        if(target == null) {
            // A second call lands here, since the first one set the field to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Nulling each field drops the activity's references to the views, so they can be
            // freed along with the hierarchy. The list mirrors the constructor one for one.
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
            target.mBargainMinPriceSwitch = null;
            target.mBargainUseJmtCoin = null;
        }
    }
}
