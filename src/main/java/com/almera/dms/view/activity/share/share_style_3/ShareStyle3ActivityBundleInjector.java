package com.almera.dms.view.activity.share.share_style_3;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Carries the "share" string between ShareStyle3Activity and a Bundle, with the parent class's
 * fields handled first.
 */
public class ShareStyle3ActivityBundleInjector implements ParcelInjector<ShareStyle3Activity> {
    @Override
    public void a(ShareStyle3Activity target, Bundle setting) {
        Parceler.c(com.almera.dms.view.activity.share.share_style_3.ShareStyle3Activity.class).a(target, setting);
        BundleFactory factory = Parceler.a(setting);
        factory.c(true);
        factory.f(null);
        factory.d("share", target.share);
    }

    @Override
    public void b(ShareStyle3Activity target, Bundle source) {
        Parceler.c(com.almera.dms.view.activity.share.share_style_3.ShareStyle3Activity.class).b(target, source);
        BundleFactory factory = Parceler.a(source);
        factory.c(true);
        Type type = CacheManager.a("share", ShareStyle3Activity.class);
        factory.f(null);
        // An absent or null "share" entry leaves target.share as it was.
        Object share = factory.a("share", type);
        if (share != null) {
            Utils.b(share);
            target.share = (String) share;
        }
    }
}
