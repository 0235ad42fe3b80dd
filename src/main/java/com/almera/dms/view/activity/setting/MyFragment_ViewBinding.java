/*
 * Assigns each of MyFragment's bound view fields by looking up its id in the source view, and
 * unbind sets them back to null. ButterKnife's findRequiredViewAsType throws if a view is missing
 * or has the wrong type, so the fragment's layout must contain every id listed here. MyFragment
 * keeps the returned Unbinder in its unbinder field, which the base fragment is left to call.
 */
package com.almera.dms.view.activity.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.ShapeImageView;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ShapeImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", TextView.class);
    target.mShareShop = Utils.findRequiredViewAsType(source, R.id.share_shop, "field 'mShareShop'", TextView.class);
    target.mMyNameCard = Utils.findRequiredViewAsType(source, R.id.my_name_card, "field 'mMyNameCard'", TextView.class);
    // The message view is looked up with the Material library's id, which matches the id used in
    // the field's binding annotation.
    target.message = Utils.findRequiredViewAsType(source, com.google.android.material.R.id.message, "field 'message'", TextView.class);
    target.mFeedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'mFeedback'", TextView.class);
    target.mHeadWrapParent = Utils.findRequiredViewAsType(source, R.id.head_wrap_parent, "field 'mHeadWrapParent'", FrameLayout.class);
    target.mHeadWrap = Utils.findRequiredViewAsType(source, R.id.head_wrap, "field 'mHeadWrap'", FrameLayout.class);
    // The header background and shadow fields are plain View fields, so they are found without a
    // type check.
    target.mHeadBg = Utils.findRequiredView(source, R.id.head_bg, "field 'mHeadBg'");
    target.mHeadShadow = Utils.findRequiredView(source, R.id.head_shadow, "field 'mHeadShadow'");
    target.mSetting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'mSetting'", TextView.class);
    target.mSettingLayout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'mSettingLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second call to unbind throws, because the first call cleared target before nulling the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mNickName = null;
    target.mShareShop = null;
    target.mMyNameCard = null;
    target.message = null;
    target.mFeedback = null;
    target.mHeadWrapParent = null;
    target.mHeadWrap = null;
    target.mHeadBg = null;
    target.mHeadShadow = null;
    target.mSetting = null;
    target.mSettingLayout = null;
  }
}
