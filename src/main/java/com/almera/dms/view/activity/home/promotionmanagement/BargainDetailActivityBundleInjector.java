package com.almera.dms.view.activity.home.promotionmanagement;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Copies the type and bargain fields between the activity and a Bundle, for use by the Parceler
 * library. Keys match the field names exactly, so renaming a field without renaming its key breaks
 * the round trip.
 */
public class BargainDetailActivityBundleInjector implements ParcelInjector<BargainDetailActivity> {
    public BargainDetailActivityBundleInjector() {
    }

    @Override
    public void a(BargainDetailActivity target, Bundle source) {
        // The superclass injector runs first, so inherited fields are written before this class's
        // own fields.
        Parceler.c(BargainDetailActivity.class).a(target, source);
        BundleFactory factory = Parceler.a(source);
        factory.c(true);
        factory.f(null);
        factory.d("type", target.type);
        factory.f(null);
        factory.d("bargain", target.bargain);
    }

    @Override
    public void b(BargainDetailActivity target, Bundle source) {
        // Inherited fields are restored first. A key that is absent leaves the field at its
        // current value instead of setting it to null.
        Parceler.c(BargainDetailActivity.class).b(target, source);
        BundleFactory factory = Parceler.a(source);
        factory.c(true);
        Type generic = CacheManager.a("type", BargainDetailActivity.class);
        factory.f(null);
        Object object = factory.a("type", generic);
        // A null lookup means the key is missing, so the field default is kept.
        if(object != null) {
            Utils.b(object);
            target.type = (String)object;
        }

        generic = CacheManager.a("bargain", BargainDetailActivity.class);
        factory.f(null);
        object = factory.a("bargain", generic);
        if(object != null) {
            Utils.b(object);
            target.bargain = (String)object;
        }

    }
}
