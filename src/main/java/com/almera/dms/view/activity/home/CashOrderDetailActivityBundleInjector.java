/*
 * Copies the posId field of CashOrderDetailActivity to and from a Bundle under the key "posId". In
 * both directions the parent class's injector runs first, so inherited arguments are handled too.
 * Conversion exceptions are ignored and no converter is set.
 */
package com.almera.dms.view.activity.home;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class CashOrderDetailActivityBundleInjector implements ParcelInjector<CashOrderDetailActivity> {
  @Override
  public void toBundle(CashOrderDetailActivity activity, Bundle bundle) {
    Parceler.getParentInjectorByClass(CashOrderDetailActivity.class).toBundle(activity, bundle);
    BundleFactory factory = Parceler.createFactory(bundle);
    factory.ignoreException(true);
    factory.setConverter(null);
    factory.put("posId", activity.posId);
  }

  @Override
  public void toEntity(CashOrderDetailActivity activity, Bundle bundle) {
    Parceler.getParentInjectorByClass(CashOrderDetailActivity.class).toEntity(activity, bundle);
    BundleFactory factory = Parceler.createFactory(bundle);
    factory.ignoreException(true);
    Type type;
    Object value;
    type = CacheManager.findType("posId", CashOrderDetailActivity.class);
    factory.setConverter(null);
    value = factory.get("posId", type);
    // A missing or null value leaves posId unchanged rather than clearing it.
    if (value != null) {
      Utils.wrapCast(value);
      activity.posId = (String) value;
    }
  }
}
