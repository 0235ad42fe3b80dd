/*
 * Looks up the three result views of VerifyResultActivity by id in source and stores them in its
 * fields, and unbind clears those fields again.
 */
package com.almera.dms.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class VerifyResultActivity_ViewBinding<T extends VerifyResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VerifyResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mStatusImg = Utils.a(source, R.id.status_img, "field 'mStatusImg'", ImageView.class);
    target.mStatusTxt = Utils.a(source, R.id.status_txt, "field 'mStatusTxt'", TextView.class);
    target.mFinish = Utils.a(source, R.id.finish, "field 'mFinish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call throws here instead of clearing
    // an already unbound activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStatusImg = null;
    target.mStatusTxt = null;
    target.mFinish = null;

    this.target = null;
  }
}
