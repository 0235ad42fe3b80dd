package com.almera.dms.view.activity.home.promotionmanagement;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * Moves the skuIds argument between the activity and a Bundle. The key must equal the field name
 * that the caller passes as the argument.
 */
public class BatchGoodsSkuActivityBundleInjector implements ParcelInjector<BatchGoodsSkuActivity> {
    public BatchGoodsSkuActivityBundleInjector() {
    }

    @Override
    public void a(BatchGoodsSkuActivity target, Bundle source) {
        Parceler.c(BatchGoodsSkuActivity.class).a(target, source);
        BundleFactory factory = Parceler.a(source);
        factory.c(true);
        factory.f(null);
        factory.d("skuIds", target.skuIds);
    }

    @Override
    public void b(BatchGoodsSkuActivity target, Bundle source) {
        // Inherited fields are restored first. A missing key keeps the current skuIds value.
        Parceler.c(BatchGoodsSkuActivity.class).b(target, source);
        BundleFactory factory = Parceler.a(source);
        factory.c(true);
        Type generic = CacheManager.a("skuIds", BatchGoodsSkuActivity.class);
        factory.f(null);
        Object object = factory.a("skuIds", generic);
        if(object != null) {
            Utils.b(object);
            target.skuIds = (String)object;
        }

    }
}
