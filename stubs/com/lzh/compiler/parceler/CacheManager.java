// Stand-in for the Parceler library (not served by Maven Central): cached field-type look-up for the injectors.
package com.lzh.compiler.parceler;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Caches the declared generic type of fields, looked up by name on a class and its superclasses.
 */
public final class CacheManager {
    private static final Map<Class<?>, Map<String, Type>> TYPES = new HashMap<>();

    private CacheManager() {
    }

    /**
     * Returns the generic type of the field {@code fieldName} declared in {@code owner} or one of
     * its superclasses, or null when there is no such field.
     */
    public static synchronized Type findType(String fieldName, Class<?> owner) {
        if (fieldName == null || owner == null) {
            return null;
        }
        Map<String, Type> fields = TYPES.get(owner);
        if (fields == null) {
            fields = new HashMap<>();
            TYPES.put(owner, fields);
        }
        if (fields.containsKey(fieldName)) {
            return fields.get(fieldName);
        }
        Type type = null;
        for (Class<?> c = owner; c != null && type == null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                type = field.getGenericType();
            } catch (NoSuchFieldException ignored) {
                // try the superclass
            }
        }
        fields.put(fieldName, type);
        return type;
    }
}
