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
        public void a(SearchActivity bean ,Bundle outState) {
            // Runs the parent class's injector before this class's own fields are written.
            Parceler.c(SearchActivity.class).a(bean, outState);
            BundleFactory factory = Parceler.a(outState);
            // The same factory call precedes both writing and reading, so both directions use the
            // same factory settings.
            factory.c(true);
                    factory.f(null);
     								factory.d("searchType", bean.searchType);
  								factory.f(null);
     								factory.d("goodStatus", bean.goodStatus);
  								factory.f(null);
     								factory.d("immediatelySearchType", bean.immediatelySearchType);
  								factory.f(null);
     								factory.d("searchContent", bean.searchContent);
  								factory.f(null);
     								factory.d("billId", bean.billId);
  								factory.f(null);
     								factory.d("excludeVirtual", bean.excludeVirtual);
  								factory.f(null);
     								factory.d("type", bean.type);
  								factory.f(null);
     								factory.d("onSaleId", bean.onSaleId);
  								factory.f(null);
     								factory.d("selectedIds", bean.selectedIds);
  								factory.f(null);
     								factory.d("currentMallId", bean.currentMallId);
  								factory.f(null);
     								factory.d("mallsStr", bean.mallsStr);
  								factory.f(null);
     								// New @Arg fields on SearchActivity need a matching write here
     								// and a matching read in b.
     								factory.d("groupon_id", bean.groupon_id);
  					
        }

        @Override
        public void b(SearchActivity bean ,Bundle inState) {
        // Restores the parent class's arguments before this class's fields are filled.
        Parceler.c(SearchActivity.class).b(bean, inState);
  BundleFactory factory = Parceler.a(inState);
        factory.c(true);
        // Each field's declared type is looked up by name, so the stored value can be converted
        // before the String cast.
        Type searchTypeType = CacheManager.a("searchType", SearchActivity.class);
        factory.f(null);
     			Object searchTypeValue = factory.a("searchType", searchTypeType);
     			// Only non-null values are assigned, so an absent key keeps whatever the field
     			// already held.
     			if (searchTypeValue != null){
    	 			Utils.b(searchTypeValue);
    	 			bean.searchType = (java.lang.String) searchTypeValue;
     			}
      Type goodStatusType = CacheManager.a("goodStatus", SearchActivity.class);
        factory.f(null);
     			Object goodStatusValue = factory.a("goodStatus", goodStatusType);
     			if (goodStatusValue != null){
    	 			Utils.b(goodStatusValue);
    	 			bean.goodStatus = (java.lang.String) goodStatusValue;
     			}
      Type immediatelySearchTypeType = CacheManager.a("immediatelySearchType", SearchActivity.class);
        factory.f(null);
     			Object immediatelySearchTypeValue = factory.a("immediatelySearchType", immediatelySearchTypeType);
     			if (immediatelySearchTypeValue != null){
    	 			Utils.b(immediatelySearchTypeValue);
    	 			bean.immediatelySearchType = (java.lang.String) immediatelySearchTypeValue;
     			}
      Type searchContentType = CacheManager.a("searchContent", SearchActivity.class);
        factory.f(null);
     			Object searchContentValue = factory.a("searchContent", searchContentType);
     			if (searchContentValue != null){
    	 			Utils.b(searchContentValue);
    	 			bean.searchContent = (java.lang.String) searchContentValue;
     			}
      Type billIdType = CacheManager.a("billId", SearchActivity.class);
        factory.f(null);
     			Object billIdValue = factory.a("billId", billIdType);
     			if (billIdValue != null){
    	 			Utils.b(billIdValue);
    	 			bean.billId = (java.lang.String) billIdValue;
     			}
      Type excludeVirtualType = CacheManager.a("excludeVirtual", SearchActivity.class);
        factory.f(null);
     			Object excludeVirtualValue = factory.a("excludeVirtual", excludeVirtualType);
     			if (excludeVirtualValue != null){
    	 			Utils.b(excludeVirtualValue);
    	 			bean.excludeVirtual = (java.lang.String) excludeVirtualValue;
     			}
      Type typeType = CacheManager.a("type", SearchActivity.class);
        factory.f(null);
     			Object typeValue = factory.a("type", typeType);
     			if (typeValue != null){
    	 			Utils.b(typeValue);
    	 			bean.type = (java.lang.String) typeValue;
     			}
      Type onSaleIdType = CacheManager.a("onSaleId", SearchActivity.class);
        factory.f(null);
     			Object onSaleIdValue = factory.a("onSaleId", onSaleIdType);
     			if (onSaleIdValue != null){
    	 			Utils.b(onSaleIdValue);
    	 			bean.onSaleId = (java.lang.String) onSaleIdValue;
     			}
      Type selectedIdsType = CacheManager.a("selectedIds", SearchActivity.class);
        factory.f(null);
     			Object selectedIdsValue = factory.a("selectedIds", selectedIdsType);
     			if (selectedIdsValue != null){
    	 			Utils.b(selectedIdsValue);
    	 			bean.selectedIds = (java.lang.String) selectedIdsValue;
     			}
      Type currentMallIdType = CacheManager.a("currentMallId", SearchActivity.class);
        factory.f(null);
     			Object currentMallIdValue = factory.a("currentMallId", currentMallIdType);
     			if (currentMallIdValue != null){
    	 			Utils.b(currentMallIdValue);
    	 			bean.currentMallId = (java.lang.String) currentMallIdValue;
     			}
      Type mallsStrType = CacheManager.a("mallsStr", SearchActivity.class);
        factory.f(null);
     			Object mallsStrValue = factory.a("mallsStr", mallsStrType);
     			if (mallsStrValue != null){
    	 			Utils.b(mallsStrValue);
    	 			bean.mallsStr = (java.lang.String) mallsStrValue;
     			}
      Type groupon_idType = CacheManager.a("groupon_id", SearchActivity.class);
        factory.f(null);
     			Object groupon_idValue = factory.a("groupon_id", groupon_idType);
     			if (groupon_idValue != null){
    	 			Utils.b(groupon_idValue);
    	 			bean.groupon_id = (java.lang.String) groupon_idValue;
     			}
}
}
