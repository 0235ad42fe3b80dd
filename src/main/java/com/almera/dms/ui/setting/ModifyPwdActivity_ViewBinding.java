/*
 * Connects ModifyPwdActivity's four view fields to the views under a given root view and clears
 * them again on unbind.
 */
package com.almera.dms.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class ModifyPwdActivity_ViewBinding<T extends ModifyPwdActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ModifyPwdActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // text names the field in that error.
        target.mOldPwd = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'mOldPwd'", EditText.class);
        target.mNewPwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'mNewPwd'", EditText.class);
        target.mCheckNewPwd = Utils.findRequiredViewAsType(source, R.id.check_new_pwd, "field 'mCheckNewPwd'", EditText.class);
        target.mCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'mCommit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind nulls target at its end, so a second call lands here and throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mOldPwd = null;
        target.mNewPwd = null;
        target.mCheckNewPwd = null;
        target.mCommit = null;

        this.target = null;
    }
}
