/*
 * Copies the activity's `detail` string between the activity and a Bundle under the key "detail".
 * In both directions it first runs the parent class's injector, so inherited fields go through
 * before this class's own field. `toBundle` writes the field, and `toEntity` reads it back using
 * the field type cached for "detail".
 */
package com.almera.dms.view.activity.home;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class AlmeraCashTransactionDetailActivityBundleInjector implements ParcelInjector<AlmeraCashTransactionDetailActivity>
{
    @Override
    public void toBundle(AlmeraCashTransactionDetailActivity activity, Bundle bundle) {
        Parceler.getParentInjectorByClass(AlmeraCashTransactionDetailActivity.class).toBundle(activity, bundle);
        BundleFactory factory = Parceler.createFactory(bundle);
        factory.ignoreException(true);
        factory.setConverter(null);
        factory.put("detail", activity.detail);
    }

    @Override
    public void toEntity(AlmeraCashTransactionDetailActivity activity, Bundle bundle) {
        Parceler.getParentInjectorByClass(AlmeraCashTransactionDetailActivity.class).toEntity(activity, bundle);
        BundleFactory factory = Parceler.createFactory(bundle);
        factory.ignoreException(true);
        Type type = CacheManager.findType("detail", AlmeraCashTransactionDetailActivity.class);
        factory.setConverter(null);
        Object value = factory.get("detail", type);
        // A null lookup result leaves `activity.detail` at its current value, so a Bundle without
        // the key does not clear the field.
        if (value != null) {
            Utils.wrapCast(value);
            activity.detail = (String)value;
        }

    }
}
