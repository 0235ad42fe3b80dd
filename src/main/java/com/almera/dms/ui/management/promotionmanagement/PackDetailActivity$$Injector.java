/*
 * Saves and restores PackDetailActivity's two @Arg fields, packId and type, under the keys
 * "packId" and "type" of a Bundle. The interface methods a and b only cast the target and forward
 * to saveToBundle and restoreFromBundle. On restore a field is overwritten only when the bundle
 * yields a non-null value, so packId keeps its default "0" when nothing is stored for it.
 */
package com.almera.dms.ui.management.promotionmanagement;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.ParcelerManager;
import com.lzh.compiler.parceler.Utils;

public class PackDetailActivity$$Injector implements ParcelInjector {
  public void restoreFromBundle(PackDetailActivity target, Bundle source) {
    Parceler.a(PackDetailActivity.class).b(target, source);
    BundleFactory factory = Parceler.a(source).a(true);
    Object _packId_next = factory.a("packId", ParcelerManager.a("packId", PackDetailActivity.class));
    // A null result leaves the field as it is rather than setting it to null.
    if (_packId_next != null) {
      target.packId = (String) Utils.a(_packId_next);
    }
    Object _type_next = factory.a("type", ParcelerManager.a("type", PackDetailActivity.class));
    if (_type_next != null) {
      target.type = (String) Utils.a(_type_next);
    }
  }

  @Override
  public void a(Object target, Bundle data) {
    saveToBundle((PackDetailActivity) target, data);
  }

  public void saveToBundle(PackDetailActivity target, Bundle arg1) {
    Parceler.a(PackDetailActivity.class).a(target, arg1);
    BundleFactory factory = Parceler.a(arg1).a(true);
    factory.a("packId", target.packId);
    factory.a("type", target.type);
  }

  @Override
  public void b(Object target, Bundle data) {
    restoreFromBundle((PackDetailActivity) target, data);
  }
}
