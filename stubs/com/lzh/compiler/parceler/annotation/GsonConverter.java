// Stand-in for the Parceler library (not served by Maven Central): JSON BundleConverter backed by Gson.
package com.lzh.compiler.parceler.annotation;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Stores values as JSON Strings and reads them back with Gson.
 */
public class GsonConverter implements BundleConverter {
    private final Gson gson = new Gson();

    @Override
    public Object convertToEntity(Object data, Type type) {
        if (data == null) {
            return null;
        }
        String json = data instanceof String ? (String) data : gson.toJson(data);
        return gson.fromJson(json, type);
    }

    @Override
    public Object convertToBundle(Object data) {
        return gson.toJson(data);
    }
}
