/*
 * Copies ModifyActivity's three String fields, key, value and imageUrl, between the activity and a
 * Bundle, using each field's name as its Bundle key. Both directions first hand the bean to the
 * parent class's injector, then handle these fields in the same fixed order.
 */
package com.almera.dms.view.activity;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class ModifyActivityBundleInjector implements ParcelInjector<ModifyActivity> {
        @Override
        public void toBundle(ModifyActivity bean ,Bundle outState) {
            Parceler.getParentInjectorByClass(ModifyActivity.class).toBundle(bean, outState);
            BundleFactory factory = Parceler.createFactory(outState);
            factory.ignoreException(true);
                    factory.setConverter(null);
     								factory.put("key", bean.key);
  								factory.setConverter(null);
     								factory.put("value", bean.value);
  								factory.setConverter(null);
     								factory.put("imageUrl", bean.imageUrl);
  					
        }

        @Override
        public void toEntity(ModifyActivity bean ,Bundle inState) {
        Parceler.getParentInjectorByClass(ModifyActivity.class).toEntity(bean, inState);
  BundleFactory factory = Parceler.createFactory(inState);
        factory.ignoreException(true);
        // Each field's declared type is looked up by name and passed to get. A null result leaves
        // the field as it was, so imageUrl stays at its current value when the Bundle has no
        // "imageUrl" entry.
        Type keyType = CacheManager.findType("key", ModifyActivity.class);
        factory.setConverter(null);
     			Object keyValue = factory.get("key", keyType);
     			if (keyValue != null){
    	 			Utils.wrapCast(keyValue);
    	 			bean.key = (java.lang.String) keyValue;
     			}
      Type valueType = CacheManager.findType("value", ModifyActivity.class);
        factory.setConverter(null);
     			Object valueValue = factory.get("value", valueType);
     			if (valueValue != null){
    	 			Utils.wrapCast(valueValue);
    	 			bean.value = (java.lang.String) valueValue;
     			}
      Type imageUrlType = CacheManager.findType("imageUrl", ModifyActivity.class);
        factory.setConverter(null);
     			Object imageUrlValue = factory.get("imageUrl", imageUrlType);
     			if (imageUrlValue != null){
    	 			Utils.wrapCast(imageUrlValue);
    	 			bean.imageUrl = (java.lang.String) imageUrlValue;
     			}
}
}
