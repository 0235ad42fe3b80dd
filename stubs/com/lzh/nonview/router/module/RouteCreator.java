// Stand-in for the lzh Router library (not served by Maven Central): supplies route tables to RouterConfiguration.
package com.lzh.nonview.router.module;

import java.util.Map;

/**
 * Source of route rules, keyed by route URL (scheme://host/path, no query). Either method may
 * return null when it has no rules of that kind.
 */
public interface RouteCreator {
    Map<String, ActivityRouteRule> createActivityRouteRules();

    Map<String, ActionRouteRule> createActionRouteRules();
}
