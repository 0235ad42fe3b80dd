package com.almera.dms.view.activity.home;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Saves and restores returnStatus, applyInfo and checkInfo of ReturnGoodHandleActivity through a
 * Bundle.
 */
public class ReturnGoodHandleActivityBundleInjector implements ParcelInjector<ReturnGoodHandleActivity> {
  @Override
  public void a(ReturnGoodHandleActivity instance, Bundle outState) {
    // The parent-class injector runs first, so inherited fields are saved before these ones.
    Parceler.c(ReturnGoodHandleActivity.class).a(instance, outState);
    BundleFactory $factory$ = Parceler.a(outState);
    $factory$.c(true);
    $factory$.f(null);
    $factory$.d("returnStatus", instance.returnStatus);
    $factory$.f(null);
    $factory$.d("applyInfo", instance.applyInfo);
    $factory$.f(null);
    $factory$.d("checkInfo", instance.checkInfo);
  }

  @Override
  public void b(ReturnGoodHandleActivity instance, Bundle state) {
    Parceler.c(ReturnGoodHandleActivity.class).b(instance, state);
    BundleFactory $factory$ = Parceler.a(state);
    $factory$.c(true);
    Type $type$;
    Object $value$;
    {
      $type$ = CacheManager.a("returnStatus", ReturnGoodHandleActivity.class);
      $factory$.f(null);
      $value$ = $factory$.a("returnStatus", $type$);
      // A key that is missing or null leaves the field's current value as it is, rather than
      // overwriting it with null.
      if ($value$ != null) {
        Utils.b($value$);
        // The cast assumes the stored value is a String; a different type under this key would
        // throw ClassCastException.
        instance.returnStatus = (String) $value$;
      }
    }
    {
      $type$ = CacheManager.a("applyInfo", ReturnGoodHandleActivity.class);
      $factory$.f(null);
      $value$ = $factory$.a("applyInfo", $type$);
      if ($value$ != null) {
        Utils.b($value$);
        instance.applyInfo = (String) $value$;
      }
    }
    {
      $type$ = CacheManager.a("checkInfo", ReturnGoodHandleActivity.class);
      $factory$.f(null);
      $value$ = $factory$.a("checkInfo", $type$);
      if ($value$ != null) {
        Utils.b($value$);
        instance.checkInfo = (String) $value$;
      }
    }
  }
}
