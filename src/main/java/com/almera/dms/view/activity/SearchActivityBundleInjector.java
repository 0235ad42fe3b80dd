/*
 * Moves SearchActivity's twelve String fields, from searchType to groupon_id, between the activity
 * and a Bundle. toBundle writes them and toEntity reads them back, each under a literal key equal
 * to the field's name, so a renamed field needs its key string changed too. Both methods delegate
 * to the parent class's injector before touching these fields, and both walk the fields in the
 * same order.
 */
package com.almera.dms.view.activity;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class SearchActivityBundleInjector implements ParcelInjector<SearchActivity> {
        @Override
        public void toBundle(SearchActivity bean ,Bundle outState) {
            Parceler.getParentInjectorByClass(SearchActivity.class).toBundle(bean, outState);
            BundleFactory factory = Parceler.createFactory(outState);
            factory.ignoreException(true);
                    factory.setConverter(null);
     								factory.put("searchType", bean.searchType);
  								factory.setConverter(null);
     								factory.put("goodStatus", bean.goodStatus);
  								factory.setConverter(null);
     								factory.put("immediatelySearchType", bean.immediatelySearchType);
  								factory.setConverter(null);
     								factory.put("searchContent", bean.searchContent);
  								factory.setConverter(null);
     								// billId, excludeVirtual, onSaleId and selectedIds are carried
     								// as plain Strings, and no parsing of ids or flags happens in
     								// this class.
     								factory.put("billId", bean.billId);
  								factory.setConverter(null);
     								factory.put("excludeVirtual", bean.excludeVirtual);
  								factory.setConverter(null);
     								factory.put("type", bean.type);
  								factory.setConverter(null);
     								factory.put("onSaleId", bean.onSaleId);
  								factory.setConverter(null);
     								factory.put("selectedIds", bean.selectedIds);
  								factory.setConverter(null);
     								factory.put("currentMallId", bean.currentMallId);
  								factory.setConverter(null);
     								factory.put("mallsStr", bean.mallsStr);
  								factory.setConverter(null);
     								// The key keeps the underscore so it matches the field name
     								// groupon_id exactly.
     								factory.put("groupon_id", bean.groupon_id);
  					
        }

        @Override
        public void toEntity(SearchActivity bean ,Bundle inState) {
        // The parent injector runs first, so inherited fields are restored before these twelve.
        Parceler.getParentInjectorByClass(SearchActivity.class).toEntity(bean, inState);
  BundleFactory factory = Parceler.createFactory(inState);
        factory.ignoreException(true);
        // For example, if inState holds only searchType "x" and billId "7", those two fields
        // change and the other ten keep whatever the activity already held.
        Type searchTypeType = CacheManager.findType("searchType", SearchActivity.class);
        factory.setConverter(null);
     			Object searchTypeValue = factory.get("searchType", searchTypeType);
     			if (searchTypeValue != null){
    	 			// The value goes through Utils.wrapCast before the plain cast. A stored value
    	 			// that is not a String would make that cast throw ClassCastException.
    	 			Utils.wrapCast(searchTypeValue);
    	 			bean.searchType = (java.lang.String) searchTypeValue;
     			}
      Type goodStatusType = CacheManager.findType("goodStatus", SearchActivity.class);
        factory.setConverter(null);
     			Object goodStatusValue = factory.get("goodStatus", goodStatusType);
     			if (goodStatusValue != null){
    	 			Utils.wrapCast(goodStatusValue);
    	 			bean.goodStatus = (java.lang.String) goodStatusValue;
     			}
      Type immediatelySearchTypeType = CacheManager.findType("immediatelySearchType", SearchActivity.class);
        factory.setConverter(null);
     			Object immediatelySearchTypeValue = factory.get("immediatelySearchType", immediatelySearchTypeType);
     			if (immediatelySearchTypeValue != null){
    	 			Utils.wrapCast(immediatelySearchTypeValue);
    	 			bean.immediatelySearchType = (java.lang.String) immediatelySearchTypeValue;
     			}
      Type searchContentType = CacheManager.findType("searchContent", SearchActivity.class);
        factory.setConverter(null);
     			Object searchContentValue = factory.get("searchContent", searchContentType);
     			if (searchContentValue != null){
    	 			Utils.wrapCast(searchContentValue);
    	 			bean.searchContent = (java.lang.String) searchContentValue;
     			}
      Type billIdType = CacheManager.findType("billId", SearchActivity.class);
        factory.setConverter(null);
     			Object billIdValue = factory.get("billId", billIdType);
     			if (billIdValue != null){
    	 			Utils.wrapCast(billIdValue);
    	 			bean.billId = (java.lang.String) billIdValue;
     			}
      Type excludeVirtualType = CacheManager.findType("excludeVirtual", SearchActivity.class);
        factory.setConverter(null);
     			Object excludeVirtualValue = factory.get("excludeVirtual", excludeVirtualType);
     			if (excludeVirtualValue != null){
    	 			Utils.wrapCast(excludeVirtualValue);
    	 			bean.excludeVirtual = (java.lang.String) excludeVirtualValue;
     			}
      Type typeType = CacheManager.findType("type", SearchActivity.class);
        factory.setConverter(null);
     			Object typeValue = factory.get("type", typeType);
     			if (typeValue != null){
    	 			Utils.wrapCast(typeValue);
    	 			bean.type = (java.lang.String) typeValue;
     			}
      Type onSaleIdType = CacheManager.findType("onSaleId", SearchActivity.class);
        factory.setConverter(null);
     			Object onSaleIdValue = factory.get("onSaleId", onSaleIdType);
     			if (onSaleIdValue != null){
    	 			Utils.wrapCast(onSaleIdValue);
    	 			bean.onSaleId = (java.lang.String) onSaleIdValue;
     			}
      Type selectedIdsType = CacheManager.findType("selectedIds", SearchActivity.class);
        factory.setConverter(null);
     			Object selectedIdsValue = factory.get("selectedIds", selectedIdsType);
     			if (selectedIdsValue != null){
    	 			Utils.wrapCast(selectedIdsValue);
    	 			bean.selectedIds = (java.lang.String) selectedIdsValue;
     			}
      Type currentMallIdType = CacheManager.findType("currentMallId", SearchActivity.class);
        factory.setConverter(null);
     			Object currentMallIdValue = factory.get("currentMallId", currentMallIdType);
     			if (currentMallIdValue != null){
    	 			Utils.wrapCast(currentMallIdValue);
    	 			bean.currentMallId = (java.lang.String) currentMallIdValue;
     			}
      Type mallsStrType = CacheManager.findType("mallsStr", SearchActivity.class);
        factory.setConverter(null);
     			Object mallsStrValue = factory.get("mallsStr", mallsStrType);
     			if (mallsStrValue != null){
    	 			Utils.wrapCast(mallsStrValue);
    	 			bean.mallsStr = (java.lang.String) mallsStrValue;
     			}
      Type groupon_idType = CacheManager.findType("groupon_id", SearchActivity.class);
        factory.setConverter(null);
     			Object groupon_idValue = factory.get("groupon_id", groupon_idType);
     			if (groupon_idValue != null){
    	 			Utils.wrapCast(groupon_idValue);
    	 			bean.groupon_id = (java.lang.String) groupon_idValue;
     			}
}
}
