package com.almera.dms.view.activity;

import android.os.Bundle;

import com.almera.dms.model.Share;
import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class WebActivityBundleInjector implements ParcelInjector<WebActivity> {
    @Override
    public void toBundle(WebActivity target, Bundle bundle) {
        Parceler.c(WebActivity.class).toBundle(target, bundle);
        BundleFactory factory = Parceler.a(bundle);
        factory.c(true);
        factory.f(null);
        factory.d("url", target.url);
        factory.f(null);
        factory.d("share", target.share);
    }

    @Override
    public void toEntity(WebActivity target, Bundle bundle) {
        Parceler.c(WebActivity.class).toEntity(target, bundle);
        BundleFactory factory = Parceler.a(bundle);
        factory.c(true);
        Type url = CacheManager.a("url", WebActivity.class);
        factory.f(null);
        Object url_inner = factory.a("url", url);
        if (url_inner != null) {
            Utils.b(url_inner);
            target.url = (String) url_inner;
        }
        Type share = CacheManager.a("share", WebActivity.class);
        factory.f(null);
        Object share_inner = factory.a("share", share);
        if (share_inner != null) {
            Utils.b(share_inner);
            target.share = (Share) share_inner;
        }
    }
}
