/*
 * Copies OrderSendActivity's orderId and expresses fields into a Bundle and reads them back, using
 * the Parceler library's BundleFactory. Both directions first hand the instance to the injector
 * found for OrderSendActivity's parent class, so inherited fields are handled before these two.
 * toBundle and toEntity use the same key strings, so a renamed key must change in both methods.
 */
package com.almera.dms.view.activity.order;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class OrderSendActivityBundleInjector implements ParcelInjector<OrderSendActivity> {

    @SuppressWarnings("unchecked")
    @Override
    public void toBundle(OrderSendActivity instance, Bundle outState) {
        Parceler.getParentInjectorByClass(OrderSendActivity.class).toBundle(instance, outState);
        BundleFactory factory = Parceler.createFactory(outState);
        // With exceptions ignored, a value the factory cannot store or read is skipped instead of
        // aborting the save or restore.
        factory.ignoreException(true);
        factory.setConverter(null);
        factory.put("orderId", instance.orderId);
        factory.setConverter(null);
        factory.put("expresses", instance.expresses);
    }

    @SuppressWarnings("unchecked")
    @Override

    public void toEntity(OrderSendActivity instance, Bundle inState) {
        Parceler.getParentInjectorByClass(OrderSendActivity.class).toEntity(instance, inState);
        BundleFactory factory = Parceler.createFactory(inState);
        factory.ignoreException(true);
        // The field's declared type is looked up by name so that factory.get can convert the
        // stored value to it.
        Type type0 = CacheManager.findType("orderId", OrderSendActivity.class);
        factory.setConverter(null);
        Object value0 = factory.get("orderId", type0);
        // A missing key gives null, and the field then keeps its current value instead of being
        // cleared.
        if (value0 != null) {
            Utils.wrapCast(value0);
            instance.orderId = (String) value0;
        }
        Type type1 = CacheManager.findType("expresses", OrderSendActivity.class);
        factory.setConverter(null);
        Object value1 = factory.get("expresses", type1);
        if (value1 != null) {
            Utils.wrapCast(value1);
            instance.expresses = (String) value1;
        }
    }
}
