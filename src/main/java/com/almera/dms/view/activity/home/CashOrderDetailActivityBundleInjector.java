package com.almera.dms.view.activity.home;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Copies posId between the activity and a Bundle, one method for each direction.
 */
public class CashOrderDetailActivityBundleInjector implements ParcelInjector<CashOrderDetailActivity> {
  @Override
  public void a(CashOrderDetailActivity activity, Bundle bundle) {
    Parceler.c(CashOrderDetailActivity.class).a(activity, bundle);
    BundleFactory factory = Parceler.a(bundle);
    factory.c(true);
    factory.f(null);
    factory.d("posId", activity.posId);
  }

  @Override
  public void b(CashOrderDetailActivity activity, Bundle bundle) {
    Parceler.c(CashOrderDetailActivity.class).b(activity, bundle);
    BundleFactory factory = Parceler.a(bundle);
    factory.c(true);
    Type type;
    Object value;
    type = CacheManager.a("posId", CashOrderDetailActivity.class);
    factory.f(null);
    value = factory.a("posId", type);
    // posId is assigned only when the bundle holds a value, so an existing value is kept
    // otherwise.
    if (value != null) {
      Utils.b(value);
      activity.posId = (String) value;
    }
  }
}
