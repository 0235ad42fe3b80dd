/*
 * Connects AddLogAddressActivity's view fields to views found by id in a given layout, and clears
 * them again on unbind. The constructor looks up each of the eight views with ButterKnife's
 * findRequiredViewAsType, which checks that each view is present and of the expected type and
 * names the field in any error. unbind nulls the same fields.
 */
package com.almera.dms.view.activity.DesignBounce.DecorateLog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.CreateInputLayout;

public class AddLogAddressActivity_ViewBinding implements Unbinder {
  private AddLogAddressActivity target;

  /**
   * target is kept only so that unbind can reach the same activity later.
   */
  @UiThread
  public AddLogAddressActivity_ViewBinding(AddLogAddressActivity target, View source) {
    this.target = target;

    target.decorationTypeLayout = Utils.findRequiredViewAsType(source, R.id.decoration_type_layout, "field 'decorationTypeLayout'", CreateInputLayout.class);
    target.estateEdit = Utils.findRequiredViewAsType(source, R.id.estate_edit, "field 'estateEdit'", EditText.class);
    target.blockEdit = Utils.findRequiredViewAsType(source, R.id.block_edit, "field 'blockEdit'", EditText.class);
    target.cellEdit = Utils.findRequiredViewAsType(source, R.id.cell_edit, "field 'cellEdit'", EditText.class);
    target.roomEdit = Utils.findRequiredViewAsType(source, R.id.room_edit, "field 'roomEdit'", EditText.class);
    target.houseAreaEdit = Utils.findRequiredViewAsType(source, R.id.house_area_edit, "field 'houseAreaEdit'", EditText.class);
    target.houseTypeLayout = Utils.findRequiredViewAsType(source, R.id.house_type_layout, "field 'houseTypeLayout'", CreateInputLayout.class);
    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLogAddressActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.decorationTypeLayout = null;
    target.estateEdit = null;
    target.blockEdit = null;
    target.cellEdit = null;
    target.roomEdit = null;
    target.houseAreaEdit = null;
    target.houseTypeLayout = null;
    target.finish = null;
  }
}
