package com.almera.dms.view.activity.home;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Copies the single "rankType" argument between a RankActivity and a Bundle; the superclass
 * injector for RankActivity runs first in both directions.
 */
public class RankActivityBundleInjector implements ParcelInjector<RankActivity> {

    @Override
    public void a(RankActivity target, Bundle bundle) {
        Parceler.c(RankActivity.class).a(target, bundle);
        BundleFactory factory = Parceler.a(bundle);
        factory.c(true);
        factory.f(null);
        factory.d("rankType", target.rankType);
    }

    @Override
    public void b(RankActivity target, Bundle bundle) {
        Parceler.c(RankActivity.class).b(target, bundle);
        BundleFactory factory = Parceler.a(bundle);
        factory.c(true);
        Type typeRankType = CacheManager.a("rankType", RankActivity.class);
        factory.f(null);
        Object objRankType = factory.a("rankType", typeRankType);
        if (objRankType != null) {
            Utils.b(objRankType);
            // Set only when the bundle holds a value, so a missing key leaves the field's current
            // value untouched.
            target.rankType = (String) objRankType;
        }

    }
}
