package com.almera.dms.view.activity.home.distribution;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * This class moves "commissionAmount" between WithdrawApplyActivity and the Bundle.
 * WithdrawResultActivityBundleInjector uses the same key name for its own activity.
 */
public class WithdrawApplyActivityBundleInjector implements ParcelInjector<WithdrawApplyActivity> {

    @Override
    public void a(WithdrawApplyActivity activity, Bundle bundle) {
        Parceler.c(WithdrawApplyActivity.class).a(activity, bundle);
        BundleFactory bundleFactory = Parceler.a(bundle);
        bundleFactory.c(true);
        bundleFactory.f(null);
        bundleFactory.d("commissionAmount", activity.commissionAmount);
    }

    @Override
    public void b(WithdrawApplyActivity activity, Bundle bundle) {
        Parceler.c(WithdrawApplyActivity.class).b(activity, bundle);
        BundleFactory bundleFactory = Parceler.a(bundle);
        bundleFactory.c(true);
        Type commissionAmountType = CacheManager.a("commissionAmount", WithdrawApplyActivity .class);
        bundleFactory.f(null);
        Object commissionAmountValue = bundleFactory.a("commissionAmount", commissionAmountType);
        // A null result keeps the activity's existing commissionAmount.
        if(commissionAmountValue != null) {
            Utils.b(commissionAmountValue);
            // The amount travels as a String, so storing a number under this key throws
            // ClassCastException here.
            activity.commissionAmount = (java.lang.String)commissionAmountValue;
        }
    }
}
