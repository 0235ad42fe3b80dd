package com.almera.dms.view.activity.home.customer_distribution;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Copies mall_id, type and activityId between the activity and a Bundle; a writes them, b reads
 * them back.
 */
public class CustomerDistributionRewardRecordDetailActivityBundleInjector implements ParcelInjector<CustomerDistributionRewardRecordDetailActivity> {

    @Override
    public void a(CustomerDistributionRewardRecordDetailActivity parcel, Bundle bundle) {
		  // The class-level injector runs first, then the three named fields are handled in the
		  // same order in both directions.
		  Parceler.c(CustomerDistributionRewardRecordDetailActivity.class) .a(parcel, bundle);
      BundleFactory factory = Parceler.a(bundle);
      factory.c(true);
      factory.f(null);
      factory.d("mall_id", parcel.mall_id);
      factory.f(null);
      factory.d("type", parcel.type);
      factory.f(null);
      factory.d("activityId", parcel.activityId);
    }

    @Override
    public void b(CustomerDistributionRewardRecordDetailActivity parcel, Bundle bundle) {
		  Parceler.c(CustomerDistributionRewardRecordDetailActivity.class) .b(parcel, bundle);
      BundleFactory factory = Parceler.a(bundle);
      factory.c(true);
      // Each key's type is looked up from the activity class before reading, so the stored value
      // is converted to that field's type.
      Type local_mall_id_1 = CacheManager.a("mall_id", CustomerDistributionRewardRecordDetailActivity.class);
      factory.f(null);
      Object local_result_mall_id_2 = factory.a("mall_id", local_mall_id_1);
      // An absent key keeps the field's existing value; only non-null results are assigned.
      if (local_result_mall_id_2 != null) {
        Utils.b(local_result_mall_id_2);
        parcel.mall_id = (java.lang.String)local_result_mall_id_2;
      }

      Type local_type_3 = CacheManager.a("type", CustomerDistributionRewardRecordDetailActivity.class);
      factory.f(null);
      Object local_result_type_4 = factory.a("type", local_type_3);
      if (local_result_type_4 != null) {
        Utils.b(local_result_type_4);
        parcel.type = (java.lang.String)local_result_type_4;
      }

      Type local_activityId_5 = CacheManager.a("activityId", CustomerDistributionRewardRecordDetailActivity.class);
      factory.f(null);
      Object local_result_activityId_6 = factory.a("activityId", local_activityId_5);
      if (local_result_activityId_6 != null) {
        Utils.b(local_result_activityId_6);
        parcel.activityId = (java.lang.String)local_result_activityId_6;
      }

    }

}
