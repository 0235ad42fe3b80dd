/*
 * Moves the two launch-argument fields, customerId and admin_id, between a
 * MessageBoardDetailActivity and a Bundle. The parent class's injector runs first in both
 * directions. Keys match the field names, and lookup exceptions are ignored.
 */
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
  public void toBundle(MessageBoardDetailActivity injectTarget, Bundle bundle) {
    // Parent fields are written first, so this class's values are added to the same bundle
    // afterwards.
    Parceler.getParentInjectorByClass(com.almera.dms.view.activity.message.MessageBoardDetailActivity.class).toBundle(injectTarget, bundle);
    BundleFactory factory = Parceler.createFactory(bundle);
    factory.ignoreException(true);
    factory.setConverter(null);
    factory.put("customerId", injectTarget.customerId);
    factory.setConverter(null);
    factory.put("admin_id", injectTarget.admin_id);
  }

  @Override
  public void toEntity(MessageBoardDetailActivity injectTarget, Bundle bundle) {
    // Parent fields are filled first, and then the two String fields are read using their
    // registered types.
    Parceler.getParentInjectorByClass(com.almera.dms.view.activity.message.MessageBoardDetailActivity.class).toEntity(injectTarget, bundle);
    BundleFactory factory = Parceler.createFactory(bundle);
    factory.ignoreException(true);
    Type toType0 = CacheManager.findType("customerId", MessageBoardDetailActivity.class);
    factory.setConverter(null);
    Object value0 = factory.get("customerId", toType0);
    // Only non-null values are assigned; a missing key keeps whatever the field already held.
    if (value0 != null) {
      Utils.wrapCast(value0);
      injectTarget.customerId = (java.lang.String) value0;
    }
    Type toType1 = CacheManager.findType("admin_id", MessageBoardDetailActivity.class);
    factory.setConverter(null);
    Object value1 = factory.get("admin_id", toType1);
    if (value1 != null) {
      Utils.wrapCast(value1);
      injectTarget.admin_id = (java.lang.String) value1;
    }
  }
}
