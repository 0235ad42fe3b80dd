/*
 * Binds SelectDialogFragment's list and title fields to views by resource id, and nulls them again
 * on unbind. A missing view or a view of the wrong class makes the constructor throw.
 */
package com.almera.dms.view.activity.order;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class SelectDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check below uses this to detect a repeated call.
   */
  private SelectDialogFragment target;

  @UiThread
  public SelectDialogFragment_ViewBinding(SelectDialogFragment target, View source) {
    this.target = target;

    target.mGuideList = Utils.findRequiredViewAsType(source, R.id.selector_list, "field 'mGuideList'", ListView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.highlight_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDialogFragment target = this.target;
    // A second call to unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideList = null;
    target.mTitle = null;
  }
}
