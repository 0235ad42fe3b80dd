package com.almera.dms.view.activity.home;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Copies returnId between the activity and a Bundle.
 */
public class ReturnGoodHistoryActivityBundleInjector implements ParcelInjector<ReturnGoodHistoryActivity> {
    @Override
    public void a(ReturnGoodHistoryActivity target, Bundle bundle) {
        // Fields declared on the parent class are handled first, then returnId.
        Parceler.c(ReturnGoodHistoryActivity.class).a(target, bundle);
        BundleFactory factory = Parceler.a(bundle);
        factory.c(true);
        factory.f(null);
        // returnId is stored even when it is null.
        factory.d("returnId", target.returnId);
    }

    @Override
    public void b(ReturnGoodHistoryActivity target, Bundle bundle) {
        Parceler.c(ReturnGoodHistoryActivity.class).b(target, bundle);
        BundleFactory factory = Parceler.a(bundle);
        factory.c(true);
        Type type = CacheManager.a("returnId", ReturnGoodHistoryActivity.class);
        factory.f(null);
        // A missing key leaves returnId at its current value instead of overwriting it with null.
        Object value = factory.a("returnId", type);
        if (value != null) {
            Utils.b(value);
            target.returnId = (String) value;
        }
    }
}
