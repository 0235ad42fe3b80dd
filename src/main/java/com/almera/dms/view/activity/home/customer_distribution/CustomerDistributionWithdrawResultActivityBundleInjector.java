package com.almera.dms.view.activity.home.customer_distribution;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Passes bankName and commissionAmount between the result activity and a Bundle.
 */
public class CustomerDistributionWithdrawResultActivityBundleInjector implements ParcelInjector<CustomerDistributionWithdrawResultActivity> {

    @Override
    public void a(CustomerDistributionWithdrawResultActivity parcel, Bundle bundle) {
		  // The class-level injector runs first, then these two keys are written.
		  Parceler.c(CustomerDistributionWithdrawResultActivity.class) .a(parcel, bundle);
      BundleFactory factory = Parceler.a(bundle);
      factory.c(true);
      factory.f(null);
      factory.d("bankName", parcel.bankName);
      factory.f(null);
      factory.d("commissionAmount", parcel.commissionAmount);
    }

    @Override
    public void b(CustomerDistributionWithdrawResultActivity parcel, Bundle bundle) {
		  Parceler.c(CustomerDistributionWithdrawResultActivity.class) .b(parcel, bundle);
      BundleFactory factory = Parceler.a(bundle);
      factory.c(true);
      // Key names must match the ones written in a, or the read returns nothing and the field
      // stays unchanged.
      Type local_bankName_1 = CacheManager.a("bankName", CustomerDistributionWithdrawResultActivity.class);
      factory.f(null);
      Object local_result_bankName_2 = factory.a("bankName", local_bankName_1);
      // Non-null values only; a missing bankName leaves the field untouched.
      if (local_result_bankName_2 != null) {
        Utils.b(local_result_bankName_2);
        parcel.bankName = (java.lang.String)local_result_bankName_2;
      }

      Type local_commissionAmount_3 = CacheManager.a("commissionAmount", CustomerDistributionWithdrawResultActivity.class);
      factory.f(null);
      Object local_result_commissionAmount_4 = factory.a("commissionAmount", local_commissionAmount_3);
      if (local_result_commissionAmount_4 != null) {
        Utils.b(local_result_commissionAmount_4);
        parcel.commissionAmount = (java.lang.String)local_result_commissionAmount_4;
      }

    }

}
