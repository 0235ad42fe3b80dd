/*
 * Binds CreateInputLayout's annotated fields to views found in the inflated layout, and on unbind
 * clears them again. The constructor looks each view up by id and type; unbind may run only once.
 */
package com.almera.dms.view.component;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class CreateInputLayout_ViewBinding implements Unbinder {
  private CreateInputLayout target;

  @UiThread
  public CreateInputLayout_ViewBinding(CreateInputLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so all six views must exist in the layout.
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    target.needLogo = Utils.findRequiredViewAsType(source, R.id.need_logo, "field 'needLogo'", TextView.class);
    target.rightEdit = Utils.findRequiredViewAsType(source, R.id.right_edit, "field 'rightEdit'", EditText.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLin = Utils.findRequiredViewAsType(source, R.id.right_lin, "field 'rightLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateInputLayout target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, so a second unbind reaches the exception above.
    this.target = null;

    target.leftText = null;
    target.needLogo = null;
    target.rightEdit = null;
    target.rightBtn = null;
    target.rightText = null;
    target.rightLin = null;
  }
}
