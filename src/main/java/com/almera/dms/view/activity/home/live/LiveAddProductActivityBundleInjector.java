/*
 * Saves and restores the video_id String and the skuList List of LiveAddProductActivity through a
 * Bundle. Both values are reached through the activity's getters and setters rather than its
 * fields. Each direction runs the parent class's injector first, then handles video_id before
 * skuList.
 */
package com.almera.dms.view.activity.home.live;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;
import java.util.List;

public class LiveAddProductActivityBundleInjector implements ParcelInjector<LiveAddProductActivity> {

    @Override
    public void toBundle(LiveAddProductActivity activity, Bundle bundle) {
        Parceler.getParentInjectorByClass(LiveAddProductActivity.class).toBundle(activity, bundle);
        BundleFactory bundleFactory = Parceler.createFactory(bundle);
        bundleFactory.ignoreException(true);
        bundleFactory.setConverter(null);
        // The key "video_id", not "videoId", must match the read in toEntity().
        bundleFactory.put("video_id", activity.getVideo_id());
        bundleFactory.setConverter(null);
        // The list returned by getSkuList() is put under "skuList", and toEntity() passes the
        // value it reads to setSkuList().
        bundleFactory.put("skuList", activity.getSkuList());
    }

    @Override
    public void toEntity(LiveAddProductActivity activity, Bundle bundle) {
        Parceler.getParentInjectorByClass(LiveAddProductActivity.class).toEntity(activity, bundle);
        BundleFactory bundleFactory = Parceler.createFactory(bundle);
        bundleFactory.ignoreException(true);
        Type videoIdType = CacheManager.findType("video_id", LiveAddProductActivity .class);
        bundleFactory.setConverter(null);
        Object videoIdValue = bundleFactory.get("video_id", videoIdType);
        if(videoIdValue != null) {
            Utils.wrapCast(videoIdValue);
            activity.setVideo_id((java.lang.String)videoIdValue);
        }
        Type skuListType = CacheManager.findType("skuList", LiveAddProductActivity .class);
        bundleFactory.setConverter(null);
        Object skuListValue = bundleFactory.get("skuList", skuListType);
        // The raw List cast checks only that the value is a List. Element types are not checked
        // here, so an element of the wrong type fails later, where it is used. A missing key
        // leaves the current list in place.
        if(skuListValue != null) {
            Utils.wrapCast(skuListValue);
            activity.setSkuList((List)skuListValue);
        }
    }
}
