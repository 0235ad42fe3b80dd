package com.almera.dms.view.activity.share.share;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Saves and restores the "share" string of ShareActivity in a Bundle, after the parent class's own
 * fields.
 */
public class ShareActivityBundleInjector implements ParcelInjector<ShareActivity> {

    @Override
    public void a(ShareActivity t, Bundle bundle) {
        // Parent class fields first, then "share" on top.
        Parceler.c(ShareActivity.class).a(t, bundle);
        BundleFactory factory = Parceler.a(bundle);
        factory.c(true);
        factory.f(null);
        factory.d("share", t.share);
    }

    @Override
    public void b(ShareActivity t, Bundle bundle) {
        Parceler.c(ShareActivity.class).b(t, bundle);
        BundleFactory factory = Parceler.a(bundle);
        factory.c(true);
        Type type = CacheManager.a("share", ShareActivity.class);
        factory.f(null);
        Object value = factory.a("share", type);
        // If the key is absent, t.share keeps its current value.
        if (value != null) {
            Utils.b(value);
            t.share = (String) value;
        }
    }

}
