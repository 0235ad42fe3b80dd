/*
 * Links SettingFragment's ten view fields to the views under a root view and releases them on
 * unbind. The fragment keeps the Unbinder that ButterKnife.bind returns.
 */
package com.almera.dms.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.widget.ShapeImageView;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SettingFragment_ViewBinding(T target, View source) {
        // The target is kept so unbind can clear the same object later.
        this.target = target;

        // Every lookup here is required: if the view lacks an id or holds a view of another type,
        // an exception naming the field is thrown, so the bound view must contain all ten ids.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ShapeImageView.class);
        target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", TextView.class);
        target.mBlurAvatar = Utils.findRequiredViewAsType(source, R.id.blur_avatar, "field 'mBlurAvatar'", ImageView.class);
        target.mNewCustomerNotify = Utils.findRequiredViewAsType(source, R.id.new_customer_notify, "field 'mNewCustomerNotify'", SwitchCompat.class);
        target.mNewOrderNotify = Utils.findRequiredViewAsType(source, R.id.new_order_notify, "field 'mNewOrderNotify'", SwitchCompat.class);
        target.mModifyPwd = Utils.findRequiredViewAsType(source, R.id.modify_pwd, "field 'mModifyPwd'", TextView.class);
        target.mShareShop = Utils.findRequiredViewAsType(source, R.id.share_shop, "field 'mShareShop'", TextView.class);
        target.mAbout = Utils.findRequiredViewAsType(source, R.id.about, "field 'mAbout'", TextView.class);
        target.mCurrentVersion = Utils.findRequiredViewAsType(source, R.id.current_version, "field 'mCurrentVersion'", TextView.class);
        target.mLogout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'mLogout'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind: target is nulled at the end, so a repeat call throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the view references lets an old view hierarchy be released while the fragment
        // object itself lives on.
        target.mAvatar = null;
        target.mNickName = null;
        target.mBlurAvatar = null;
        target.mNewCustomerNotify = null;
        target.mNewOrderNotify = null;
        target.mModifyPwd = null;
        target.mShareShop = null;
        target.mAbout = null;
        target.mCurrentVersion = null;
        target.mLogout = null;

        this.target = null;
    }
}
