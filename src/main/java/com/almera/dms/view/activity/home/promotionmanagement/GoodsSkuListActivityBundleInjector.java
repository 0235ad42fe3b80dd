package com.almera.dms.view.activity.home.promotionmanagement;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * auto bundle injector
 *
 */
public class GoodsSkuListActivityBundleInjector
    implements ParcelInjector<GoodsSkuListActivity> {

    /**
     * Writes skuIds into the bundle, after the superclass injector has written its own fields.
     */
    @Override
    public void a(GoodsSkuListActivity target, Bundle data) {
        Parceler.c(GoodsSkuListActivity.class).a(target, data);
        BundleFactory bundleFactory = Parceler.a(data);
        bundleFactory.c(true);
        bundleFactory.f(null);
        bundleFactory.d("skuIds", target.skuIds);
    }

    @Override
    public void b(GoodsSkuListActivity target, Bundle data) {
        // Reads skuIds back from the bundle. When the key is absent the field keeps its current
        // value.
        Parceler.c(GoodsSkuListActivity.class).b(target, data);
        BundleFactory bundleFactory = Parceler.a(data);
        bundleFactory.c(true);
        Type skuIdsType = CacheManager.a("skuIds", GoodsSkuListActivity.class);
        bundleFactory.f(null);
        Object skuIds = bundleFactory.a("skuIds", skuIdsType);
        if (skuIds != null) {
            Utils.b(skuIds);
            target.skuIds = (java.lang.String)skuIds;
        }
    }
}
