package com.almera.dms.view.activity.home.live;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Values go through the activity's getters and setters rather than direct fields. The key
 * "video_id" differs from the property name, so callers must use the underscored form.
 */
public class LiveAddProductActivityBundleInjector implements ParcelInjector<LiveAddProductActivity> {

    @Override
    public void a(LiveAddProductActivity activity, Bundle bundle) {
        Parceler.c(LiveAddProductActivity.class).a(activity, bundle);
        BundleFactory bundleFactory = Parceler.a(bundle);
        bundleFactory.c(true);
        bundleFactory.f(null);
        // The key "video_id", not "videoId", must match the read in b().
        bundleFactory.d("video_id", activity.getVideoId());
        bundleFactory.f(null);
        bundleFactory.d("skuList", activity.getSkuList());
    }

    @Override
    public void b(LiveAddProductActivity activity, Bundle bundle) {
        Parceler.c(LiveAddProductActivity.class).b(activity, bundle);
        BundleFactory bundleFactory = Parceler.a(bundle);
        bundleFactory.c(true);
        Type videoIdType = CacheManager.a("video_id", LiveAddProductActivity .class);
        bundleFactory.f(null);
        Object videoIdValue = bundleFactory.a("video_id", videoIdType);
        if(videoIdValue != null) {
            Utils.b(videoIdValue);
            activity.setVideoId((java.lang.String)videoIdValue);
        }
        Type skuListType = CacheManager.a("skuList", LiveAddProductActivity .class);
        bundleFactory.f(null);
        Object skuListValue = bundleFactory.a("skuList", skuListType);
        // A null result leaves the current sku list untouched rather than replacing it with an
        // empty one.
        if(skuListValue != null) {
            Utils.b(skuListValue);
            // This is a raw List cast, so element types are not checked here. A mismatch only
            // surfaces when an element is used.
            activity.setSkuList((List)skuListValue);
        }
    }
}
