package com.almera.dms.view.activity.home;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class GoodModifyActivityBundleInjector implements ParcelInjector<GoodModifyActivity> {
    @Override
    public void a(GoodModifyActivity source, Bundle outState) {
        // The superclass's injector runs first, so inherited arguments are handled before this
        // class's own fields.
        Parceler.c(GoodModifyActivity.class).a(source, outState);
        BundleFactory factory = Parceler.a(outState);
        factory.c(true);
        factory.f(null);
        factory.d("goodId", source.goodId);
        factory.f(null);
        factory.d("goodName", source.goodName);
    }

    @Override
    public void b(GoodModifyActivity target, Bundle savedState) {
        Parceler.c(GoodModifyActivity.class).b(target, savedState);
        BundleFactory factory = Parceler.a(savedState);
        factory.c(true);
        Type type;
        Object value;
        type = CacheManager.a("goodId", GoodModifyActivity.class);
        factory.f(null);
        value = factory.a("goodId", type);
        // A missing key leaves the field at its current value instead of overwriting it with null.
        if (value != null) {
            Utils.b(value);
            target.goodId = (String) value;
        }
        type = CacheManager.a("goodName", GoodModifyActivity.class);
        factory.f(null);
        value = factory.a("goodName", type);
        if (value != null) {
            Utils.b(value);
            target.goodName = (String) value;
        }
    }
}
