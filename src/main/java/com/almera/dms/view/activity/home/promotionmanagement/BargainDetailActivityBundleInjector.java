/*
 * Copies BargainDetailActivity's two String extras between a Bundle and the activity's fields
 * through the Parceler library. Both directions first hand the work to the injector found for the
 * activity's parent class. They then handle the keys "type" and "bargain", which must match
 * between the two methods.
 */
package com.almera.dms.view.activity.home.promotionmanagement;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class BargainDetailActivityBundleInjector implements ParcelInjector<BargainDetailActivity> {
    public BargainDetailActivityBundleInjector() {
    }

    @Override
    public void toBundle(BargainDetailActivity target, Bundle source) {
        // Parent fields are written first, into the same Bundle as this class's own.
        Parceler.getParentInjectorByClass(BargainDetailActivity.class).toBundle(target, source);
        BundleFactory factory = Parceler.createFactory(source);
        factory.ignoreException(true);
        factory.setConverter(null);
        factory.put("type", target.type);
        factory.setConverter(null);
        factory.put("bargain", target.bargain);
    }

    @Override
    public void toEntity(BargainDetailActivity target, Bundle source) {
        Parceler.getParentInjectorByClass(BargainDetailActivity.class).toEntity(target, source);
        BundleFactory factory = Parceler.createFactory(source);
        factory.ignoreException(true);
        Type generic = CacheManager.findType("type", BargainDetailActivity.class);
        factory.setConverter(null);
        // The field's declared type is looked up first and tells the factory what to read.
        Object object = factory.get("type", generic);
        // A missing or null entry leaves the field's current value unchanged.
        if(object != null) {
            Utils.wrapCast(object);
            target.type = (String)object;
        }

        generic = CacheManager.findType("bargain", BargainDetailActivity.class);
        factory.setConverter(null);
        object = factory.get("bargain", generic);
        if(object != null) {
            Utils.wrapCast(object);
            target.bargain = (String)object;
        }

    }
}
