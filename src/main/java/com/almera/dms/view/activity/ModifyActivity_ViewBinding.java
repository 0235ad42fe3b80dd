package com.almera.dms.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.ClearEditText;

/**
 * Automatic generated code. DO NOT EDIT.
 */
public class ModifyActivity_ViewBinding implements Unbinder {

    private ModifyActivity target;
    @UiThread
    public ModifyActivity_ViewBinding(ModifyActivity target, View source) {
        this.target = target;

        target.mModifyInput = Utils.findRequiredViewAsType(source, R.id.modify_input, "field 'mModifyInput'", ClearEditText.class);
        target.mModifyWechatHolder = Utils.findRequiredViewAsType(source, R.id.modify_wechat_holder, "field 'mModifyWechatHolder'", TextView.class);
        target.mModifyWechatCode = Utils.findRequiredViewAsType(source, R.id.modify_wechat_code, "field 'mModifyWechatCode'", FrameLayout.class);
        target.mModifyCount = Utils.findRequiredViewAsType(source, R.id.modify_count, "field 'mModifyCount'", TextView.class);
        target.mModifyCommit = Utils.findRequiredViewAsType(source, R.id.modify_commit, "field 'mModifyCommit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mModifyInput = null;
        target.mModifyWechatHolder = null;
        target.mModifyWechatCode = null;
        target.mModifyCount = null;
        target.mModifyCommit = null;

        this.target = null;
    }
}
