// Stand-in for the lzh Router library (not served by Maven Central): a route that opens an activity.
package com.lzh.nonview.router.module;

import android.app.Activity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Route rule that launches an activity. Declared parameters carry a type code that decides how
 * the router converts the query value: 2 = int, 6 = boolean, anything else (-1) = String.
 */
public class ActivityRouteRule {
    private final Class<? extends Activity> target;
    private final Map<String, Integer> params = new HashMap<>();

    public ActivityRouteRule(Class<? extends Activity> target) {
        this.target = target;
    }

    /**
     * Declares a query parameter and its type code; returns this rule for chaining.
     */
    public ActivityRouteRule addParam(String key, int type) {
        params.put(key, type);
        return this;
    }

    public Class<? extends Activity> getTarget() {
        return target;
    }

    /**
     * Declared parameters (key to type code), read-only.
     */
    public Map<String, Integer> getParams() {
        return Collections.unmodifiableMap(params);
    }
}
