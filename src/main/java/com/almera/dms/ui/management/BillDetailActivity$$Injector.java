/*
 * Copies four bill-detail values between a BillDetailActivity and a Bundle in both directions,
 * using the same keys each way: "billId", "timeInterval", "billListItemModel" and "securedTrans".
 * The interface methods a and b only cast the target and delegate: a to saveExtras, b to
 * injectExtras.
 */
package com.almera.dms.ui.management;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.ParcelerManager;
import com.lzh.compiler.parceler.Utils;

public class BillDetailActivity$$Injector implements ParcelInjector {
    /**
     * Each key is assigned only when its fetched value is non-null, so a missing key leaves the
     * field unchanged; securedTrans then keeps its initializer of -1.
     */
    public void injectExtras(BillDetailActivity target, Bundle source) {
        Parceler.a(BillDetailActivity.class).b(target, source);
        BundleFactory data = Parceler.a(source).a(true);
        Object field_billId = data.a("billId", ParcelerManager.a("billId", BillDetailActivity.class));
        if (field_billId != null) target.billId = (java.lang.String) Utils.a(field_billId);
        Object field_timeInterval = data.a("timeInterval", ParcelerManager.a("timeInterval", BillDetailActivity.class));
        if (field_timeInterval != null) target.timeInterval = (java.lang.String) Utils.a(field_timeInterval);
        Object field_billListItemModel = data.a("billListItemModel", ParcelerManager.a("billListItemModel", BillDetailActivity.class));
        if (field_billListItemModel != null) target.billListItemModel = (java.lang.String) Utils.a(field_billListItemModel);
        Object field_securedTrans = data.a("securedTrans", ParcelerManager.a("securedTrans", BillDetailActivity.class));
        // The value is cast to Integer and unboxed into the int field.
        if (field_securedTrans != null) target.securedTrans = (Integer) Utils.a(field_securedTrans);
    }

    @Override public void a(Object target, Bundle source) {
        this.saveExtras((BillDetailActivity) target, source);
    }

    /**
     * Writes the fields back under the same keys that injectExtras reads, so renaming a key in one
     * method needs the same change in the other; securedTrans is boxed to an Integer here.
     */
    public void saveExtras(BillDetailActivity target, Bundle source) {
        Parceler.a(BillDetailActivity.class).a(target, source);
        BundleFactory data = Parceler.a(source).a(true);
        data.a("billId", target.billId);
        data.a("timeInterval", target.timeInterval);
        data.a("billListItemModel", target.billListItemModel);
        data.a("securedTrans", target.securedTrans);
    }

    @Override public void b(Object target, Bundle source) {
        this.injectExtras((BillDetailActivity) target, source);
    }
}
