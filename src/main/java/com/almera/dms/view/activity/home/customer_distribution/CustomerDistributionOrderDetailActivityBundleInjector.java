/*
 * Copies the activity's order string between the activity and a Bundle in both directions. The
 * parent class's injector runs first in both methods, so inherited fields are handled before the
 * "order" key. toBundle reads it through getOrder, and toEntity writes it back through setOrder
 * only when the bundle holds a value.
 */
package com.almera.dms.view.activity.home.customer_distribution;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class CustomerDistributionOrderDetailActivityBundleInjector implements ParcelInjector<CustomerDistributionOrderDetailActivity> {

    @Override
    public void toBundle(CustomerDistributionOrderDetailActivity parcel, Bundle bundle) {
		  // Running the parent first means a value written here under the same key replaces the
		  // parent's.
		  Parceler.getParentInjectorByClass(CustomerDistributionOrderDetailActivity.class) .toBundle(parcel, bundle);
      BundleFactory factory = Parceler.createFactory(bundle);
      // The factory is told to ignore exceptions, so a failed put or get does not end the copy.
      factory.ignoreException(true);
      factory.setConverter(null);
      factory.put("order", parcel.getOrder());
    }

    @Override
    public void toEntity(CustomerDistributionOrderDetailActivity parcel, Bundle bundle) {
		  Parceler.getParentInjectorByClass(CustomerDistributionOrderDetailActivity.class) .toEntity(parcel, bundle);
      BundleFactory factory = Parceler.createFactory(bundle);
      factory.ignoreException(true);
      // The declared type of the order field is looked up by name and used to read the bundle
      // value.
      Type local_order_1 = CacheManager.findType("order", CustomerDistributionOrderDetailActivity.class);
      factory.setConverter(null);
      Object local_result_order_2 = factory.get("order", local_order_1);
      // A missing key leaves the activity's current order unchanged instead of setting it to null.
      if (local_result_order_2 != null) {
        Utils.wrapCast(local_result_order_2);
        parcel.setOrder((java.lang.String)local_result_order_2);
      }

    }

}
