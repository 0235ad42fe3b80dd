/*
 * Copies the customerId launch argument of a MessageBoardDetailActivity into a Bundle and back,
 * first handing the target and Bundle to the Parceler handler for the activity class. The
 * interface method a casts the target and calls saveToBundle, and b casts it and calls
 * restoreFromBundle.
 */
package com.almera.dms.ui.management;

import android.os.Bundle;

import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.ParcelerManager;
import com.lzh.compiler.parceler.Utils;

public class MessageBoardDetailActivity$$Injector implements ParcelInjector {
    public void restoreFromBundle(final MessageBoardDetailActivity target, Bundle source) {
        Parceler.a(MessageBoardDetailActivity.class).b(target, source);
        Object tmp;
        tmp = Parceler.a(source).a(true).a("customerId", ParcelerManager.a("customerId", MessageBoardDetailActivity.class));
        // When the Bundle holds nothing under the key, customerId keeps whatever value it already
        // had.
        if (tmp != null) {
            target.customerId = Utils.a(tmp);
        }
    }

    @Override
    public void a(Object target, Bundle source) {
        saveToBundle((MessageBoardDetailActivity) target, source);
    }

    public void saveToBundle(final MessageBoardDetailActivity target, Bundle source) {
        Parceler.a(MessageBoardDetailActivity.class).a(target, source);
        Parceler.a(source).a(true).a("customerId", target.customerId);
    }

    @Override
    public void b(Object target, Bundle source) {
        restoreFromBundle((MessageBoardDetailActivity) target, source);
    }
}
