package com.almera.dms.view.activity;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Writes and reads VerificationCodeActivity's phone, pageType and money arguments, each under its
 * field name.
 */
public class VerificationCodeActivityBundleInjector implements ParcelInjector<VerificationCodeActivity> {
    @Override
    public void a(VerificationCodeActivity bean, Bundle outState) {
        // The parent class's arguments are saved before this class's own fields.
        Parceler.c(VerificationCodeActivity.class).a(bean, outState);
        BundleFactory factory = Parceler.a(outState);
        factory.c(true);
        factory.f(null);
        factory.d("phone", bean.phone);
        factory.f(null);
        factory.d("pageType", bean.pageType);
        factory.f(null);
        factory.d("money", bean.money);

    }

    @Override
    public void b(VerificationCodeActivity bean, Bundle inState) {
        // The parent class's arguments are restored first, then this class's fields.
        Parceler.c(VerificationCodeActivity.class).b(bean, inState);
        BundleFactory factory = Parceler.a(inState);
        factory.c(true);
        Type phoneType = CacheManager.a("phone", VerificationCodeActivity.class);
        factory.f(null);
        Object phoneValue = factory.a("phone", phoneType);
        // When a key is absent, the field keeps its prior value, so a restore never clears an
        // argument that has already been set.
        if (phoneValue != null) {
            Utils.b(phoneValue);
            bean.phone = (java.lang.String) phoneValue;
        }
        Type pageTypeType = CacheManager.a("pageType", VerificationCodeActivity.class);
        factory.f(null);
        Object pageTypeValue = factory.a("pageType", pageTypeType);
        if (pageTypeValue != null) {
            Utils.b(pageTypeValue);
            bean.pageType = (java.lang.String) pageTypeValue;
        }
        Type moneyType = CacheManager.a("money", VerificationCodeActivity.class);
        factory.f(null);
        Object moneyValue = factory.a("money", moneyType);
        if (moneyValue != null) {
            Utils.b(moneyValue);
            bean.money = (java.lang.String) moneyValue;
        }
    }
}
