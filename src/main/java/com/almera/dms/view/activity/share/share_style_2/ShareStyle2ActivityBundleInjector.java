/*
 * Moves the activity's share string between the activity and a Bundle under the key "share". In
 * both directions, the injector registered for the parent class handles inherited fields first.
 * toBundle writes the field as it is. toEntity assigns the field only when a non-null value comes
 * back, so a missing key keeps the field's current value.
 */
package com.almera.dms.view.activity.share.share_style_2;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class ShareStyle2ActivityBundleInjector implements ParcelInjector<ShareStyle2Activity> {
    @Override
    public void toBundle(ShareStyle2Activity target, Bundle setting) {
        Parceler.getParentInjectorByClass(com.almera.dms.view.activity.share.share_style_2.ShareStyle2Activity.class).toBundle(target, setting);
        BundleFactory factory = Parceler.createFactory(setting);
        factory.ignoreException(true);
        factory.setConverter(null);
        factory.put("share", target.share);
    }

    @Override
    public void toEntity(ShareStyle2Activity target, Bundle source) {
        Parceler.getParentInjectorByClass(com.almera.dms.view.activity.share.share_style_2.ShareStyle2Activity.class).toEntity(target, source);
        BundleFactory factory = Parceler.createFactory(source);
        factory.ignoreException(true);
        // The Type recorded for the share field on this class tells get how to read the stored
        // value, before the result is cast to String.
        Type type = CacheManager.findType("share", ShareStyle2Activity.class);
        factory.setConverter(null);
        Object share = factory.get("share", type);
        if (share != null) {
            Utils.wrapCast(share);
            target.share = (String) share;
        }
    }
}
