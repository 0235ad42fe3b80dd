/*
 * Copies PaymentDetailActivity's two @Arg fields between the activity and a Bundle. toBundle
 * writes orderId and returnId under keys equal to the field names, and toEntity reads them back
 * into the fields. Each direction first hands off to the injector registered for the parent class,
 * so inherited arguments are handled before these two.
 */
package com.almera.dms.view.activity.home;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class PaymentDetailActivityBundleInjector implements ParcelInjector<PaymentDetailActivity> {
    @Override
    public void toBundle(PaymentDetailActivity injectTarget, Bundle state) {
        // The parent injector runs first; the two fields below are then written into the same
        // Bundle.
        Parceler.getParentInjectorByClass(PaymentDetailActivity.class).toBundle(injectTarget, state);

        BundleFactory bundleFactory = Parceler.createFactory(state);
        // Exceptions are ignored here, so a value that cannot be stored is skipped rather than
        // stopping the injection.
        bundleFactory.ignoreException(true);
        bundleFactory.setConverter(null);
        bundleFactory.put("orderId", injectTarget.orderId);
        bundleFactory.setConverter(null);
        bundleFactory.put("returnId", injectTarget.returnId);
    }

    @Override
    public void toEntity(PaymentDetailActivity injectTarget, Bundle state) {
        Parceler.getParentInjectorByClass(PaymentDetailActivity.class).toEntity(injectTarget, state);

        BundleFactory bundleFactory = Parceler.createFactory(state);
        bundleFactory.ignoreException(true);
        // The field's declared type comes from CacheManager and guides how the stored value is
        // read back.
        Type type = CacheManager.findType("orderId", PaymentDetailActivity.class);
        bundleFactory.setConverter(null);
        Object value = bundleFactory.get("orderId", type);
        // Only a non-null value is assigned, so a missing key leaves orderId at whatever it held
        // before.
        if (null != value) {
            Utils.wrapCast(value);
            injectTarget.orderId = (String) value;
        }

        type = CacheManager.findType("returnId", PaymentDetailActivity.class);
        bundleFactory.setConverter(null);
        value = bundleFactory.get("returnId", type);
        if (null != value) {
            Utils.wrapCast(value);
            injectTarget.returnId = (String) value;
        }
    }
}
