package com.almera.dms.view.activity.home.distribution;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * This class moves one value, "isTakeFront", between the activity and the Bundle. The key must
 * match in a() and b().
 */
public class TakePhotoActivityBundleInjector implements ParcelInjector<TakePhotoActivity> {

    @Override
    public void a(TakePhotoActivity activity, Bundle bundle) {
        Parceler.c(TakePhotoActivity.class).a(activity, bundle);
        BundleFactory bundleFactory = Parceler.a(bundle);
        bundleFactory.c(true);
        bundleFactory.f(null);
        bundleFactory.d("isTakeFront", activity.isTakeFront);
    }

    @Override
    public void b(TakePhotoActivity activity, Bundle bundle) {
        Parceler.c(TakePhotoActivity.class).b(activity, bundle);
        BundleFactory bundleFactory = Parceler.a(bundle);
        bundleFactory.c(true);
        Type isTakeFrontType = CacheManager.a("isTakeFront", TakePhotoActivity .class);
        bundleFactory.f(null);
        // A null result leaves isTakeFront unchanged.
        Object isTakeFrontvalue = bundleFactory.a("isTakeFront", isTakeFrontType);
        if(isTakeFrontvalue != null) {
            Utils.b(isTakeFrontvalue);
            // The field is a String despite its name, so callers must store a String under
            // "isTakeFront". A Boolean here fails the cast.
            activity.isTakeFront = (String)isTakeFrontvalue;
        }

    }
}
