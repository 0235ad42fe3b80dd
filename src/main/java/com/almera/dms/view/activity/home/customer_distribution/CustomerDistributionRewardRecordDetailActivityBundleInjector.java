/*
 * Copies the activity's mall_id, type and activityId strings between the activity and a Bundle.
 * Both directions first let the parent class's injector handle its own fields, then work on this
 * class's three keys. The key names written by toBundle are the same ones read by toEntity, so a
 * change to one side must be made on the other. On reading, each field is looked up with its
 * declared type and replaced only when the bundle has a value for its key, so absent keys keep the
 * activity's current values.
 */
package com.almera.dms.view.activity.home.customer_distribution;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class CustomerDistributionRewardRecordDetailActivityBundleInjector implements ParcelInjector<CustomerDistributionRewardRecordDetailActivity> {

    @Override
    public void toBundle(CustomerDistributionRewardRecordDetailActivity parcel, Bundle bundle) {
		  // The parent runs first, so a key written here replaces any value the parent wrote under
		  // the same name.
		  Parceler.getParentInjectorByClass(CustomerDistributionRewardRecordDetailActivity.class) .toBundle(parcel, bundle);
      BundleFactory factory = Parceler.createFactory(bundle);
      // Exceptions raised while writing are ignored by the factory.
      factory.ignoreException(true);
      // No converter is set, so each value is put into the bundle as it is.
      factory.setConverter(null);
      factory.put("mall_id", parcel.mall_id);
      factory.setConverter(null);
      factory.put("type", parcel.type);
      factory.setConverter(null);
      factory.put("activityId", parcel.activityId);
    }

    @Override
    public void toEntity(CustomerDistributionRewardRecordDetailActivity parcel, Bundle bundle) {
		  Parceler.getParentInjectorByClass(CustomerDistributionRewardRecordDetailActivity.class) .toEntity(parcel, bundle);
      BundleFactory factory = Parceler.createFactory(bundle);
      factory.ignoreException(true);
      // The field's declared type, found by name, guides how the bundle value is read.
      Type local_mall_id_1 = CacheManager.findType("mall_id", CustomerDistributionRewardRecordDetailActivity.class);
      factory.setConverter(null);
      Object local_result_mall_id_2 = factory.get("mall_id", local_mall_id_1);
      // Only a value that is present replaces mall_id; a missing key keeps the field as it was.
      if (local_result_mall_id_2 != null) {
        Utils.wrapCast(local_result_mall_id_2);
        parcel.mall_id = (java.lang.String)local_result_mall_id_2;
      }

      // Same lookup-then-read pattern for the type key.
      Type local_type_3 = CacheManager.findType("type", CustomerDistributionRewardRecordDetailActivity.class);
      factory.setConverter(null);
      Object local_result_type_4 = factory.get("type", local_type_3);
      if (local_result_type_4 != null) {
        Utils.wrapCast(local_result_type_4);
        parcel.type = (java.lang.String)local_result_type_4;
      }

      // The key here is spelled activityId; other injectors in this package use activity_id, so
      // callers must use this class's spelling.
      Type local_activityId_5 = CacheManager.findType("activityId", CustomerDistributionRewardRecordDetailActivity.class);
      factory.setConverter(null);
      Object local_result_activityId_6 = factory.get("activityId", local_activityId_5);
      if (local_result_activityId_6 != null) {
        Utils.wrapCast(local_result_activityId_6);
        parcel.activityId = (java.lang.String)local_result_activityId_6;
      }

    }

}
