package com.almera.dms.view.activity.home.live;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * This class moves "videoId" and "isLivingImmediate". Note that the sibling injectors in this
 * package use "video_id" for a video id instead.
 */
public class LiveActivityBundleInjector implements ParcelInjector<LiveActivity> {

    @Override
    public void a(LiveActivity activity, Bundle bundle) {
        Parceler.c(LiveActivity.class).a(activity, bundle);
        BundleFactory bundleFactory = Parceler.a(bundle);
        bundleFactory.c(true);
        bundleFactory.f(null);
        bundleFactory.d("videoId", activity.videoId);
        bundleFactory.f(null);
        bundleFactory.d("isLivingImmediate", activity.isLivingImmediate);
    }

    @Override
    public void b(LiveActivity activity, Bundle bundle) {
        Parceler.c(LiveActivity.class).b(activity, bundle);
        BundleFactory bundleFactory = Parceler.a(bundle);
        bundleFactory.c(true);
        Type videoIdType = CacheManager.a("videoId", LiveActivity .class);
        bundleFactory.f(null);
        Object videoIdValue = bundleFactory.a("videoId", videoIdType);
        // A null result keeps the current videoId.
        if(videoIdValue != null) {
            Utils.b(videoIdValue);
            activity.videoId = (java.lang.String)videoIdValue;
        }
        Type isLivingImmediateType = CacheManager.a("isLivingImmediate", LiveActivity .class);
        bundleFactory.f(null);
        Object isLivingImmediateValue = bundleFactory.a("isLivingImmediate", isLivingImmediateType);
        // An absent key leaves isLivingImmediate at its existing value. If the field is a Boolean
        // that was never set, it stays null.
        if(isLivingImmediateValue != null) {
            Utils.b(isLivingImmediateValue);
            // The value must be a Boolean. A String such as "true" stored under this key throws
            // ClassCastException.
            activity.isLivingImmediate = (java.lang.Boolean)isLivingImmediateValue;
        }
    }
}
