/*
 * Saves and restores the type and pinTuan String fields of a PinTuanDetailActivity through a
 * Parceler BundleFactory, after the parent class's injector has handled inherited fields.
 */
package com.almera.dms.view.activity.home.promotionmanagement;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class PinTuanDetailActivityBundleInjector implements ParcelInjector<PinTuanDetailActivity> {
  @Override public void toBundle(PinTuanDetailActivity target, Bundle state) {
    Parceler.getParentInjectorByClass(PinTuanDetailActivity.class).toBundle(target, state);
    BundleFactory f = Parceler.createFactory(state);
    {
      // ignoreException is set once on f; the second block reuses the same factory without setting
      // it again.
      f.ignoreException(true);
      f.setConverter(null);
      f.put("type", target.type);
    }

    {
      f.setConverter(null);
      f.put("pinTuan", target.pinTuan);
    }
  }

  /**
   * Values are read back with the type that CacheManager looks up for each field name, then cast
   * to String; a key absent from source returns null and the field keeps its value.
   */
  @Override public void toEntity(PinTuanDetailActivity target, Bundle source) {
    Parceler.getParentInjectorByClass(PinTuanDetailActivity.class).toEntity(target, source);
    BundleFactory f = Parceler.createFactory(source);
    {
      f.ignoreException(true);
      Type type = CacheManager.findType("type", PinTuanDetailActivity.class);
      f.setConverter(null);
      Object object = f.get("type", type);
      if (object != null) {
        Utils.wrapCast(object);
        target.type = (String) object;
      }
    }

    {
      Type type = CacheManager.findType("pinTuan", PinTuanDetailActivity.class);
      f.setConverter(null);
      Object object = f.get("pinTuan", type);
      if (object != null) {
        Utils.wrapCast(object);
        target.pinTuan = (String) object;
      }
    }
  }
}
