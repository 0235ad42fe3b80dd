// Replacement of Android data binding's runtime (androidx.databinding:databinding-runtime, not served): an
// observable int.
package androidx.databinding;

/**
 * An int whose change tells the bindings that read it.
 */
public class ObservableInt extends BaseObservable {
    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
