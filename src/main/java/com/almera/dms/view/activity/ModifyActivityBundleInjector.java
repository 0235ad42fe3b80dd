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
        public void a(ModifyActivity bean ,Bundle outState) {
            // Lets the superclass injector handle its own arguments first, before this class adds
            // its fields.
            Parceler.c(ModifyActivity.class).a(bean, outState);
            BundleFactory factory = Parceler.a(outState);
            factory.c(true);
                    factory.f(null);
     								factory.d("key", bean.key);
  								factory.f(null);
     								factory.d("value", bean.value);
  								factory.f(null);
     								factory.d("imageUrl", bean.imageUrl);
  					
        }

        @Override
        public void b(ModifyActivity bean ,Bundle inState) {
        Parceler.c(ModifyActivity.class).b(bean, inState);
  BundleFactory factory = Parceler.a(inState);
        factory.c(true);
        // A missing or null entry leaves the field at its current value instead of overwriting it
        // with null.
        Type keyType = CacheManager.a("key", ModifyActivity.class);
        factory.f(null);
     			Object keyValue = factory.a("key", keyType);
     			if (keyValue != null){
    	 			Utils.b(keyValue);
    	 			bean.key = (java.lang.String) keyValue;
     			}
      Type valueType = CacheManager.a("value", ModifyActivity.class);
        factory.f(null);
     			Object valueValue = factory.a("value", valueType);
     			if (valueValue != null){
    	 			Utils.b(valueValue);
    	 			bean.value = (java.lang.String) valueValue;
     			}
      Type imageUrlType = CacheManager.a("imageUrl", ModifyActivity.class);
        factory.f(null);
     			Object imageUrlValue = factory.a("imageUrl", imageUrlType);
     			if (imageUrlValue != null){
    	 			Utils.b(imageUrlValue);
    	 			bean.imageUrl = (java.lang.String) imageUrlValue;
     			}
}
}
