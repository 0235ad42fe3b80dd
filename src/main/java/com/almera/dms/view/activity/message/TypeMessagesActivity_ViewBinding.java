/*
 * Connects a TypeMessagesActivity to its message list and swipe-refresh layout. The constructor
 * finds each view by id under the source view, casts it to the expected type and stores it in the
 * activity's fields. unbind later clears those fields. The activity must not use the fields before
 * the constructor has run, and unbind may run only once per binding.
 */
package com.almera.dms.view.activity.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class TypeMessagesActivity_ViewBinding implements Unbinder {
    private TypeMessagesActivity target;

    @UiThread
    public TypeMessagesActivity_ViewBinding(TypeMessagesActivity target, View source) {
        this.target = target;

        target.mMessageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'mMessageList'",
                RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'",
                SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TypeMessagesActivity target = this.target;
        // target is cleared below, so a second unbind call lands here and throws instead of
        // silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMessageList = null;
        target.mSwipeLayout = null;
    }
}
