/*
 * Carries three values of MarketingCampaignExamineDetailActivity through a Bundle: the activityId
 * and status Strings and a Distributor object. All three pass through the activity's getters and
 * setters. Both methods run the parent class's injector on the same Bundle first, then handle the
 * keys in the order activityId, status, distributor. toEntity() calls a setter only for a non-null
 * read, so absent keys leave the current values in place.
 */
package com.almera.dms.view.activity.home.marketing_campaign_examine;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.CacheManager;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.Utils;

import java.lang.reflect.Type;

public class MarketingCampaignExamineDetailActivityBundleInjector implements ParcelInjector<MarketingCampaignExamineDetailActivity> {

    @Override
    public void toBundle(MarketingCampaignExamineDetailActivity activity, Bundle bundle) {
        Parceler.getParentInjectorByClass(MarketingCampaignExamineDetailActivity.class).toBundle(activity, bundle);
        BundleFactory bundleFactory = Parceler.createFactory(bundle);
        bundleFactory.ignoreException(true);
        bundleFactory.setConverter(null);
        // Values come from getters here and go back through setters in toEntity(), so renaming an
        // accessor means changing both methods.
        bundleFactory.put("activityId", activity.getActivityId());
        bundleFactory.setConverter(null);
        bundleFactory.put("status", activity.getStatus());
        bundleFactory.setConverter(null);
        // The Distributor object is put as it is, with no converter set, and BundleFactory decides
        // how it is stored.
        bundleFactory.put("distributor", activity.getDistributor());
    }

    @Override
    public void toEntity(MarketingCampaignExamineDetailActivity activity, Bundle bundle) {
        Parceler.getParentInjectorByClass(MarketingCampaignExamineDetailActivity.class).toEntity(activity, bundle);
        BundleFactory bundleFactory = Parceler.createFactory(bundle);
        bundleFactory.ignoreException(true);
        Type activityIdType = CacheManager.findType("activityId", MarketingCampaignExamineDetailActivity .class);
        bundleFactory.setConverter(null);
        Object activityIdValue = bundleFactory.get("activityId", activityIdType);
        if(activityIdValue != null) {
            Utils.wrapCast(activityIdValue);
            activity.setActivityId((java.lang.String)activityIdValue);
        }
        Type statusType = CacheManager.findType("status", MarketingCampaignExamineDetailActivity .class);
        bundleFactory.setConverter(null);
        Object statusValue = bundleFactory.get("status", statusType);
        if(statusValue != null) {
            Utils.wrapCast(statusValue);
            activity.setStatus((java.lang.String)statusValue);
        }
        // get() receives the type found for "distributor" so that it can read the stored entry
        // back as that type.
        Type distributorType = CacheManager.findType("distributor", MarketingCampaignExamineDetailActivity .class);
        bundleFactory.setConverter(null);
        Object distributorValue = bundleFactory.get("distributor", distributorType);
        if(distributorValue != null) {
            Utils.wrapCast(distributorValue);
            // The stored object must be a com.almera.dms.model.response.Distributor, or this cast
            // throws ClassCastException.
            activity.setDistributor((com.almera.dms.model.response.Distributor)distributorValue);
        }
    }
}
