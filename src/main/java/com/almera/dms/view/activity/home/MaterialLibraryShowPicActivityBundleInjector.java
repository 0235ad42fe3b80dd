package com.almera.dms.view.activity.home;

import android.os.Bundle;

import com.almera.dms.model.response.MaterialLibraryList;
import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

/**
 * Copies the item argument of the activity through its getter and setter, key "item".
 */
public class MaterialLibraryShowPicActivityBundleInjector implements ParcelInjector<MaterialLibraryShowPicActivity> {

    @Override
    public void a(final MaterialLibraryShowPicActivity t, Bundle b) {
        Parceler.c(MaterialLibraryShowPicActivity.class).a(t, b);

        BundleFactory factory = Parceler.a(b);

        factory.c(true);
        factory.f(null);
        factory.d("item", t.getItem());
    }

    @Override
    public void b(final MaterialLibraryShowPicActivity t, Bundle b) {
        Parceler.c(MaterialLibraryShowPicActivity.class).b(t, b);

        BundleFactory factory = Parceler.a(b);

        factory.c(true);

        java.lang.reflect.Type type = CacheManager.a("item", MaterialLibraryShowPicActivity.class);
        factory.f(null);
        java.lang.Object value$item = factory.a("item", type);
        // The stored value is cast to MaterialLibraryItem, so a different type under "item" throws
        // ClassCastException.
        if (value$item != null) {
            Utils.b(value$item);
            t.setItem((MaterialLibraryList.MaterialLibraryItem) value$item);
        }
    }
}
