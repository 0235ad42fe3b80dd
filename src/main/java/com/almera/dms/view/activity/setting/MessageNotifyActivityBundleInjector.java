package com.almera.dms.view.activity.setting;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Copies the user field between MessageNotifyActivity and a Bundle under the key "user".
 */
public class MessageNotifyActivityBundleInjector implements ParcelInjector<MessageNotifyActivity> {

    @SuppressWarnings("unchecked")
    @Override
    public void a(MessageNotifyActivity instance, Bundle outState) {
        // The superclass's injector runs before this class's own field is handled.
        Parceler.c(MessageNotifyActivity.class).a(instance, outState);
        BundleFactory factory = Parceler.a(outState);
        factory.c(true);
        factory.f(null);
        factory.d("user", instance.user);
    }

    @SuppressWarnings("unchecked")
    @Override

    public void b(MessageNotifyActivity instance, Bundle inState) {
        Parceler.c(MessageNotifyActivity.class).b(instance, inState);
        BundleFactory factory = Parceler.a(inState);
        factory.c(true);
        Type type0 = CacheManager.a("user", MessageNotifyActivity.class);
        factory.f(null);
        Object value0 = factory.a("user", type0);
        // When the key is absent the field keeps its current value.
        if (value0 != null) {
            Utils.b(value0);
            instance.user = (String) value0;
        }
    }
}
