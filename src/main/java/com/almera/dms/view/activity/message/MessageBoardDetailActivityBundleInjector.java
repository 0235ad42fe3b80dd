package com.almera.dms.view.activity.message;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class MessageBoardDetailActivityBundleInjector implements ParcelInjector<MessageBoardDetailActivity> {
  @Override
  public void a(MessageBoardDetailActivity injectTarget, Bundle bundle) {
    // The parent class injector runs first, then this class's own fields.
    Parceler.c(com.almera.dms.view.activity.message.MessageBoardDetailActivity.class).a(injectTarget, bundle);
    BundleFactory factory = Parceler.a(bundle);
    factory.c(true);
    factory.f(null);
    factory.d("customerId", injectTarget.customerId);
    factory.f(null);
    factory.d("admin_id", injectTarget.admin_id);
  }

  @Override
  public void b(MessageBoardDetailActivity injectTarget, Bundle bundle) {
    Parceler.c(com.almera.dms.view.activity.message.MessageBoardDetailActivity.class).b(injectTarget, bundle);
    BundleFactory factory = Parceler.a(bundle);
    factory.c(true);
    Type toType0 = CacheManager.a("customerId", MessageBoardDetailActivity.class);
    factory.f(null);
    Object value0 = factory.a("customerId", toType0);
    // A missing key leaves the field as it was, instead of overwriting it with null.
    if (value0 != null) {
      Utils.b(value0);
      injectTarget.customerId = (java.lang.String) value0;
    }
    Type toType1 = CacheManager.a("admin_id", MessageBoardDetailActivity.class);
    factory.f(null);
    Object value1 = factory.a("admin_id", toType1);
    if (value1 != null) {
      Utils.b(value1);
      injectTarget.admin_id = (java.lang.String) value1;
    }
  }
}
