/*
 * Saves and restores the status and msg fields of VerifyResultActivity through a Bundle. a(Object,
 * Bundle) saves and b(Object, Bundle) restores. Each casts the target and first hands it to the
 * injector that Parceler.a returns for VerifyResultActivity.class, then reads or writes the two
 * keys through a BundleFactory built from the same bundle.
 */
package com.almera.dms.ui.home;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.ParcelerManager;
import com.lzh.compiler.parceler.Utils;

public class VerifyResultActivity$$Injector
implements ParcelInjector {

  public void restoreFields(VerifyResultActivity target, Bundle source) {
    // Call super restore method
    Parceler.a(VerifyResultActivity.class)
        .b(target, source);
    BundleFactory factory = Parceler.a(source)
        .a(true);
    // Call super restore method end
    Object status = factory.a("status", ParcelerManager.a("status", VerifyResultActivity.class));
    // A missing or null value leaves the field as it was, so a value set before restore survives.
    if (status != null) {
      target.status = Utils.a(status);
    }
    Object msg = factory.a("msg", ParcelerManager.a("msg", VerifyResultActivity.class));
    if (msg != null) {
      target.msg = Utils.a(msg);
    }
  }

  @Override public void a(Object target, Bundle source) {
    saveFields((VerifyResultActivity)target, source);
  }

  public void saveFields(VerifyResultActivity target, Bundle source) {
    // Call super save method
    Parceler.a(VerifyResultActivity.class)
        .a(target, source);
    BundleFactory factory = Parceler.a(source)
        .a(true);
    // Call super save method end
    factory.a("status", target.status);
    factory.a("msg", target.msg);
  }

  @Override public void b(Object target, Bundle source) {
    restoreFields((VerifyResultActivity)target, source);
  }

}
