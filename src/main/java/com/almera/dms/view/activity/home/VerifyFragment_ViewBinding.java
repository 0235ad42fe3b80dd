/*
 * Connects VerifyFragment's eight view fields to the views in a given root and later clears them.
 * The constructor looks each view up by id and checks its type. unbind nulls the same fields and
 * can succeed only once per binding.
 */
package com.almera.dms.view.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.ClearEditText;

public class VerifyFragment_ViewBinding implements Unbinder {
  private VerifyFragment target;

  @UiThread
  public VerifyFragment_ViewBinding(VerifyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing from source or the view is not of
    // the given class, and its message names the quoted field.
    target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'mInputPhone'", ClearEditText.class);
    target.mInputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'mInputCode'", ClearEditText.class);
    target.mCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'mCommit'", TextView.class);
    target.mPhoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'mPhoneTxt'", TextView.class);
    target.mHintMsg = Utils.findRequiredViewAsType(source, R.id.hint_msg, "field 'mHintMsg'", TextView.class);
    target.mIndicatorLeft = Utils.findRequiredViewAsType(source, R.id.indicator_left, "field 'mIndicatorLeft'", TextView.class);
    target.mIndicatorCenter = Utils.findRequiredViewAsType(source, R.id.indicator_center, "field 'mIndicatorCenter'", TextView.class);
    target.mIndicatorRight = Utils.findRequiredViewAsType(source, R.id.indicator_right, "field 'mIndicatorRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding cannot be reused after unbinding.
    this.target = null;

    target.mInputPhone = null;
    target.mInputCode = null;
    target.mCommit = null;
    target.mPhoneTxt = null;
    target.mHintMsg = null;
    target.mIndicatorLeft = null;
    target.mIndicatorCenter = null;
    target.mIndicatorRight = null;
  }
}
