/*
 * Base binding for a layout that exposes no views and no variables, keeping only the root that
 * ViewDataBinding holds.
 */
package com.almera.dms.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The end line under the names of the share fission table. */
public abstract class ActivityShareFissionFooterIndicateBinding extends ViewDataBinding {
    protected ActivityShareFissionFooterIndicateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
