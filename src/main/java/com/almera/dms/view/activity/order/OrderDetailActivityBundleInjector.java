/*
 * Copies OrderDetailActivity's four launch arguments to and from a Bundle under their field names.
 * Each direction first delegates to the parent class's injector. toBundle writes every field, and
 * toEntity reads each key with its declared field type and assigns it only when a value was found.
 */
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
	public void toBundle(OrderDetailActivity object, Bundle bundle) {
		// The parent injector runs first, so arguments declared on superclasses are handled before
		// this class's own fields.
		Parceler.getParentInjectorByClass(OrderDetailActivity.class)
			.toBundle(object, bundle);
		BundleFactory bf = Parceler.createFactory(bundle);
		bf.ignoreException(true);
		// The converter is reset before each put and get, so each field is stored or read with no
		// converter applied.
		bf.setConverter(null);
		bf.put("orderId",  object.orderId);
		bf.setConverter(null);
		bf.put("orderType",  object.orderType);
		bf.setConverter(null);
		bf.put("fromType",  object.fromType);
		bf.setConverter(null);
		bf.put("isDesigner",  object.isDesigner);
	}

	@Override
	public void toEntity(OrderDetailActivity object, Bundle bundle) {
		Parceler.getParentInjectorByClass(OrderDetailActivity.class)
			.toEntity(object, bundle);
		BundleFactory bf = Parceler.createFactory(bundle);
		bf.ignoreException(true);
		Type orderId_type = CacheManager.findType("orderId",
			OrderDetailActivity.class);
		bf.setConverter(null);
		Object orderId_value = bf.get("orderId", orderId_type);
		// A missing key yields null, and the field keeps its current value. For example,
		// isDesigner stays 0 when the launcher did not pass it.
		if (orderId_value != null) {
			Utils.wrapCast(orderId_value);
			object.orderId = (String) orderId_value;
		}
		Type orderType_type = CacheManager.findType("orderType",
			OrderDetailActivity.class);
		bf.setConverter(null);
		Object orderType_value = bf.get("orderType", orderType_type);
		if (orderType_value != null) {
			Utils.wrapCast(orderType_value);
			object.orderType = (String) orderType_value;
		}
		Type fromType_type = CacheManager.findType("fromType",
			OrderDetailActivity.class);
		bf.setConverter(null);
		Object fromType_value = bf.get("fromType", fromType_type);
		if (fromType_value != null) {
			Utils.wrapCast(fromType_value);
			object.fromType = (String) fromType_value;
		}
		Type isDesigner_type = CacheManager.findType("isDesigner",
			OrderDetailActivity.class);
		bf.setConverter(null);
		Object isDesigner_value = bf.get("isDesigner", isDesigner_type);
		if (isDesigner_value != null) {
			Utils.wrapCast(isDesigner_value);
			// The value arrives boxed and is unboxed into the int field, which is why the null
			// check above must come first.
			object.isDesigner = (Integer) isDesigner_value;
		}
	}
}
