package com.almera.dms.view.activity.home;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Saves and restores CashUnionPayDetailActivity's four String arguments to and from a Bundle under
 * their field names.
 */
public class CashUnionPayDetailActivityBundleInjector implements ParcelInjector<CashUnionPayDetailActivity> {
    @Override
    public void a(CashUnionPayDetailActivity t, Bundle bundle) {
        // Fields declared in parent classes are handled first, then this class's own.
        Parceler.c(CashUnionPayDetailActivity.class).a(t, bundle);
        BundleFactory factory = Parceler.a(bundle);
        factory.c(true);
        factory.f(null);
        factory.d("posId", t.posId);
        factory.f(null);
        factory.d("order_id", t.order_id);
        factory.f(null);
        factory.d("ums_mid", t.ums_mid);
        factory.f(null);
        factory.d("trans_id", t.trans_id);
    }

    @Override
    public void b(CashUnionPayDetailActivity t, Bundle bundle) {
        Parceler.c(CashUnionPayDetailActivity.class).b(t, bundle);
        BundleFactory factory = Parceler.a(bundle);
        factory.c(true);
        Type posIdType = CacheManager.a("posId", CashUnionPayDetailActivity.class);
        factory.f(null);
        java.lang.Object posIdObj = factory.a("posId", posIdType);
        // A missing key leaves the field at its current value rather than setting it to null.
        if (posIdObj != null) {
            Utils.b(posIdObj);
            t.posId = (String) posIdObj;
        }
        Type order_idType = CacheManager.a("order_id", CashUnionPayDetailActivity.class);
        factory.f(null);
        java.lang.Object order_idObj = factory.a("order_id", order_idType);
        if (order_idObj != null) {
            Utils.b(order_idObj);
            t.order_id = (String) order_idObj;
        }
        Type ums_midType = CacheManager.a("ums_mid", CashUnionPayDetailActivity.class);
        factory.f(null);
        java.lang.Object ums_midObj = factory.a("ums_mid", ums_midType);
        if (ums_midObj != null) {
            Utils.b(ums_midObj);
            t.ums_mid = (String) ums_midObj;
        }
        Type trans_idType = CacheManager.a("trans_id", CashUnionPayDetailActivity.class);
        factory.f(null);
        java.lang.Object trans_idObj = factory.a("trans_id", trans_idType);
        if (trans_idObj != null) {
            Utils.b(trans_idObj);
            t.trans_id = (String) trans_idObj;
        }
    }
}
