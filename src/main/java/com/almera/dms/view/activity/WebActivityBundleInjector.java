/*
 * Copies WebActivity's @Arg fields url and share between the activity and a Bundle through
 * Parceler. It lets the parent class's injector handle its own fields first. toBundle writes each
 * field under its field name. toEntity reads each one back as the field's declared type, looked up
 * through CacheManager.
 */
package com.almera.dms.view.activity;

import android.os.Bundle;

import com.almera.dms.model.Share;
import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class WebActivityBundleInjector implements ParcelInjector<WebActivity> {
    @Override
    public void toBundle(WebActivity target, Bundle bundle) {
        Parceler.getParentInjectorByClass(WebActivity.class).toBundle(target, bundle);
        BundleFactory factory = Parceler.createFactory(bundle);
        factory.ignoreException(true);
        factory.setConverter(null);
        factory.put("url", target.url);
        factory.setConverter(null);
        factory.put("share", target.share);
    }

    @Override
    public void toEntity(WebActivity target, Bundle bundle) {
        Parceler.getParentInjectorByClass(WebActivity.class).toEntity(target, bundle);
        BundleFactory factory = Parceler.createFactory(bundle);
        factory.ignoreException(true);
        // The keys "url" and "share" must match those written in toBundle, or the lookup finds
        // nothing.
        Type url = CacheManager.findType("url", WebActivity.class);
        factory.setConverter(null);
        Object url_inner = factory.get("url", url);
        // A missing key leaves the field as it was instead of overwriting it with null, so a value
        // already on the activity survives.
        if (url_inner != null) {
            Utils.wrapCast(url_inner);
            target.url = (String) url_inner;
        }
        Type share = CacheManager.findType("share", WebActivity.class);
        factory.setConverter(null);
        Object share_inner = factory.get("share", share);
        if (share_inner != null) {
            Utils.wrapCast(share_inner);
            target.share = (Share) share_inner;
        }
    }
}
