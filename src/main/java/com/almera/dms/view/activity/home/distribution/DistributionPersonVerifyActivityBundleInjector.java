/*
 * Copies three String fields of DistributionPersonVerifyActivity into a Bundle and back, using the
 * same three keys in both directions. Each method first hands the same Bundle to the parent
 * class's injector, then builds a BundleFactory over it, so inherited fields are handled before
 * these. toEntity() assigns a field only when the Bundle yields a non-null value, so keys that are
 * absent leave the activity's current values untouched.
 */
package com.almera.dms.view.activity.home.distribution;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Each field is carried under a fixed string key. The keys written in toBundle() must match the keys read
 * in toEntity(), and the keys any caller uses, or the value is silently lost.
 */
public class DistributionPersonVerifyActivityBundleInjector implements ParcelInjector<DistributionPersonVerifyActivity> {

    @Override
    public void toBundle(DistributionPersonVerifyActivity activity, Bundle bundle) {
        // The parent injector runs first, so any key written below with the same name as a parent
        // key replaces the parent's value in the Bundle.
        Parceler.getParentInjectorByClass(DistributionPersonVerifyActivity.class).toBundle(activity, bundle);
        BundleFactory bundleFactory = Parceler.createFactory(bundle);
        bundleFactory.ignoreException(true);
        // The converter is reset before every put, so no converter set by an earlier call on this
        // factory is applied to the value being stored.
        bundleFactory.setConverter(null);
        // The key "distributorStr" must stay identical to the one read back in toEntity().
        bundleFactory.put("distributorStr", activity.distributorStr);
        bundleFactory.setConverter(null);
        bundleFactory.put("status", activity.status);
        bundleFactory.setConverter(null);
        bundleFactory.put("fromWhere", activity.fromWhere);
    }

    @Override
    public void toEntity(DistributionPersonVerifyActivity activity, Bundle bundle) {
        Parceler.getParentInjectorByClass(DistributionPersonVerifyActivity.class).toEntity(activity, bundle);
        BundleFactory bundleFactory = Parceler.createFactory(bundle);
        bundleFactory.ignoreException(true);
        Type distributorStrType = CacheManager.findType("distributorStr", DistributionPersonVerifyActivity .class);
        bundleFactory.setConverter(null);
        Object distributorStrValue = bundleFactory.get("distributorStr", distributorStrType);
        // A missing key gives null, so the field keeps its prior value. For example, a Bundle
        // holding only "status" updates status and leaves distributorStr and fromWhere as they
        // were.
        if(distributorStrValue != null) {
            Utils.wrapCast(distributorStrValue);
            activity.distributorStr = (java.lang.String)distributorStrValue;
        }
        Type statusType = CacheManager.findType("status", DistributionPersonVerifyActivity .class);
        bundleFactory.setConverter(null);
        Object statusValue = bundleFactory.get("status", statusType);
        if(statusValue != null) {
            Utils.wrapCast(statusValue);
            activity.status = (java.lang.String)statusValue;
        }
        Type fromWhereType = CacheManager.findType("fromWhere", DistributionPersonVerifyActivity .class);
        bundleFactory.setConverter(null);
        Object fromWhereValue = bundleFactory.get("fromWhere", fromWhereType);
        if(fromWhereValue != null) {
            Utils.wrapCast(fromWhereValue);
            activity.fromWhere = (java.lang.String)fromWhereValue;
        }
    }
}
