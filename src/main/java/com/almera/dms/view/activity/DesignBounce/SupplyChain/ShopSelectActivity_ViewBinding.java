/*
 * Binds the five views of the shop picker screen to the fields of a ShopSelectActivity and
 * releases them in unbind. Each lookup throws if the id is missing or the view has another type.
 * unbind works once per binding: it drops the target reference and nulls all five fields, and a
 * repeated call throws IllegalStateException. Unlike the customer detail binding, it attaches no
 * listeners.
 */
package com.almera.dms.view.activity.DesignBounce.SupplyChain;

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

public class ShopSelectActivity_ViewBinding implements Unbinder {
    private ShopSelectActivity target;

    @UiThread
    public ShopSelectActivity_ViewBinding(ShopSelectActivity target, View source) {
        this.target = target;

        target.shopSearchEdit = Utils.findRequiredViewAsType(source, R.id.shop_search_edit, "field 'shopSearchEdit'", EditText.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
        target.shopsList = Utils.findRequiredViewAsType(source, R.id.shops_list, "field 'shopsList'", RecyclerView.class);
        target.base_empty = Utils.findRequiredViewAsType(source, R.id.base_empty, "field 'base_empty'", LinearLayout.class);
        // The refresh container must be a SmartRefreshLayout, because the activity sets refresh
        // and load more listeners on it.
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ShopSelectActivity target = this.target;
        // The target is null after a first unbind, so this guard catches a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopSearchEdit = null;
        target.submit = null;
        target.shopsList = null;
        target.base_empty = null;
        target.refresh = null;
    }
}
