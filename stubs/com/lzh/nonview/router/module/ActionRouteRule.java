// Stand-in for the lzh Router library (not served by Maven Central): action routes (none are registered by the app).
package com.lzh.nonview.router.module;

/**
 * Action route rule. The app only names the type (its route table supplies no action routes), so
 * the stand-in carries no behaviour.
 */
public class ActionRouteRule {
}
