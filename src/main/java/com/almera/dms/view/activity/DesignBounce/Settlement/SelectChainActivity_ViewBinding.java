/*
 * Connects SelectChainActivity's search box, submit button, list, empty view and refresh layout to
 * views found by id under a given root view, and releases all five fields on unbind.
 */
package com.almera.dms.view.activity.DesignBounce.Settlement;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SelectChainActivity_ViewBinding implements Unbinder {
    private SelectChainActivity target;

    @UiThread
    public SelectChainActivity_ViewBinding(SelectChainActivity target, View source) {
        this.target = target;

        // Each required lookup throws with the quoted field name if the id is absent or the view
        // is not of the expected type.
        target.chainEdit = Utils.findRequiredViewAsType(source, R.id.supple_edit, "field 'chainEdit'", EditText.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
        target.chainList = Utils.findRequiredViewAsType(source, R.id.supple_list, "field 'chainList'", RecyclerView.class);
        target.baseEmpty = Utils.findRequiredViewAsType(source, R.id.base_empty, "field 'baseEmpty'", LinearLayout.class);
        target.chainRefresh = Utils.findRequiredViewAsType(source, R.id.chain_refresh, "field 'chainRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectChainActivity target = this.target;
        // Calling unbind twice throws, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so any later unbind call fails the check above.
        this.target = null;

        target.chainEdit = null;
        target.submit = null;
        target.chainList = null;
        target.baseEmpty = null;
        target.chainRefresh = null;
    }
}
