package com.almera.dms.view.activity.home.promotionmanagement;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class CouponDetailActivityBundleInjector implements ParcelInjector<CouponDetailActivity> {

    @Override
    public void a(CouponDetailActivity activity, Bundle bundle) {
        // The superclass's injector runs first so inherited arguments are handled before this
        // class's own field.
        Parceler.c(CouponDetailActivity.class).a(activity, bundle);
        BundleFactory factory = Parceler.a(bundle);
        factory.c(true);
        factory.f(null);
        factory.d("type", activity.type);
    }

    @Override
    public void b(CouponDetailActivity activity, Bundle bundle) {
        Parceler.c(CouponDetailActivity.class).b(activity, bundle);
        BundleFactory factory = Parceler.a(bundle);
        factory.c(true);
        Type value = CacheManager.a("type", CouponDetailActivity.class);
        factory.f(null);
        Object o = factory.a("type", value);
        // A missing key leaves type unchanged, so initData matches no mode branch.
        if (o != null) {
            Utils.b(o);
            activity.type = ((String) o);
        }
    }
}
