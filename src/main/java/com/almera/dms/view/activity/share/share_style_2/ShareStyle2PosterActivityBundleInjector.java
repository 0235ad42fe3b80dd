/*
 * Copies the poster activity's shareString field to a Bundle and back under the key "shareString".
 * In both directions, the injector registered for the parent class runs first, so inherited fields
 * are handled before this one. Reading assigns the field only when the bundle yields a non-null
 * value; an absent key keeps whatever the field held.
 */
package com.almera.dms.view.activity.share.share_style_2;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class ShareStyle2PosterActivityBundleInjector implements ParcelInjector<ShareStyle2PosterActivity> {
    @Override
    public void toBundle(ShareStyle2PosterActivity target, Bundle setting) {
        Parceler.getParentInjectorByClass(com.almera.dms.view.activity.share.share_style_2.ShareStyle2PosterActivity.class).toBundle(target, setting);
        BundleFactory factory = Parceler.createFactory(setting);
        factory.ignoreException(true);
        factory.setConverter(null);
        factory.put("shareString", target.shareString);
    }

    @Override
    public void toEntity(ShareStyle2PosterActivity target, Bundle source) {
        Parceler.getParentInjectorByClass(com.almera.dms.view.activity.share.share_style_2.ShareStyle2PosterActivity.class).toEntity(target, source);
        BundleFactory factory = Parceler.createFactory(source);
        factory.ignoreException(true);
        // The Type stored for shareString on this class decides how get reads the value before it
        // is cast to String.
        Type type = CacheManager.findType("shareString", ShareStyle2PosterActivity.class);
        factory.setConverter(null);
        Object shareString = factory.get("shareString", type);
        if (shareString != null) {
            Utils.wrapCast(shareString);
            target.shareString = (String) shareString;
        }
    }
}
