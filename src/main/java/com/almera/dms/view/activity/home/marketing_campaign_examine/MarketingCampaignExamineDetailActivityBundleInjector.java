package com.almera.dms.view.activity.home.marketing_campaign_examine;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

/**
 * This class moves three values through getters and setters. "distributor" carries a Distributor
 * object rather than a String, so that type must be storable under this key.
 */
public class MarketingCampaignExamineDetailActivityBundleInjector implements ParcelInjector<MarketingCampaignExamineDetailActivity> {

    @Override
    public void a(MarketingCampaignExamineDetailActivity activity, Bundle bundle) {
        Parceler.c(MarketingCampaignExamineDetailActivity.class).a(activity, bundle);
        BundleFactory bundleFactory = Parceler.a(bundle);
        bundleFactory.c(true);
        bundleFactory.f(null);
        bundleFactory.d("activityId", activity.getActivityId());
        bundleFactory.f(null);
        bundleFactory.d("status", activity.getStatus());
        bundleFactory.f(null);
        // The key "distributor" holds a model object, unlike the String values above it.
        bundleFactory.d("distributor", activity.getDistributor());
    }

    @Override
    public void b(MarketingCampaignExamineDetailActivity activity, Bundle bundle) {
        Parceler.c(MarketingCampaignExamineDetailActivity.class).b(activity, bundle);
        BundleFactory bundleFactory = Parceler.a(bundle);
        bundleFactory.c(true);
        Type activityIdType = CacheManager.a("activityId", MarketingCampaignExamineDetailActivity .class);
        bundleFactory.f(null);
        Object activityIdValue = bundleFactory.a("activityId", activityIdType);
        // A null result skips setActivityId, so the activity keeps its previous id.
        if(activityIdValue != null) {
            Utils.b(activityIdValue);
            activity.setActivityId((java.lang.String)activityIdValue);
        }
        Type statusType = CacheManager.a("status", MarketingCampaignExamineDetailActivity .class);
        bundleFactory.f(null);
        Object statusValue = bundleFactory.a("status", statusType);
        // A null result skips setStatus, leaving the earlier status in place.
        if(statusValue != null) {
            Utils.b(statusValue);
            activity.setStatus((java.lang.String)statusValue);
        }
        Type distributorType = CacheManager.a("distributor", MarketingCampaignExamineDetailActivity .class);
        bundleFactory.f(null);
        Object distributorValue = bundleFactory.a("distributor", distributorType);
        // A null result skips setDistributor, so the distributor can stay null if it was never
        // set.
        if(distributorValue != null) {
            Utils.b(distributorValue);
            // The stored object must be a com.almera.dms.model.response.Distributor, or this cast
            // throws ClassCastException.
            activity.setDistributor((com.almera.dms.model.response.Distributor)distributorValue);
        }
    }
}
