/*
 * Binds AlmeraCoinAddActivity's view fields to views found under a root view, and clears them
 * again on unbind. The constructor looks up ten required views by id with their expected types,
 * and also resolves the required red color into an int on the activity. unbind clears only the ten
 * view references and may be called once.
 */
package com.almera.dms.view.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.ClearEditText;
import com.almera.dms.view.component.SpanTextView;

public class AlmeraCoinAddActivity_ViewBinding implements Unbinder {
    private AlmeraCoinAddActivity target;

    @UiThread
    public AlmeraCoinAddActivity_ViewBinding(AlmeraCoinAddActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the quoted field name appears in that error. A layout change that drops one of these ids
        // therefore fails here, when the views are bound.
        target.mAlmeraGiveCoin = Utils.findRequiredViewAsType(source, R.id.almera_give_coin, "field 'mAlmeraGiveCoin'", EditText.class);
        target.mAlmeraPhone = Utils.findRequiredViewAsType(source, R.id.almera_phone, "field 'mAlmeraPhone'", ClearEditText.class);
        target.mAlmeraScanPhone = Utils.findRequiredViewAsType(source, R.id.almera_scan_phone, "field 'mAlmeraScanPhone'", ImageView.class);
        target.mAlmeraOrderId = Utils.findRequiredViewAsType(source, R.id.almera_orderId, "field 'mAlmeraOrderId'", ClearEditText.class);
        target.mAlmeraScanOrderId = Utils.findRequiredViewAsType(source, R.id.almera_scan_orderId, "field 'mAlmeraScanOrderId'", ImageView.class);
        target.mCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'mCommit'", Button.class);
        target.mAlmeraGiveTip = Utils.findRequiredViewAsType(source, R.id.almera_give_tip, "field 'mAlmeraGiveTip'", SpanTextView.class);
        target.mAlmeraPhoneTip = Utils.findRequiredViewAsType(source, R.id.almera_phone_tip, "field 'mAlmeraPhoneTip'", SpanTextView.class);
        target.mAlmeraOrderIdTip = Utils.findRequiredViewAsType(source, R.id.almera_orderId_tip, "field 'mAlmeraOrderIdTip'", SpanTextView.class);
        target.mRemark = Utils.findRequiredViewAsType(source, R.id.almera_remark, "field 'mRemark'", EditText.class);

        // The color is resolved once with the source view's context and kept as a plain int, which
        // is why unbind does not reset it.
        target.red = ContextCompat.getColor(source.getContext(), R.color.required_red);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlmeraCoinAddActivity target = this.target;
        // The first unbind nulls the target reference, so a second call throws here instead of
        // silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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
