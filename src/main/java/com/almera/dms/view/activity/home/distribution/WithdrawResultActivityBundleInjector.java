package com.almera.dms.view.activity.home.distribution;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * This class moves "bankName" and "commissionAmount". Each key is read independently, so one may
 * be present without the other.
 */
public class WithdrawResultActivityBundleInjector implements ParcelInjector<WithdrawResultActivity> {

    @Override
    public void a(WithdrawResultActivity activity, Bundle bundle) {
        Parceler.c(WithdrawResultActivity.class).a(activity, bundle);
        BundleFactory bundleFactory = Parceler.a(bundle);
        bundleFactory.c(true);
        bundleFactory.f(null);
        bundleFactory.d("bankName", activity.bankName);
        bundleFactory.f(null);
        bundleFactory.d("commissionAmount", activity.commissionAmount);
    }

    @Override
    public void b(WithdrawResultActivity activity, Bundle bundle) {
        Parceler.c(WithdrawResultActivity.class).b(activity, bundle);
        BundleFactory bundleFactory = Parceler.a(bundle);
        bundleFactory.c(true);
        Type bankNameType = CacheManager.a("bankName", WithdrawResultActivity .class);
        bundleFactory.f(null);
        Object bankNameValue = bundleFactory.a("bankName", bankNameType);
        // A null result leaves bankName as it was.
        if(bankNameValue != null) {
            Utils.b(bankNameValue);
            activity.bankName = (java.lang.String)bankNameValue;
        }
        Type commissionAmountType = CacheManager.a("commissionAmount", WithdrawResultActivity .class);
        bundleFactory.f(null);
        Object commissionAmountValue = bundleFactory.a("commissionAmount", commissionAmountType);
        // A null result leaves commissionAmount as it was, even when bankName was set.
        if(commissionAmountValue != null) {
            Utils.b(commissionAmountValue);
            // The value must have been stored as a String. A numeric value fails this cast.
            activity.commissionAmount = (java.lang.String)commissionAmountValue;
        }
    }
}
