/*
 * Copies three String fields of ShareStyle1Activity (share, code_qrcode and code_micro_qrcode) to
 * and from a Bundle through Parceler, using the field names as keys.
 */
package com.almera.dms.view.activity.share.share_style_1;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

public class ShareStyle1ActivityBundleInjector implements ParcelInjector<ShareStyle1Activity> {

    @Override
    public void toBundle(ShareStyle1Activity target, Bundle source) {
        // The parent class's injector runs first, so inherited fields are written before this
        // class's own fields.
        Parceler.getParentInjectorByClass(ShareStyle1Activity.class).toBundle(target, source);
        BundleFactory factory = Parceler.createFactory(source);
        factory.ignoreException(true);
        factory.setConverter(null);
        factory.put("share", target.share);
        factory.setConverter(null);
        factory.put("code_qrcode", target.code_qrcode);
        factory.setConverter(null);
        factory.put("code_micro_qrcode", target.code_micro_qrcode);
    }

    @Override
    public void toEntity(ShareStyle1Activity target, Bundle source) {
        // Each field's declared type comes from CacheManager.findType and is passed to factory.get
        // so the stored value can be read back as that type.
        Parceler.getParentInjectorByClass(ShareStyle1Activity.class).toEntity(target, source);
        BundleFactory factory = Parceler.createFactory(source);
        factory.ignoreException(true);
        java.lang.reflect.Type share$$type = CacheManager.findType("share", ShareStyle1Activity.class);
        factory.setConverter(null);
        Object share$$value = factory.get("share", share$$type);
        // A missing key gives null and leaves the field's current value in place. A non-String
        // value would fail the cast with ClassCastException.
        if(share$$value != null) {
            Utils.wrapCast(share$$value);
            target.share = (java.lang.String) share$$value;
        }
        java.lang.reflect.Type code_qrcode$$type = CacheManager.findType("code_qrcode", ShareStyle1Activity.class);
        factory.setConverter(null);
        Object code_qrcode$$value = factory.get("code_qrcode", code_qrcode$$type);
        if(code_qrcode$$value != null) {
            Utils.wrapCast(code_qrcode$$value);
            target.code_qrcode = (java.lang.String) code_qrcode$$value;
        }
        java.lang.reflect.Type code_micro_qrcode$$type = CacheManager.findType("code_micro_qrcode", ShareStyle1Activity.class);
        factory.setConverter(null);
        Object code_micro_qrcode$$value = factory.get("code_micro_qrcode", code_micro_qrcode$$type);
        if(code_micro_qrcode$$value != null) {
            Utils.wrapCast(code_micro_qrcode$$value);
            target.code_micro_qrcode = (java.lang.String) code_micro_qrcode$$value;
        }
    }
}
