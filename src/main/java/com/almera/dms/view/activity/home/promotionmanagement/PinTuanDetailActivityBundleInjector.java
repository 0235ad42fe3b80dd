package com.almera.dms.view.activity.home.promotionmanagement;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Copies type and pinTuan between PinTuanDetailActivity and a Bundle; a writes them out, b reads
 * them back.
 */
public class PinTuanDetailActivityBundleInjector implements ParcelInjector<PinTuanDetailActivity> {
  @Override public void a(PinTuanDetailActivity target, Bundle state) {
    // The superclass injector runs first, so values set here for the same key replace its values.
    Parceler.c(PinTuanDetailActivity.class).a(target, state);
    BundleFactory f = Parceler.a(state);
    {
      f.c(true);
      f.f(null);
      f.d("type", target.type);
    }

    {
      f.f(null);
      f.d("pinTuan", target.pinTuan);
    }
  }

  @Override public void b(PinTuanDetailActivity target, Bundle source) {
    Parceler.c(PinTuanDetailActivity.class).b(target, source);
    BundleFactory f = Parceler.a(source);
    {
      f.c(true);
      Type type = CacheManager.a("type", PinTuanDetailActivity.class);
      f.f(null);
      Object object = f.a("type", type);
      // A key absent from the Bundle keeps the field's existing value; it is never set to null
      // here.
      if (object != null) {
        Utils.b(object);
        target.type = (String) object;
      }
    }

    {
      Type type = CacheManager.a("pinTuan", PinTuanDetailActivity.class);
      f.f(null);
      Object object = f.a("pinTuan", type);
      if (object != null) {
        Utils.b(object);
        target.pinTuan = (String) object;
      }
    }
  }
}
