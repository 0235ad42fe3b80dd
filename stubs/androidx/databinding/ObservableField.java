// Replacement of Android data binding's runtime (androidx.databinding:databinding-runtime, not served): an
// observable value.
package androidx.databinding;

/**
 * A value whose change (to another object) tells the bindings that read it.
 */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
