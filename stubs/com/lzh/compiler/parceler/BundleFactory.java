// Stand-in for the Parceler library (not served by Maven Central): typed put/get on a Bundle with conversion.
package com.lzh.compiler.parceler;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.lzh.compiler.parceler.annotation.BundleConverter;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Wraps one Bundle (which may be null: puts are dropped, gets return null).
 *
 * put stores Strings, boxed primitives, CharSequences, Bundles and Parcelables directly; any other
 * value goes through the converter (a JSON String with GsonConverter), or is stored as
 * Serializable when there is no converter.
 *
 * get converts what is stored to the wanted type: values already of that type are returned as
 * is; Strings, numbers and booleans convert to String/int/long/boolean/... (so "12" reads as an
 * int field and 12 as a String field); anything else (beans, lists) goes through the converter.
 * A value that cannot be converted throws, or reads as null after ignoreException(true).
 */
public final class BundleFactory {
    private static final String TAG = "Parceler";
    private static final Object NO_MATCH = new Object();

    private final Bundle bundle;
    private boolean ignoreException;
    private Class<? extends BundleConverter> converter;

    BundleFactory(Bundle bundle) {
        this.bundle = bundle;
    }

    /** When true, a failed conversion is logged and skipped instead of thrown. */
    public BundleFactory ignoreException(boolean ignore) {
        this.ignoreException = ignore;
        return this;
    }

    /**
     * Accepted for compatibility; this stand-in always converts when the stored type differs from
     * the wanted one, so the flag changes nothing.
     */
    public BundleFactory setForceConvert(boolean force) {
        return this;
    }

    /** Converter for the following put/get calls; null means Parceler's default converter. */
    public BundleFactory setConverter(Class<? extends BundleConverter> converter) {
        this.converter = converter;
        return this;
    }

    public BundleFactory put(String key, Object value) {
        if (bundle == null || key == null) {
            return this;
        }
        try {
            if (!putDirect(key, value)) {
                BundleConverter c = Parceler.converter(converter);
                if (c != null) {
                    Object data = c.convertToBundle(value);
                    if (!putDirect(key, data)) {
                        throw new IllegalArgumentException("Converter returned unstorable "
                                + data.getClass().getName() + " for key " + key);
                    }
                } else if (value instanceof Serializable) {
                    bundle.putSerializable(key, (Serializable) value);
                } else {
                    throw new IllegalStateException("No BundleConverter to store "
                            + value.getClass().getName() + " under key " + key);
                }
            }
        } catch (RuntimeException e) {
            fail(key, e);
        }
        return this;
    }

    /** The value under key converted to type (type null: as stored), or null when absent. */
    @SuppressWarnings("deprecation")
    public Object get(String key, Type type) {
        if (bundle == null || key == null) {
            return null;
        }
        Object value = bundle.get(key);
        if (value == null || type == null) {
            return value;
        }
        try {
            return convert(value, type);
        } catch (RuntimeException e) {
            fail(key, e);
            return null;
        }
    }

    private boolean putDirect(String key, Object value) {
        if (value == null || value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Short) {
            bundle.putShort(key, (Short) value);
        } else if (value instanceof Byte) {
            bundle.putByte(key, (Byte) value);
        } else if (value instanceof Character) {
            bundle.putChar(key, (Character) value);
        } else if (value instanceof CharSequence) {
            bundle.putCharSequence(key, (CharSequence) value);
        } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else {
            return false;
        }
        return true;
    }

    private Object convert(Object value, Type type) {
        Class<?> raw = rawClass(type);
        if (raw == null || box(raw).isInstance(value)) {
            return value;
        }
        if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                || value instanceof Character) {
            Object scalar = convertScalar(value, box(raw));
            if (scalar != NO_MATCH) {
                return scalar;
            }
        }
        BundleConverter c = Parceler.converter(converter);
        if (c == null) {
            throw new IllegalStateException("No BundleConverter to read " + value.getClass().getName()
                    + " as " + type);
        }
        return c.convertToEntity(value instanceof CharSequence ? value.toString() : value, type);
    }

    private static Object convertScalar(Object value, Class<?> wanted) {
        if (wanted == String.class || wanted == CharSequence.class) {
            return String.valueOf(value);
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (wanted == Integer.class) {
                return n.intValue();
            } else if (wanted == Long.class) {
                return n.longValue();
            } else if (wanted == Double.class) {
                return n.doubleValue();
            } else if (wanted == Float.class) {
                return n.floatValue();
            } else if (wanted == Short.class) {
                return n.shortValue();
            } else if (wanted == Byte.class) {
                return n.byteValue();
            }
        }
        String text = String.valueOf(value).trim();
        if (wanted == Integer.class) {
            return Integer.valueOf(text);
        } else if (wanted == Long.class) {
            return Long.valueOf(text);
        } else if (wanted == Double.class) {
            return Double.valueOf(text);
        } else if (wanted == Float.class) {
            return Float.valueOf(text);
        } else if (wanted == Short.class) {
            return Short.valueOf(text);
        } else if (wanted == Byte.class) {
            return Byte.valueOf(text);
        } else if (wanted == Boolean.class) {
            if ("true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text)) {
                return Boolean.valueOf(text);
            }
            throw new IllegalArgumentException("Not a boolean: " + text);
        } else if (wanted == Character.class) {
            if (text.length() == 1) {
                return text.charAt(0);
            }
            throw new IllegalArgumentException("Not a single character: " + text);
        }
        return NO_MATCH;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        }
        return null;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        } else if (type == int.class) {
            return Integer.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        } else if (type == char.class) {
            return Character.class;
        }
        return Void.class;
    }

    private void fail(String key, RuntimeException e) {
        if (!ignoreException) {
            throw e;
        }
        Log.w(TAG, "Skipped key " + key + ": " + e);
    }
}
