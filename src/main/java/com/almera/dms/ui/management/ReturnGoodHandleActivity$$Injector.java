/*
 * Moves ReturnGoodHandleActivity's returnStatus, applyInfo and checkInfo strings between the
 * activity and a Bundle: a() calls saveFields and b() calls restoreFields. Both methods first call
 * Parceler with the activity class. They then use each field's own name as its key, so the keys in
 * the two methods must stay matched.
 */
package com.almera.dms.ui.management;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.ParcelerManager;
import com.lzh.compiler.parceler.Utils;

public class ReturnGoodHandleActivity$$Injector implements ParcelInjector {
    @Override
    public void a(Object obj, Bundle bundle) {
        saveFields((ReturnGoodHandleActivity) obj, bundle);
    }

    @Override
    public void b(Object obj, Bundle bundle) {
        restoreFields((ReturnGoodHandleActivity) obj, bundle);
    }

    /**
     * A key that yields null leaves that field as it was, so restoring from a bundle that lacks
     * the key does not clear the field.
     */
    public void restoreFields(ReturnGoodHandleActivity target, Bundle savedInstanceState) {
        Parceler.a(ReturnGoodHandleActivity.class).b(target, savedInstanceState);

        BundleFactory factory = Parceler.a(savedInstanceState).a(true);
        Object obj = factory.a("returnStatus", ParcelerManager.a("returnStatus", ReturnGoodHandleActivity.class));
        if (obj != null) {
            target.returnStatus = (String) Utils.a(obj);
        }

        obj = factory.a("applyInfo", ParcelerManager.a("applyInfo", ReturnGoodHandleActivity.class));
        if (obj != null) {
            target.applyInfo = (String) Utils.a(obj);
        }

        obj = factory.a("checkInfo", ParcelerManager.a("checkInfo", ReturnGoodHandleActivity.class));
        if (obj != null) {
            target.checkInfo = (String) Utils.a(obj);
        }

    }

    /**
     * Keys here must equal the ones read in restoreFields; renaming one side alone stops that
     * field from coming back.
     */
    public void saveFields(ReturnGoodHandleActivity target, Bundle outState) {
        Parceler.a(ReturnGoodHandleActivity.class).a(target, outState);

        BundleFactory factory = Parceler.a(outState).a(true);
        factory.a("returnStatus", target.returnStatus);

        factory.a("applyInfo", target.applyInfo);

        factory.a("checkInfo", target.checkInfo);

    }
}
