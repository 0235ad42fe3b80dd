/*
 * Copies the returnId argument of ReturnGoodDetailActivity between the activity and a Bundle, with
 * fromBundle reading it and toBundle writing it. The two overridden methods cast the target and
 * hand off to these typed methods.
 */
package com.almera.dms.ui.management;

import android.os.Bundle;

import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.ParcelerManager;
import com.lzh.compiler.parceler.Utils;

public class ReturnGoodDetailActivity$$Injector implements ParcelInjector {

    public void fromBundle(ReturnGoodDetailActivity target, Bundle data) {
        // The field is assigned only when a value is found, so a bundle without one leaves
        // returnId as it was.
        Parceler.a(ReturnGoodDetailActivity.class).b(target, data);
        // return id
        Object extra = Parceler.a(data).a(true)
                .a("returnId", ParcelerManager.a("returnId", ReturnGoodDetailActivity.class));
        if (extra != null) target.returnId = (String) Utils.a(extra);
    }

    @Override
    public void a(Object target, Bundle data) {
        // The cast throws ClassCastException if the target is not a ReturnGoodDetailActivity.
        this.toBundle((ReturnGoodDetailActivity) target, data);
    }

    public void toBundle(ReturnGoodDetailActivity target, Bundle data) {
        Parceler.a(ReturnGoodDetailActivity.class).a(target, data);
        // return id
        Parceler.a(data)
            .a(true)
            .a("returnId", target.returnId);
    }

    @Override
    public void b(Object target, Bundle data) {
        this.fromBundle((ReturnGoodDetailActivity) target, data);
    }
}
