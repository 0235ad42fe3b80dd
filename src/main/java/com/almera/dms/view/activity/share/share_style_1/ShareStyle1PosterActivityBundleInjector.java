package com.almera.dms.view.activity.share.share_style_1;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

/**
 * Moves the shareString extra between ShareStyle1PosterActivity and a Bundle. The key must match
 * the field name.
 */
public class ShareStyle1PosterActivityBundleInjector implements ParcelInjector<ShareStyle1PosterActivity> {

    @Override
    public void a(ShareStyle1PosterActivity target, Bundle source) {
        Parceler.c(ShareStyle1PosterActivity.class).a(target, source);
        BundleFactory factory = Parceler.a(source);
        factory.c(true);
        factory.f(null);
        factory.d("shareString", target.shareString);
    }

    @Override
    public void b(ShareStyle1PosterActivity target, Bundle source) {
        Parceler.c(ShareStyle1PosterActivity.class).b(target, source);
        BundleFactory factory = Parceler.a(source);
        factory.c(true);
        java.lang.reflect.Type shareString$$type = CacheManager.a("shareString", ShareStyle1PosterActivity.class);
        // This clears any converter left over from earlier use of the factory before the read.
        factory.f(null);
        Object shareString$$value = factory.a("shareString", shareString$$type);
        if(shareString$$value != null) {
            Utils.b(shareString$$value);
            target.shareString = (java.lang.String) shareString$$value;
        }
    }
}
