/*
 * Application class that sets up app-wide libraries at start and keeps a static handle to itself
 * plus a list of live activities. MultiDex is installed in attachBaseContext. onCreate then stores
 * the instance, sets up routing and Parceler, and runs initServices (font, crash reporting,
 * activity tracking, push) only when a saved preference flag is true. initServices reads assets
 * through getInstance(), so it must not run before onCreate sets the instance.
 */
package com.almera.dms;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.igexin.sdk.PushManager;
import com.almera.dms.utils.LogUtils;
import com.almera.dms.utils.PrefsUtil;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.annotation.GsonConverter;
import com.lzh.nonview.router.Router;
import com.lzh.nonview.router.RouterConfiguration;
import com.lzh.nonview.router.extras.RouteBundleExtras;
import com.lzh.nonview.router.interceptors.RouteInterceptor;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {
    public static boolean debugEnabled;
    private static MyApp instance;
    private Typeface typeface;
    /**
     * Filled only after initServices registers the lifecycle callbacks, so activities created
     * before that point are never listed here.
     */
    private List<Activity> activities = new ArrayList<>();

    private void initRouter() {
        RouterConfiguration.get().addRouteCreator(new AppRouteTable());
    }

    public static MyApp getInstance() {
        return instance;
    }

    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }
        });
    }

    private void initCrashReport() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        CrashReport.setIsDevelopmentDevice(getApplicationContext(), false);
    }

    private void initLibraries() {
        initRouter();
        Parceler.setDefaultConverter(GsonConverter.class);
        Router.DEBUG = false;
        // Logs the query string of each routed URI and always returns false; onIntercepted is left
        // empty.
        RouterConfiguration.get().setInterceptor(new RouteInterceptor() {
            @Override
            public boolean intercept(Uri uri, RouteBundleExtras routeBundleExtras, Context context) {
                LogUtils.log(uri.getQuery());
                return false;
            }

            @Override
            public void onIntercepted(Uri uri, RouteBundleExtras routeBundleExtras, Context context) {
            }
        });
    }

    public void initServices() {
        typeface = Typeface.createFromAsset(MyApp.getInstance().getAssets(), "fonts/NotoSans-SemiBold.ttf");
        initCrashReport();
        registerActivityCallbacks();
        PushManager.getInstance().setDebugLogger(this, msg -> LogUtils.debug("个推集成日志：" + msg));
        PushManager.getInstance().initialize(this.getApplicationContext());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    /**
     * Finishes every tracked activity whose class canonical name differs from className, so only
     * instances of that one class keep running. finish() only asks an activity to close, so
     * entries leave the list later through onActivityDestroyed, not during this loop.
     */
    public void finishOtherActivities(String className) {
        for (int i = 0; i < activities.size(); i++) {
            Activity activity = activities.get(i);
            if (!TextUtils.equals(activity.getClass().getCanonicalName(), className)) {
                activity.finish();
            }
        }
    }

    public Typeface getTypeface() {
        return typeface;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initLibraries();
        // The flag defaults to false when unset, so without a stored true value onCreate skips
        // initServices entirely.
        if (PrefsUtil.getBoolean(DmsConstants.accessor.getWarmPromptPermitKey(), false)) {
            initServices();
        }
    }
}
