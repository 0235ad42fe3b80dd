/*
 * Copies the isRequired flag between an AlmeraCoinAddActivity and a Bundle for the Parceler
 * library: toBundle writes it and toEntity reads it back. Both methods first pass the object to
 * the injector found for the parent class, so inherited arguments are handled before this class's
 * own flag.
 */
package com.almera.dms.view.activity.home;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

public class AlmeraCoinAddActivityBundleInjector implements ParcelInjector<AlmeraCoinAddActivity> {

    @Override
    public void toBundle(final AlmeraCoinAddActivity t, Bundle b) {
        Parceler.getParentInjectorByClass(AlmeraCoinAddActivity.class).toBundle(t, b);

        BundleFactory factory = Parceler.createFactory(b);

        factory.ignoreException(true);
        factory.setConverter(null);
        factory.put("isRequired", t.isRequired);
    }

    @Override
    public void toEntity(final AlmeraCoinAddActivity t, Bundle b) {
        Parceler.getParentInjectorByClass(AlmeraCoinAddActivity.class).toEntity(t, b);

        BundleFactory factory = Parceler.createFactory(b);

        factory.ignoreException(true);

        java.lang.reflect.Type type = CacheManager.findType("isRequired", AlmeraCoinAddActivity.class);
        factory.setConverter(null);
        java.lang.Object value$isRequired = factory.get("isRequired", type);
        // When get returns null, the field keeps its current value. Otherwise the boxed value is
        // unboxed into the primitive boolean field.
        if (value$isRequired != null) {
            Utils.wrapCast(value$isRequired);
            t.isRequired = (boolean) value$isRequired;
        }
    }
}
