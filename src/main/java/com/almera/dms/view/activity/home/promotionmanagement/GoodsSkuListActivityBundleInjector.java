/*
 * Copies the activity's `skuIds` argument between a Bundle and the activity, so it arrives as a
 * route extra and is filled in before use. Each direction first delegates to the injector found
 * for the parent class, then handles only `skuIds`.
 */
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
     * Writes the field with conversion errors ignored and no converter. A null `skuIds` is handed
     * to the factory as is.
     */
    @Override
    public void toBundle(GoodsSkuListActivity target, Bundle data) {
        Parceler.getParentInjectorByClass(GoodsSkuListActivity.class).toBundle(target, data);
        BundleFactory bundleFactory = Parceler.createFactory(data);
        bundleFactory.ignoreException(true);
        bundleFactory.setConverter(null);
        bundleFactory.put("skuIds", target.skuIds);
    }

    /**
     * The declared type of `skuIds` is looked up so the factory can read the value back as that
     * type. The field is assigned only when a value is found, so an absent key leaves its current
     * value unchanged.
     */
    @Override
    public void toEntity(GoodsSkuListActivity target, Bundle data) {
        Parceler.getParentInjectorByClass(GoodsSkuListActivity.class).toEntity(target, data);
        BundleFactory bundleFactory = Parceler.createFactory(data);
        bundleFactory.ignoreException(true);
        Type skuIdsType = CacheManager.findType("skuIds", GoodsSkuListActivity.class);
        bundleFactory.setConverter(null);
        Object skuIds = bundleFactory.get("skuIds", skuIdsType);
        if (skuIds != null) {
            Utils.wrapCast(skuIds);
            target.skuIds = (java.lang.String)skuIds;
        }
    }
}
