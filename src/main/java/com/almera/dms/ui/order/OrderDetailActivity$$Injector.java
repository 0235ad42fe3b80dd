/*
 * Copies the three launch fields orderId, orderType and fromType of OrderDetailActivity to and
 * from a Bundle, under keys named after the fields. The interface methods b and a only cast their
 * target and forward to restoreFields and saveFields. Each of those first makes one library call
 * for the activity class before handling its own fields.
 */
package com.almera.dms.ui.order;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.ParcelerManager;
import com.lzh.compiler.parceler.Utils;

public class OrderDetailActivity$$Injector implements ParcelInjector {

    public void restoreFields(OrderDetailActivity target, Bundle savedInstanceState) {
        Parceler.a(OrderDetailActivity.class).b(target, savedInstanceState);
        BundleFactory factory = Parceler.a(savedInstanceState).a(true);
        Object orderIdField = factory.a("orderId", ParcelerManager.a("orderId", OrderDetailActivity.class));
        // A null value leaves the field as it was instead of clearing it.
        if (orderIdField != null) {
            target.orderId = Utils.a(orderIdField);
        }
        Object orderTypeField = factory.a("orderType", ParcelerManager.a("orderType", OrderDetailActivity.class));
        if (orderTypeField != null) {
            target.orderType = Utils.a(orderTypeField);
        }
        Object fromTypeField = factory.a("fromType", ParcelerManager.a("fromType", OrderDetailActivity.class));
        if (fromTypeField != null) {
            target.fromType = Utils.a(fromTypeField);
        }
    }

    public void saveFields(OrderDetailActivity target, Bundle outState) {
        Parceler.a(OrderDetailActivity.class).a(target, outState);
        BundleFactory factory = Parceler.a(outState).a(true);
        // These keys must match the ones read in restoreFields, or the saved value comes back null
        // and is skipped.
        factory.a("orderId", target.orderId);
        factory.a("orderType", target.orderType);
        factory.a("fromType", target.fromType);
    }

    @Override
    public void b(Object target, Bundle savedInstanceState) {
        restoreFields((OrderDetailActivity) target, savedInstanceState);
    }

    @Override
    public void a(Object target, Bundle outState) {
        saveFields((OrderDetailActivity) target, outState);
    }
}
