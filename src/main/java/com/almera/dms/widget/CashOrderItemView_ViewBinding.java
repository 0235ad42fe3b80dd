/*
 * Fills CashOrderItemView's title and content TextViews and its two colour ints from a root view.
 * The colours are resolved once through the context's resources and theme. unbind nulls only the
 * two view references and the target, and throws if called again.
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

public class CashOrderItemView_ViewBinding<T extends CashOrderItemView> implements Unbinder {
    protected T target;

    @UiThread
    public CashOrderItemView_ViewBinding(T target, View source) {
        this.target = target;

        target.mItemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mItemTitle'", TextView.class);
        target.mItemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'mItemContent'", TextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        target.mDiscountColor = Utils.getColor(res, theme, R.color.text_holder);
        // mBlack comes from main_black and mDiscountColor from text_holder; the field names decide
        // where each colour is used.
        target.mBlack = Utils.getColor(res, theme, R.color.main_black);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mItemTitle = null;
        target.mItemContent = null;

        this.target = null;
    }
}
