package com.almera.dms.view.activity.home;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Moves the activity's "detail" string to and from a Bundle.
 */
public class AlmeraCashTransactionDetailActivityBundleInjector implements ParcelInjector<AlmeraCashTransactionDetailActivity>
{
    @Override
    public void a(AlmeraCashTransactionDetailActivity activity, Bundle bundle) {
        // The superclass injector runs first, so fields of the parent class are handled before
        // this one.
        Parceler.c(AlmeraCashTransactionDetailActivity.class).a(activity, bundle);
        BundleFactory factory = Parceler.a(bundle);
        factory.c(true);
        factory.f(null);
        factory.d("detail", activity.detail);
    }

    @Override
    public void b(AlmeraCashTransactionDetailActivity activity, Bundle bundle) {
        Parceler.c(AlmeraCashTransactionDetailActivity.class).b(activity, bundle);
        BundleFactory factory = Parceler.a(bundle);
        factory.c(true);
        Type type = CacheManager.a("detail", AlmeraCashTransactionDetailActivity.class);
        factory.f(null);
        // A missing key leaves activity.detail as it was, not null.
        Object value = factory.a("detail", type);
        if (value != null) {
            Utils.b(value);
            activity.detail = (String)value;
        }

    }
}
