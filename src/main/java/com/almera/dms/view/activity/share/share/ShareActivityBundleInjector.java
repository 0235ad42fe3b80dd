/*
 * Writes ShareActivity's share string into a Bundle and reads it back under the key "share". In
 * each direction, the parent class's injector runs first so inherited fields are handled too. The
 * factory ignores exceptions and uses no converter in both directions.
 */
package com.almera.dms.view.activity.share.share;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class ShareActivityBundleInjector implements ParcelInjector<ShareActivity> {

    @Override
    public void toBundle(ShareActivity t, Bundle bundle) {
        Parceler.getParentInjectorByClass(ShareActivity.class).toBundle(t, bundle);
        BundleFactory factory = Parceler.createFactory(bundle);
        factory.ignoreException(true);
        factory.setConverter(null);
        factory.put("share", t.share);
    }

    @Override
    public void toEntity(ShareActivity t, Bundle bundle) {
        Parceler.getParentInjectorByClass(ShareActivity.class).toEntity(t, bundle);
        BundleFactory factory = Parceler.createFactory(bundle);
        factory.ignoreException(true);
        // The type is looked up from the field's declaration so the factory reads the stored value
        // as that type.
        Type type = CacheManager.findType("share", ShareActivity.class);
        factory.setConverter(null);
        Object value = factory.get("share", type);
        // When the bundle has no entry, the existing field value stays as it is instead of
        // becoming null.
        if (value != null) {
            Utils.wrapCast(value);
            t.share = (String) value;
        }
    }

}
