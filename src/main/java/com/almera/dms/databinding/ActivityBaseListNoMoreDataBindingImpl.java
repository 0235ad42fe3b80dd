/*
 * Does no binding work. The constructor maps and tags the single root view, and every override
 * does nothing. As a result setVariable refuses every id with false, there is never a pending
 * binding, and invalidateAll asks for no rebind.
 */
package com.almera.dms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** No variables: only the root. */
public class ActivityBaseListNoMoreDataBindingImpl extends ActivityBaseListNoMoreDataBinding {

    public ActivityBaseListNoMoreDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 1 covers only the root, and no includes or id-mapped views are passed.
        mapBindings(bindingComponent, root, 1, null, null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
