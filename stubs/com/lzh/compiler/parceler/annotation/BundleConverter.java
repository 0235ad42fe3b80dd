// Stand-in for the Parceler library (not served by Maven Central): converts values a Bundle cannot hold.
package com.lzh.compiler.parceler.annotation;

import java.lang.reflect.Type;

/**
 * Converts between objects a Bundle cannot hold (beans, lists) and storable data (a String).
 * Implementations need a public no-argument constructor.
 */
public interface BundleConverter {
    /** Converts stored data (usually a String) to an instance of {@code type}. */
    Object convertToEntity(Object data, Type type);

    /** Converts a value to data that can be stored in a Bundle. */
    Object convertToBundle(Object data);
}
