/*
 * Connects QCodeDialogFragment's mQcImg field to the view with ID qc_img found in a source view,
 * and sets it back to null in unbind.
 */
package com.almera.dms.view.activity.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.SmartImageView;

public class QCodeDialogFragment_ViewBinding implements Unbinder {
  private QCodeDialogFragment target;

  @UiThread
  public QCodeDialogFragment_ViewBinding(QCodeDialogFragment target, View source) {
    this.target = target;

    target.mQcImg = Utils.findRequiredViewAsType(source, R.id.qc_img, "field 'mQcImg'", SmartImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QCodeDialogFragment target = this.target;
    // target is cleared first, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQcImg = null;
  }
}
