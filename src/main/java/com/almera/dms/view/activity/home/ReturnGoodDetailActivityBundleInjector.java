/*
 * Moves the returnId argument of ReturnGoodDetailActivity between the activity and a Bundle, under
 * the key "returnId". Both methods run the injector that Parceler returns for
 * ReturnGoodDetailActivity.class before handling that key.
 */
package com.almera.dms.view.activity.home;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class ReturnGoodDetailActivityBundleInjector implements ParcelInjector<ReturnGoodDetailActivity> {

    @Override
    public void toBundle(ReturnGoodDetailActivity target, Bundle bundle) {
        Parceler.getParentInjectorByClass(ReturnGoodDetailActivity.class).toBundle(target, bundle);
        BundleFactory factory = Parceler.createFactory(bundle);
        factory.ignoreException(true);
        factory.setConverter(null);
        // A null returnId is written through unchanged.
        factory.put("returnId", target.returnId);
    }

    @Override
    public void toEntity(ReturnGoodDetailActivity target, Bundle bundle) {
        Parceler.getParentInjectorByClass(ReturnGoodDetailActivity.class).toEntity(target, bundle);
        BundleFactory factory = Parceler.createFactory(bundle);
        factory.ignoreException(true);
        Type typeReturnId = CacheManager.findType("returnId", ReturnGoodDetailActivity.class);
        factory.setConverter(null);
        Object objReturnId = factory.get("returnId", typeReturnId);
        // When the bundle has no returnId, the field keeps its previous value. A value that is not
        // a String fails the cast below.
        if (objReturnId != null) {
            Utils.wrapCast(objReturnId);
            target.returnId = (String) objReturnId;
        }

    }
}
