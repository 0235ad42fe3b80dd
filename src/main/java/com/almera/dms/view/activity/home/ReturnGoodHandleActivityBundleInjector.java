/*
 * Copies three String fields of ReturnGoodHandleActivity to and from a Bundle through the Parceler
 * library. Both directions first run the parent class's injector, so inherited fields are handled
 * too. Writing stores each field under a key equal to its name. Reading looks up the cached
 * declared type for each key and assigns a value only when one is found, so a missing key leaves
 * that field's current value in place. Both paths set the factory to ignore exceptions and use no
 * converter.
 */
package com.almera.dms.view.activity.home;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class ReturnGoodHandleActivityBundleInjector implements ParcelInjector<ReturnGoodHandleActivity> {
  @Override
  public void toBundle(ReturnGoodHandleActivity instance, Bundle outState) {
    Parceler.getParentInjectorByClass(ReturnGoodHandleActivity.class).toBundle(instance, outState);
    BundleFactory $factory$ = Parceler.createFactory(outState);
    $factory$.ignoreException(true);
    $factory$.setConverter(null);
    $factory$.put("returnStatus", instance.returnStatus);
    $factory$.setConverter(null);
    $factory$.put("applyInfo", instance.applyInfo);
    $factory$.setConverter(null);
    $factory$.put("checkInfo", instance.checkInfo);
  }

  @Override
  public void toEntity(ReturnGoodHandleActivity instance, Bundle state) {
    Parceler.getParentInjectorByClass(ReturnGoodHandleActivity.class).toEntity(instance, state);
    BundleFactory $factory$ = Parceler.createFactory(state);
    $factory$.ignoreException(true);
    Type $type$;
    Object $value$;
    {
      $type$ = CacheManager.findType("returnStatus", ReturnGoodHandleActivity.class);
      $factory$.setConverter(null);
      $value$ = $factory$.get("returnStatus", $type$);
      // A null result, such as from an absent key, leaves returnStatus unchanged instead of
      // clearing it.
      if ($value$ != null) {
        Utils.wrapCast($value$);
        instance.returnStatus = (String) $value$;
      }
    }
    {
      $type$ = CacheManager.findType("applyInfo", ReturnGoodHandleActivity.class);
      $factory$.setConverter(null);
      $value$ = $factory$.get("applyInfo", $type$);
      if ($value$ != null) {
        Utils.wrapCast($value$);
        instance.applyInfo = (String) $value$;
      }
    }
    {
      $type$ = CacheManager.findType("checkInfo", ReturnGoodHandleActivity.class);
      $factory$.setConverter(null);
      $value$ = $factory$.get("checkInfo", $type$);
      if ($value$ != null) {
        Utils.wrapCast($value$);
        instance.checkInfo = (String) $value$;
      }
    }
  }
}
