package com.almera.dms.view.activity.share.share_style_2;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Carries the "shareString" field between the activity and a Bundle, handling the parent class's
 * fields first.
 */
public class ShareStyle2PosterActivityBundleInjector implements ParcelInjector<ShareStyle2PosterActivity> {
    @Override
    public void a(ShareStyle2PosterActivity target, Bundle setting) {
        Parceler.c(com.almera.dms.view.activity.share.share_style_2.ShareStyle2PosterActivity.class).a(target, setting);
        BundleFactory factory = Parceler.a(setting);
        factory.c(true);
        factory.f(null);
        factory.d("shareString", target.shareString);
    }

    @Override
    public void b(ShareStyle2PosterActivity target, Bundle source) {
        Parceler.c(com.almera.dms.view.activity.share.share_style_2.ShareStyle2PosterActivity.class).b(target, source);
        BundleFactory factory = Parceler.a(source);
        factory.c(true);
        Type type = CacheManager.a("shareString", ShareStyle2PosterActivity.class);
        factory.f(null);
        // Only a non-null value overwrites target.shareString; an absent key keeps whatever the
        // field already held.
        Object shareString = factory.a("shareString", type);
        if (shareString != null) {
            Utils.b(shareString);
            target.shareString = (String) shareString;
        }
    }
}
