/*
 * Holds no views or variables beyond the root. The constructor only passes the binding component,
 * root and local field count up to ViewDataBinding.
 */
package com.almera.dms.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The end line under a list that has no more data. */
public abstract class ActivityBaseListNoMoreDataBinding extends ViewDataBinding {
    protected ActivityBaseListNoMoreDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
