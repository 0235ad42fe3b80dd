package com.almera.dms.view.activity.home.customer_distribution;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Carries phone, bind, pageType and money between the activity and a Bundle, all as Strings.
 */
public class CustomerDistributionWithdrawSafeActivityBundleInjector implements ParcelInjector<CustomerDistributionWithdrawSafeActivity> {

    @Override
    public void a(CustomerDistributionWithdrawSafeActivity parcel, Bundle bundle) {
		  // The class-level injector runs first, then the four keys are written in this order.
		  Parceler.c(CustomerDistributionWithdrawSafeActivity.class) .a(parcel, bundle);
      BundleFactory factory = Parceler.a(bundle);
      factory.c(true);
      factory.f(null);
      factory.d("phone", parcel.phone);
      factory.f(null);
      factory.d("bind", parcel.bind);
      factory.f(null);
      factory.d("pageType", parcel.pageType);
      factory.f(null);
      factory.d("money", parcel.money);
    }

    @Override
    public void b(CustomerDistributionWithdrawSafeActivity parcel, Bundle bundle) {
		  Parceler.c(CustomerDistributionWithdrawSafeActivity.class) .b(parcel, bundle);
      BundleFactory factory = Parceler.a(bundle);
      factory.c(true);
      // Each key is read with the type recorded for the activity class and cast to String.
      Type local_phone_1 = CacheManager.a("phone", CustomerDistributionWithdrawSafeActivity.class);
      factory.f(null);
      Object local_result_phone_2 = factory.a("phone", local_phone_1);
      // A missing extra keeps the field's current value instead of clearing it.
      if (local_result_phone_2 != null) {
        Utils.b(local_result_phone_2);
        parcel.phone = (java.lang.String)local_result_phone_2;
      }

      Type local_bind_3 = CacheManager.a("bind", CustomerDistributionWithdrawSafeActivity.class);
      factory.f(null);
      Object local_result_bind_4 = factory.a("bind", local_bind_3);
      if (local_result_bind_4 != null) {
        Utils.b(local_result_bind_4);
        parcel.bind = (java.lang.String)local_result_bind_4;
      }

      Type local_pageType_5 = CacheManager.a("pageType", CustomerDistributionWithdrawSafeActivity.class);
      factory.f(null);
      Object local_result_pageType_6 = factory.a("pageType", local_pageType_5);
      if (local_result_pageType_6 != null) {
        Utils.b(local_result_pageType_6);
        parcel.pageType = (java.lang.String)local_result_pageType_6;
      }

      // money is carried as a String, like the other three fields, so it is not parsed here.
      Type local_money_7 = CacheManager.a("money", CustomerDistributionWithdrawSafeActivity.class);
      factory.f(null);
      Object local_result_money_8 = factory.a("money", local_money_7);
      if (local_result_money_8 != null) {
        Utils.b(local_result_money_8);
        parcel.money = (java.lang.String)local_result_money_8;
      }

    }

}
