/*
 * Connects an OrderDetailActivity to its content list, bottom button, scroll view and status line.
 * The constructor finds each view by id under the source view, casts it to the declared type and
 * assigns it to the matching field. unbind clears all four fields and may run only once.
 */
package com.almera.dms.view.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.BottomButton;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing or the view has another type. The
        // field description names the field in that failure message.
        target.mOrderContent = Utils.findRequiredViewAsType(source, R.id.order_content, "field 'mOrderContent'",
                LinearLayout.class);
        target.mOrderButton = Utils.findRequiredViewAsType(source, R.id.order_button, "field 'mOrderButton'",
                BottomButton.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.order_detail_scroll_content, "field 'mContent'",
                ScrollView.class);
        target.mOrderContentStatus = Utils.findRequiredViewAsType(source, R.id.order_content_status,
                "field 'mOrderContentStatus'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A second unbind call reaches this check and throws, because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mOrderContent = null;
        target.mOrderButton = null;
        target.mContent = null;
        target.mOrderContentStatus = null;
    }
}
