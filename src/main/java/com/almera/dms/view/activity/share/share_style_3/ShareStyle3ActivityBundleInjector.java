/*
 * Transfers ShareStyle3Activity's share string to and from a Bundle under the key "share". In each
 * direction, the parent class's injector runs before this class's own key. toBundle always puts
 * the current field value. toEntity writes the field only for a non-null result, leaving it
 * untouched when the key is absent.
 */
package com.almera.dms.view.activity.share.share_style_3;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class ShareStyle3ActivityBundleInjector implements ParcelInjector<ShareStyle3Activity> {
    @Override
    public void toBundle(ShareStyle3Activity target, Bundle setting) {
        Parceler.getParentInjectorByClass(com.almera.dms.view.activity.share.share_style_3.ShareStyle3Activity.class).toBundle(target, setting);
        BundleFactory factory = Parceler.createFactory(setting);
        factory.ignoreException(true);
        factory.setConverter(null);
        factory.put("share", target.share);
    }

    @Override
    public void toEntity(ShareStyle3Activity target, Bundle source) {
        Parceler.getParentInjectorByClass(com.almera.dms.view.activity.share.share_style_3.ShareStyle3Activity.class).toEntity(target, source);
        BundleFactory factory = Parceler.createFactory(source);
        factory.ignoreException(true);
        // The Type registered for the share field on ShareStyle3Activity is what get uses to read
        // the value that is then cast to String.
        Type type = CacheManager.findType("share", ShareStyle3Activity.class);
        factory.setConverter(null);
        Object share = factory.get("share", type);
        if (share != null) {
            Utils.wrapCast(share);
            target.share = (String) share;
        }
    }
}
