// Replacement of Android data binding's runtime (androidx.databinding:databinding-runtime, not served): the base of
// the generated mappers from a layout to its binding class.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout id (and the root tag "layout/&lt;name&gt;_0") to the binding of that layout.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    /** The name of a binding variable id; nothing here asks for one. */
    public String convertBrIdToString(int id) {
        // Always null here; the library declares it abstract and generated mappers return the id's
        // name.
        return null;
    }

    /** The mappers of the libraries this module depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
