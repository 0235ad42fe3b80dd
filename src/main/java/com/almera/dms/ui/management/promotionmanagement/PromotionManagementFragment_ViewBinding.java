/*
 * Looks up the fragment's list view in the inflated view and assigns it to its field; unbind
 * clears that field and the target reference. A second unbind finds target null and throws
 * IllegalStateException.
 */
package com.almera.dms.ui.management.promotionmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class PromotionManagementFragment_ViewBinding<T extends PromotionManagementFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PromotionManagementFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Fails if no view with this id exists in source.
        target.mPromotionListView = Utils.findRequiredViewAsType(source, R.id.promotion_list_view, "field 'mPromotionListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPromotionListView = null;

        this.target = null;
    }
}
