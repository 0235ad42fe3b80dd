/*
 * Looks up the three views OrderDetailActivity uses (the section container, the bottom button and
 * the scroll container) and assigns them to its fields; unbind clears them. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.almera.dms.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.widget.BottomButton;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OrderDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails if its id is missing from source or the view is not of the given
        // class.
        target.mOrderContent = Utils.findRequiredViewAsType(source, R.id.order_content, "field 'mOrderContent'", LinearLayout.class);
        target.mOrderButton = Utils.findRequiredViewAsType(source, R.id.order_button, "field 'mOrderButton'", BottomButton.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.order_detail_scroll_content, "field 'mContent'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mOrderContent = null;
        target.mOrderButton = null;
        target.mContent = null;

        this.target = null;
    }
}
