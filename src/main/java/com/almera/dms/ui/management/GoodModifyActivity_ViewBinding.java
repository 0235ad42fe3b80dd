/*
 * Binds the three views of GoodModifyActivity from its layout by id, checking each widget class.
 * unbind nulls the three fields and drops the activity reference; a second unbind throws
 * IllegalStateException because target is null by then.
 */
package com.almera.dms.ui.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.widget.BottomButton;
import com.almera.dms.widget.ItemView;

public class GoodModifyActivity_ViewBinding<T extends GoodModifyActivity> implements Unbinder {
    protected T target;

    @UiThread
    public GoodModifyActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mGoodPrice = Utils.findRequiredViewAsType(source, R.id.good_price, "field 'mGoodPrice'", ItemView.class);
        // Must be a LinearLayout, because loadGoodDetail and saveGoodDetail use it as the
        // container for the PackDetailView rows.
        target.mGoodGroups = Utils.findRequiredViewAsType(source, R.id.good_groups, "field 'mGoodGroups'", LinearLayout.class);
        target.mSaveGoodDetail = Utils.findRequiredViewAsType(source, R.id.save_good_detail, "field 'mSaveGoodDetail'", BottomButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mGoodPrice = null;
        target.mGoodGroups = null;
        target.mSaveGoodDetail = null;

        this.target = null;
    }
}
