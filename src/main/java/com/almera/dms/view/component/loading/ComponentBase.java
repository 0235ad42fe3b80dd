/*
 * Holds the Android context and root view that subclasses such as TitleBar read their widgets
 * from.
 */
package com.almera.dms.view.component.loading;

import android.content.Context;
import android.view.View;

public abstract class ComponentBase {
    public Context context;
    public View view;

    public ComponentBase(Context context, View view) {
        this.context = context;
        this.view = view;
    }

}
