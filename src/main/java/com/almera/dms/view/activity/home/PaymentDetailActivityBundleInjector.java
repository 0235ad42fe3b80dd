package com.almera.dms.view.activity.home;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Saves the activity's arguments into a bundle and restores them from one, keyed by field name.
 */
public class PaymentDetailActivityBundleInjector implements ParcelInjector<PaymentDetailActivity> {
    @Override
    public void a(PaymentDetailActivity injectTarget, Bundle state) {
        // Defers to the injector of the class first, then handles this class's own two fields.
        Parceler.c(PaymentDetailActivity.class).a(injectTarget, state);

        BundleFactory bundleFactory = Parceler.a(state);
        bundleFactory.c(true);
        bundleFactory.f(null);
        bundleFactory.d("orderId", injectTarget.orderId);
        bundleFactory.f(null);
        bundleFactory.d("returnId", injectTarget.returnId);
    }

    @Override
    public void b(PaymentDetailActivity injectTarget, Bundle state) {
        Parceler.c(PaymentDetailActivity.class).b(injectTarget, state);

        BundleFactory bundleFactory = Parceler.a(state);
        bundleFactory.c(true);
        Type type = CacheManager.a("orderId", PaymentDetailActivity.class);
        bundleFactory.f(null);
        Object value = bundleFactory.a("orderId", type);
        // A missing key leaves the field unchanged rather than clearing it.
        if (null != value) {
            Utils.b(value);
            injectTarget.orderId = (String) value;
        }

        type = CacheManager.a("returnId", PaymentDetailActivity.class);
        bundleFactory.f(null);
        value = bundleFactory.a("returnId", type);
        if (null != value) {
            Utils.b(value);
            injectTarget.returnId = (String) value;
        }
    }
}
