package com.almera.dms.view.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.c.c_2;

import com.almera.dms.R;
import com.almera.dms.view.component.ClearEditText;
import com.almera.dms.view.component.SpanTextView;

/**
 * Binds views by id to fields of the activity, and clears them again on unbind.
 */
public class AlmeraCoinAddActivity_ViewBinding implements Unbinder {
    private AlmeraCoinAddActivity target;

    @UiThread
    public AlmeraCoinAddActivity_ViewBinding(AlmeraCoinAddActivity target, View source) {
        this.target = target;

        // Each lookup names the field, so that name can appear in the error if the id or the view
        // type does not match the layout.
        target.mAlmeraGiveCoin = c_2.d(source, R.id.almera_give_coin, "field 'mAlmeraGiveCoin'", EditText.class);
        target.mAlmeraPhone = c_2.d(source, R.id.almera_phone, "field 'mAlmeraPhone'", ClearEditText.class);
        target.mAlmeraScanPhone = c_2.d(source, R.id.almera_scan_phone, "field 'mAlmeraScanPhone'", ImageView.class);
        target.mAlmeraOrderId = c_2.d(source, R.id.almera_orderId, "field 'mAlmeraOrderId'", ClearEditText.class);
        target.mAlmeraScanOrderId = c_2.d(source, R.id.almera_scan_orderId, "field 'mAlmeraScanOrderId'", ImageView.class);
        target.mCommit = c_2.d(source, R.id.commit, "field 'mCommit'", Button.class);
        target.mAlmeraGiveTip = c_2.d(source, R.id.almera_give_tip, "field 'mAlmeraGiveTip'", SpanTextView.class);
        target.mAlmeraPhoneTip = c_2.d(source, R.id.almera_phone_tip, "field 'mAlmeraPhoneTip'", SpanTextView.class);
        target.mAlmeraOrderIdTip = c_2.d(source, R.id.almera_orderId_tip, "field 'mAlmeraOrderIdTip'", SpanTextView.class);
        target.mRemark = c_2.d(source, R.id.almera_remark, "field 'mRemark'", EditText.class);

        // The color is resolved once from the source view's context. The field red is left as it
        // is on unbind, because it holds a value, not a view.
        target.red = ContextCompat.getColor(source.getContext(), 2131034373);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlmeraCoinAddActivity target = this.target;
        // A second unbind throws, so the owner must call it exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before its fields are nulled, so the binding no longer holds the
        // activity.
        this.target = null;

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
    }
}
