/*
 * Binds PackDetailActivity's four view fields, the group layout, the save button, the title item
 * and the add label, to the views with matching ids under the source view. unbind clears those
 * fields and the target once; a second call throws IllegalStateException because target is already
 * null.
 */
package com.almera.dms.ui.management.promotionmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.almera.dms.R;
import com.almera.dms.widget.BottomButton;
import com.almera.dms.widget.ItemView;

public class PackDetailActivity_ViewBinding<T extends PackDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PackDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mPackGroups = a_2.a(source, R.id.pack_groups, "field 'mPackGroups'", LinearLayout.class);
        target.mSavePackDetail = a_2.a(source, R.id.save_pack_detail, "field 'mSavePackDetail'", BottomButton.class);
        target.mShowPackTitle = a_2.a(source, R.id.show_pack_title, "field 'mShowPackTitle'", ItemView.class);
        target.mAddPack = a_2.a(source, R.id.add_pack, "field 'mAddPack'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null once unbind has run, so this guard stops a second clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPackGroups = null;
        target.mSavePackDetail = null;
        target.mShowPackTitle = null;
        target.mAddPack = null;

        // Releasing the target leaves this binding unusable from here on.
        this.target = null;
    }
}
