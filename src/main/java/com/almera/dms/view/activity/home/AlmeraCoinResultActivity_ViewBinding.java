/*
 * Binds AlmeraCoinResultActivity's price text view and QR image view by id, and nulls them on
 * unbind. The constructor must run before unbind, and unbind may run only once.
 */
package com.almera.dms.view.activity.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.SmartImageView;
import com.almera.dms.view.component.SpanTextView;

public class AlmeraCoinResultActivity_ViewBinding implements Unbinder {
    private AlmeraCoinResultActivity target;

    @UiThread
    public AlmeraCoinResultActivity_ViewBinding(AlmeraCoinResultActivity target, View source) {
        this.target = target;

        // Both lookups are required, so a layout without either id throws here, with the quoted
        // field name in the message.
        target.mAlmeraCoinPrice = Utils.findRequiredViewAsType(source, R.id.almera_coin_price, "field 'mAlmeraCoinPrice'", SpanTextView.class);
        target.mAlmeraCoinQrcode = Utils.findRequiredViewAsType(source, R.id.almera_coin_qrcode, "field 'mAlmeraCoinQrcode'", SmartImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlmeraCoinResultActivity target = this.target;
        // target is set to null just below, so a repeated unbind ends here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAlmeraCoinPrice = null;
        target.mAlmeraCoinQrcode = null;
    }
}
