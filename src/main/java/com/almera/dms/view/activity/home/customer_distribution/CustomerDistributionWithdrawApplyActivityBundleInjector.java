package com.almera.dms.view.activity.home.customer_distribution;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Carries commissionAmount, phone, mall_id, account_type and activity_id between the activity and
 * a Bundle.
 */
public class CustomerDistributionWithdrawApplyActivityBundleInjector implements ParcelInjector<CustomerDistributionWithdrawApplyActivity> {

    @Override
    public void a(CustomerDistributionWithdrawApplyActivity parcel, Bundle bundle) {
		  // The class-level injector runs first, then each key is written with the same factory.
		  Parceler.c(CustomerDistributionWithdrawApplyActivity.class) .a(parcel, bundle);
      BundleFactory factory = Parceler.a(bundle);
      factory.c(true);
      factory.f(null);
      factory.d("commissionAmount", parcel.commissionAmount);
      factory.f(null);
      factory.d("phone", parcel.phone);
      factory.f(null);
      // mall_id and activity_id go through the getters and setters while the other three use the
      // fields directly, so renaming those accessors affects this class.
      factory.d("mall_id", parcel.getMallId());
      factory.f(null);
      factory.d("account_type", parcel.account_type);
      factory.f(null);
      factory.d("activity_id", parcel.getActivityId());
    }

    @Override
    public void b(CustomerDistributionWithdrawApplyActivity parcel, Bundle bundle) {
		  Parceler.c(CustomerDistributionWithdrawApplyActivity.class) .b(parcel, bundle);
      BundleFactory factory = Parceler.a(bundle);
      factory.c(true);
      // Reading mirrors writing: each key is looked up by name with the type from the activity
      // class, then cast to String.
      Type local_commissionAmount_1 = CacheManager.a("commissionAmount", CustomerDistributionWithdrawApplyActivity.class);
      factory.f(null);
      Object local_result_commissionAmount_2 = factory.a("commissionAmount", local_commissionAmount_1);
      // Only non-null values are assigned, so a missing extra keeps the field's prior value.
      if (local_result_commissionAmount_2 != null) {
        Utils.b(local_result_commissionAmount_2);
        parcel.commissionAmount = (java.lang.String)local_result_commissionAmount_2;
      }

      Type local_phone_3 = CacheManager.a("phone", CustomerDistributionWithdrawApplyActivity.class);
      factory.f(null);
      Object local_result_phone_4 = factory.a("phone", local_phone_3);
      if (local_result_phone_4 != null) {
        Utils.b(local_result_phone_4);
        parcel.phone = (java.lang.String)local_result_phone_4;
      }

      Type local_mall_id_5 = CacheManager.a("mall_id", CustomerDistributionWithdrawApplyActivity.class);
      factory.f(null);
      Object local_result_mall_id_6 = factory.a("mall_id", local_mall_id_5);
      if (local_result_mall_id_6 != null) {
        Utils.b(local_result_mall_id_6);
        parcel.setMallId((java.lang.String)local_result_mall_id_6);
      }

      Type local_account_type_7 = CacheManager.a("account_type", CustomerDistributionWithdrawApplyActivity.class);
      factory.f(null);
      Object local_result_account_type_8 = factory.a("account_type", local_account_type_7);
      if (local_result_account_type_8 != null) {
        Utils.b(local_result_account_type_8);
        parcel.account_type = (java.lang.String)local_result_account_type_8;
      }

      Type local_activity_id_9 = CacheManager.a("activity_id", CustomerDistributionWithdrawApplyActivity.class);
      factory.f(null);
      Object local_result_activity_id_10 = factory.a("activity_id", local_activity_id_9);
      if (local_result_activity_id_10 != null) {
        Utils.b(local_result_activity_id_10);
        parcel.setActivityId((java.lang.String)local_result_activity_id_10);
      }

    }

}
