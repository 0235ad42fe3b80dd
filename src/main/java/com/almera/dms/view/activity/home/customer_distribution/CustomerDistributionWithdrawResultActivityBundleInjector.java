/*
 * Copies the bank name and commission amount strings between the withdraw-result activity and a
 * Bundle. The parent class's injector handles inherited fields first in both directions, then this
 * class's two keys. Reading replaces a field only when its key holds a value, so a missing key
 * keeps what the activity already has.
 */
package com.almera.dms.view.activity.home.customer_distribution;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class CustomerDistributionWithdrawResultActivityBundleInjector implements ParcelInjector<CustomerDistributionWithdrawResultActivity> {

    @Override
    public void toBundle(CustomerDistributionWithdrawResultActivity parcel, Bundle bundle) {
		  // Because the parent runs first, a key written below replaces any value the parent wrote
		  // under the same name.
		  Parceler.getParentInjectorByClass(CustomerDistributionWithdrawResultActivity.class) .toBundle(parcel, bundle);
      BundleFactory factory = Parceler.createFactory(bundle);
      // The factory ignores exceptions, so a failed put does not stop the remaining keys.
      factory.ignoreException(true);
      factory.setConverter(null);
      factory.put("bankName", parcel.bankName);
      factory.setConverter(null);
      factory.put("commissionAmount", parcel.commissionAmount);
    }

    @Override
    public void toEntity(CustomerDistributionWithdrawResultActivity parcel, Bundle bundle) {
		  Parceler.getParentInjectorByClass(CustomerDistributionWithdrawResultActivity.class) .toEntity(parcel, bundle);
      BundleFactory factory = Parceler.createFactory(bundle);
      factory.ignoreException(true);
      // The declared type of bankName is found by name and used to read the value.
      Type local_bankName_1 = CacheManager.findType("bankName", CustomerDistributionWithdrawResultActivity.class);
      factory.setConverter(null);
      Object local_result_bankName_2 = factory.get("bankName", local_bankName_1);
      // A missing key leaves bankName as it was.
      if (local_result_bankName_2 != null) {
        Utils.wrapCast(local_result_bankName_2);
        parcel.bankName = (java.lang.String)local_result_bankName_2;
      }

      // The same key name is used in both methods, so the commission amount round-trips only if
      // both sides keep it.
      Type local_commissionAmount_3 = CacheManager.findType("commissionAmount", CustomerDistributionWithdrawResultActivity.class);
      factory.setConverter(null);
      Object local_result_commissionAmount_4 = factory.get("commissionAmount", local_commissionAmount_3);
      // Only a present value replaces commissionAmount.
      if (local_result_commissionAmount_4 != null) {
        Utils.wrapCast(local_result_commissionAmount_4);
        parcel.commissionAmount = (java.lang.String)local_result_commissionAmount_4;
      }

    }

}
