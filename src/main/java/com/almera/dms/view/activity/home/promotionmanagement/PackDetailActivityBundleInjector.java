package com.almera.dms.view.activity.home.promotionmanagement;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Copies packId and type between PackDetailActivity and a Bundle; a writes them out, b reads them
 * back.
 */
public class PackDetailActivityBundleInjector implements ParcelInjector<PackDetailActivity> {
  @Override public void a(PackDetailActivity target, Bundle state) {
    // The superclass injector runs first, so fields declared here are written after and win on a
    // shared key.
    Parceler.c(PackDetailActivity.class).a(target, state);
    BundleFactory f = Parceler.a(state);
    {
      f.c(true);
      f.f(null);
      f.d("packId", target.packId);
    }

    {
      f.f(null);
      f.d("type", target.type);
    }
  }

  @Override public void b(PackDetailActivity target, Bundle source) {
    Parceler.c(PackDetailActivity.class).b(target, source);
    BundleFactory f = Parceler.a(source);
    {
      f.c(true);
      Type type = CacheManager.a("packId", PackDetailActivity.class);
      f.f(null);
      Object object = f.a("packId", type);
      // A missing key leaves the field at its current value instead of clearing it to null.
      if (object != null) {
        Utils.b(object);
        target.packId = (String) object;
      }
    }

    {
      Type type = CacheManager.a("type", PackDetailActivity.class);
      f.f(null);
      Object object = f.a("type", type);
      if (object != null) {
        Utils.b(object);
        target.type = (String) object;
      }
    }
  }
}
