/*
 * Carries the commissionAmount String of WithdrawApplyActivity through a Bundle. toBundle() puts
 * it after the parent injector runs, and toEntity() reads it back under the same key. The amount
 * stays a String in both directions and is not parsed as a number here.
 */
package com.almera.dms.view.activity.home.distribution;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class WithdrawApplyActivityBundleInjector implements ParcelInjector<WithdrawApplyActivity> {

    @Override
    public void toBundle(WithdrawApplyActivity activity, Bundle bundle) {
        Parceler.getParentInjectorByClass(WithdrawApplyActivity.class).toBundle(activity, bundle);
        BundleFactory bundleFactory = Parceler.createFactory(bundle);
        // Exception ignoring is set on the factory before any put, so it covers the write below.
        bundleFactory.ignoreException(true);
        bundleFactory.setConverter(null);
        bundleFactory.put("commissionAmount", activity.commissionAmount);
    }

    @Override
    public void toEntity(WithdrawApplyActivity activity, Bundle bundle) {
        Parceler.getParentInjectorByClass(WithdrawApplyActivity.class).toEntity(activity, bundle);
        BundleFactory bundleFactory = Parceler.createFactory(bundle);
        bundleFactory.ignoreException(true);
        Type commissionAmountType = CacheManager.findType("commissionAmount", WithdrawApplyActivity .class);
        bundleFactory.setConverter(null);
        Object commissionAmountValue = bundleFactory.get("commissionAmount", commissionAmountType);
        // Only a non-null result overwrites the field, so a Bundle without "commissionAmount"
        // leaves the activity's value as it was.
        if(commissionAmountValue != null) {
            Utils.wrapCast(commissionAmountValue);
            activity.commissionAmount = (java.lang.String)commissionAmountValue;
        }
    }
}
