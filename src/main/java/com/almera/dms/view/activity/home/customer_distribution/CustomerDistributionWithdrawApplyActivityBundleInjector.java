/*
 * Copies five strings between the withdraw-apply activity and a Bundle: commission amount, phone,
 * mall id, account type and activity id. The parent class's injector runs first in both
 * directions, and only then are this class's keys handled. Three values are read and written as
 * fields directly, while mall id and activity id go through getMallId/setMallId and
 * getActivityId/setActivityId. toEntity replaces a value only when its key is present, so a
 * partial bundle leaves the other fields untouched. The keys must match between both methods, and
 * a caller building the bundle by hand must use the same names.
 */
package com.almera.dms.view.activity.home.customer_distribution;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class CustomerDistributionWithdrawApplyActivityBundleInjector implements ParcelInjector<CustomerDistributionWithdrawApplyActivity> {

    @Override
    public void toBundle(CustomerDistributionWithdrawApplyActivity parcel, Bundle bundle) {
		  // The parent's values are written first, so a same-named key written below replaces
		  // them.
		  Parceler.getParentInjectorByClass(CustomerDistributionWithdrawApplyActivity.class) .toBundle(parcel, bundle);
      BundleFactory factory = Parceler.createFactory(bundle);
      // Exceptions during each put are ignored by the factory rather than stopping the copy.
      factory.ignoreException(true);
      factory.setConverter(null);
      factory.put("commissionAmount", parcel.commissionAmount);
      factory.setConverter(null);
      factory.put("phone", parcel.phone);
      factory.setConverter(null);
      // The mall id is read through its getter and stored under the mall_id key.
      factory.put("mall_id", parcel.getMallId());
      factory.setConverter(null);
      factory.put("account_type", parcel.account_type);
      factory.setConverter(null);
      // Stored under activity_id with an underscore, unlike the activityId key used by the
      // reward-record injector.
      factory.put("activity_id", parcel.getActivityId());
    }

    @Override
    public void toEntity(CustomerDistributionWithdrawApplyActivity parcel, Bundle bundle) {
		  // Parent fields are restored first, so this class's values are applied last.
		  Parceler.getParentInjectorByClass(CustomerDistributionWithdrawApplyActivity.class) .toEntity(parcel, bundle);
      BundleFactory factory = Parceler.createFactory(bundle);
      factory.ignoreException(true);
      // The field type is found by name and passed to get, so the bundle value is read as that
      // type.
      Type local_commissionAmount_1 = CacheManager.findType("commissionAmount", CustomerDistributionWithdrawApplyActivity.class);
      factory.setConverter(null);
      Object local_result_commissionAmount_2 = factory.get("commissionAmount", local_commissionAmount_1);
      // A missing commissionAmount key keeps the activity's current value.
      if (local_result_commissionAmount_2 != null) {
        Utils.wrapCast(local_result_commissionAmount_2);
        parcel.commissionAmount = (java.lang.String)local_result_commissionAmount_2;
      }

      Type local_phone_3 = CacheManager.findType("phone", CustomerDistributionWithdrawApplyActivity.class);
      factory.setConverter(null);
      Object local_result_phone_4 = factory.get("phone", local_phone_3);
      if (local_result_phone_4 != null) {
        Utils.wrapCast(local_result_phone_4);
        parcel.phone = (java.lang.String)local_result_phone_4;
      }

      Type local_mall_id_5 = CacheManager.findType("mall_id", CustomerDistributionWithdrawApplyActivity.class);
      factory.setConverter(null);
      Object local_result_mall_id_6 = factory.get("mall_id", local_mall_id_5);
      if (local_result_mall_id_6 != null) {
        Utils.wrapCast(local_result_mall_id_6);
        // Set through the setter, matching the getter used when writing.
        parcel.setMallId((java.lang.String)local_result_mall_id_6);
      }

      Type local_account_type_7 = CacheManager.findType("account_type", CustomerDistributionWithdrawApplyActivity.class);
      factory.setConverter(null);
      Object local_result_account_type_8 = factory.get("account_type", local_account_type_7);
      if (local_result_account_type_8 != null) {
        Utils.wrapCast(local_result_account_type_8);
        // A missing account_type key leaves the field unchanged.
        parcel.account_type = (java.lang.String)local_result_account_type_8;
      }

      Type local_activity_id_9 = CacheManager.findType("activity_id", CustomerDistributionWithdrawApplyActivity.class);
      factory.setConverter(null);
      Object local_result_activity_id_10 = factory.get("activity_id", local_activity_id_9);
      if (local_result_activity_id_10 != null) {
        Utils.wrapCast(local_result_activity_id_10);
        // The setter receives the value read under activity_id, the same key written in toBundle.
        parcel.setActivityId((java.lang.String)local_result_activity_id_10);
      }

    }

}
