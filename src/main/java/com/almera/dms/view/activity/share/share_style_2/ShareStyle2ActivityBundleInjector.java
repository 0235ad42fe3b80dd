package com.almera.dms.view.activity.share.share_style_2;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Copies the "share" field into a Bundle and restores it from one; the parent class's injector
 * runs first so inherited fields are handled before this class's own.
 */
public class ShareStyle2ActivityBundleInjector implements ParcelInjector<ShareStyle2Activity> {
    @Override
    public void a(ShareStyle2Activity target, Bundle setting) {
        Parceler.c(com.almera.dms.view.activity.share.share_style_2.ShareStyle2Activity.class).a(target, setting);
        BundleFactory factory = Parceler.a(setting);
        factory.c(true);
        factory.f(null);
        factory.d("share", target.share);
    }

    @Override
    public void b(ShareStyle2Activity target, Bundle source) {
        Parceler.c(com.almera.dms.view.activity.share.share_style_2.ShareStyle2Activity.class).b(target, source);
        BundleFactory factory = Parceler.a(source);
        factory.c(true);
        Type type = CacheManager.a("share", ShareStyle2Activity.class);
        factory.f(null);
        // A missing key leaves target.share untouched rather than clearing it, so any value set
        // earlier survives.
        Object share = factory.a("share", type);
        if (share != null) {
            Utils.b(share);
            target.share = (String) share;
        }
    }
}
