/*
 * Copies CashUnionPayDetailActivity's four String fields to and from a Bundle for Parceler, each
 * under a key equal to its field name. Both directions first run the parent class's injector on
 * the same object and bundle. They then handle this class's own fields through a BundleFactory
 * that has exceptions ignored and no converter.
 */
package com.almera.dms.view.activity.home;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class CashUnionPayDetailActivityBundleInjector implements ParcelInjector<CashUnionPayDetailActivity> {
    @Override
    public void toBundle(CashUnionPayDetailActivity t, Bundle bundle) {
        // Parent fields are written first; this class's four keys are then put into the same
        // bundle.
        Parceler.getParentInjectorByClass(CashUnionPayDetailActivity.class).toBundle(t, bundle);
        BundleFactory factory = Parceler.createFactory(bundle);
        // Set once for the factory, so failed puts and gets are swallowed instead of thrown.
        factory.ignoreException(true);
        // The converter is reset to null before every field, so each value is stored without
        // conversion.
        factory.setConverter(null);
        factory.put("posId", t.posId);
        factory.setConverter(null);
        factory.put("order_id", t.order_id);
        factory.setConverter(null);
        factory.put("ums_mid", t.ums_mid);
        factory.setConverter(null);
        factory.put("trans_id", t.trans_id);
    }

    @Override
    public void toEntity(CashUnionPayDetailActivity t, Bundle bundle) {
        Parceler.getParentInjectorByClass(CashUnionPayDetailActivity.class).toEntity(t, bundle);
        BundleFactory factory = Parceler.createFactory(bundle);
        factory.ignoreException(true);
        // The field's declared type is looked up by its name, so the key string must match the
        // field name in CashUnionPayDetailActivity.
        Type posIdType = CacheManager.findType("posId", CashUnionPayDetailActivity.class);
        factory.setConverter(null);
        java.lang.Object posIdObj = factory.get("posId", posIdType);
        // A missing key gives null and leaves the field's existing value. Only non-null values are
        // cast to String and assigned.
        if (posIdObj != null) {
            Utils.wrapCast(posIdObj);
            t.posId = (String) posIdObj;
        }
        Type order_idType = CacheManager.findType("order_id", CashUnionPayDetailActivity.class);
        factory.setConverter(null);
        java.lang.Object order_idObj = factory.get("order_id", order_idType);
        if (order_idObj != null) {
            Utils.wrapCast(order_idObj);
            t.order_id = (String) order_idObj;
        }
        Type ums_midType = CacheManager.findType("ums_mid", CashUnionPayDetailActivity.class);
        factory.setConverter(null);
        java.lang.Object ums_midObj = factory.get("ums_mid", ums_midType);
        if (ums_midObj != null) {
            Utils.wrapCast(ums_midObj);
            t.ums_mid = (String) ums_midObj;
        }
        Type trans_idType = CacheManager.findType("trans_id", CashUnionPayDetailActivity.class);
        factory.setConverter(null);
        java.lang.Object trans_idObj = factory.get("trans_id", trans_idType);
        if (trans_idObj != null) {
            Utils.wrapCast(trans_idObj);
            t.trans_id = (String) trans_idObj;
        }
    }
}
