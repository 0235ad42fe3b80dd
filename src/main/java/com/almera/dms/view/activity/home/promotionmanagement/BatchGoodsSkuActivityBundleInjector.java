/*
 * Moves BatchGoodsSkuActivity's single String argument between a Bundle and the activity under the
 * key "skuIds". In both directions the parent class's injector first handles its own fields.
 */
package com.almera.dms.view.activity.home.promotionmanagement;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class BatchGoodsSkuActivityBundleInjector implements ParcelInjector<BatchGoodsSkuActivity> {
    public BatchGoodsSkuActivityBundleInjector() {
    }

    @Override
    public void toBundle(BatchGoodsSkuActivity target, Bundle source) {
        Parceler.getParentInjectorByClass(BatchGoodsSkuActivity.class).toBundle(target, source);
        BundleFactory factory = Parceler.createFactory(source);
        factory.ignoreException(true);
        factory.setConverter(null);
        // The key matches the one read in toEntity, so the value carries across the round trip.
        factory.put("skuIds", target.skuIds);
    }

    @Override
    public void toEntity(BatchGoodsSkuActivity target, Bundle source) {
        Parceler.getParentInjectorByClass(BatchGoodsSkuActivity.class).toEntity(target, source);
        BundleFactory factory = Parceler.createFactory(source);
        factory.ignoreException(true);
        Type generic = CacheManager.findType("skuIds", BatchGoodsSkuActivity.class);
        factory.setConverter(null);
        Object object = factory.get("skuIds", generic);
        // Nothing is assigned when the Bundle lacks the key, so skuIds keeps its previous value,
        // which is null on a new instance.
        if(object != null) {
            Utils.wrapCast(object);
            target.skuIds = (String)object;
        }

    }
}
