/*
 * Copies four strings between the withdraw-safe activity and a Bundle: phone, bind, pageType and
 * money. Both directions first run the parent class's injector and then handle this class's keys
 * in the same order. toBundle puts each field under its own name, and toEntity reads each one back
 * with the field's declared type. A field is replaced only when its key is present, so a bundle
 * holding only some keys leaves the rest as they were. The key names are shared between both
 * methods, so renaming one side alone would lose that value.
 */
package com.almera.dms.view.activity.home.customer_distribution;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class CustomerDistributionWithdrawSafeActivityBundleInjector implements ParcelInjector<CustomerDistributionWithdrawSafeActivity> {

    @Override
    public void toBundle(CustomerDistributionWithdrawSafeActivity parcel, Bundle bundle) {
		  // Parent values go in first, so a key with the same name written here replaces the
		  // parent's.
		  Parceler.getParentInjectorByClass(CustomerDistributionWithdrawSafeActivity.class) .toBundle(parcel, bundle);
      BundleFactory factory = Parceler.createFactory(bundle);
      // Exceptions during each put are ignored by the factory.
      factory.ignoreException(true);
      // With no converter, each string is put into the bundle unchanged.
      factory.setConverter(null);
      factory.put("phone", parcel.phone);
      factory.setConverter(null);
      factory.put("bind", parcel.bind);
      factory.setConverter(null);
      factory.put("pageType", parcel.pageType);
      factory.setConverter(null);
      factory.put("money", parcel.money);
    }

    @Override
    public void toEntity(CustomerDistributionWithdrawSafeActivity parcel, Bundle bundle) {
		  // Inherited fields are restored first, so this class's fields are set last.
		  Parceler.getParentInjectorByClass(CustomerDistributionWithdrawSafeActivity.class) .toEntity(parcel, bundle);
      BundleFactory factory = Parceler.createFactory(bundle);
      factory.ignoreException(true);
      // The field type looked up by name guides the read of the phone key.
      Type local_phone_1 = CacheManager.findType("phone", CustomerDistributionWithdrawSafeActivity.class);
      factory.setConverter(null);
      Object local_result_phone_2 = factory.get("phone", local_phone_1);
      // A missing phone key keeps the current value.
      if (local_result_phone_2 != null) {
        Utils.wrapCast(local_result_phone_2);
        parcel.phone = (java.lang.String)local_result_phone_2;
      }

      Type local_bind_3 = CacheManager.findType("bind", CustomerDistributionWithdrawSafeActivity.class);
      factory.setConverter(null);
      Object local_result_bind_4 = factory.get("bind", local_bind_3);
      // Only a present bind value replaces the field.
      if (local_result_bind_4 != null) {
        Utils.wrapCast(local_result_bind_4);
        parcel.bind = (java.lang.String)local_result_bind_4;
      }

      Type local_pageType_5 = CacheManager.findType("pageType", CustomerDistributionWithdrawSafeActivity.class);
      factory.setConverter(null);
      Object local_result_pageType_6 = factory.get("pageType", local_pageType_5);
      // A missing pageType key leaves the field unchanged.
      if (local_result_pageType_6 != null) {
        Utils.wrapCast(local_result_pageType_6);
        parcel.pageType = (java.lang.String)local_result_pageType_6;
      }

      Type local_money_7 = CacheManager.findType("money", CustomerDistributionWithdrawSafeActivity.class);
      factory.setConverter(null);
      Object local_result_money_8 = factory.get("money", local_money_7);
      // Only a present money value replaces the field; the amount stays a string here.
      if (local_result_money_8 != null) {
        Utils.wrapCast(local_result_money_8);
        parcel.money = (java.lang.String)local_result_money_8;
      }

    }

}
