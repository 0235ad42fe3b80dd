/*
 * Looks up the twelve view fields of MakerDetailActivity in the inflated view; it wires no click
 * handlers, so the delete button's listener is set in the activity. unbind sets each field back to
 * null and may run only once.
 */
package com.almera.dms.view.activity.Maker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class MakerDetailActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and is used as the guard against a second call.
     */
    private MakerDetailActivity target;

    @UiThread
    public MakerDetailActivity_ViewBinding(MakerDetailActivity target, View source) {
        this.target = target;

        // Each lookup fails at once with the quoted field name if the id is missing or the view
        // has another type, so a layout mismatch shows up when the screen is built.
        target.makerDetailName = Utils.findRequiredViewAsType(source, R.id.maker_detail_name, "field 'makerDetailName'", TextView.class);
        target.makerDetailState = Utils.findRequiredViewAsType(source, R.id.maker_detail_state, "field 'makerDetailState'", TextView.class);
        target.makerDetailPhone = Utils.findRequiredViewAsType(source, R.id.maker_detail_phone, "field 'makerDetailPhone'", TextView.class);
        target.makerDetailAddress = Utils.findRequiredViewAsType(source, R.id.maker_detail_address, "field 'makerDetailAddress'", TextView.class);
        target.makerDetailFrom = Utils.findRequiredViewAsType(source, R.id.maker_detail_from, "field 'makerDetailFrom'", TextView.class);
        target.makerDetailTime = Utils.findRequiredViewAsType(source, R.id.maker_detail_time, "field 'makerDetailTime'", TextView.class);
        target.makerDetailAward = Utils.findRequiredViewAsType(source, R.id.maker_detail_award, "field 'makerDetailAward'", TextView.class);
        target.makerDetailCloseTime = Utils.findRequiredViewAsType(source, R.id.maker_detail_close_time, "field 'makerDetailCloseTime'", TextView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
        target.buttonLin = Utils.findRequiredViewAsType(source, R.id.button_lin, "field 'buttonLin'", LinearLayout.class);
        target.textView13 = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'textView13'", TextView.class);
        target.textView14 = Utils.findRequiredViewAsType(source, R.id.textView14, "field 'textView14'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MakerDetailActivity target = this.target;
        // A second unbind fails here, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is cleared, so the activity holds no view references after unbinding.
        target.makerDetailName = null;
        target.makerDetailState = null;
        target.makerDetailPhone = null;
        target.makerDetailAddress = null;
        target.makerDetailFrom = null;
        target.makerDetailTime = null;
        target.makerDetailAward = null;
        target.makerDetailCloseTime = null;
        target.delete = null;
        target.buttonLin = null;
        target.textView13 = null;
        target.textView14 = null;
    }
}
