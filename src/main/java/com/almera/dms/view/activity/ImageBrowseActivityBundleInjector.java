/*
 * Moves ImageBrowseActivity's three fields to and from a Bundle through the Parceler library. Both
 * directions first let the parent injector handle the superclass's fields. Then a factory that
 * ignores conversion exceptions handles this class's own keys.
 */
package com.almera.dms.view.activity;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Copies the imgUrl, imgUrls and isSave arguments of ImageBrowseActivity. The fields are lateinit: an absent key
 * leaves its field unset (imgUrls then stays uninitialised, which the activity checks).
 */
public class ImageBrowseActivityBundleInjector implements ParcelInjector<ImageBrowseActivity> {
    @Override
    public void toBundle(ImageBrowseActivity target, Bundle bundle) {
        Parceler.getParentInjectorByClass(ImageBrowseActivity.class).toBundle(target, bundle);
        BundleFactory factory = Parceler.createFactory(bundle);
        // Exceptions during put or get are swallowed instead of thrown, so a bad value is skipped.
        factory.ignoreException(true);
        // The converter is cleared before each key so none carries over from an earlier call.
        factory.setConverter(null);
        factory.put("imgUrl", target.imgUrl);
        factory.setConverter(null);
        factory.put("imgUrls", target.imgUrls);
        factory.setConverter(null);
        factory.put("isSave", target.isSave);
    }

    @Override
    public void toEntity(ImageBrowseActivity target, Bundle bundle) {
        Parceler.getParentInjectorByClass(ImageBrowseActivity.class).toEntity(target, bundle);
        BundleFactory factory = Parceler.createFactory(bundle);
        factory.ignoreException(true);
        // The field's declared type is looked up and passed to get, so the bundle value is read as
        // that type.
        Type imgUrl = CacheManager.findType("imgUrl", ImageBrowseActivity.class);
        factory.setConverter(null);
        Object imgUrl_inner = factory.get("imgUrl", imgUrl);
        // A missing key yields null, which leaves the field as it was instead of overwriting it.
        if (imgUrl_inner != null) {
            Utils.wrapCast(imgUrl_inner);
            target.imgUrl = (String) imgUrl_inner;
        }
        Type imgUrls = CacheManager.findType("imgUrls", ImageBrowseActivity.class);
        factory.setConverter(null);
        Object imgUrls_inner = factory.get("imgUrls", imgUrls);
        if (imgUrls_inner != null) {
            Utils.wrapCast(imgUrls_inner);
            target.imgUrls = (String) imgUrls_inner;
        }
        Type isSave = CacheManager.findType("isSave", ImageBrowseActivity.class);
        factory.setConverter(null);
        Object isSave_inner = factory.get("isSave", isSave);
        if (isSave_inner != null) {
            Utils.wrapCast(isSave_inner);
            target.isSave = (String) isSave_inner;
        }
    }
}
