// Stand-in for the Parceler library (not served by Maven Central): copies @Arg fields between objects and Bundles.
package com.lzh.compiler.parceler;

import android.content.Intent;
import android.os.Bundle;

import com.lzh.compiler.parceler.annotation.BundleConverter;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the app's {@code <ClassName>BundleInjector} (same package, by name) for a class or its
 * nearest superclass that has one; classes without any use a no-op injector.
 */
public final class Parceler {
    private static final ParcelInjector<Object> NO_OP = new ParcelInjector<Object>() {
        @Override
        public void toBundle(Object entity, Bundle bundle) {
        }

        @Override
        public void toEntity(Object entity, Bundle bundle) {
        }
    };

    private static final Map<Class<?>, ParcelInjector<?>> INJECTORS = new HashMap<>();
    private static final Map<Class<?>, BundleConverter> CONVERTERS = new HashMap<>();
    private static Class<? extends BundleConverter> defaultConverter;

    private Parceler() {
    }

    public static BundleFactory createFactory(Bundle bundle) {
        return new BundleFactory(bundle);
    }

    /**
     * The injector for {@code clazz}'s superclass chain (clazz itself excluded), or a no-op one.
     */
    @SuppressWarnings("rawtypes")
    public static ParcelInjector getParentInjectorByClass(Class clazz) {
        return clazz == null ? NO_OP : injectorFor(clazz.getSuperclass());
    }

    /** Converter used by BundleFactory when none (null) is set on it. */
    public static synchronized void setDefaultConverter(Class<? extends BundleConverter> converter) {
        defaultConverter = converter;
    }

    /** Writes the entity's @Arg fields into the bundle (a new one when null) and returns it. */
    @SuppressWarnings("unchecked")
    public static Bundle toBundle(Object entity, Bundle bundle) {
        Bundle target = bundle == null ? new Bundle() : bundle;
        if (entity != null) {
            ((ParcelInjector<Object>) injectorFor(entity.getClass())).toBundle(entity, target);
        }
        return target;
    }

    public static <T> T toEntity(T entity, Intent intent) {
        return intent == null ? entity : toEntity(entity, intent.getExtras());
    }

    /** Reads the entity's @Arg fields from the bundle; a null bundle leaves the entity as is. */
    @SuppressWarnings("unchecked")
    public static <T> T toEntity(T entity, Bundle bundle) {
        if (entity != null && bundle != null) {
            ((ParcelInjector<Object>) injectorFor(entity.getClass())).toEntity(entity, bundle);
        }
        return entity;
    }

    /**
     * Instance of the given converter class, or of the default converter when null; null when
     * neither is available.
     */
    static synchronized BundleConverter converter(Class<? extends BundleConverter> type) {
        Class<? extends BundleConverter> wanted = type != null ? type : defaultConverter;
        if (wanted == null) {
            return null;
        }
        BundleConverter converter = CONVERTERS.get(wanted);
        if (converter == null) {
            try {
                converter = wanted.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create converter " + wanted.getName(), e);
            }
            CONVERTERS.put(wanted, converter);
        }
        return converter;
    }

    /** The injector of {@code clazz} or of its nearest superclass that has one; never null. */
    private static synchronized ParcelInjector<?> injectorFor(Class<?> clazz) {
        if (clazz == null) {
            return NO_OP;
        }
        ParcelInjector<?> injector = INJECTORS.get(clazz);
        if (injector == null) {
            injector = loadInjector(clazz);
            if (injector == null) {
                injector = injectorFor(clazz.getSuperclass());
            }
            INJECTORS.put(clazz, injector);
        }
        return injector;
    }

    private static ParcelInjector<?> loadInjector(Class<?> clazz) {
        String name = clazz.getName();
        if (name.startsWith("java.") || name.startsWith("android.") || name.startsWith("androidx.")
                || name.startsWith("kotlin.")) {
            return null;
        }
        ClassLoader loader = clazz.getClassLoader() != null ? clazz.getClassLoader() : Parceler.class.getClassLoader();
        try {
            Class<?> injectorClass = Class.forName(name + "BundleInjector", true, loader);
            if (!ParcelInjector.class.isAssignableFrom(injectorClass)) {
                return null;
            }
            return (ParcelInjector<?>) injectorClass.getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + name + "BundleInjector", e);
        }
    }
}
