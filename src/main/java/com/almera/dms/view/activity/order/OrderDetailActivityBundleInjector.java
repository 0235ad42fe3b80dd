package com.almera.dms.view.activity.order;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class OrderDetailActivityBundleInjector implements ParcelInjector<OrderDetailActivity> {

	@Override
	public void a(OrderDetailActivity object, Bundle bundle) {
		Parceler.c(OrderDetailActivity.class)
			.a(object, bundle);
		BundleFactory bf = Parceler.a(bundle);
		bf.c(true);
		bf.f(null);
		bf.d("orderId",  object.orderId);
		bf.f(null);
		bf.d("orderType",  object.orderType);
		bf.f(null);
		bf.d("fromType",  object.fromType);
		bf.f(null);
		bf.d("isDesigner",  object.isDesigner);
	}

	@Override
	public void b(OrderDetailActivity object, Bundle bundle) {
		Parceler.c(OrderDetailActivity.class)
			.b(object, bundle);
		BundleFactory bf = Parceler.a(bundle);
		bf.c(true);
		Type orderId_type = CacheManager.a("orderId",
			OrderDetailActivity.class);
		bf.f(null);
		Object orderId_value = bf.a("orderId", orderId_type);
		// A missing key leaves the field as it was: the strings stay null and isDesigner keeps 0.
		if (orderId_value != null) {
			Utils.b(orderId_value);
			object.orderId = (String) orderId_value;
		}
		Type orderType_type = CacheManager.a("orderType",
			OrderDetailActivity.class);
		bf.f(null);
		Object orderType_value = bf.a("orderType", orderType_type);
		if (orderType_value != null) {
			Utils.b(orderType_value);
			object.orderType = (String) orderType_value;
		}
		Type fromType_type = CacheManager.a("fromType",
			OrderDetailActivity.class);
		bf.f(null);
		Object fromType_value = bf.a("fromType", fromType_type);
		if (fromType_value != null) {
			Utils.b(fromType_value);
			object.fromType = (String) fromType_value;
		}
		Type isDesigner_type = CacheManager.a("isDesigner",
			OrderDetailActivity.class);
		bf.f(null);
		Object isDesigner_value = bf.a("isDesigner", isDesigner_type);
		if (isDesigner_value != null) {
			Utils.b(isDesigner_value);
			// The value is unboxed into the int field, so the stored value must be an Integer.
			object.isDesigner = (Integer) isDesigner_value;
		}
	}
}
