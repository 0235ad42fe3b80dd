// Stand-in for the Parceler library (not served by Maven Central): cast helper called by the injectors.
package com.lzh.compiler.parceler;

/**
 * Helpers used by the generated-style injectors.
 */
public final class Utils {
    private Utils() {
    }

    /** Returns its argument unchanged, typed as whatever the caller expects. */
    @SuppressWarnings("unchecked")
    public static <T> T wrapCast(Object value) {
        return (T) value;
    }
}
