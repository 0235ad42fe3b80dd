/*
 * Binds the activity's eleven view fields: the constructor finds each one by id in the source view
 * and casts it to its declared type, and unbind sets them all back to null. The binding keeps its
 * target until unbind runs, and a second unbind throws.
 */
package com.almera.dms.view.activity.DesignBounce;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.CreateInputLayout;

public class AddConstructionActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect that the bindings were already cleared.
   */
  private AddConstructionActivity target;

  @UiThread
  public AddConstructionActivity_ViewBinding(AddConstructionActivity target, View source) {
    this.target = target;

    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", TextView.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamName'", CreateInputLayout.class);
    target.teamPhone = Utils.findRequiredViewAsType(source, R.id.team_phone, "field 'teamPhone'", CreateInputLayout.class);
    target.teamTime = Utils.findRequiredViewAsType(source, R.id.team_time, "field 'teamTime'", CreateInputLayout.class);
    target.teamProcess = Utils.findRequiredViewAsType(source, R.id.team_process, "field 'teamProcess'", CreateInputLayout.class);
    target.gradeEdit = Utils.findRequiredViewAsType(source, R.id.grade_edit, "field 'gradeEdit'", EditText.class);
    target.blockEdit = Utils.findRequiredViewAsType(source, R.id.block_edit, "field 'blockEdit'", EditText.class);
    target.teamCamera = Utils.findRequiredViewAsType(source, R.id.team_camera, "field 'teamCamera'", ImageView.class);
    target.teamButton1 = Utils.findRequiredViewAsType(source, R.id.team_button1, "field 'teamButton1'", RadioButton.class);
    target.teamButton2 = Utils.findRequiredViewAsType(source, R.id.team_button2, "field 'teamButton2'", RadioButton.class);
    target.teamGroup = Utils.findRequiredViewAsType(source, R.id.team_group, "field 'teamGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddConstructionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finish = null;
    target.teamName = null;
    target.teamPhone = null;
    target.teamTime = null;
    target.teamProcess = null;
    target.gradeEdit = null;
    target.blockEdit = null;
    target.teamCamera = null;
    target.teamButton1 = null;
    target.teamButton2 = null;
    target.teamGroup = null;
  }
}
