package com.almera.dms.view.activity.home.bill;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Moves BillDetailActivity's five String fields to and from a Bundle under matching keys. The same
 * key names must be used on both sides.
 */
public class BillDetailActivityBundleInjector implements ParcelInjector<com.almera.dms.view.activity.home.bill.BillDetailActivity> {
    @Override
    public void a(BillDetailActivity inteItem, Bundle bigBang) {
        Parceler.c(com.almera.dms.view.activity.home.bill.BillDetailActivity.class).a((com.almera.dms.view.activity.home.bill.BillDetailActivity) inteItem, bigBang);
        BundleFactory bigBang$$Factory = Parceler.a(bigBang);
        bigBang$$Factory.c(true);
        bigBang$$Factory.f(null);
        // Fields are written even when null; reading back checks for null.
        bigBang$$Factory.d("securedTrans", inteItem.securedTrans);
        bigBang$$Factory.f(null);
        bigBang$$Factory.d("type", inteItem.type);
        bigBang$$Factory.f(null);
        bigBang$$Factory.d("billId", inteItem.billId);
        bigBang$$Factory.f(null);
        bigBang$$Factory.d("timeInterval", inteItem.timeInterval);
        bigBang$$Factory.f(null);
        bigBang$$Factory.d("billListItemModel", inteItem.billListItemModel);

    }

    @Override
    public void b(BillDetailActivity inteItem, Bundle bigBang) {
        Parceler.c(com.almera.dms.view.activity.home.bill.BillDetailActivity.class).b((com.almera.dms.view.activity.home.bill.BillDetailActivity) inteItem, bigBang);
        BundleFactory bigBang$$Factory = Parceler.a(bigBang);
        bigBang$$Factory.c(true);
        // The declared type of each field is looked up by name so the factory can convert the
        // stored value before the String cast.
        java.lang.reflect.Type securedTrans = CacheManager.a("securedTrans", BillDetailActivity.class);
        bigBang$$Factory.f(null);

        Object o = bigBang$$Factory.a("securedTrans", securedTrans);
        if (o != null) {
            Utils.b(o);
            inteItem.securedTrans = (java.lang.String) o;
        }
        java.lang.reflect.Type type = CacheManager.a("type", BillDetailActivity.class);
        bigBang$$Factory.f(null);

        Object o2 = bigBang$$Factory.a("type", type);
        if (o2 != null) {
            Utils.b(o2);
            inteItem.type = (java.lang.String) o2;
        }
        java.lang.reflect.Type billId = CacheManager.a("billId", BillDetailActivity.class);
        bigBang$$Factory.f(null);

        Object o3 = bigBang$$Factory.a("billId", billId);
        if (o3 != null) {
            Utils.b(o3);
            inteItem.billId = (java.lang.String) o3;
        }
        java.lang.reflect.Type timeInterval = CacheManager.a("timeInterval", BillDetailActivity.class);
        bigBang$$Factory.f(null);

        Object o4 = bigBang$$Factory.a("timeInterval", timeInterval);
        if (o4 != null) {
            Utils.b(o4);
            inteItem.timeInterval = (java.lang.String) o4;
        }
        java.lang.reflect.Type billListItemModel = CacheManager.a("billListItemModel", BillDetailActivity.class);
        bigBang$$Factory.f(null);

        Object o5 = bigBang$$Factory.a("billListItemModel", billListItemModel);
        if (o5 != null) {
            Utils.b(o5);
            inteItem.billListItemModel = (java.lang.String) o5;
        }

    }
}
