// Stand-in for the Parceler library (not served by Maven Central): per-class copier between fields and a Bundle.
package com.lzh.compiler.parceler;

import android.os.Bundle;

/**
 * Implemented by the app's {@code <ClassName>BundleInjector} classes, which Parceler finds by name.
 */
public interface ParcelInjector<T> {
    /** Writes the entity's @Arg fields into the bundle. */
    void toBundle(T entity, Bundle bundle);

    /** Reads the entity's @Arg fields from the bundle. */
    void toEntity(T entity, Bundle bundle);
}
