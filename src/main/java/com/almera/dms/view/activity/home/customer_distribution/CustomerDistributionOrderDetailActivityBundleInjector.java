package com.almera.dms.view.activity.home.customer_distribution;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Moves the order extra between the activity and a Bundle; a writes it and b reads it back.
 */
public class CustomerDistributionOrderDetailActivityBundleInjector implements ParcelInjector<CustomerDistributionOrderDetailActivity> {

    @Override
    public void a(CustomerDistributionOrderDetailActivity parcel, Bundle bundle) {
		  // The class-level injector runs first, then this one handles the order field.
		  Parceler.c(CustomerDistributionOrderDetailActivity.class) .a(parcel, bundle);
      BundleFactory factory = Parceler.a(bundle);
      factory.c(true);
      factory.f(null);
      factory.d("order", parcel.getOrder());
    }

    @Override
    public void b(CustomerDistributionOrderDetailActivity parcel, Bundle bundle) {
		  Parceler.c(CustomerDistributionOrderDetailActivity.class) .b(parcel, bundle);
      BundleFactory factory = Parceler.a(bundle);
      factory.c(true);
      Type local_order_1 = CacheManager.a("order", CustomerDistributionOrderDetailActivity.class);
      factory.f(null);
      Object local_result_order_2 = factory.a("order", local_order_1);
      // A missing order leaves the activity's current value in place instead of setting null.
      if (local_result_order_2 != null) {
        Utils.b(local_result_order_2);
        parcel.setOrder((java.lang.String)local_result_order_2);
      }

    }

}
