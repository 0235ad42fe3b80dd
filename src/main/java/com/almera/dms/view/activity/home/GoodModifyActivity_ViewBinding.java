/*
 * Binds GoodModifyActivity's three view fields to views found by id under a root view, and clears
 * them again on unbind.
 */
package com.almera.dms.view.activity.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.BottomButton;
import com.almera.dms.view.component.ItemView;

public class GoodModifyActivity_ViewBinding implements Unbinder {

    private GoodModifyActivity target;

    @UiThread
    public GoodModifyActivity_ViewBinding(GoodModifyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not of the given class;
        // the quoted field description goes into that error message.
        target.mGoodPrice = Utils.findRequiredViewAsType(source, R.id.good_price, "field 'mGoodPrice'", ItemView.class);
        target.mGoodGroups = Utils.findRequiredViewAsType(source, R.id.good_groups, "field 'mGoodGroups'", LinearLayout.class);
        target.mSaveGoodDetail = Utils.findRequiredViewAsType(source, R.id.save_good_detail, "field 'mSaveGoodDetail'", BottomButton.class);
    }

    @Override
    @CallSuper()
    public void unbind() {
        GoodModifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call throw instead of silently succeeding.
        this.target = null;

        target.mGoodPrice = null;
        target.mGoodGroups = null;
        target.mSaveGoodDetail = null;
    }
}
