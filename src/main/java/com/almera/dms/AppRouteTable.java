package com.almera.dms;

import com.almera.dms.view.activity.DesignBounce.CommentListActivity;
import com.almera.dms.view.activity.DesignBounce.ConstructionTeamActivity;
import com.almera.dms.view.activity.DesignBounce.DecorateLog.LogAddressListActivity;
import com.almera.dms.view.activity.DesignBounce.DesignMake.DesignMakeListActivity;
import com.almera.dms.view.activity.DesignBounce.Renovation.RenovationActivity;
import com.almera.dms.view.activity.DesignBounce.Settlement.OrderListActivity;
import com.almera.dms.view.activity.DesignBounce.SupplyChain.SupplyChainFilingActivity;
import com.almera.dms.view.activity.DesignBounce.TestSite.TestSiteListActivity;
import com.almera.dms.view.activity.FragmentsActivity;
import com.almera.dms.view.activity.ImageBrowseActivity;
import com.almera.dms.view.activity.LoginActivity;
import com.almera.dms.view.activity.MainActivity;
import com.almera.dms.view.activity.Maker.MakerActivity;
import com.almera.dms.view.activity.Maker.MakerPopularizeActivity;
import com.almera.dms.view.activity.ModifyActivity;
import com.almera.dms.view.activity.SearchActivity;
import com.almera.dms.view.activity.VerificationCodeActivity;
import com.almera.dms.view.activity.WebActivity;
import com.almera.dms.view.activity.bill.AlmeraBiBillDetailActivity;
import com.almera.dms.view.activity.customer.CustomerDetailActivity;
import com.almera.dms.view.activity.home.AddPackGoodActivity;
import com.almera.dms.view.activity.home.CashOrderDetailActivity;
import com.almera.dms.view.activity.home.CashUnionPayDetailActivity;
import com.almera.dms.view.activity.home.ContentDetailRankActivity;
import com.almera.dms.view.activity.home.GoodModifyActivity;
import com.almera.dms.view.activity.home.AlmeraCashTransactionDetailActivity;
import com.almera.dms.view.activity.home.AlmeraCashTransactionListActivity;
import com.almera.dms.view.activity.home.AlmeraCoinAddActivity;
import com.almera.dms.view.activity.home.AlmeraCoinResultActivity;
import com.almera.dms.view.activity.home.MaterialLibraryActivity;
import com.almera.dms.view.activity.home.MaterialLibraryShowPicActivity;
import com.almera.dms.view.activity.home.PaymentDetailActivity;
import com.almera.dms.view.activity.home.RankActivity;
import com.almera.dms.view.activity.home.ReturnGoodDetailActivity;
import com.almera.dms.view.activity.home.ReturnGoodHandleActivity;
import com.almera.dms.view.activity.home.ReturnGoodHistoryActivity;
import com.almera.dms.view.activity.home.ShareFissionActivity;
import com.almera.dms.view.activity.home.VerifyResultActivity;
import com.almera.dms.view.activity.home.bill.BillDetailActivity;
import com.almera.dms.view.activity.home.customer_distribution.CustomerDistributionActivity;
import com.almera.dms.view.activity.home.customer_distribution.CustomerDistributionOrderDetailActivity;
import com.almera.dms.view.activity.home.customer_distribution.CustomerDistributionRewardRecordDetailActivity;
import com.almera.dms.view.activity.home.customer_distribution.CustomerDistributionWithdrawApplyActivity;
import com.almera.dms.view.activity.home.customer_distribution.CustomerDistributionWithdrawResultActivity;
import com.almera.dms.view.activity.home.customer_distribution.CustomerDistributionWithdrawSafeActivity;
import com.almera.dms.view.activity.home.distribution.AddBankCardActivity;
import com.almera.dms.view.activity.home.distribution.CommissionDetailActivity;
import com.almera.dms.view.activity.home.distribution.DistributionActivity;
import com.almera.dms.view.activity.home.distribution.DistributionPersonVerifyActivity;
import com.almera.dms.view.activity.home.distribution.TakePhotoActivity;
import com.almera.dms.view.activity.home.distribution.WithdrawApplyActivity;
import com.almera.dms.view.activity.home.distribution.WithdrawResultActivity;
import com.almera.dms.view.activity.home.live.LiveActivity;
import com.almera.dms.view.activity.home.live.LiveAddProductActivity;
import com.almera.dms.view.activity.home.live.LiveCreateActivity;
import com.almera.dms.view.activity.home.live.LiveListActivity;
import com.almera.dms.view.activity.home.marketing_campaign_examine.MarketingCampaignExamineDetailActivity;
import com.almera.dms.view.activity.home.marketing_campaign_examine.MarketingCampaignListActivity;
import com.almera.dms.view.activity.home.promotionmanagement.BargainDetailActivity;
import com.almera.dms.view.activity.home.promotionmanagement.BatchGoodsSkuActivity;
import com.almera.dms.view.activity.home.promotionmanagement.CouponDetailActivity;
import com.almera.dms.view.activity.home.promotionmanagement.GoodsSkuListActivity;
import com.almera.dms.view.activity.home.promotionmanagement.PackDetailActivity;
import com.almera.dms.view.activity.home.promotionmanagement.PinTuanDetailActivity;
import com.almera.dms.view.activity.message.MessageBoardDetailActivity;
import com.almera.dms.view.activity.message.TypeMessagesActivity;
import com.almera.dms.view.activity.order.OrderDetailActivity;
import com.almera.dms.view.activity.order.OrderSendActivity;
import com.almera.dms.view.activity.setting.FeedbackActivity;
import com.almera.dms.view.activity.setting.MessageNotifyActivity;
import com.almera.dms.view.activity.setting.ModifyPwdActivity;
import com.almera.dms.view.activity.setting.MyCardActivity;
import com.almera.dms.view.activity.setting.SettingActivity;
import com.almera.dms.view.activity.share.share.ShareActivity;
import com.almera.dms.view.activity.zxing.ScanCodeActivity;
import com.lzh.nonview.router.module.a;
import com.lzh.nonview.router.module.b_2;
import com.lzh.nonview.router.module.c_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table: maps each route URL to its activity rule and the parameters (with the router's type codes) it accepts.
 */
public class AppRouteTable implements c_2 {
    @Override
    public Map<String, b_2> a() {
        // A new HashMap is built on every call, so callers each get their own mutable table;
        // nothing here caches it.
        Map<String, b_2> table = new HashMap<>();
        // Keys come from DmsConstants.accessor getters, so two getters returning the same string
        // would collide and the later put silently replaces the earlier rule; keep route strings
        // distinct.
        table.put(DmsConstants.accessor.getMarkerPopularizeActivityUrl(), new b_2(MakerPopularizeActivity.class));
        table.put(DmsConstants.accessor.getMarkerActivityUrl(), new b_2(MakerActivity.class));
        // Routes registered with no parameters still open their activity, but no extras are
        // declared for them.
        table.put(DmsConstants.accessor.getDesignLogActivityUrl(), new b_2(LogAddressListActivity.class));
        table.put(DmsConstants.accessor.getLoginUrl(), new b_2(LoginActivity.class));
        table.put(DmsConstants.accessor.getHomeDistributionUrl(), new b_2(DistributionActivity.class));
        // Each chained a() call registers one parameter name on the rule and returns the rule, so
        // a route accepts exactly the names listed; the names must match the keys the target
        // activity reads.
        table.put(DmsConstants.accessor.getDistributionPersonVerifyUrl(), new b_2(DistributionPersonVerifyActivity.class).a("distributorStr", -1).a("destinationPageUrl", -1).a("fromWhere", -1));
        table.put(DmsConstants.accessor.getDistributionTakePhotoCardIdUrl(), new b_2(TakePhotoActivity.class).a("isTakeFront", -1));
        table.put(DmsConstants.accessor.getDistributionCommissionDetailUrl(), new b_2(CommissionDetailActivity.class));
        // mall_id here is snake case while FragmentsActivity below declares mallId; names are
        // matched as written, so the two are different keys.
        table.put(DmsConstants.accessor.getCustomerDistributionRewardRecordDetailUrl(), new b_2(CustomerDistributionRewardRecordDetailActivity.class).a("mall_id", -1).a("type", -1));
        table.put(DmsConstants.accessor.getDistributionCommissionWithdrawApplyUrl(), new b_2(WithdrawApplyActivity.class).a("commissionAmount", -1));
        // commissionAmount, phone and mall_id are shared with other withdraw routes, but each
        // route declares its own copy, so adding a parameter to one does not add it to the others.
        table.put(DmsConstants.accessor.getDistributionCustomerDistributionWithdrawApplyUrl(), new b_2(CustomerDistributionWithdrawApplyActivity.class).a("commissionAmount", -1).a("phone", -1).a("mall_id", -1).a("account_type", -1).a("activity_id", -1));
        table.put(DmsConstants.accessor.getDistributionCommissionWithdrawResultUrl(), new b_2(WithdrawResultActivity.class).a("bankName", -1).a("commissionAmount", -1));
        table.put(DmsConstants.accessor.getDistributionCustomerCommissionWithdrawResultUrl(), new b_2(CustomerDistributionWithdrawResultActivity.class).a("bankName", -1).a("commissionAmount", -1));
        table.put(DmsConstants.accessor.getDistributionAddBankCardUrl(), new b_2(AddBankCardActivity.class));
        table.put(DmsConstants.accessor.getMainUrl(), new b_2(MainActivity.class));
        table.put(DmsConstants.accessor.getWebUrl(), new b_2(WebActivity.class).a("url", -1).a("share", -1));
        // This route lists twelve parameters; a caller may pass any subset, and names not listed
        // here are not declared for this route.
        table.put(DmsConstants.accessor.getSearchUrl(), new b_2(SearchActivity.class).a("searchType", -1).a("goodStatus", -1).a("billId", -1).a("excludeVirtual", -1).a("immediatelySearchType", -1).a("type", -1).a("onSaleId", -1).a("selectedIds", -1).a("mallsStr", -1).a("currentMallId", -1).a("searchContent", -1).a("groupon_id", -1));
        // The second argument of a() is the router's type code for that parameter. Most parameters
        // use -1, while showSoftInput here is registered with 6, the same code used for isRequired
        // and isLivingImmediate, so the router reads it as a different type from the -1 entries.
        table.put(DmsConstants.accessor.getFragmentUrl(), new b_2(FragmentsActivity.class).a("fragmentName", -1).a("fragmentType", -1).a("orderId", -1).a("customerId", -1).a("beginTime", -1).a("endTime", -1).a("showSoftInput", 6).a("mallId", -1));
        table.put(DmsConstants.accessor.getOrderSendUrl(), new b_2(OrderSendActivity.class).a("orderId", -1).a("expresses", -1));
        table.put(DmsConstants.accessor.getCustomerDetailUrl(), new b_2(CustomerDetailActivity.class).a("customerId", -1));
        table.put(DmsConstants.accessor.getPackModifyUrl(), new b_2(PackDetailActivity.class).a("packId", -1).a("type", -1));
        table.put(DmsConstants.accessor.getGoodModifyUrl(), new b_2(GoodModifyActivity.class).a("goodId", -1).a("goodName", -1));
        table.put(DmsConstants.accessor.getCouponUrl(), new b_2(CouponDetailActivity.class).a("couponId", -1).a("type", -1));
        table.put(DmsConstants.accessor.getPackGoodAddUrl(), new b_2(AddPackGoodActivity.class).a("selectType", -1).a("title", -1).a("excludeVirtual", -1).a("selectSkuIds", -1));
        table.put(DmsConstants.accessor.getMyModifyPwdUrl(), new b_2(ModifyPwdActivity.class));
        // isDesigner is the only parameter in this table registered with code 2; changing a code
        // changes how the router converts the incoming value, so the target activity must read the
        // extra with the matching type.
        table.put(DmsConstants.accessor.getOrderDetailUrl(), new b_2(OrderDetailActivity.class).a("isDesigner", 2).a("orderId", -1).a("fromType", -1).a("orderType", -1));
        table.put(DmsConstants.accessor.getVerifyUrl(), new b_2(VerifyResultActivity.class).a("status", -1).a("msg", -1));
        table.put(DmsConstants.accessor.getImageUrl(), new b_2(ImageBrowseActivity.class).a("imgUrl", -1).a("imgUrls", -1).a("isSave", -1));
        table.put(DmsConstants.accessor.getMessageBoardDetailUrl(), new b_2(MessageBoardDetailActivity.class).a("customerId", -1));
        table.put(DmsConstants.accessor.getMessageUrl(), new b_2(TypeMessagesActivity.class));
        table.put(DmsConstants.accessor.getQcUrl(), new b_2(ScanCodeActivity.class));
        table.put(DmsConstants.accessor.getReturnDetailUrl(), new b_2(ReturnGoodDetailActivity.class).a("returnId", -1));
        table.put(DmsConstants.accessor.getReturnHandleUrl(), new b_2(ReturnGoodHandleActivity.class).a("returnStatus", -1).a("checkInfo", -1).a("applyInfo", -1));
        table.put(DmsConstants.accessor.getReturnHistoryUrl(), new b_2(ReturnGoodHistoryActivity.class).a("returnId", -1));
        table.put(DmsConstants.accessor.getBillDetailUrl(), new b_2(BillDetailActivity.class).a("type", -1).a("timeInterval", -1).a("billListItemModel", -1).a("billId", -1).a("securedTrans", -1));
        table.put(DmsConstants.accessor.getBillAlmeraBiDetailUrl(), new b_2(AlmeraBiBillDetailActivity.class).a("timeInterval", -1).a("billListItemModel", -1).a("billId", -1));
        // isRequired uses type code 6 like showSoftInput and isLivingImmediate; a new flag of the
        // same kind should be registered with the same code.
        table.put(DmsConstants.accessor.getAlmeraCoinAddUrl(), new b_2(AlmeraCoinAddActivity.class).a("isRequired", 6));
        table.put(DmsConstants.accessor.getAlmeraCoinResultUrl(), new b_2(AlmeraCoinResultActivity.class).a("almeraCoinValue", -1).a("almeraCoinQrCode", -1));
        table.put(DmsConstants.accessor.getCashOrderDetailUrl(), new b_2(CashOrderDetailActivity.class).a("posId", -1));
        table.put(DmsConstants.accessor.getUnionpayCashOrderDetailUrl(), new b_2(CashUnionPayDetailActivity.class).a("order_id", -1).a("ums_mid", -1).a("posId", -1).a("trans_id", -1));
        table.put(DmsConstants.accessor.getBargainDetailUrl(), new b_2(BargainDetailActivity.class).a("bargain", -1).a("type", -1));
        table.put(DmsConstants.accessor.getPinTuanDetailUrl(), new b_2(PinTuanDetailActivity.class).a("pinTuan", -1).a("type", -1));
        table.put(DmsConstants.accessor.getReturnPaymentDetailUrl(), new b_2(PaymentDetailActivity.class).a("returnId", -1).a("orderId", -1));
        table.put(DmsConstants.accessor.getHomeRankUrl(), new b_2(RankActivity.class).a("rankType", -1));
        table.put(DmsConstants.accessor.getHomeFissionUrl(), new b_2(ShareFissionActivity.class));
        table.put(DmsConstants.accessor.getHomeContentRankDetailUrl(), new b_2(ContentDetailRankActivity.class).a("beginTime", -1).a("endTime", -1).a("name", -1).a("content", -1).a("type", -1));
        table.put(DmsConstants.accessor.getFeedbackUrl(), new b_2(FeedbackActivity.class));
        table.put(DmsConstants.accessor.getMycardUrl(), new b_2(MyCardActivity.class));
        table.put(DmsConstants.accessor.getModifyUrl(), new b_2(ModifyActivity.class).a("key", -1).a("value", -1).a("imageUrl", -1));
        // Fully qualified class names are used on this line and the share routes below instead of
        // imports; the class referenced is what the rule launches.
        table.put(DmsConstants.accessor.getMessageSystemMessageUrl(), new b_2(com.almera.dms.view.activity.message.SystemMessageActivity.class));
        table.put(DmsConstants.accessor.getCouponGoodsSkuUrl(), new b_2(GoodsSkuListActivity.class).a("skuIds", -1));
        table.put(DmsConstants.accessor.getCouponBatchGoodsSkuUrl(), new b_2(BatchGoodsSkuActivity.class).a("skuIds", -1));
        table.put(DmsConstants.accessor.getMySettingUrl(), new b_2(SettingActivity.class).a("user", -1));
        table.put(DmsConstants.accessor.getMyMessageNotifyUrl(), new b_2(MessageNotifyActivity.class).a("user", -1));
        table.put(DmsConstants.accessor.getHomeAlmeraCashTranslationDetailUrl(), new b_2(AlmeraCashTransactionDetailActivity.class).a("detail", -1));
        table.put(DmsConstants.accessor.getHomeAlmeraCashTranslationListUrl(), new b_2(AlmeraCashTransactionListActivity.class));
        table.put(DmsConstants.accessor.getHomeCustomerDistributionUrl(), new b_2(CustomerDistributionActivity.class));
        table.put(DmsConstants.accessor.getCustomerDistributionOrderDetailUrl(), new b_2(CustomerDistributionOrderDetailActivity.class).a("order", -1));
        table.put(DmsConstants.accessor.getShareUrl(), new b_2(ShareActivity.class).a("share", -1));
        // This share route accepts both QR code parameters plus share; the poster routes below
        // take shareString instead, so the two pages do not pass the same key.
        table.put(DmsConstants.accessor.getShareStyle1Url(), new b_2(com.almera.dms.view.activity.share.share_style_1.ShareStyle1Activity.class).a("code_qrcode", -1).a("code_micro_qrcode", -1).a("share", -1));
        table.put(DmsConstants.accessor.getShareStyle2Url(), new b_2(com.almera.dms.view.activity.share.share_style_2.ShareStyle2Activity.class).a("share", -1));
        table.put(DmsConstants.accessor.getShareStyle1PosterUrl(), new b_2(com.almera.dms.view.activity.share.share_style_1.ShareStyle1PosterActivity.class).a("shareString", -1));
        table.put(DmsConstants.accessor.getShareStyle2PosterUrl(), new b_2(com.almera.dms.view.activity.share.share_style_2.ShareStyle2PosterActivity.class).a("shareString", -1));
        table.put(DmsConstants.accessor.getShareStyle3Url(), new b_2(com.almera.dms.view.activity.share.share_style_3.ShareStyle3Activity.class).a("share", -1));
        table.put(DmsConstants.accessor.getLiveListUrl(), new b_2(LiveListActivity.class));
        table.put(DmsConstants.accessor.getLiveCreateUrl(), new b_2(LiveCreateActivity.class));
        // videoId here and video_id on the add-goods route are distinct keys; a caller moving from
        // the live page to adding goods must rename it.
        table.put(DmsConstants.accessor.getLiveLiveUrl(), new b_2(LiveActivity.class).a("videoId", -1).a("isLivingImmediate", 6));
        table.put(DmsConstants.accessor.getLiveAddGoodsUrl(), new b_2(LiveAddProductActivity.class).a("video_id", -1));
        table.put(DmsConstants.accessor.getCustomerDistributionVerifyCodeUrl(), new b_2(VerificationCodeActivity.class).a("phone", -1).a("pageType", -1).a("money", -1));
        table.put(DmsConstants.accessor.getSafeTipUrl(), new b_2(CustomerDistributionWithdrawSafeActivity.class).a("phone", -1).a("bind", -1).a("pageType", -1).a("money", -1));
        table.put(DmsConstants.accessor.getHomeMaterialLibraryUrl(), new b_2(MaterialLibraryActivity.class));
        table.put(DmsConstants.accessor.getMaterialLibraryShowPicUrl(), new b_2(MaterialLibraryShowPicActivity.class).a("item", -1));
        table.put(DmsConstants.accessor.getMarketingCampaignListUrl(), new b_2(MarketingCampaignListActivity.class));
        table.put(DmsConstants.accessor.getMarketingCampaignDetailUrl(), new b_2(MarketingCampaignExamineDetailActivity.class).a("activityId", -1).a("status", -1));
        table.put(DmsConstants.accessor.getSupplyReportUrl(), new b_2(SupplyChainFilingActivity.class));
        table.put(DmsConstants.accessor.getSupplySettlementUrl(), new b_2(OrderListActivity.class));
        table.put(DmsConstants.accessor.getAppointmentUrl(), new b_2(DesignMakeListActivity.class));
        table.put(DmsConstants.accessor.getTestSiteUrl(), new b_2(TestSiteListActivity.class));
        table.put(DmsConstants.accessor.getTeamUrl(), new b_2(ConstructionTeamActivity.class));
        table.put(DmsConstants.accessor.getCommentUrl(), new b_2(CommentListActivity.class));
        table.put(DmsConstants.accessor.getDecorateProjectUrl(), new b_2(RenovationActivity.class));
        return table;
    }

    /**
     * Always returns null; no entries of type a are supplied by this table, so only the map from
     * a() provides routes.
     */
    @Override
    public Map<String, a> b() {
        return null;
    }
}
