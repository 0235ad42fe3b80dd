package com.almera.dms.view.activity.bill;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Copies billId, timeInterval and billListItemModel between AlmeraBiBillDetailActivity and a
 * Bundle, after the superclass injector has handled its own fields.
 */
public class AlmeraBiBillDetailActivityBundleInjector implements ParcelInjector<AlmeraBiBillDetailActivity> {

  @Override
  public void a(AlmeraBiBillDetailActivity target, Bundle bundle) {
    // The parent class's injector runs first, so this class's keys are applied on top of it.
    Parceler.c(AlmeraBiBillDetailActivity.class).a(target, bundle);
    BundleFactory next = Parceler.a(bundle);
    next.c(true);
    next.f(null);
    // Each key is written under the field's own name, so renaming a field changes the bundle key
    // and breaks existing callers.
    next.d("billId", target.billId);
    next.f(null);
    next.d("timeInterval", target.timeInterval);
    next.f(null);
    next.d("billListItemModel", target.billListItemModel);
  }

  @Override
  public void b(AlmeraBiBillDetailActivity target, Bundle bundle) {
    Parceler.c(AlmeraBiBillDetailActivity.class).b(target, bundle);
    BundleFactory next = Parceler.a(bundle);
    next.c(true);
    {
      // The declared field type is looked up so the bundle value can be converted to it before
      // assignment.
      Type fieldType = CacheManager.a("billId", AlmeraBiBillDetailActivity.class);
      next.f(null);
      Object out = next.a("billId", fieldType);
      // A missing or null value leaves the field at its current value rather than clearing it.
      if(null != out) {
        Utils.b(out);
        target.billId = (String) out;
      }
    }
    {
      Type fieldType = CacheManager.a("timeInterval", AlmeraBiBillDetailActivity.class);
      next.f(null);
      Object out = next.a("timeInterval", fieldType);
      if(null != out) {
        Utils.b(out);
        target.timeInterval = (String) out;
      }
    }
    {
      Type fieldType = CacheManager.a("billListItemModel", AlmeraBiBillDetailActivity.class);
      next.f(null);
      Object out = next.a("billListItemModel", fieldType);
      if(null != out) {
        Utils.b(out);
        target.billListItemModel = (String) out;
      }
    }
  }
}
