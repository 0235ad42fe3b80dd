/*
 * A Parceler injector for MaterialLibraryShowPicActivity's item argument, written to and read from
 * a Bundle under the key "item". Unlike field access, both directions go through getItem and
 * setItem, after the parent class's injector has run.
 */
package com.almera.dms.view.activity.home;

import android.os.Bundle;

import com.almera.dms.model.response.MaterialLibraryList;
import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

public class MaterialLibraryShowPicActivityBundleInjector implements ParcelInjector<MaterialLibraryShowPicActivity> {

    @Override
    public void toBundle(final MaterialLibraryShowPicActivity t, Bundle b) {
        Parceler.getParentInjectorByClass(MaterialLibraryShowPicActivity.class).toBundle(t, b);

        BundleFactory factory = Parceler.createFactory(b);

        factory.ignoreException(true);
        factory.setConverter(null);
        factory.put("item", t.getItem());
    }

    @Override
    public void toEntity(final MaterialLibraryShowPicActivity t, Bundle b) {
        Parceler.getParentInjectorByClass(MaterialLibraryShowPicActivity.class).toEntity(t, b);

        BundleFactory factory = Parceler.createFactory(b);

        factory.ignoreException(true);

        java.lang.reflect.Type type = CacheManager.findType("item", MaterialLibraryShowPicActivity.class);
        factory.setConverter(null);
        java.lang.Object value$item = factory.get("item", type);
        // setItem is called only for a non-null value, so a Bundle without "item" leaves the
        // current item in place. The value is cast to MaterialLibraryList.MaterialLibraryItem
        // before it is set.
        if (value$item != null) {
            Utils.wrapCast(value$item);
            t.setItem((MaterialLibraryList.MaterialLibraryItem) value$item);
        }
    }
}
