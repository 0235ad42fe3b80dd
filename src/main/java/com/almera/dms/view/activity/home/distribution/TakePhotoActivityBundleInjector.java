/*
 * Writes the isTakeFront String of TakePhotoActivity into a Bundle and reads it back, after the
 * parent class's injector has handled its own fields in each direction.
 */
package com.almera.dms.view.activity.home.distribution;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * This class moves one value, "isTakeFront", between the activity and the Bundle. The key must
 * match in toBundle() and toEntity().
 */
public class TakePhotoActivityBundleInjector implements ParcelInjector<TakePhotoActivity> {

    @Override
    public void toBundle(TakePhotoActivity activity, Bundle bundle) {
        Parceler.getParentInjectorByClass(TakePhotoActivity.class).toBundle(activity, bundle);
        BundleFactory bundleFactory = Parceler.createFactory(bundle);
        bundleFactory.ignoreException(true);
        bundleFactory.setConverter(null);
        bundleFactory.put("isTakeFront", activity.isTakeFront);
    }

    @Override
    public void toEntity(TakePhotoActivity activity, Bundle bundle) {
        Parceler.getParentInjectorByClass(TakePhotoActivity.class).toEntity(activity, bundle);
        BundleFactory bundleFactory = Parceler.createFactory(bundle);
        bundleFactory.ignoreException(true);
        // The type found for this key on the activity class is passed to get() as the type to read
        // the stored value as.
        Type isTakeFrontType = CacheManager.findType("isTakeFront", TakePhotoActivity .class);
        bundleFactory.setConverter(null);
        Object isTakeFrontvalue = bundleFactory.get("isTakeFront", isTakeFrontType);
        // When the key is absent the field keeps its current value. A stored value that is not a
        // String makes the cast below throw ClassCastException.
        if(isTakeFrontvalue != null) {
            Utils.wrapCast(isTakeFrontvalue);
            activity.isTakeFront = (String)isTakeFrontvalue;
        }

    }
}
