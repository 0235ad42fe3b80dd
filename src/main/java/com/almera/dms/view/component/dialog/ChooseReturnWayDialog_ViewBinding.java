/*
 * Fills the annotated view fields of ChooseReturnWayDialog from its inflated layout and clears
 * them again. The constructor looks up each view by id and checks its type. unbind nulls every
 * field and detaches from the dialog, so it can run only once per binding.
 */
package com.almera.dms.view.component.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class ChooseReturnWayDialog_ViewBinding implements Unbinder {
  private ChooseReturnWayDialog target;

  @UiThread
  public ChooseReturnWayDialog_ViewBinding(ChooseReturnWayDialog target, View source) {
    this.target = target;

    target.complete = Utils.findRequiredViewAsType(source, R.id.complete, "field 'complete'", TextView.class);
    target.chooseOriginalTxt = Utils.findRequiredViewAsType(source, R.id.choose_original_txt, "field 'chooseOriginalTxt'", TextView.class);
    target.chooseOriginalImg = Utils.findRequiredViewAsType(source, R.id.choose_original_img, "field 'chooseOriginalImg'", ImageView.class);
    target.chooseOriginalParent = Utils.findRequiredViewAsType(source, R.id.choose_original_parent, "field 'chooseOriginalParent'", FrameLayout.class);
    target.chooseConvertTxt = Utils.findRequiredViewAsType(source, R.id.choose_convert_txt, "field 'chooseConvertTxt'", TextView.class);
    target.chooseConvertImg = Utils.findRequiredViewAsType(source, R.id.choose_convert_img, "field 'chooseConvertImg'", ImageView.class);
    target.chooseConvertParent = Utils.findRequiredViewAsType(source, R.id.choose_convert_parent, "field 'chooseConvertParent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseReturnWayDialog target = this.target;
    // target is cleared before the fields, so a second unbind stops here with an exception instead
    // of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.complete = null;
    target.chooseOriginalTxt = null;
    target.chooseOriginalImg = null;
    target.chooseOriginalParent = null;
    target.chooseConvertTxt = null;
    target.chooseConvertImg = null;
    target.chooseConvertParent = null;
  }
}
