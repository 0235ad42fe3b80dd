package com.almera.dms.view.activity.setting;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Saves and restores the "user" string of SettingActivity in a Bundle, after the parent class's
 * own fields are handled.
 */
public class SettingActivityBundleInjector implements ParcelInjector<SettingActivity> {

    @Override
    public void a(SettingActivity t, Bundle bundle) {
        // Parent class fields are written first, then this class adds "user".
        Parceler.c(SettingActivity.class).a(t, bundle);
        BundleFactory factory = Parceler.a(bundle);
        factory.c(true);
        factory.f(null);
        factory.d("user", t.user);
    }

    @Override
    public void b(SettingActivity t, Bundle bundle) {
        Parceler.c(SettingActivity.class).b(t, bundle);
        BundleFactory factory = Parceler.a(bundle);
        factory.c(true);
        Type type = CacheManager.a("user", SettingActivity.class);
        factory.f(null);
        Object value = factory.a("user", type);
        // A missing key leaves t.user unchanged instead of setting it to null.
        if (value != null) {
            Utils.b(value);
            t.user = (String) value;
        }
    }

}
