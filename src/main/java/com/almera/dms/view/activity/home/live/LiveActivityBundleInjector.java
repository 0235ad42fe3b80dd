/*
 * Transfers videoId, a String, and isLivingImmediate, read back as a Boolean, between LiveActivity
 * and a Bundle after the parent injector has handled inherited fields. Reads assign only non-null
 * values, so a field whose key is missing from the Bundle keeps its current value.
 */
package com.almera.dms.view.activity.home.live;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class LiveActivityBundleInjector implements ParcelInjector<LiveActivity> {

    @Override
    public void toBundle(LiveActivity activity, Bundle bundle) {
        Parceler.getParentInjectorByClass(LiveActivity.class).toBundle(activity, bundle);
        BundleFactory bundleFactory = Parceler.createFactory(bundle);
        bundleFactory.ignoreException(true);
        bundleFactory.setConverter(null);
        bundleFactory.put("videoId", activity.videoId);
        bundleFactory.setConverter(null);
        // isLivingImmediate is put as it is, and toEntity() expects to read it back as a Boolean
        // under the same key.
        bundleFactory.put("isLivingImmediate", activity.isLivingImmediate);
    }

    @Override
    public void toEntity(LiveActivity activity, Bundle bundle) {
        Parceler.getParentInjectorByClass(LiveActivity.class).toEntity(activity, bundle);
        BundleFactory bundleFactory = Parceler.createFactory(bundle);
        bundleFactory.ignoreException(true);
        Type videoIdType = CacheManager.findType("videoId", LiveActivity .class);
        bundleFactory.setConverter(null);
        Object videoIdValue = bundleFactory.get("videoId", videoIdType);
        if(videoIdValue != null) {
            Utils.wrapCast(videoIdValue);
            activity.videoId = (java.lang.String)videoIdValue;
        }
        Type isLivingImmediateType = CacheManager.findType("isLivingImmediate", LiveActivity .class);
        bundleFactory.setConverter(null);
        Object isLivingImmediateValue = bundleFactory.get("isLivingImmediate", isLivingImmediateType);
        // A stored value that is not a Boolean makes the cast throw ClassCastException. An absent
        // key leaves the field unchanged.
        if(isLivingImmediateValue != null) {
            Utils.wrapCast(isLivingImmediateValue);
            activity.isLivingImmediate = (java.lang.Boolean)isLivingImmediateValue;
        }
    }
}
