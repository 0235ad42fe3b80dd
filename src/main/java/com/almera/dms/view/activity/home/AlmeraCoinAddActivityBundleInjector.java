package com.almera.dms.view.activity.home;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

/**
 * Copies the annotated isRequired field between the activity and a Bundle, key "isRequired".
 */
public class AlmeraCoinAddActivityBundleInjector implements ParcelInjector<AlmeraCoinAddActivity> {

    @Override
    public void a(final AlmeraCoinAddActivity t, Bundle b) {
        // The superclass injector runs first, so inherited fields are handled before this class's
        // own.
        Parceler.c(AlmeraCoinAddActivity.class).a(t, b);

        BundleFactory factory = Parceler.a(b);

        factory.c(true);
        factory.f(null);
        factory.d("isRequired", t.isRequired);
    }

    @Override
    public void b(final AlmeraCoinAddActivity t, Bundle b) {
        Parceler.c(AlmeraCoinAddActivity.class).b(t, b);

        BundleFactory factory = Parceler.a(b);

        factory.c(true);

        java.lang.reflect.Type type = CacheManager.a("isRequired", AlmeraCoinAddActivity.class);
        factory.f(null);
        java.lang.Object value$isRequired = factory.a("isRequired", type);
        // A missing key leaves isRequired at its current value, so an absent extra does not reset
        // it to false.
        if (value$isRequired != null) {
            Utils.b(value$isRequired);
            t.isRequired = (boolean) value$isRequired;
        }
    }
}
