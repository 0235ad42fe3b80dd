/*
 * Saves and restores VerificationCodeActivity's phone, pageType and money String fields through a
 * Bundle, each keyed by its field name. In both directions the parent class's injector handles its
 * own fields first.
 */
package com.almera.dms.view.activity;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class VerificationCodeActivityBundleInjector implements ParcelInjector<VerificationCodeActivity> {
    @Override
    public void toBundle(VerificationCodeActivity bean, Bundle outState) {
        Parceler.getParentInjectorByClass(VerificationCodeActivity.class).toBundle(bean, outState);
        BundleFactory factory = Parceler.createFactory(outState);
        factory.ignoreException(true);
        factory.setConverter(null);
        factory.put("phone", bean.phone);
        factory.setConverter(null);
        factory.put("pageType", bean.pageType);
        factory.setConverter(null);
        factory.put("money", bean.money);

    }

    @Override
    public void toEntity(VerificationCodeActivity bean, Bundle inState) {
        Parceler.getParentInjectorByClass(VerificationCodeActivity.class).toEntity(bean, inState);
        BundleFactory factory = Parceler.createFactory(inState);
        factory.ignoreException(true);
        Type phoneType = CacheManager.findType("phone", VerificationCodeActivity.class);
        factory.setConverter(null);
        Object phoneValue = factory.get("phone", phoneType);
        if (phoneValue != null) {
            Utils.wrapCast(phoneValue);
            bean.phone = (java.lang.String) phoneValue;
        }
        Type pageTypeType = CacheManager.findType("pageType", VerificationCodeActivity.class);
        factory.setConverter(null);
        Object pageTypeValue = factory.get("pageType", pageTypeType);
        if (pageTypeValue != null) {
            Utils.wrapCast(pageTypeValue);
            bean.pageType = (java.lang.String) pageTypeValue;
        }
        Type moneyType = CacheManager.findType("money", VerificationCodeActivity.class);
        factory.setConverter(null);
        Object moneyValue = factory.get("money", moneyType);
        if (moneyValue != null) {
            Utils.wrapCast(moneyValue);
            bean.money = (java.lang.String) moneyValue;
        }
    }
}
