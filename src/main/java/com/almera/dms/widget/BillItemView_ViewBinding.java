/*
 * Fills BillItemView's two TextView fields and its two colour fields from a root view, and clears
 * the view references on unbind. Colours are resolved once through the context's resources and
 * theme, so theme-dependent colours follow the view's context.
 */
package com.almera.dms.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class BillItemView_ViewBinding<T extends BillItemView> implements Unbinder {
    protected T target;

    @UiThread
    public BillItemView_ViewBinding(T target, View source) {
        this.target = target;

        target.mRefundItemTitle = Utils.findRequiredViewAsType(source, R.id.refund_item_title, "field 'mRefundItemTitle'", TextView.class);
        target.mRefundItemContent = Utils.findRequiredViewAsType(source, R.id.refund_item_content, "field 'mRefundItemContent'", TextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        // The colour fields are plain ints, so unbind leaves them as they are and nulls only the
        // view references.
        target.mainBlack = Utils.getColor(res, theme, R.color.main_black);
        target.textHolder = Utils.getColor(res, theme, R.color.text_holder);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Repeated unbinding throws, since the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRefundItemTitle = null;
        target.mRefundItemContent = null;

        this.target = null;
    }
}
