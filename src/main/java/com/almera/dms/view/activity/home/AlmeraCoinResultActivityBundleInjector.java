package com.almera.dms.view.activity.home;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

/**
 * Copies almeraCoinValue and almeraCoinQrCode between the activity and a Bundle, under keys
 * equal to the field names.
 */
public class AlmeraCoinResultActivityBundleInjector implements ParcelInjector<AlmeraCoinResultActivity> {

    @Override
    public void a(final AlmeraCoinResultActivity t, Bundle b) {
        Parceler.c(AlmeraCoinResultActivity.class).a(t, b);

        BundleFactory factory = Parceler.a(b);

        factory.c(true);
        factory.f(null);
        factory.d("almeraCoinValue", t.almeraCoinValue);
        // The same setting is applied again before each field is written.
        factory.f(null);
        factory.d("almeraCoinQrCode", t.almeraCoinQrCode);
    }

    @Override
    public void b(final AlmeraCoinResultActivity t, Bundle b) {
        Parceler.c(AlmeraCoinResultActivity.class).b(t, b);

        BundleFactory factory = Parceler.a(b);

        factory.c(true);

        java.lang.reflect.Type type = CacheManager.a("almeraCoinValue", AlmeraCoinResultActivity.class);
        factory.f(null);
        java.lang.Object value$almeraCoinValue = factory.a("almeraCoinValue", type);
        // A null or absent value leaves the field untouched. Each key is read on its own, so one
        // may be set without the other.
        if (value$almeraCoinValue != null) {
            Utils.b(value$almeraCoinValue);
            t.almeraCoinValue = (java.lang.String) value$almeraCoinValue;
        }
        java.lang.reflect.Type qrType = CacheManager.a("almeraCoinQrCode", AlmeraCoinResultActivity.class);
        factory.f(null);
        java.lang.Object value$qrCode = factory.a("almeraCoinQrCode", qrType);
        if (value$qrCode != null) {
            Utils.b(value$qrCode);
            t.almeraCoinQrCode = (java.lang.String) value$qrCode;
        }
    }
}
