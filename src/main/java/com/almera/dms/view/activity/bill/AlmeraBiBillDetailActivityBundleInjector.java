/*
 * Moves three String fields of AlmeraBiBillDetailActivity to and from a Bundle through the
 * Parceler library. Both directions first hand off to the injector registered for the parent
 * class, then work through a BundleFactory set to ignore exceptions. The converter is reset to
 * null before every put and get, so no converter carries over from one field to the next.
 */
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
  public void toBundle(AlmeraBiBillDetailActivity target, Bundle bundle) {
    Parceler.getParentInjectorByClass(AlmeraBiBillDetailActivity.class).toBundle(target, bundle);
    BundleFactory next = Parceler.createFactory(bundle);
    next.ignoreException(true);
    next.setConverter(null);
    next.put("billId", target.billId);
    next.setConverter(null);
    next.put("timeInterval", target.timeInterval);
    next.setConverter(null);
    next.put("billListItemModel", target.billListItemModel);
  }

  @Override
  public void toEntity(AlmeraBiBillDetailActivity target, Bundle bundle) {
    Parceler.getParentInjectorByClass(AlmeraBiBillDetailActivity.class).toEntity(target, bundle);
    BundleFactory next = Parceler.createFactory(bundle);
    next.ignoreException(true);
    {
      // Each read uses the field's declared type, which CacheManager looks up by field name and
      // class.
      Type fieldType = CacheManager.findType("billId", AlmeraBiBillDetailActivity.class);
      next.setConverter(null);
      Object out = next.get("billId", fieldType);
      // A missing or null entry leaves the field's current value in place rather than clearing it.
      if(null != out) {
        Utils.wrapCast(out);
        target.billId = (String) out;
      }
    }
    {
      Type fieldType = CacheManager.findType("timeInterval", AlmeraBiBillDetailActivity.class);
      next.setConverter(null);
      Object out = next.get("timeInterval", fieldType);
      if(null != out) {
        Utils.wrapCast(out);
        target.timeInterval = (String) out;
      }
    }
    {
      Type fieldType = CacheManager.findType("billListItemModel", AlmeraBiBillDetailActivity.class);
      next.setConverter(null);
      Object out = next.get("billListItemModel", fieldType);
      if(null != out) {
        Utils.wrapCast(out);
        // All three keys are read back as String, matching the fields they are written from in
        // toBundle.
        target.billListItemModel = (String) out;
      }
    }
  }
}
