/*
 * Copies the rankType field of RankActivity into a Bundle and back, under the key "rankType". Each
 * direction first runs the injector that Parceler returns for RankActivity.class, then handles
 * this class's own key.
 */
package com.almera.dms.view.activity.home;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class RankActivityBundleInjector implements ParcelInjector<RankActivity> {

    @Override
    public void toBundle(RankActivity target, Bundle bundle) {
        Parceler.getParentInjectorByClass(RankActivity.class).toBundle(target, bundle);
        BundleFactory factory = Parceler.createFactory(bundle);
        factory.ignoreException(true);
        factory.setConverter(null);
        // The field is written as it is, so a null rankType is passed to put unchanged.
        factory.put("rankType", target.rankType);
    }

    @Override
    public void toEntity(RankActivity target, Bundle bundle) {
        Parceler.getParentInjectorByClass(RankActivity.class).toEntity(target, bundle);
        BundleFactory factory = Parceler.createFactory(bundle);
        factory.ignoreException(true);
        Type typeRankType = CacheManager.findType("rankType", RankActivity.class);
        factory.setConverter(null);
        Object objRankType = factory.get("rankType", typeRankType);
        // A missing or null entry leaves target.rankType at its current value instead of clearing
        // it.
        if (objRankType != null) {
            Utils.wrapCast(objRankType);
            target.rankType = (String) objRankType;
        }

    }
}
