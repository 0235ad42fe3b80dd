/*
 * Copies the activity's returnId argument between a Bundle and a ReturnGoodHistoryActivity,
 * exposing the two directions through the interface methods a and b.
 */
package com.almera.dms.ui.management;

import android.os.Bundle;

import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.ParcelerManager;
import com.lzh.compiler.parceler.Utils;

public class ReturnGoodHistoryActivity$$Injector implements ParcelInjector {
    // Reads the "returnId" argument from the bundle into the activity.
    public void readFromBundle(ReturnGoodHistoryActivity target, Bundle bundle) {
        Parceler.a(ReturnGoodHistoryActivity.class).b(target, bundle);
        Object callParent;
        callParent = Parceler.a(bundle).a(true).a("returnId", ParcelerManager.a("returnId", ReturnGoodHistoryActivity.class));
        // When the lookup yields null, the field keeps whatever value it already had.
        if (callParent != null) {
            // The looked-up value is cast to String here, so a non-String value under this key
            // fails with ClassCastException.
            target.returnId = ((String) Utils.a(callParent));
        }
    }

    /**
     * Dispatches to writeToBundle; the cast throws ClassCastException for any target that is not a
     * ReturnGoodHistoryActivity.
     */
    @Override
    public void a(Object target, Bundle bundle) {
        writeToBundle((ReturnGoodHistoryActivity) target, bundle);
    }

    // Writes the activity's "returnId" argument into the bundle.
    public void writeToBundle(ReturnGoodHistoryActivity target, Bundle bundle) {
        Parceler.a(ReturnGoodHistoryActivity.class).a(target, bundle);
        Parceler.a(bundle).a(true).a("returnId",  target.returnId);
    }

    /**
     * Dispatches to readFromBundle, with the same cast rule as a.
     */
    @Override
    public void b(Object target, Bundle bundle) {
        readFromBundle((ReturnGoodHistoryActivity) target, bundle);
    }
}
