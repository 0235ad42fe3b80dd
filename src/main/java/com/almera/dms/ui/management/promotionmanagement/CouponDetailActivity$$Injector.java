/*
 * Moves the two string arguments, couponId and type, between a Bundle and a CouponDetailActivity.
 * Saving writes both fields under keys of the same name. Injecting reads them back and assigns
 * each one only when a value is found. The two ParcelInjector overrides just cast the target and
 * forward to these paths.
 */
package com.almera.dms.ui.management.promotionmanagement;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.ParcelerManager;
import com.lzh.compiler.parceler.Utils;

public class CouponDetailActivity$$Injector implements ParcelInjector {
  public void injectFromBundle(CouponDetailActivity target, Bundle source) {
    Parceler.a(CouponDetailActivity.class).b(target, source);
    BundleFactory factory= Parceler.a(source).a(true);
    Object obj_coupon_id = factory.a("couponId", ParcelerManager.a("couponId", CouponDetailActivity.class));
    // A missing key leaves the field as it was rather than setting it to null.
    if(obj_coupon_id != null) {
      target.couponId = (String) Utils.a(obj_coupon_id);
    }
    Object obj_type = factory.a("type", ParcelerManager.a("type", CouponDetailActivity.class));
    if(obj_type != null) {
      target.type = (String) Utils.a(obj_type);
    }
  }

  @Override
  public void a(Object target, Bundle source) {
    saveToBundle((CouponDetailActivity) target, source);
  }

  public void saveToBundle(CouponDetailActivity target, Bundle source) {
    Parceler.a(CouponDetailActivity.class).a(target, source);
    BundleFactory factory= Parceler.a(source).a(true);
    factory.a("couponId", target.couponId);
    factory.a("type", target.type);
  }

  @Override
  public void b(Object target, Bundle source) {
    injectFromBundle((CouponDetailActivity) target, source);
  }
}
