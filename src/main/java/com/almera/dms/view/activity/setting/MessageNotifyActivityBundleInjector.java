/*
 * Saves MessageNotifyActivity's user field into a Bundle and restores it, using Parceler's
 * BundleFactory under the key "user". Both directions first hand the instance to the injector for
 * the parent class, so inherited fields are processed before this one.
 */
package com.almera.dms.view.activity.setting;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class MessageNotifyActivityBundleInjector implements ParcelInjector<MessageNotifyActivity> {

    @SuppressWarnings("unchecked")
    @Override
    public void toBundle(MessageNotifyActivity instance, Bundle outState) {
        // The parent's state is written first, then this class adds its own key to the same
        // outState.
        Parceler.getParentInjectorByClass(MessageNotifyActivity.class).toBundle(instance, outState);
        BundleFactory factory = Parceler.createFactory(outState);
        // Errors while writing or reading are ignored, so a value that cannot be stored is
        // skipped.
        factory.ignoreException(true);
        factory.setConverter(null);
        factory.put("user", instance.user);
    }

    @SuppressWarnings("unchecked")
    @Override

    public void toEntity(MessageNotifyActivity instance, Bundle inState) {
        Parceler.getParentInjectorByClass(MessageNotifyActivity.class).toEntity(instance, inState);
        BundleFactory factory = Parceler.createFactory(inState);
        factory.ignoreException(true);
        // The declared type of user is looked up so that get can convert the stored value.
        Type type0 = CacheManager.findType("user", MessageNotifyActivity.class);
        factory.setConverter(null);
        Object value0 = factory.get("user", type0);
        // An absent key leaves user unchanged instead of setting it to null.
        if (value0 != null) {
            Utils.wrapCast(value0);
            instance.user = (String) value0;
        }
    }
}
