/*
 * Has no views or variables of its own beyond the root. The constructor only passes the binding
 * component, root and local field count up to ViewDataBinding.
 */
package com.almera.dms.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The line under the live chat messages that tells the websocket's state. */
public abstract class ActivityLiveChatMessageFootWebsocketStatusBinding extends ViewDataBinding {
    protected ActivityLiveChatMessageFootWebsocketStatusBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
