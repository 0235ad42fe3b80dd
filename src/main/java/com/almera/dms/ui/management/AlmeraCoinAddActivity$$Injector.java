/*
 * Copies the isRequired flag between an AlmeraCoinAddActivity and a Bundle, in both directions.
 * The ParcelInjector overrides a and b take an untyped target, cast it to AlmeraCoinAddActivity
 * and forward it to saveToBundle and restoreFromBundle. A target of any other type therefore fails
 * with a ClassCastException.
 */
package com.almera.dms.ui.management;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.ParcelerManager;
import com.lzh.compiler.parceler.Utils;

public class AlmeraCoinAddActivity$$Injector implements ParcelInjector {
    
    public void restoreFromBundle(AlmeraCoinAddActivity target, Bundle data) {
        Parceler.a(AlmeraCoinAddActivity.class).b(target, data);
        BundleFactory factory = Parceler.a(data).a(true);
        Object isRequiredValue = factory.a("isRequired", ParcelerManager.a("isRequired", AlmeraCoinAddActivity.class));
        // The flag is assigned only when a non-null value comes back for "isRequired". A bundle
        // without that key leaves isRequired as it was, which is false for a fresh activity.
        if(isRequiredValue != null) {
            target.isRequired = (Boolean) Utils.a(isRequiredValue);
        }
    }

    @Override
    public void a(Object target, Bundle data) {
        saveToBundle((AlmeraCoinAddActivity) target, data);
    }

    public void saveToBundle(AlmeraCoinAddActivity target, Bundle data) {
        Parceler.a(AlmeraCoinAddActivity.class).a(target, data);
        BundleFactory factory = Parceler.a(data).a(true);
        factory.a("isRequired", Boolean.valueOf(target.isRequired));
    }

    @Override
    public void b(Object target, Bundle data) {
        restoreFromBundle((AlmeraCoinAddActivity) target, data);
    }
}
