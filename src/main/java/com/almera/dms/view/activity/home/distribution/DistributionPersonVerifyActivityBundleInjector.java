package com.almera.dms.view.activity.home.distribution;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Each field is carried under a fixed string key. The keys written in a() must match the keys read
 * in b(), and the keys any caller uses, or the value is silently lost.
 */
public class DistributionPersonVerifyActivityBundleInjector implements ParcelInjector<DistributionPersonVerifyActivity> {

    @Override
    public void a(DistributionPersonVerifyActivity activity, Bundle bundle) {
        // This call runs before this class's own fields are handled, so anything written here for
        // the same key comes later in the sequence.
        Parceler.c(DistributionPersonVerifyActivity.class).a(activity, bundle);
        BundleFactory bundleFactory = Parceler.a(bundle);
        bundleFactory.c(true);
        bundleFactory.f(null);
        // The key "distributorStr" must stay identical to the one read back in b().
        bundleFactory.d("distributorStr", activity.distributorStr);
        bundleFactory.f(null);
        bundleFactory.d("status", activity.status);
        bundleFactory.f(null);
        bundleFactory.d("fromWhere", activity.fromWhere);
    }

    @Override
    public void b(DistributionPersonVerifyActivity activity, Bundle bundle) {
        // This call runs first, so the fields set below take precedence over anything it assigned
        // to the same fields.
        Parceler.c(DistributionPersonVerifyActivity.class).b(activity, bundle);
        BundleFactory bundleFactory = Parceler.a(bundle);
        bundleFactory.c(true);
        Type distributorStrType = CacheManager.a("distributorStr", DistributionPersonVerifyActivity .class);
        bundleFactory.f(null);
        Object distributorStrValue = bundleFactory.a("distributorStr", distributorStrType);
        // A null result leaves the field's current value in place, so an absent key keeps the
        // field's default rather than clearing it.
        if(distributorStrValue != null) {
            Utils.b(distributorStrValue);
            // The cast throws ClassCastException if something other than a String was stored under
            // this key.
            activity.distributorStr = (java.lang.String)distributorStrValue;
        }
        Type statusType = CacheManager.a("status", DistributionPersonVerifyActivity .class);
        bundleFactory.f(null);
        Object statusValue = bundleFactory.a("status", statusType);
        if(statusValue != null) {
            Utils.b(statusValue);
            activity.status = (java.lang.String)statusValue;
        }
        Type fromWhereType = CacheManager.a("fromWhere", DistributionPersonVerifyActivity .class);
        bundleFactory.f(null);
        Object fromWhereValue = bundleFactory.a("fromWhere", fromWhereType);
        if(fromWhereValue != null) {
            Utils.b(fromWhereValue);
            activity.fromWhere = (java.lang.String)fromWhereValue;
        }
    }
}
