/*
 * Saves goodId and goodName of a GoodModifyActivity into a Bundle and restores them, after first
 * delegating to the injector for the activity's parent class so inherited fields are handled too.
 */
package com.almera.dms.view.activity.home;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class GoodModifyActivityBundleInjector implements ParcelInjector<GoodModifyActivity> {
    @Override
    public void toBundle(GoodModifyActivity source, Bundle outState) {
        // Keys are the field names, and toEntity must read the same strings; ignoreException(true)
        // suppresses failures while storing, and setConverter(null) before each put stores the
        // value without conversion.
        Parceler.getParentInjectorByClass(GoodModifyActivity.class).toBundle(source, outState);
        BundleFactory factory = Parceler.createFactory(outState);
        factory.ignoreException(true);
        factory.setConverter(null);
        factory.put("goodId", source.goodId);
        factory.setConverter(null);
        factory.put("goodName", source.goodName);
    }

    @Override
    public void toEntity(GoodModifyActivity target, Bundle savedState) {
        Parceler.getParentInjectorByClass(GoodModifyActivity.class).toEntity(target, savedState);
        BundleFactory factory = Parceler.createFactory(savedState);
        factory.ignoreException(true);
        Type type;
        Object value;
        type = CacheManager.findType("goodId", GoodModifyActivity.class);
        factory.setConverter(null);
        value = factory.get("goodId", type);
        // A missing or null entry leaves the field's current value untouched rather than
        // overwriting it with null.
        if (value != null) {
            Utils.wrapCast(value);
            target.goodId = (String) value;
        }
        type = CacheManager.findType("goodName", GoodModifyActivity.class);
        factory.setConverter(null);
        value = factory.get("goodName", type);
        if (value != null) {
            Utils.wrapCast(value);
            target.goodName = (String) value;
        }
    }
}
