/*
 * Binds the input field and commit button of RedactRemarkFragment from the root view and clears
 * them in unbind.
 */
package com.almera.dms.view.activity.customer;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.ClearEditText;

public class RedactRemarkFragment_ViewBinding implements Unbinder {
  private RedactRemarkFragment target;

  @UiThread
  public RedactRemarkFragment_ViewBinding(RedactRemarkFragment target, View source) {
    this.target = target;

    // Both lookups throw when the id is missing or the view is not of the expected type.
    target.mInput = Utils.findRequiredViewAsType(source, R.id.input, "field 'mInput'", ClearEditText.class);
    target.mCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'mCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedactRemarkFragment target = this.target;
    // Guards against a second unbind: target is cleared before the fields are set to null, so a
    // repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInput = null;
    target.mCommit = null;
  }
}
