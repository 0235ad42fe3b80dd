/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout by id, failing when either is missing
 * or of another type. unbind nulls them and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.almera.dms.ui.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class MessageBoardFragment_ViewBinding<T extends MessageBoardFragment> implements Unbinder {
    /**
     * Cleared by unbind, which uses the null to detect a repeated call.
     */
    protected T target;

    @UiThread
    public MessageBoardFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mMsgRecyclerView = Utils.findRequiredViewAsType(source, R.id.msg_recycler_view, "field 'mMsgRecyclerView'", RecyclerView.class);
        target.mMsgRefreshLayout = Utils.findRequiredViewAsType(source, R.id.msg_refresh_layout, "field 'mMsgRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMsgRecyclerView = null;
        target.mMsgRefreshLayout = null;

        this.target = null;
    }
}
