/*
 * Parceler injector that carries CouponDetailActivity's `type` field through a Bundle under the
 * key "type". Each direction first runs the injector found for the parent class, then handles this
 * class's own field.
 */
package com.almera.dms.view.activity.home.promotionmanagement;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class CouponDetailActivityBundleInjector implements ParcelInjector<CouponDetailActivity> {

    @Override
    public void toBundle(CouponDetailActivity activity, Bundle bundle) {
        Parceler.getParentInjectorByClass(CouponDetailActivity.class).toBundle(activity, bundle);
        BundleFactory factory = Parceler.createFactory(bundle);
        // Exceptions raised while writing are ignored, and no converter is set, so the String is
        // stored as it is.
        factory.ignoreException(true);
        factory.setConverter(null);
        factory.put("type", activity.type);
    }

    @Override
    public void toEntity(CouponDetailActivity activity, Bundle bundle) {
        Parceler.getParentInjectorByClass(CouponDetailActivity.class).toEntity(activity, bundle);
        BundleFactory factory = Parceler.createFactory(bundle);
        factory.ignoreException(true);
        Type value = CacheManager.findType("type", CouponDetailActivity.class);
        factory.setConverter(null);
        Object o = factory.get("type", value);
        // An absent or null entry leaves activity.type unchanged rather than clearing it.
        if (o != null) {
            Utils.wrapCast(o);
            activity.type = ((String) o);
        }
    }
}
