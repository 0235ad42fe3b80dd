/*
 * Copies the status and msg arguments between a Bundle and a VerifyResultActivity. In each
 * direction the parent class's injector runs first, then the two keys named after the fields are
 * handled.
 */
package com.almera.dms.view.activity.home;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class VerifyResultActivityBundleInjector implements ParcelInjector<VerifyResultActivity> {

    @Override
    public void toBundle(VerifyResultActivity mediator, Bundle bundle) {
        Parceler.getParentInjectorByClass(VerifyResultActivity.class).toBundle(mediator, bundle);
        BundleFactory bundleFactory = Parceler.createFactory(bundle);
        bundleFactory.setForceConvert(true);
        bundleFactory.setConverter(null);
        // The keys match the field names and must stay identical to the ones read in toEntity.
        bundleFactory.put("status", mediator.status);
        bundleFactory.setConverter(null);
        bundleFactory.put("msg", mediator.msg);
    }

    @Override
    public void toEntity(VerifyResultActivity mediator, Bundle bundle) {
        Parceler.getParentInjectorByClass(VerifyResultActivity.class).toEntity(mediator, bundle);
        BundleFactory bundleFactory = Parceler.createFactory(bundle);
        bundleFactory.setForceConvert(true);
        Type $$Type = CacheManager.findType("status", VerifyResultActivity.class);
        bundleFactory.setConverter(null);
        // A missing or null value leaves the field as it was, so the activity keeps its existing
        // status.
        Object $$Object = bundleFactory.get("status", $$Type);
            if ($$Object != null) {
                Utils.wrapCast($$Object);
            mediator.status = (String)$$Object;
        }
        Type $$Type1 = CacheManager.findType("msg", VerifyResultActivity.class);
        bundleFactory.setConverter(null);
        // msg is handled the same way as status and independently of it, so one can be set while
        // the other stays unchanged.
        Object $$Object1 = bundleFactory.get("msg", $$Type1);
            if ($$Object1 != null) {
                Utils.wrapCast($$Object1);
            mediator.msg = (String)$$Object1;
        }
    }
}
