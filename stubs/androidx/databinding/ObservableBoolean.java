// Replacement of Android data binding's runtime (androidx.databinding:databinding-runtime, not served): an
// observable boolean.
package androidx.databinding;

/**
 * A boolean whose change tells the bindings that read it.
 */
public class ObservableBoolean extends BaseObservable {
    private boolean mValue;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
