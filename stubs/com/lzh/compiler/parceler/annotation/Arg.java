// Stand-in for the Parceler library (not served by Maven Central): marks fields carried through Bundles.
package com.lzh.compiler.parceler.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field copied to and from a Bundle by its BundleInjector. The optional value is a key;
 * the app's injectors use the field name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Arg {
    String value() default "";
}
