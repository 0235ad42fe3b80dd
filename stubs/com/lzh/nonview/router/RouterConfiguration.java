// Stand-in for the lzh Router library (not served by Maven Central): global route table and interceptor.
package com.lzh.nonview.router;

import com.lzh.nonview.router.interceptors.RouteInterceptor;
import com.lzh.nonview.router.module.ActivityRouteRule;
import com.lzh.nonview.router.module.RouteCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide router setup: the registered route creators and the global interceptor.
 */
public final class RouterConfiguration {
    private static final RouterConfiguration INSTANCE = new RouterConfiguration();

    private final List<RouteCreator> creators = new ArrayList<>();
    /** Rules of all creators, keyed by normalized route; built lazily, dropped when a creator is added. */
    private Map<String, ActivityRouteRule> activityRules;
    private RouteInterceptor interceptor;

    private RouterConfiguration() {
    }

    public static RouterConfiguration get() {
        return INSTANCE;
    }

    public synchronized void addRouteCreator(RouteCreator creator) {
        if (creator != null) {
            creators.add(creator);
            activityRules = null;
        }
    }

    public synchronized void setInterceptor(RouteInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    synchronized RouteInterceptor getInterceptor() {
        return interceptor;
    }

    /**
     * Finds the activity rule for a normalized route key, or null. A later creator wins when two
     * creators register the same route.
     */
    synchronized ActivityRouteRule findActivityRule(String routeKey) {
        if (activityRules == null) {
            Map<String, ActivityRouteRule> rules = new HashMap<>();
            for (RouteCreator creator : creators) {
                Map<String, ActivityRouteRule> created = creator.createActivityRouteRules();
                if (created == null) {
                    continue;
                }
                for (Map.Entry<String, ActivityRouteRule> entry : created.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        rules.put(Router.routeKey(entry.getKey()), entry.getValue());
                    }
                }
            }
            activityRules = rules;
        }
        return activityRules.get(routeKey);
    }
}
