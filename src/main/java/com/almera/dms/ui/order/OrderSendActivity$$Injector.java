/*
 * Copies the two @Arg string fields of OrderSendActivity, orderId and expresses, between a Bundle
 * and the activity, using the field names as keys. The first method reads each key and assigns the
 * field, and the second writes both fields into the bundle; each starts by passing the same
 * activity and bundle to a Parceler call for the activity class.
 */
package com.almera.dms.ui.order;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.ParcelerManager;
import com.lzh.compiler.parceler.Utils;

public class OrderSendActivity$$Injector implements ParcelInjector<OrderSendActivity> {

    @Override
    public void b(OrderSendActivity activity, Bundle bundle) {
        Parceler.a(OrderSendActivity.class).b(activity, bundle);
        BundleFactory factory = Parceler.a(bundle).a(true);
        Object orderIdValue = factory.a("orderId", ParcelerManager.a("orderId", OrderSendActivity.class));
        // A missing or null value leaves the field as it was instead of clearing it.
        if (orderIdValue != null) {
            activity.orderId = (String) Utils.a(orderIdValue);
        }
        Object expressesValue = factory.a("expresses", ParcelerManager.a("expresses", OrderSendActivity.class));
        if (expressesValue != null) {
            activity.expresses = (String) Utils.a(expressesValue);
        }
    }

    @Override
    public void a(OrderSendActivity activity, Bundle bundle) {
        Parceler.a(OrderSendActivity.class).a(activity, bundle);
        BundleFactory factory = Parceler.a(bundle).a(true);
        factory.a("orderId", activity.orderId);
        factory.a("expresses", activity.expresses);
    }
}
