package com.almera.dms.view.activity.home;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Writes and reads ContentDetailRankActivity's five String arguments to and from a Bundle; the
 * keys must match the field names.
 */
public class ContentDetailRankActivityBundleInjector implements ParcelInjector<ContentDetailRankActivity> {
    @Override
    public void a(ContentDetailRankActivity t, Bundle bundle) {
        // Parent class arguments are handled before this class's.
        Parceler.c(ContentDetailRankActivity.class).a(t, bundle);
        BundleFactory factory = Parceler.a(bundle);
        factory.c(true);
        factory.f(null);
        factory.d("beginTime", t.beginTime);
        factory.f(null);
        factory.d("endTime", t.endTime);
        factory.f(null);
        factory.d("type", t.type);
        factory.f(null);
        factory.d("content", t.content);
        factory.f(null);
        factory.d("name", t.name);
    }

    @Override
    public void b(ContentDetailRankActivity t, Bundle bundle) {
        Parceler.c(ContentDetailRankActivity.class).b(t, bundle);
        BundleFactory factory = Parceler.a(bundle);
        // Both directions use the same factory setting, so a value written by a can be read back
        // by b.
        factory.c(true);
        Type beginTimeType = CacheManager.a("beginTime", ContentDetailRankActivity.class);
        factory.f(null);
        java.lang.Object beginTimeObj = factory.a("beginTime", beginTimeType);
        // Absent keys keep the field's existing value, so defaults set before injection survive.
        if (beginTimeObj != null) {
            Utils.b(beginTimeObj);
            t.beginTime = (String) beginTimeObj;
        }
        Type endTimeType = CacheManager.a("endTime", ContentDetailRankActivity.class);
        factory.f(null);
        java.lang.Object endTimeObj = factory.a("endTime", endTimeType);
        if (endTimeObj != null) {
            Utils.b(endTimeObj);
            t.endTime = (String) endTimeObj;
        }
        Type typeType = CacheManager.a("type", ContentDetailRankActivity.class);
        factory.f(null);
        java.lang.Object typeObj = factory.a("type", typeType);
        if (typeObj != null) {
            Utils.b(typeObj);
            t.type = (String) typeObj;
        }
        Type contentType = CacheManager.a("content", ContentDetailRankActivity.class);
        factory.f(null);
        java.lang.Object contentObj = factory.a("content", contentType);
        if (contentObj != null) {
            Utils.b(contentObj);
            t.content = (String) contentObj;
        }
        Type nameType = CacheManager.a("name", ContentDetailRankActivity.class);
        factory.f(null);
        java.lang.Object nameObj = factory.a("name", nameType);
        if (nameObj != null) {
            Utils.b(nameObj);
            t.name = (String) nameObj;
        }
    }
}
