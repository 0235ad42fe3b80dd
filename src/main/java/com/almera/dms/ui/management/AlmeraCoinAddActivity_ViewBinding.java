/*
 * Connects AlmeraCoinAddActivity to its inflated layout. The constructor takes the activity and
 * its root view and fills in the view fields and the color. initData then uses these fields for
 * the listeners, the labels and the input rules. Calling ButterKnife.bind(this) in the activity
 * leads here.
 */
package com.almera.dms.ui.management;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.widget.ClearEditText;
import com.almera.dms.widget.SpanTextView;

/**
 * Binds the form views by id and reads the main color from the current theme. Every lookup is
 * required, so a view missing from activity_almera_coin_detail fails at bind time rather than
 * later in initData. unbind clears all view fields, but mainColor is kept because it is a plain
 * int. Calling unbind a second time throws.
 */
public class AlmeraCoinAddActivity_ViewBinding<T extends AlmeraCoinAddActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind. It is null afterwards, and the guard in unbind checks
     * for that.
     */
    protected T target;

    @UiThread
    public AlmeraCoinAddActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup also checks the widget class, so a layout whose id names a different widget
        // fails here. The quoted field name in each call tells which binding failed.
        target.mAlmeraGiveCoin = Utils.findRequiredViewAsType(source, R.id.almera_give_coin, "field 'mAlmeraGiveCoin'", EditText.class);
        target.mAlmeraPhone = Utils.findRequiredViewAsType(source, R.id.almera_phone, "field 'mAlmeraPhone'", ClearEditText.class);
        target.mAlmeraScanPhone = Utils.findRequiredViewAsType(source, R.id.almera_scan_phone, "field 'mAlmeraScanPhone'", ImageView.class);
        target.mAlmeraOrderId = Utils.findRequiredViewAsType(source, R.id.almera_order_id, "field 'mAlmeraOrderId'", ClearEditText.class);
        target.mAlmeraScanOrderId = Utils.findRequiredViewAsType(source, R.id.almera_scan_order_id, "field 'mAlmeraScanOrderId'", ImageView.class);
        target.mCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'mCommit'", Button.class);
        target.mAlmeraGiveTip = Utils.findRequiredViewAsType(source, R.id.almera_give_tip, "field 'mAlmeraGiveTip'", SpanTextView.class);
        target.mAlmeraPhoneTip = Utils.findRequiredViewAsType(source, R.id.almera_phone_tip, "field 'mAlmeraPhoneTip'", SpanTextView.class);
        target.mAlmeraOrderIdTip = Utils.findRequiredViewAsType(source, R.id.almera_order_id_tip, "field 'mAlmeraOrderIdTip'", SpanTextView.class);
        target.mRemark = Utils.findRequiredViewAsType(source, R.id.almera_order_remark, "field 'mRemark'", EditText.class);

        Context context = source.getContext();
        // Resolved through the root view's context and that context's theme.
        target.mainColor = Utils.getColor(context.getResources(), context.getTheme(), R.color.main);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mAlmeraGiveCoin = null;
        target.mAlmeraPhone = null;
        target.mAlmeraScanPhone = null;
        target.mAlmeraOrderId = null;
        target.mAlmeraScanOrderId = null;
        target.mCommit = null;
        target.mAlmeraGiveTip = null;
        target.mAlmeraPhoneTip = null;
        target.mAlmeraOrderIdTip = null;
        target.mRemark = null;

        // Clearing target here is what makes a second unbind call hit the exception above.
        this.target = null;
    }
}
