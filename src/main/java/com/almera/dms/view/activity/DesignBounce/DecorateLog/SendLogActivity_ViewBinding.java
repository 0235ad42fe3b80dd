/*
 * Binds SendLogActivity's nine annotated view fields to their views by id, checking each one's
 * type, and clears them on unbind. The constructor throws on the first missing or mistyped view,
 * leaving the later fields unassigned. unbind nulls target before clearing, so a second call
 * throws IllegalStateException instead of clearing twice.
 */
package com.almera.dms.view.activity.DesignBounce.DecorateLog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class SendLogActivity_ViewBinding implements Unbinder {
  private SendLogActivity target;

  @UiThread
  public SendLogActivity_ViewBinding(SendLogActivity target, View source) {
    this.target = target;

    // The ids here must match the activity's @BindView annotations; a new bound field needs a line
    // here and a matching null in unbind.
    target.phaseTypeList = Utils.findRequiredViewAsType(source, R.id.phase_type_list, "field 'phaseTypeList'", RecyclerView.class);
    target.logRemark = Utils.findRequiredViewAsType(source, R.id.log_remark, "field 'logRemark'", EditText.class);
    target.pictureList = Utils.findRequiredViewAsType(source, R.id.picture_list, "field 'pictureList'", RecyclerView.class);
    target.remarkLength = Utils.findRequiredViewAsType(source, R.id.remark_length, "field 'remarkLength'", TextView.class);
    target.craft_text = Utils.findRequiredViewAsType(source, R.id.craft_text, "field 'craft_text'", TextView.class);
    target.craft_tip = Utils.findRequiredViewAsType(source, R.id.craft_tip, "field 'craft_tip'", LinearLayout.class);
    target.craft_remark = Utils.findRequiredViewAsType(source, R.id.craft_remark, "field 'craft_remark'", TextView.class);
    target.add_decorate_log = Utils.findRequiredViewAsType(source, R.id.add_decorate_log, "field 'add_decorate_log'", TextView.class);
    target.craft_img = Utils.findRequiredViewAsType(source, R.id.craft_img, "field 'craft_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them in the activity
    // would throw NullPointerException.
    target.phaseTypeList = null;
    target.logRemark = null;
    target.pictureList = null;
    target.remarkLength = null;
    target.craft_text = null;
    target.craft_tip = null;
    target.craft_remark = null;
    target.add_decorate_log = null;
    target.craft_img = null;
  }
}
