/*
 * Connects SelectDialogFragment's list and title fields to views under the given root, and unbind
 * sets both back to null and releases the fragment.
 */
package com.almera.dms.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class SelectDialogFragment_ViewBinding<T extends SelectDialogFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SelectDialogFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mGuideList = Utils.findRequiredViewAsType(source, R.id.guide_list, "field 'mGuideList'", ListView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.select_title, "field 'mTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mGuideList = null;
        target.mTitle = null;

        this.target = null;
    }
}
