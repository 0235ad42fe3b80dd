/*
 * Builds the lookup table that the router library from com.lzh.nonview.router uses to open a
 * screen for a route URL. The router calls createActivityRouteRules() to get a map from URL string
 * to ActivityRouteRule. Each rule names the target activity class and the parameter names, with
 * type codes, that a launch may carry. createActionRouteRules() adds nothing, so every route here
 * opens an activity. No state is shared between calls: each call builds and returns a new map.
 */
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
import com.lzh.nonview.router.module.ActionRouteRule;
import com.lzh.nonview.router.module.ActivityRouteRule;
import com.lzh.nonview.router.module.RouteCreator;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table: maps each route URL to its activity rule and the parameters (with the router's type codes) it accepts.
 */
public class AppRouteTable implements RouteCreator {
    /**
     * Every call creates a new HashMap and fills it again, so changes a caller makes to one
     * returned map never reach a later call.
     */
    @Override
    public Map<String, ActivityRouteRule> createActivityRouteRules() {
        // HashMap matches keys by String equality and does not keep insertion order. The order of
        // the put() calls below only matters if two getters return equal URLs. In that case the
        // later put() replaces the earlier rule, and the first activity becomes unreachable
        // through this table.
        Map<String, ActivityRouteRule> table = new HashMap<>();
        // Each key is whatever string the named getter on DmsConstants.accessor returns. To change
        // a route's address, edit the getter; this table stores the value as given.
        table.put(DmsConstants.accessor.getMarkerPopularizeActivityUrl(), new ActivityRouteRule(MakerPopularizeActivity.class));
        table.put(DmsConstants.accessor.getMarkerActivityUrl(), new ActivityRouteRule(MakerActivity.class));
        table.put(DmsConstants.accessor.getDesignLogActivityUrl(), new ActivityRouteRule(LogAddressListActivity.class));
        // The login route is registered without addParam(). The same goes for the main, message,
        // scan and several list routes, so launches of these screens carry no named parameters
        // through this table.
        table.put(DmsConstants.accessor.getLoginUrl(), new ActivityRouteRule(LoginActivity.class));
        table.put(DmsConstants.accessor.getHomeDistributionUrl(), new ActivityRouteRule(DistributionActivity.class));
        // Each chained addParam() call registers one parameter name on the rule and returns the rule, so
        // a route accepts exactly the names listed; the names must match the keys the target
        // activity reads.
        table.put(DmsConstants.accessor.getDistributionPersonVerifyUrl(), new ActivityRouteRule(DistributionPersonVerifyActivity.class).addParam("distributorStr", -1).addParam("destinationPageUrl", -1).addParam("fromWhere", -1));
        // The photo route registers one name, isTakeFront, with code -1.
        table.put(DmsConstants.accessor.getDistributionTakePhotoCardIdUrl(), new ActivityRouteRule(TakePhotoActivity.class).addParam("isTakeFront", -1));
        table.put(DmsConstants.accessor.getDistributionCommissionDetailUrl(), new ActivityRouteRule(CommissionDetailActivity.class));
        // Parameter names are stored exactly as written, so snake_case names such as mall_id must
        // be used with the same spelling by the caller and by the activity that reads them.
        table.put(DmsConstants.accessor.getCustomerDistributionRewardRecordDetailUrl(), new ActivityRouteRule(CustomerDistributionRewardRecordDetailActivity.class).addParam("mall_id", -1).addParam("type", -1));
        // Only commissionAmount is registered for the commission withdraw request screen.
        table.put(DmsConstants.accessor.getDistributionCommissionWithdrawApplyUrl(), new ActivityRouteRule(WithdrawApplyActivity.class).addParam("commissionAmount", -1));
        // This withdraw request route registers five names: commissionAmount, phone, mall_id,
        // account_type and activity_id. It shares only commissionAmount with the route one line
        // above.
        table.put(DmsConstants.accessor.getDistributionCustomerDistributionWithdrawApplyUrl(), new ActivityRouteRule(CustomerDistributionWithdrawApplyActivity.class).addParam("commissionAmount", -1).addParam("phone", -1).addParam("mall_id", -1).addParam("account_type", -1).addParam("activity_id", -1));
        // The commission withdraw result route registers bankName and commissionAmount. The
        // customer result route on the next line registers the same two names.
        table.put(DmsConstants.accessor.getDistributionCommissionWithdrawResultUrl(), new ActivityRouteRule(WithdrawResultActivity.class).addParam("bankName", -1).addParam("commissionAmount", -1));
        table.put(DmsConstants.accessor.getDistributionCustomerCommissionWithdrawResultUrl(), new ActivityRouteRule(CustomerDistributionWithdrawResultActivity.class).addParam("bankName", -1).addParam("commissionAmount", -1));
        table.put(DmsConstants.accessor.getDistributionAddBankCardUrl(), new ActivityRouteRule(AddBankCardActivity.class));
        // The main activity route takes no parameters. Any data it needs has to come from
        // somewhere other than this rule.
        table.put(DmsConstants.accessor.getMainUrl(), new ActivityRouteRule(MainActivity.class));
        // The name share is registered here and on several share routes further down. Each rule
        // keeps its own list, so registering a name on one route does not make it valid on
        // another.
        table.put(DmsConstants.accessor.getWebUrl(), new ActivityRouteRule(WebActivity.class).addParam("url", -1).addParam("share", -1));
        // The search route has the longest list in this table, with twelve names, all using code
        // -1. If SearchActivity starts reading a new key, add a matching addParam() here, or that
        // value is not declared for this route.
        table.put(DmsConstants.accessor.getSearchUrl(), new ActivityRouteRule(SearchActivity.class).addParam("searchType", -1).addParam("goodStatus", -1).addParam("billId", -1).addParam("excludeVirtual", -1).addParam("immediatelySearchType", -1).addParam("type", -1).addParam("onSaleId", -1).addParam("selectedIds", -1).addParam("mallsStr", -1).addParam("currentMallId", -1).addParam("searchContent", -1).addParam("groupon_id", -1));
        // The second argument of addParam() is the router's type code for that parameter. Most parameters
        // use -1, while showSoftInput here is registered with 6, the same code used for isRequired
        // and isLivingImmediate, so the router reads it as a different type from the -1 entries.
        table.put(DmsConstants.accessor.getFragmentUrl(), new ActivityRouteRule(FragmentsActivity.class).addParam("fragmentName", -1).addParam("fragmentType", -1).addParam("orderId", -1).addParam("customerId", -1).addParam("beginTime", -1).addParam("endTime", -1).addParam("showSoftInput", 6).addParam("mallId", -1));
        // orderId is also declared on the fragment, order detail and refund payment routes. Each
        // of those must be changed on its own if the key is renamed.
        table.put(DmsConstants.accessor.getOrderSendUrl(), new ActivityRouteRule(OrderSendActivity.class).addParam("orderId", -1).addParam("expresses", -1));
        table.put(DmsConstants.accessor.getCustomerDetailUrl(), new ActivityRouteRule(CustomerDetailActivity.class).addParam("customerId", -1));
        table.put(DmsConstants.accessor.getPackModifyUrl(), new ActivityRouteRule(PackDetailActivity.class).addParam("packId", -1).addParam("type", -1));
        table.put(DmsConstants.accessor.getGoodModifyUrl(), new ActivityRouteRule(GoodModifyActivity.class).addParam("goodId", -1).addParam("goodName", -1));
        table.put(DmsConstants.accessor.getCouponUrl(), new ActivityRouteRule(CouponDetailActivity.class).addParam("couponId", -1).addParam("type", -1));
        table.put(DmsConstants.accessor.getPackGoodAddUrl(), new ActivityRouteRule(AddPackGoodActivity.class).addParam("selectType", -1).addParam("title", -1).addParam("excludeVirtual", -1).addParam("selectSkuIds", -1));
        table.put(DmsConstants.accessor.getMyModifyPwdUrl(), new ActivityRouteRule(ModifyPwdActivity.class));
        // isDesigner is registered with code 2. It is the only parameter in this table that uses
        // 2; the other three names on this route use -1.
        table.put(DmsConstants.accessor.getOrderDetailUrl(), new ActivityRouteRule(OrderDetailActivity.class).addParam("isDesigner", 2).addParam("orderId", -1).addParam("fromType", -1).addParam("orderType", -1));
        table.put(DmsConstants.accessor.getVerifyUrl(), new ActivityRouteRule(VerifyResultActivity.class).addParam("status", -1).addParam("msg", -1));
        // imgUrl and imgUrls are two separate keys. Matching is by exact name, so a launch that
        // passes one does not fill the other.
        table.put(DmsConstants.accessor.getImageUrl(), new ActivityRouteRule(ImageBrowseActivity.class).addParam("imgUrl", -1).addParam("imgUrls", -1).addParam("isSave", -1));
        table.put(DmsConstants.accessor.getMessageBoardDetailUrl(), new ActivityRouteRule(MessageBoardDetailActivity.class).addParam("customerId", -1));
        table.put(DmsConstants.accessor.getMessageUrl(), new ActivityRouteRule(TypeMessagesActivity.class));
        table.put(DmsConstants.accessor.getQcUrl(), new ActivityRouteRule(ScanCodeActivity.class));
        table.put(DmsConstants.accessor.getReturnDetailUrl(), new ActivityRouteRule(ReturnGoodDetailActivity.class).addParam("returnId", -1));
        table.put(DmsConstants.accessor.getReturnHandleUrl(), new ActivityRouteRule(ReturnGoodHandleActivity.class).addParam("returnStatus", -1).addParam("checkInfo", -1).addParam("applyInfo", -1));
        table.put(DmsConstants.accessor.getReturnHistoryUrl(), new ActivityRouteRule(ReturnGoodHistoryActivity.class).addParam("returnId", -1));
        // The bill detail route registers five names: type, timeInterval, billListItemModel,
        // billId and securedTrans.
        table.put(DmsConstants.accessor.getBillDetailUrl(), new ActivityRouteRule(BillDetailActivity.class).addParam("type", -1).addParam("timeInterval", -1).addParam("billListItemModel", -1).addParam("billId", -1).addParam("securedTrans", -1));
        // This route registers three of the names declared on the bill detail route above:
        // timeInterval, billListItemModel and billId. It leaves out type and securedTrans.
        table.put(DmsConstants.accessor.getBillAlmeraBiDetailUrl(), new ActivityRouteRule(AlmeraBiBillDetailActivity.class).addParam("timeInterval", -1).addParam("billListItemModel", -1).addParam("billId", -1));
        // isRequired is the only parameter on this route, and it uses code 6.
        table.put(DmsConstants.accessor.getAlmeraCoinAddUrl(), new ActivityRouteRule(AlmeraCoinAddActivity.class).addParam("isRequired", 6));
        table.put(DmsConstants.accessor.getAlmeraCoinResultUrl(), new ActivityRouteRule(AlmeraCoinResultActivity.class).addParam("almeraCoinValue", -1).addParam("almeraCoinQrCode", -1));
        table.put(DmsConstants.accessor.getCashOrderDetailUrl(), new ActivityRouteRule(CashOrderDetailActivity.class).addParam("posId", -1));
        // This route registers four names: order_id, ums_mid, posId and trans_id. posId is also
        // the only name on the cash order detail route above.
        table.put(DmsConstants.accessor.getUnionpayCashOrderDetailUrl(), new ActivityRouteRule(CashUnionPayDetailActivity.class).addParam("order_id", -1).addParam("ums_mid", -1).addParam("posId", -1).addParam("trans_id", -1));
        // bargain and type are registered here. The next route pairs type with pinTuan in the same
        // way.
        table.put(DmsConstants.accessor.getBargainDetailUrl(), new ActivityRouteRule(BargainDetailActivity.class).addParam("bargain", -1).addParam("type", -1));
        table.put(DmsConstants.accessor.getPinTuanDetailUrl(), new ActivityRouteRule(PinTuanDetailActivity.class).addParam("pinTuan", -1).addParam("type", -1));
        // returnId is also declared on the return detail and return history routes, and orderId on
        // the order routes.
        table.put(DmsConstants.accessor.getReturnPaymentDetailUrl(), new ActivityRouteRule(PaymentDetailActivity.class).addParam("returnId", -1).addParam("orderId", -1));
        table.put(DmsConstants.accessor.getHomeRankUrl(), new ActivityRouteRule(RankActivity.class).addParam("rankType", -1));
        table.put(DmsConstants.accessor.getHomeFissionUrl(), new ActivityRouteRule(ShareFissionActivity.class));
        // beginTime and endTime also appear on the fragment route. Here they come with name,
        // content and type, five names in total.
        table.put(DmsConstants.accessor.getHomeContentRankDetailUrl(), new ActivityRouteRule(ContentDetailRankActivity.class).addParam("beginTime", -1).addParam("endTime", -1).addParam("name", -1).addParam("content", -1).addParam("type", -1));
        table.put(DmsConstants.accessor.getFeedbackUrl(), new ActivityRouteRule(FeedbackActivity.class));
        table.put(DmsConstants.accessor.getMycardUrl(), new ActivityRouteRule(MyCardActivity.class));
        // The modify route registers key, value and imageUrl, all with code -1.
        table.put(DmsConstants.accessor.getModifyUrl(), new ActivityRouteRule(ModifyActivity.class).addParam("key", -1).addParam("value", -1).addParam("imageUrl", -1));
        // The class is written with its full package name instead of an import. This has the same
        // effect, and the share style classes below are referenced the same way.
        table.put(DmsConstants.accessor.getMessageSystemMessageUrl(), new ActivityRouteRule(com.almera.dms.view.activity.message.SystemMessageActivity.class));
        table.put(DmsConstants.accessor.getCouponGoodsSkuUrl(), new ActivityRouteRule(GoodsSkuListActivity.class).addParam("skuIds", -1));
        table.put(DmsConstants.accessor.getCouponBatchGoodsSkuUrl(), new ActivityRouteRule(BatchGoodsSkuActivity.class).addParam("skuIds", -1));
        // The settings route registers user. The message notification route on the next line
        // registers the same single name.
        table.put(DmsConstants.accessor.getMySettingUrl(), new ActivityRouteRule(SettingActivity.class).addParam("user", -1));
        table.put(DmsConstants.accessor.getMyMessageNotifyUrl(), new ActivityRouteRule(MessageNotifyActivity.class).addParam("user", -1));
        // detail is the only name this transaction detail route registers. The transaction list
        // route on the next line takes none.
        table.put(DmsConstants.accessor.getHomeAlmeraCashTranslationDetailUrl(), new ActivityRouteRule(AlmeraCashTransactionDetailActivity.class).addParam("detail", -1));
        table.put(DmsConstants.accessor.getHomeAlmeraCashTranslationListUrl(), new ActivityRouteRule(AlmeraCashTransactionListActivity.class));
        table.put(DmsConstants.accessor.getHomeCustomerDistributionUrl(), new ActivityRouteRule(CustomerDistributionActivity.class));
        // order is the only name registered for the customer distribution order detail route.
        table.put(DmsConstants.accessor.getCustomerDistributionOrderDetailUrl(), new ActivityRouteRule(CustomerDistributionOrderDetailActivity.class).addParam("order", -1));
        table.put(DmsConstants.accessor.getShareUrl(), new ActivityRouteRule(ShareActivity.class).addParam("share", -1));
        // Style 1 registers code_qrcode, code_micro_qrcode and share. The style 2 and style 3
        // routes register only share.
        table.put(DmsConstants.accessor.getShareStyle1Url(), new ActivityRouteRule(com.almera.dms.view.activity.share.share_style_1.ShareStyle1Activity.class).addParam("code_qrcode", -1).addParam("code_micro_qrcode", -1).addParam("share", -1));
        table.put(DmsConstants.accessor.getShareStyle2Url(), new ActivityRouteRule(com.almera.dms.view.activity.share.share_style_2.ShareStyle2Activity.class).addParam("share", -1));
        // The poster routes register shareString, not share. Because names are matched exactly, a
        // value passed as share is not declared for these two routes.
        table.put(DmsConstants.accessor.getShareStyle1PosterUrl(), new ActivityRouteRule(com.almera.dms.view.activity.share.share_style_1.ShareStyle1PosterActivity.class).addParam("shareString", -1));
        table.put(DmsConstants.accessor.getShareStyle2PosterUrl(), new ActivityRouteRule(com.almera.dms.view.activity.share.share_style_2.ShareStyle2PosterActivity.class).addParam("shareString", -1));
        table.put(DmsConstants.accessor.getShareStyle3Url(), new ActivityRouteRule(com.almera.dms.view.activity.share.share_style_3.ShareStyle3Activity.class).addParam("share", -1));
        table.put(DmsConstants.accessor.getLiveListUrl(), new ActivityRouteRule(LiveListActivity.class));
        table.put(DmsConstants.accessor.getLiveCreateUrl(), new ActivityRouteRule(LiveCreateActivity.class));
        // videoId uses code -1 and isLivingImmediate uses code 6. The add goods route on the next
        // line spells its key video_id, and the two spellings are different keys.
        table.put(DmsConstants.accessor.getLiveLiveUrl(), new ActivityRouteRule(LiveActivity.class).addParam("videoId", -1).addParam("isLivingImmediate", 6));
        table.put(DmsConstants.accessor.getLiveAddGoodsUrl(), new ActivityRouteRule(LiveAddProductActivity.class).addParam("video_id", -1));
        // The verification code route registers phone, pageType and money.
        table.put(DmsConstants.accessor.getCustomerDistributionVerifyCodeUrl(), new ActivityRouteRule(VerificationCodeActivity.class).addParam("phone", -1).addParam("pageType", -1).addParam("money", -1));
        // The safe tip route registers the same three names as the verification code route, plus
        // bind, for four in total.
        table.put(DmsConstants.accessor.getSafeTipUrl(), new ActivityRouteRule(CustomerDistributionWithdrawSafeActivity.class).addParam("phone", -1).addParam("bind", -1).addParam("pageType", -1).addParam("money", -1));
        table.put(DmsConstants.accessor.getHomeMaterialLibraryUrl(), new ActivityRouteRule(MaterialLibraryActivity.class));
        // item is the only parameter for the material picture route. The library route above it
        // takes none.
        table.put(DmsConstants.accessor.getMaterialLibraryShowPicUrl(), new ActivityRouteRule(MaterialLibraryShowPicActivity.class).addParam("item", -1));
        table.put(DmsConstants.accessor.getMarketingCampaignListUrl(), new ActivityRouteRule(MarketingCampaignListActivity.class));
        // activityId and status are registered here. The campaign list route above takes no
        // parameters.
        table.put(DmsConstants.accessor.getMarketingCampaignDetailUrl(), new ActivityRouteRule(MarketingCampaignExamineDetailActivity.class).addParam("activityId", -1).addParam("status", -1));
        // This line and the following six lines register routes with no parameters.
        table.put(DmsConstants.accessor.getSupplyReportUrl(), new ActivityRouteRule(SupplyChainFilingActivity.class));
        table.put(DmsConstants.accessor.getSupplySettlementUrl(), new ActivityRouteRule(OrderListActivity.class));
        table.put(DmsConstants.accessor.getAppointmentUrl(), new ActivityRouteRule(DesignMakeListActivity.class));
        table.put(DmsConstants.accessor.getTestSiteUrl(), new ActivityRouteRule(TestSiteListActivity.class));
        table.put(DmsConstants.accessor.getTeamUrl(), new ActivityRouteRule(ConstructionTeamActivity.class));
        table.put(DmsConstants.accessor.getCommentUrl(), new ActivityRouteRule(CommentListActivity.class));
        table.put(DmsConstants.accessor.getDecorateProjectUrl(), new ActivityRouteRule(RenovationActivity.class));
        // The caller gets the filled HashMap itself. It can still be changed after this method
        // returns.
        return table;
    }

    /**
     * Always returns null; no entries of type ActionRouteRule are supplied by this table, so only the map from
     * createActivityRouteRules() provides routes.
     */
    @Override
    public Map<String, ActionRouteRule> createActionRouteRules() {
        // Returning null instead of an empty map means any code that iterates or reads this result
        // directly must check for null first.
        return null;
    }
}
