/*
 * Copies goodId and goodName between a GoodModifyActivity and a Bundle. The ParcelInjector
 * overrides a and b cast the untyped target and forward it to saveToBundle and restoreFromBundle.
 * The two keys written on save are the same two that are read on restore.
 */
package com.almera.dms.ui.management;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.ParcelerManager;
import com.lzh.compiler.parceler.Utils;

public class GoodModifyActivity$$Injector implements ParcelInjector {
    
    public void restoreFromBundle(GoodModifyActivity target, Bundle data) {
        Parceler.a(GoodModifyActivity.class).b(target, data);
        BundleFactory factory = Parceler.a(data).a(true);
        Object goodIdValue = factory.a("goodId", ParcelerManager.a("goodId", GoodModifyActivity.class));
        // Each field is assigned only when a non-null value comes back for its key. A missing
        // goodId or goodName keeps its current value rather than being cleared.
        if(goodIdValue != null) {
            target.goodId = (String) Utils.a(goodIdValue);
        }
        Object goodNameValue = factory.a("goodName", ParcelerManager.a("goodName", GoodModifyActivity.class));
        if(goodNameValue != null) {
            target.goodName = (String) Utils.a(goodNameValue);
        }
    }

    @Override
    public void a(Object target, Bundle data) {
        saveToBundle((GoodModifyActivity) target, data);
    }

    public void saveToBundle(GoodModifyActivity target, Bundle data) {
        Parceler.a(GoodModifyActivity.class).a(target, data);
        BundleFactory factory = Parceler.a(data).a(true);
        factory.a("goodId", target.goodId);
        factory.a("goodName", target.goodName);
    }

    @Override
    public void b(Object target, Bundle data) {
        restoreFromBundle((GoodModifyActivity) target, data);
    }
}
