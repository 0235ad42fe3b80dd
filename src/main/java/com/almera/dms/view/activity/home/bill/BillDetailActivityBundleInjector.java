/*
 * Copies five String fields of BillDetailActivity to and from a Bundle through Parceler:
 * securedTrans, type, billId, timeInterval and billListItemModel. Each uses a key of the same
 * name, and these names match the query parameter names BillAdapter puts in its detail URL. Both
 * directions first run the injector found for the parent class, then handle these fields in the
 * same fixed order.
 */
package com.almera.dms.view.activity.home.bill;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class BillDetailActivityBundleInjector implements ParcelInjector<com.almera.dms.view.activity.home.bill.BillDetailActivity> {
    @Override
    public void toBundle(BillDetailActivity inteItem, Bundle bigBang) {
        // The parent's fields are written first, so the superclass state is in the bundle before
        // this class adds its own keys.
        Parceler.getParentInjectorByClass(com.almera.dms.view.activity.home.bill.BillDetailActivity.class).toBundle((com.almera.dms.view.activity.home.bill.BillDetailActivity) inteItem, bigBang);
        BundleFactory bigBang$$Factory = Parceler.createFactory(bigBang);
        bigBang$$Factory.ignoreException(true);
        // The converter is reset to null before every put, so no converter chosen for an earlier
        // field carries over to the next one.
        bigBang$$Factory.setConverter(null);
        bigBang$$Factory.put("securedTrans", inteItem.securedTrans);
        bigBang$$Factory.setConverter(null);
        bigBang$$Factory.put("type", inteItem.type);
        bigBang$$Factory.setConverter(null);
        bigBang$$Factory.put("billId", inteItem.billId);
        bigBang$$Factory.setConverter(null);
        bigBang$$Factory.put("timeInterval", inteItem.timeInterval);
        bigBang$$Factory.setConverter(null);
        // billListItemModel is stored as a plain String, the JSON text, not as a parsed object.
        bigBang$$Factory.put("billListItemModel", inteItem.billListItemModel);

    }

    @Override
    public void toEntity(BillDetailActivity inteItem, Bundle bigBang) {
        // The parent's fields are restored first, mirroring the order used in toBundle.
        Parceler.getParentInjectorByClass(com.almera.dms.view.activity.home.bill.BillDetailActivity.class).toEntity((com.almera.dms.view.activity.home.bill.BillDetailActivity) inteItem, bigBang);
        BundleFactory bigBang$$Factory = Parceler.createFactory(bigBang);
        bigBang$$Factory.ignoreException(true);
        // The declared type of the field is looked up by name and passed to get, which uses it to
        // read the stored value.
        java.lang.reflect.Type securedTrans = CacheManager.findType("securedTrans", BillDetailActivity.class);
        bigBang$$Factory.setConverter(null);

        Object o = bigBang$$Factory.get("securedTrans", securedTrans);
        // Only a non-null value overwrites the field, so a missing key leaves the activity's
        // current value in place.
        if (o != null) {
            Utils.wrapCast(o);
            inteItem.securedTrans = (java.lang.String) o;
        }
        java.lang.reflect.Type type = CacheManager.findType("type", BillDetailActivity.class);
        bigBang$$Factory.setConverter(null);

        Object o2 = bigBang$$Factory.get("type", type);
        if (o2 != null) {
            Utils.wrapCast(o2);
            inteItem.type = (java.lang.String) o2;
        }
        java.lang.reflect.Type billId = CacheManager.findType("billId", BillDetailActivity.class);
        bigBang$$Factory.setConverter(null);

        Object o3 = bigBang$$Factory.get("billId", billId);
        if (o3 != null) {
            Utils.wrapCast(o3);
            inteItem.billId = (java.lang.String) o3;
        }
        java.lang.reflect.Type timeInterval = CacheManager.findType("timeInterval", BillDetailActivity.class);
        bigBang$$Factory.setConverter(null);

        Object o4 = bigBang$$Factory.get("timeInterval", timeInterval);
        if (o4 != null) {
            Utils.wrapCast(o4);
            inteItem.timeInterval = (java.lang.String) o4;
        }
        java.lang.reflect.Type billListItemModel = CacheManager.findType("billListItemModel", BillDetailActivity.class);
        bigBang$$Factory.setConverter(null);

        Object o5 = bigBang$$Factory.get("billListItemModel", billListItemModel);
        if (o5 != null) {
            Utils.wrapCast(o5);
            inteItem.billListItemModel = (java.lang.String) o5;
        }

    }
}
