/*
 * Binds the price text and the QR image of AlmeraCoinResultActivity from a source view into its
 * fields, and clears them again on unbind. The target is held only until unbind, and a second
 * unbind throws IllegalStateException.
 */
package com.almera.dms.ui.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.widget.SmartImageView;
import com.almera.dms.widget.SpanTextView;

public class AlmeraCoinResultActivity_ViewBinding<T extends AlmeraCoinResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AlmeraCoinResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a view of another type fails here instead of
    // leaving a null field.
    target.mAlmeraCoinPrice = Utils.findRequiredViewAsType(source, R.id.almera_coin_price, "field 'mAlmeraCoinPrice'", SpanTextView.class);
    target.mAlmeraCoinQrcode = Utils.findRequiredViewAsType(source, R.id.almera_coin_qrcode, "field 'mAlmeraCoinQrcode'", SmartImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAlmeraCoinPrice = null;
    target.mAlmeraCoinQrcode = null;

    this.target = null;
  }
}
