/*
 * Finds SelectLeaderActivity's search box, submit button, count label, leader list and refresh
 * layout by id, assigns them to its fields, and nulls them again on unbind. Each lookup fails with
 * the field's name if the id is missing or the view has another class.
 */
package com.almera.dms.view.activity.DesignBounce.NewRenovation;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SelectLeaderActivity_ViewBinding implements Unbinder {
    private SelectLeaderActivity target;

    @UiThread
    public SelectLeaderActivity_ViewBinding(SelectLeaderActivity target, View source) {
        this.target = target;

        target.managerSearchEdit = Utils.findRequiredViewAsType(source, R.id.managerSearchEdit, "field 'managerSearchEdit'", EditText.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
        target.submit_sum = Utils.findRequiredViewAsType(source, R.id.submit_sum, "field 'submit_sum'", TextView.class);
        target.managerList = Utils.findRequiredViewAsType(source, R.id.managerList, "field 'managerList'", RecyclerView.class);
        target.manager_refresh = Utils.findRequiredViewAsType(source, R.id.manager_refresh, "field 'manager_refresh'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectLeaderActivity target = this.target;
        // A second unbind throws. The target is cleared before the fields, so the guard catches
        // every later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears exactly the five fields the constructor set.
        target.managerSearchEdit = null;
        target.submit = null;
        target.submit_sum = null;
        target.managerList = null;
        target.manager_refresh = null;
    }
}
