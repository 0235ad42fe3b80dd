/*
 * Moves bankName and commissionAmount, both Strings, of WithdrawResultActivity between the
 * activity and a Bundle. Both methods run the parent class's injector first and then handle the
 * two keys in the same order. The keys must match between toBundle() and toEntity().
 * "commissionAmount" is the same key string that WithdrawApplyActivityBundleInjector uses.
 */
package com.almera.dms.view.activity.home.distribution;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class WithdrawResultActivityBundleInjector implements ParcelInjector<WithdrawResultActivity> {

    @Override
    public void toBundle(WithdrawResultActivity activity, Bundle bundle) {
        Parceler.getParentInjectorByClass(WithdrawResultActivity.class).toBundle(activity, bundle);
        BundleFactory bundleFactory = Parceler.createFactory(bundle);
        bundleFactory.ignoreException(true);
        // Each put has its own setConverter(null) call first, so a converter set for one key does
        // not carry over to the next.
        bundleFactory.setConverter(null);
        bundleFactory.put("bankName", activity.bankName);
        bundleFactory.setConverter(null);
        bundleFactory.put("commissionAmount", activity.commissionAmount);
    }

    @Override
    public void toEntity(WithdrawResultActivity activity, Bundle bundle) {
        Parceler.getParentInjectorByClass(WithdrawResultActivity.class).toEntity(activity, bundle);
        BundleFactory bundleFactory = Parceler.createFactory(bundle);
        bundleFactory.ignoreException(true);
        Type bankNameType = CacheManager.findType("bankName", WithdrawResultActivity .class);
        bundleFactory.setConverter(null);
        Object bankNameValue = bundleFactory.get("bankName", bankNameType);
        // Each key is read and assigned on its own. With only "bankName" in the Bundle, bankName
        // is set and commissionAmount keeps its prior value.
        if(bankNameValue != null) {
            Utils.wrapCast(bankNameValue);
            activity.bankName = (java.lang.String)bankNameValue;
        }
        Type commissionAmountType = CacheManager.findType("commissionAmount", WithdrawResultActivity .class);
        bundleFactory.setConverter(null);
        Object commissionAmountValue = bundleFactory.get("commissionAmount", commissionAmountType);
        if(commissionAmountValue != null) {
            Utils.wrapCast(commissionAmountValue);
            activity.commissionAmount = (java.lang.String)commissionAmountValue;
        }
    }
}
