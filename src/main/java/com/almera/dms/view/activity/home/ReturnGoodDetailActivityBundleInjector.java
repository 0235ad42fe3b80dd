package com.almera.dms.view.activity.home;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Copies the single "returnId" argument between a ReturnGoodDetailActivity and a Bundle; the
 * superclass injector runs first in both directions.
 */
public class ReturnGoodDetailActivityBundleInjector implements ParcelInjector<ReturnGoodDetailActivity> {

    @Override
    public void a(ReturnGoodDetailActivity target, Bundle bundle) {
        Parceler.c(ReturnGoodDetailActivity.class).a(target, bundle);
        BundleFactory factory = Parceler.a(bundle);
        factory.c(true);
        factory.f(null);
        factory.d("returnId", target.returnId);
    }

    @Override
    public void b(ReturnGoodDetailActivity target, Bundle bundle) {
        Parceler.c(ReturnGoodDetailActivity.class).b(target, bundle);
        BundleFactory factory = Parceler.a(bundle);
        factory.c(true);
        Type typeReturnId = CacheManager.a("returnId", ReturnGoodDetailActivity.class);
        factory.f(null);
        Object objReturnId = factory.a("returnId", typeReturnId);
        if (objReturnId != null) {
            Utils.b(objReturnId);
            // Set only when the bundle holds a value, so the field keeps its current value if the
            // key is missing.
            target.returnId = (String) objReturnId;
        }

    }
}
