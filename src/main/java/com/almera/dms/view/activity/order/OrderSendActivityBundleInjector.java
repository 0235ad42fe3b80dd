package com.almera.dms.view.activity.order;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Copies orderId and expresses between the activity and a Bundle; the same keys are used in both
 * directions, so renaming a field means changing both methods.
 */
public class OrderSendActivityBundleInjector implements ParcelInjector<OrderSendActivity> {

    @SuppressWarnings("unchecked")
    @Override
    public void a(OrderSendActivity instance, Bundle outState) {
        // The superclass's injector runs first, so fields this class declares overwrite any it
        // set.
        Parceler.c(OrderSendActivity.class).a(instance, outState);
        BundleFactory factory = Parceler.a(outState);
        factory.c(true);
        factory.f(null);
        factory.d("orderId", instance.orderId);
        factory.f(null);
        factory.d("expresses", instance.expresses);
    }

    @SuppressWarnings("unchecked")
    @Override

    public void b(OrderSendActivity instance, Bundle inState) {
        Parceler.c(OrderSendActivity.class).b(instance, inState);
        BundleFactory factory = Parceler.a(inState);
        factory.c(true);
        Type type0 = CacheManager.a("orderId", OrderSendActivity.class);
        factory.f(null);
        Object value0 = factory.a("orderId", type0);
        // A missing key leaves the field at its current value instead of clearing it to null.
        if (value0 != null) {
            Utils.b(value0);
            instance.orderId = (String) value0;
        }
        Type type1 = CacheManager.a("expresses", OrderSendActivity.class);
        factory.f(null);
        Object value1 = factory.a("expresses", type1);
        if (value1 != null) {
            Utils.b(value1);
            instance.expresses = (String) value1;
        }
    }
}
