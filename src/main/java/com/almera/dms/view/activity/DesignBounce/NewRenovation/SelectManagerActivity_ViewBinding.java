/*
 * Looks up the four views that SelectManagerActivity injects and assigns them by id to its fields,
 * then clears them again on unbind. findRequiredViewAsType fails when a view is missing or has
 * another type, and puts the quoted field name in its message. unbind works only once: the target
 * reference is cleared first, so a second call throws IllegalStateException.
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

public class SelectManagerActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; its being null is what marks the bindings as
     * already cleared.
     */
    private SelectManagerActivity target;

    @UiThread
    public SelectManagerActivity_ViewBinding(SelectManagerActivity target, View source) {
        this.target = target;

        target.managerSearchEdit = Utils.findRequiredViewAsType(source, R.id.manager_search_edit, "field 'managerSearchEdit'", EditText.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
        target.managerList = Utils.findRequiredViewAsType(source, R.id.manager_list, "field 'managerList'", RecyclerView.class);
        target.manager_refresh = Utils.findRequiredViewAsType(source, R.id.manager_refresh, "field 'manager_refresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.managerSearchEdit = null;
        target.submit = null;
        target.managerList = null;
        target.manager_refresh = null;
    }
}
