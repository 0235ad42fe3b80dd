package com.almera.dms.view.activity.home.live;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * This class moves "rooms" as a direct field and "video_id" through a getter and setter. Both keys
 * must match between a() and b().
 */
public class LiveCreateActivityBundleInjector implements ParcelInjector<LiveCreateActivity> {

    @Override
    public void a(LiveCreateActivity activity, Bundle bundle) {
        Parceler.c(LiveCreateActivity.class).a(activity, bundle);
        BundleFactory bundleFactory = Parceler.a(bundle);
        bundleFactory.c(true);
        bundleFactory.f(null);
        bundleFactory.d("rooms", activity.rooms);
        bundleFactory.f(null);
        bundleFactory.d("video_id", activity.getVideoId());
    }

    @Override
    public void b(LiveCreateActivity activity, Bundle bundle) {
        Parceler.c(LiveCreateActivity.class).b(activity, bundle);
        BundleFactory bundleFactory = Parceler.a(bundle);
        bundleFactory.c(true);
        Type roomsType = CacheManager.a("rooms", LiveCreateActivity .class);
        bundleFactory.f(null);
        Object roomsValue = bundleFactory.a("rooms", roomsType);
        // A null result keeps the current rooms value.
        if(roomsValue != null) {
            Utils.b(roomsValue);
            // rooms travels as a String. Any other stored type fails this cast.
            activity.rooms = (java.lang.String)roomsValue;
        }
        Type videoIdType = CacheManager.a("video_id", LiveCreateActivity .class);
        bundleFactory.f(null);
        Object videoIdValue = bundleFactory.a("video_id", videoIdType);
        // A null result leaves the video id set by setVideoId unchanged.
        if(videoIdValue != null) {
            Utils.b(videoIdValue);
            activity.setVideoId((java.lang.String)videoIdValue);
        }
    }
}
