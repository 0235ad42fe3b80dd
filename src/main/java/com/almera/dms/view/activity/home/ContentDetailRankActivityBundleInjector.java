/*
 * Copies ContentDetailRankActivity's five String @Arg fields to and from a Bundle for Parceler,
 * each under its own field name. Both methods first run the parent class's injector on the same
 * object and bundle. They then process beginTime, endTime, type, content and name in that order,
 * with exceptions ignored. When reading, a key missing from the bundle leaves the matching
 * activity field unchanged.
 */
package com.almera.dms.view.activity.home;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class ContentDetailRankActivityBundleInjector implements ParcelInjector<ContentDetailRankActivity> {
    @Override
    public void toBundle(ContentDetailRankActivity t, Bundle bundle) {
        // Parent fields go into the bundle before this class's five keys.
        Parceler.getParentInjectorByClass(ContentDetailRankActivity.class).toBundle(t, bundle);
        BundleFactory factory = Parceler.createFactory(bundle);
        // Applies to the whole factory: put and get failures are swallowed instead of thrown.
        factory.ignoreException(true);
        // The converter is cleared before each field, so every value is stored as the plain String
        // it is.
        factory.setConverter(null);
        factory.put("beginTime", t.beginTime);
        factory.setConverter(null);
        factory.put("endTime", t.endTime);
        factory.setConverter(null);
        factory.put("type", t.type);
        factory.setConverter(null);
        factory.put("content", t.content);
        factory.setConverter(null);
        factory.put("name", t.name);
    }

    @Override
    public void toEntity(ContentDetailRankActivity t, Bundle bundle) {
        // Parent fields are restored first; the five fields below are then read from the same
        // bundle.
        Parceler.getParentInjectorByClass(ContentDetailRankActivity.class).toEntity(t, bundle);
        BundleFactory factory = Parceler.createFactory(bundle);
        factory.ignoreException(true);
        // The type is looked up by the field name, so renaming a field in the activity means
        // changing this string and the matching put key.
        Type beginTimeType = CacheManager.findType("beginTime", ContentDetailRankActivity.class);
        factory.setConverter(null);
        java.lang.Object beginTimeObj = factory.get("beginTime", beginTimeType);
        // Only a non-null value is cast and assigned; an absent key keeps whatever the field held
        // before.
        if (beginTimeObj != null) {
            Utils.wrapCast(beginTimeObj);
            t.beginTime = (String) beginTimeObj;
        }
        Type endTimeType = CacheManager.findType("endTime", ContentDetailRankActivity.class);
        factory.setConverter(null);
        java.lang.Object endTimeObj = factory.get("endTime", endTimeType);
        if (endTimeObj != null) {
            Utils.wrapCast(endTimeObj);
            t.endTime = (String) endTimeObj;
        }
        Type typeType = CacheManager.findType("type", ContentDetailRankActivity.class);
        factory.setConverter(null);
        java.lang.Object typeObj = factory.get("type", typeType);
        if (typeObj != null) {
            Utils.wrapCast(typeObj);
            t.type = (String) typeObj;
        }
        Type contentType = CacheManager.findType("content", ContentDetailRankActivity.class);
        factory.setConverter(null);
        java.lang.Object contentObj = factory.get("content", contentType);
        if (contentObj != null) {
            Utils.wrapCast(contentObj);
            t.content = (String) contentObj;
        }
        Type nameType = CacheManager.findType("name", ContentDetailRankActivity.class);
        factory.setConverter(null);
        java.lang.Object nameObj = factory.get("name", nameType);
        if (nameObj != null) {
            Utils.wrapCast(nameObj);
            t.name = (String) nameObj;
        }
    }
}
