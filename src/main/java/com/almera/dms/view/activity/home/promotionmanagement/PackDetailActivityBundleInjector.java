/*
 * Copies the packId and type fields of a PackDetailActivity into a Bundle and back, through the
 * Parceler library's BundleFactory. Each direction first hands off to the parent class's injector,
 * so inherited fields are handled before these two.
 */
package com.almera.dms.view.activity.home.promotionmanagement;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class PackDetailActivityBundleInjector implements ParcelInjector<PackDetailActivity> {
  /**
   * Writes both String fields under keys equal to their field names; toEntity reads the same keys,
   * so renaming a key in only one method breaks the round trip.
   */
  @Override public void toBundle(PackDetailActivity target, Bundle state) {
    Parceler.getParentInjectorByClass(PackDetailActivity.class).toBundle(target, state);
    BundleFactory f = Parceler.createFactory(state);
    {
      f.ignoreException(true);
      f.setConverter(null);
      f.put("packId", target.packId);
    }

    {
      f.setConverter(null);
      f.put("type", target.type);
    }
  }

  @Override public void toEntity(PackDetailActivity target, Bundle source) {
    Parceler.getParentInjectorByClass(PackDetailActivity.class).toEntity(target, source);
    BundleFactory f = Parceler.createFactory(source);
    {
      f.ignoreException(true);
      Type type = CacheManager.findType("packId", PackDetailActivity.class);
      f.setConverter(null);
      Object object = f.get("packId", type);
      // A missing key yields null here, which leaves the field's current value in place instead of
      // clearing it.
      if (object != null) {
        Utils.wrapCast(object);
        target.packId = (String) object;
      }
    }

    {
      Type type = CacheManager.findType("type", PackDetailActivity.class);
      f.setConverter(null);
      Object object = f.get("type", type);
      if (object != null) {
        Utils.wrapCast(object);
        target.type = (String) object;
      }
    }
  }
}
