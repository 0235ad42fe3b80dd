/*
 * Assigns each of MyCardActivity's bound view fields by looking up its id in the source view, and
 * unbind sets them back to null. ButterKnife's findRequiredViewAsType throws if a view is missing
 * or has the wrong type, so a layout without one of these ids fails at bind time rather than
 * later.
 */
package com.almera.dms.view.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.ExpandScrollView;
import com.almera.dms.view.component.SmartImageView;

public class MyCardActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, and serves as the marker that the bindings are still
   * live.
   */
  private MyCardActivity target;

  @UiThread
  public MyCardActivity_ViewBinding(MyCardActivity target, View source) {
    this.target = target;

    target.mCardScroll = Utils.findRequiredViewAsType(source, R.id.card_scroll, "field 'mCardScroll'", ExpandScrollView.class);
    target.mCardAvatar = Utils.findRequiredViewAsType(source, R.id.card_avatar, "field 'mCardAvatar'", SmartImageView.class);
    target.mCardUserName = Utils.findRequiredViewAsType(source, R.id.card_userName, "field 'mCardUserName'", TextView.class);
    target.mUserDescription = Utils.findRequiredViewAsType(source, R.id.user_description, "field 'mUserDescription'", TextView.class);
    target.mCardPhone = Utils.findRequiredViewAsType(source, R.id.card_phone, "field 'mCardPhone'", TextView.class);
    target.mCardWechat = Utils.findRequiredViewAsType(source, R.id.card_wechat, "field 'mCardWechat'", TextView.class);
    target.mCardShopName = Utils.findRequiredViewAsType(source, R.id.card_shop_name, "field 'mCardShopName'", TextView.class);
    target.mCardAddress = Utils.findRequiredViewAsType(source, R.id.card_address, "field 'mCardAddress'", TextView.class);
    target.mCardMark = Utils.findRequiredViewAsType(source, R.id.card_mark, "field 'mCardMark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCardActivity target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields ensures that a repeated unbind is caught by the check
    // above.
    this.target = null;

    target.mCardScroll = null;
    target.mCardAvatar = null;
    target.mCardUserName = null;
    target.mUserDescription = null;
    target.mCardPhone = null;
    target.mCardWechat = null;
    target.mCardShopName = null;
    target.mCardAddress = null;
    target.mCardMark = null;
  }
}
