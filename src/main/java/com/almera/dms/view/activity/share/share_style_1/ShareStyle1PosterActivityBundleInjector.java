/*
 * Moves the single String field shareString of ShareStyle1PosterActivity between the activity and
 * a Bundle with Parceler, under a key equal to the field name.
 */
package com.almera.dms.view.activity.share.share_style_1;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

public class ShareStyle1PosterActivityBundleInjector implements ParcelInjector<ShareStyle1PosterActivity> {

    @Override
    public void toBundle(ShareStyle1PosterActivity target, Bundle source) {
        // Fields of the parent class are handled first by its own injector.
        Parceler.getParentInjectorByClass(ShareStyle1PosterActivity.class).toBundle(target, source);
        BundleFactory factory = Parceler.createFactory(source);
        factory.ignoreException(true);
        factory.setConverter(null);
        factory.put("shareString", target.shareString);
    }

    @Override
    public void toEntity(ShareStyle1PosterActivity target, Bundle source) {
        Parceler.getParentInjectorByClass(ShareStyle1PosterActivity.class).toEntity(target, source);
        BundleFactory factory = Parceler.createFactory(source);
        factory.ignoreException(true);
        // The declared type is looked up so factory.get can convert the stored value to it.
        java.lang.reflect.Type shareString$$type = CacheManager.findType("shareString", ShareStyle1PosterActivity.class);
        factory.setConverter(null);
        Object shareString$$value = factory.get("shareString", shareString$$type);
        // The field is assigned only when the Bundle holds a value, so an absent key keeps the
        // current value.
        if(shareString$$value != null) {
            Utils.wrapCast(shareString$$value);
            target.shareString = (java.lang.String) shareString$$value;
        }
    }
}
