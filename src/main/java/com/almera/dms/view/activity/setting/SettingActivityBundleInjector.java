/*
 * Copies SettingActivity's user string into a Bundle and back. In each direction, the injector for
 * the parent class handles inherited fields first. Both directions use a BundleFactory that
 * ignores exceptions, has no converter and uses the key "user".
 */
package com.almera.dms.view.activity.setting;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class SettingActivityBundleInjector implements ParcelInjector<SettingActivity> {

    @Override
    public void toBundle(SettingActivity t, Bundle bundle) {
        Parceler.getParentInjectorByClass(SettingActivity.class).toBundle(t, bundle);
        BundleFactory factory = Parceler.createFactory(bundle);
        factory.ignoreException(true);
        factory.setConverter(null);
        factory.put("user", t.user);
    }

    @Override
    public void toEntity(SettingActivity t, Bundle bundle) {
        Parceler.getParentInjectorByClass(SettingActivity.class).toEntity(t, bundle);
        BundleFactory factory = Parceler.createFactory(bundle);
        factory.ignoreException(true);
        // The declared type of the field is looked up by name so the factory reads the value as
        // that type.
        Type type = CacheManager.findType("user", SettingActivity.class);
        factory.setConverter(null);
        Object value = factory.get("user", type);
        // A missing key leaves the field at its current value rather than overwriting it with
        // null.
        if (value != null) {
            Utils.wrapCast(value);
            t.user = (String) value;
        }
    }

}
