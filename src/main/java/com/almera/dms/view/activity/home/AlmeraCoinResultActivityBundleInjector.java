/*
 * A Parceler injector that moves the result screen's two string arguments between the activity and
 * a Bundle. Each direction first delegates to the parent class's injector, then handles this
 * class's fields with a fresh BundleFactory over the same Bundle.
 */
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
    public void toBundle(final AlmeraCoinResultActivity t, Bundle b) {
        Parceler.getParentInjectorByClass(AlmeraCoinResultActivity.class).toBundle(t, b);

        BundleFactory factory = Parceler.createFactory(b);

        factory.ignoreException(true);
        // The converter is reset to null before every put and get, so no converter set for one
        // field carries over to the next.
        factory.setConverter(null);
        factory.put("almeraCoinValue", t.almeraCoinValue);
        factory.setConverter(null);
        factory.put("almeraCoinQrCode", t.almeraCoinQrCode);
    }

    @Override
    public void toEntity(final AlmeraCoinResultActivity t, Bundle b) {
        Parceler.getParentInjectorByClass(AlmeraCoinResultActivity.class).toEntity(t, b);

        BundleFactory factory = Parceler.createFactory(b);

        factory.ignoreException(true);

        // The declared field type is looked up by field name and passed to get, so the stored
        // value is read back as that type.
        java.lang.reflect.Type type = CacheManager.findType("almeraCoinValue", AlmeraCoinResultActivity.class);
        factory.setConverter(null);
        java.lang.Object value$almeraCoinValue = factory.get("almeraCoinValue", type);
        // Each field is assigned only when get returns non-null, so a key absent from the Bundle
        // leaves that field unchanged. The two fields are handled independently of each other.
        if (value$almeraCoinValue != null) {
            Utils.wrapCast(value$almeraCoinValue);
            t.almeraCoinValue = (java.lang.String) value$almeraCoinValue;
        }
        java.lang.reflect.Type qrType = CacheManager.findType("almeraCoinQrCode", AlmeraCoinResultActivity.class);
        factory.setConverter(null);
        java.lang.Object value$qrCode = factory.get("almeraCoinQrCode", qrType);
        if (value$qrCode != null) {
            Utils.wrapCast(value$qrCode);
            t.almeraCoinQrCode = (java.lang.String) value$qrCode;
        }
    }
}
