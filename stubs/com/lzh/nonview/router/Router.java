// Stand-in for the lzh Router library (not served by Maven Central): opens activities for dms:// route URLs.
package com.lzh.nonview.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.lzh.nonview.router.extras.RouteBundleExtras;
import com.lzh.nonview.router.interceptors.RouteInterceptor;
import com.lzh.nonview.router.module.ActivityRouteRule;
import com.lzh.nonview.router.route.IActivityRoute;

import java.util.Map;

/**
 * Entry point: {@code Router.create(url).open(context)} or
 * {@code Router.create(url).getActivityRoute().addExtras(b).requestCode(n).open(context)}.
 *
 * The URL's scheme://host/path (query and fragment stripped, trailing "/" ignored) is looked up in
 * the rules of all RouteCreators registered with RouterConfiguration. Query parameters become
 * Intent extras, converted by the rule's type code for that key (2 = int, 6 = boolean, otherwise
 * String; undeclared keys are Strings); extras from addExtras are added after them. The global
 * interceptor, if any, is asked before opening. An unknown route opens nothing and is logged.
 */
public final class Router {
    /** Type codes understood by ActivityRouteRule.addParam. */
    static final int TYPE_INT = 2;
    static final int TYPE_BOOLEAN = 6;

    private static final String TAG = "Router";

    /** When true, every opened route is logged. */
    public static boolean DEBUG = false;

    private final String url;

    private Router(String url) {
        this.url = url;
    }

    public static Router create(String url) {
        return new Router(url);
    }

    public IActivityRoute getActivityRoute() {
        return new ActivityRoute(url);
    }

    public void open(Context context) {
        getActivityRoute().open(context);
    }

    /**
     * Route lookup key of a URL: everything before the query or fragment, without trailing "/".
     * Returns null for a null URL.
     */
    static String routeKey(String url) {
        if (url == null) {
            return null;
        }
        String key = url.trim();
        int cut = key.length();
        int query = key.indexOf('?');
        int fragment = key.indexOf('#');
        if (query >= 0) {
            cut = query;
        }
        if (fragment >= 0 && fragment < cut) {
            cut = fragment;
        }
        key = key.substring(0, cut);
        while (key.endsWith("/") && !key.endsWith("://")) {
            key = key.substring(0, key.length() - 1);
        }
        return key;
    }

    /** Query parameters of the URL as extras, typed per the rule's declared type codes. */
    static Bundle queryExtras(Uri uri, ActivityRouteRule rule) {
        Bundle bundle = new Bundle();
        if (!uri.isHierarchical() || uri.getEncodedQuery() == null) {
            return bundle;
        }
        Map<String, Integer> params = rule.getParams();
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            Integer type = params.get(name);
            if (value != null && type != null && type == TYPE_INT) {
                try {
                    bundle.putInt(name, Integer.parseInt(value.trim()));
                    continue;
                } catch (NumberFormatException e) {
                    Log.w(TAG, "Parameter " + name + "=" + value + " is not an int; passed as String");
                }
            } else if (value != null && type != null && type == TYPE_BOOLEAN) {
                String text = value.trim();
                if ("true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text)) {
                    bundle.putBoolean(name, Boolean.parseBoolean(text));
                    continue;
                }
                Log.w(TAG, "Parameter " + name + "=" + value + " is not a boolean; passed as String");
            }
            bundle.putString(name, value);
        }
        return bundle;
    }

    private static final class ActivityRoute implements IActivityRoute {
        private final String url;
        private final Bundle extras = new Bundle();
        private int requestCode = -1;

        ActivityRoute(String url) {
            this.url = url;
        }

        @Override
        public IActivityRoute requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        @Override
        public IActivityRoute addExtras(Bundle extras) {
            if (extras != null) {
                this.extras.putAll(extras);
            }
            return this;
        }

        @Override
        public void open(Context context) {
            if (context == null) {
                Log.w(TAG, "No context to open " + url);
                return;
            }
            String key = routeKey(url);
            ActivityRouteRule rule = key == null ? null : RouterConfiguration.get().findActivityRule(key);
            if (rule == null || rule.getTarget() == null) {
                Log.w(TAG, "No route registered for " + url);
                return;
            }
            Uri uri = Uri.parse(url.trim());
            RouteInterceptor interceptor = RouterConfiguration.get().getInterceptor();
            if (interceptor != null) {
                RouteBundleExtras routeExtras = new RouteBundleExtras(extras, requestCode);
                if (interceptor.intercept(uri, routeExtras, context)) {
                    interceptor.onIntercepted(uri, routeExtras, context);
                    return;
                }
            }
            Intent intent = new Intent(context, rule.getTarget());
            intent.putExtras(queryExtras(uri, rule));
            intent.putExtras(extras);
            if (DEBUG) {
                Log.d(TAG, "Opening " + url + " -> " + rule.getTarget().getName()
                        + (requestCode >= 0 ? " for result " + requestCode : ""));
            }
            try {
                if (context instanceof Activity) {
                    if (requestCode >= 0) {
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    } else {
                        context.startActivity(intent);
                    }
                } else {
                    if (requestCode >= 0) {
                        Log.w(TAG, "Request code " + requestCode + " ignored: context is not an Activity");
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "Cannot open " + url, e);
            }
        }
    }
}
