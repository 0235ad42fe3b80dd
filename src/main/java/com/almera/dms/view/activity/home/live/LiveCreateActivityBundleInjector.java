/*
 * Saves the rooms String and the video_id String of LiveCreateActivity into a Bundle and restores
 * them. The parent class's injector first handles its own fields in the same Bundle. Each value is
 * assigned back only when the Bundle yields non-null.
 */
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
 * must match between toBundle() and toEntity().
 */
public class LiveCreateActivityBundleInjector implements ParcelInjector<LiveCreateActivity> {

    @Override
    public void toBundle(LiveCreateActivity activity, Bundle bundle) {
        Parceler.getParentInjectorByClass(LiveCreateActivity.class).toBundle(activity, bundle);
        BundleFactory bundleFactory = Parceler.createFactory(bundle);
        bundleFactory.ignoreException(true);
        bundleFactory.setConverter(null);
        bundleFactory.put("rooms", activity.rooms);
        bundleFactory.setConverter(null);
        // "video_id" is the same key string that LiveAddProductActivityBundleInjector reads and
        // writes, so a Bundle built for either activity carries the id under the name the other
        // expects.
        bundleFactory.put("video_id", activity.getVideo_id());
    }

    @Override
    public void toEntity(LiveCreateActivity activity, Bundle bundle) {
        Parceler.getParentInjectorByClass(LiveCreateActivity.class).toEntity(activity, bundle);
        BundleFactory bundleFactory = Parceler.createFactory(bundle);
        bundleFactory.ignoreException(true);
        // The type found for the key on the activity class is passed to get() as the type to read
        // the stored value as.
        Type roomsType = CacheManager.findType("rooms", LiveCreateActivity .class);
        bundleFactory.setConverter(null);
        Object roomsValue = bundleFactory.get("rooms", roomsType);
        // With only "video_id" present, rooms keeps its current value and setVideo_id() is still
        // called with the String that was read.
        if(roomsValue != null) {
            Utils.wrapCast(roomsValue);
            activity.rooms = (java.lang.String)roomsValue;
        }
        Type videoIdType = CacheManager.findType("video_id", LiveCreateActivity .class);
        bundleFactory.setConverter(null);
        Object videoIdValue = bundleFactory.get("video_id", videoIdType);
        if(videoIdValue != null) {
            Utils.wrapCast(videoIdValue);
            activity.setVideo_id((java.lang.String)videoIdValue);
        }
    }
}
