package com.almera.dms.view.activity.share.share_style_1;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

/**
 * Moves the three String extras between ShareStyle1Activity and a Bundle. Keys must match the
 * field names exactly.
 */
public class ShareStyle1ActivityBundleInjector implements ParcelInjector<ShareStyle1Activity> {

    @Override
    public void a(ShareStyle1Activity target, Bundle source) {
        Parceler.c(ShareStyle1Activity.class).a(target, source);
        BundleFactory factory = Parceler.a(source);
        factory.c(true);
        // The converter is reset to null before each key, so no converter leaks over from an
        // earlier field.
        factory.f(null);
        factory.d("share", target.share);
        factory.f(null);
        factory.d("code_qrcode", target.code_qrcode);
        factory.f(null);
        factory.d("code_micro_qrcode", target.code_micro_qrcode);
    }

    @Override
    public void b(ShareStyle1Activity target, Bundle source) {
        Parceler.c(ShareStyle1Activity.class).b(target, source);
        BundleFactory factory = Parceler.a(source);
        factory.c(true);
        // The declared field type is looked up by name so the factory can read the value with the
        // right type.
        java.lang.reflect.Type share$$type = CacheManager.a("share", ShareStyle1Activity.class);
        factory.f(null);
        Object share$$value = factory.a("share", share$$type);
        if(share$$value != null) {
            Utils.b(share$$value);
            target.share = (java.lang.String) share$$value;
        }
        java.lang.reflect.Type code_qrcode$$type = CacheManager.a("code_qrcode", ShareStyle1Activity.class);
        factory.f(null);
        Object code_qrcode$$value = factory.a("code_qrcode", code_qrcode$$type);
        if(code_qrcode$$value != null) {
            Utils.b(code_qrcode$$value);
            target.code_qrcode = (java.lang.String) code_qrcode$$value;
        }
        java.lang.reflect.Type code_micro_qrcode$$type = CacheManager.a("code_micro_qrcode", ShareStyle1Activity.class);
        factory.f(null);
        Object code_micro_qrcode$$value = factory.a("code_micro_qrcode", code_micro_qrcode$$type);
        if(code_micro_qrcode$$value != null) {
            Utils.b(code_micro_qrcode$$value);
            target.code_micro_qrcode = (java.lang.String) code_micro_qrcode$$value;
        }
    }
}
