// Stand-in for the lzh Router library (not served by Maven Central): global route interceptor.
package com.lzh.nonview.router.interceptors;

import android.content.Context;
import android.net.Uri;

import com.lzh.nonview.router.extras.RouteBundleExtras;

/**
 * Asked before a route opens. When intercept returns true the route is not opened and
 * onIntercepted is called instead.
 */
public interface RouteInterceptor {
    boolean intercept(Uri uri, RouteBundleExtras extras, Context context);

    void onIntercepted(Uri uri, RouteBundleExtras extras, Context context);
}
