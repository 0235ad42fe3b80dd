// Replacement of Android data binding's runtime (androidx.databinding:databinding-runtime, not served): the
// component that generated bindings are handed (the app declares no adapters on it).
package androidx.databinding;

/**
 * Holds the instance binding adapters of an app. This app binds only through static adapters, so bindings get null.
 */
public interface DataBindingComponent {
}
