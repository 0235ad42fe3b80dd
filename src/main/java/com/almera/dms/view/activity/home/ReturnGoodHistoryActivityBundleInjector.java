/*
 * Copies the returnId field of ReturnGoodHistoryActivity into a Bundle and back, using Parceler.
 * Each direction first runs the parent class's injector, so inherited arguments are handled before
 * this class's own field.
 */
package com.almera.dms.view.activity.home;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class ReturnGoodHistoryActivityBundleInjector implements ParcelInjector<ReturnGoodHistoryActivity> {
    @Override
    public void toBundle(ReturnGoodHistoryActivity target, Bundle bundle) {
        // Parent fields are written first, then returnId is written under its field name. That
        // name must match the key read in toEntity.
        Parceler.getParentInjectorByClass(ReturnGoodHistoryActivity.class).toBundle(target, bundle);
        BundleFactory factory = Parceler.createFactory(bundle);
        factory.ignoreException(true);
        factory.setConverter(null);
        factory.put("returnId", target.returnId);
    }

    @Override
    public void toEntity(ReturnGoodHistoryActivity target, Bundle bundle) {
        Parceler.getParentInjectorByClass(ReturnGoodHistoryActivity.class).toEntity(target, bundle);
        BundleFactory factory = Parceler.createFactory(bundle);
        factory.ignoreException(true);
        // The declared type of returnId is looked up so the factory can read the stored value as
        // that type.
        Type type = CacheManager.findType("returnId", ReturnGoodHistoryActivity.class);
        factory.setConverter(null);
        Object value = factory.get("returnId", type);
        // If the key is absent or holds null, the field keeps its current value instead of being
        // cleared.
        if (value != null) {
            Utils.wrapCast(value);
            target.returnId = (String) value;
        }
    }
}
