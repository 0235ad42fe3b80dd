package com.almera.dms

import android.os.Environment
import java.io.File

/**
 * 商城管理系统常量
 */
class DmsConstants {
    /**
     * Every value here is a plain val holding a String or Int, so it is read through
     * DmsConstants.accessor at runtime instead of being inlined as a compile-time const.
     * storageRoot is also evaluated once, the first time the companion is initialised, so it keeps
     * whatever external storage path the platform reported at that moment.
     */
    companion object accessor {
        /**
         * Other access forms of the same constants (`DmsConstants.INSTANCE.getX()`).
         */
        @JvmField
        val INSTANCE = this

        /**
         * `DmsConstants.ApiUrls.getX()`, and `ApiUrls.getX()` where it is imported statically.
         */
        @JvmField
        val ApiUrls = this

        @JvmField
        val Companion = this

        @JvmField
        val apiUrls = this

        /**
         * This key is only a string. Changing its text makes any value already saved under the old
         * name unreachable, and the same holds for every other key in this block.
         */
        val warmPromptPermitKey = "key_warm_prompt_permit"

        /**
         * 图片初始位置
         */
        val imagePositionKey = "image_position"

        /**
         * 0
         */
        val zero = 0

        /**
         * BaseActivity sets no content view for this layout id.
         */
        val noLayoutId = zero

        /**
         * 查看大图key
         */
        val imageUrlsKey = "image_urls"

        /**
         * app 名称
         */
        val appName = "ShopDesk"

        /**
         * app Chinese name
         */
        val appDisplayName = "示例商家版"

        /**
         * 内存卡根目录
         */
        val storageRoot = Environment.getExternalStorageDirectory().absolutePath + File.separator + appName + File.separator

        /**
         * 相机目录
         */
        val cameraDir = storageRoot + "Camera/"

        /**
         * requestCode 默认值
         */
        val defaultRequestCode = 12345

        /**
         * The request code whose OK result BaseActivity hands to onActivityResultOk.
         */
        val activityRequestCode = defaultRequestCode

        /**
         *  fragment type key
         */
        val fragmentTypeKey = "fragment_type"

        /**
         * order fragment type key
         */
        val fragmentOrderKey = "fragment_order"

        /**
         * customer fragment type key
         */
        val fragmentCustomerKey = "fragment_customer"

        /**
         * 用户key
         */
        val searchCustomerKey = "search_customer"

        /**
         * 消息key
         */
        val searchMessageKey = "search_message"

        /**
         * 订单key
         */
        val searchOrderKey = "search_order"

        /**
         * 售后单key
         */
        val searchReturnKey = "search_return"

        /**
         * SKU
         */
        val searchSkuKey = "search_sku"

        /**
         * 商品
         */
        val searchGoodKey = "search_good"

        /**
         * 账单
         */
        val searchBillKey = "search_bill"

        /**
         * 创业币账单
         */
        val searchAlmeraBiBillKey = "search_almera_bi_bill"

        /**
         * 无法到账账单
         */
        val searchUnableFundsKey = "search_unable_funds"

        /**
         * Search-type key for distribution goods. Like the other search keys, it must stay
         * distinct from its siblings so that a single receiver can tell the search types apart by
         * string equality.
         */
        val searchDistributionGoodsKey = "search_distribution_goods"

        /**
         * The search of distribution goods, as SearchActivity names it.
         */
        val searchDistributionKey = searchDistributionGoodsKey

        /**
         * pindan
         */
        val searchPindanKey = "search_pindan"

        /**
         * The material library poster key reuses this one as its prefix with "_poster" appended.
         * Code that matches keys by prefix instead of by exact equality would see both keys as the
         * same.
         */
        val searchMaterialLibraryKey = "search_material_library"
        /**
         * This is the poster variant of the material library search key. It differs from the key
         * above only by the "_poster" suffix.
         */
        val searchMaterialLibraryPosterKey = "search_material_library_poster"

        /**
         * Activity relogin
         */
        val activityReloginKey = "activity_relogin"

        /**
         * customer id
         */
        val customerIdKey = "customer_id"

        /**
         * order id
         */
        val orderIdKey = "order_id"

        /**
         * coupon
         */
        val couponKey = "coupon"

        /**
         * pack
         */
        val packKey = "pack"

        /**
         * select skus
         */
        val selectSkusKey = "select_skus"

        /**
         * the picker is asked to hand its selection back
         */
        val needReturnKey = "need_return"

        /**
         * select sku
         */
        val selectSkuKey = "select_sku"

        /**
         * select type
         */
        val selectTypeKey = "select_type"

        /**
         * push msg
         */
        val pushMsgKey = "push_msg"

        /**
         * 扫码线
         */
        val scanLineKey = "scan_line"

        /**
         * 扫码结果返回数据
         */
        val scanResultKey = "scan_result"

        /**
         * 扫码title
         */
        val scanTitleKey = "scan_title"

        /**
         * 收银订单类型
         */
        val cashOrderFilterKey = "cash_order_filter"

        /**
         * 开始时间
         */
        val cashOrderBeginTimeKey = "cash_order_begin_time"

        /**
         * 结束时间
         */
        val cashOrderEndTimeKey = "cash_order_end_time"

        /**
         * 是否拦截返回
         */
        val activityNotInterceptKey = "activity_not_intercept"

        /**
         * 搜索时是否排除虚拟商品
         */
        val extraExcludeVirtualKey = "extra_exclude_virtual"

        /**
         * title
         */
        val extraTitleKey = "extra_title"

        /**
         * user id
         */
        val userIdKey = "user_id"

        /**
         * user name
         */
        val userNameKey = "user_name"

        /**
         * session id
         */
        val sessionIdKey = "session_id"

        /**
         * shop id
         */
        val shopIdKey = "shop_id"

        /**
         * shop name
         */
        val shopNameKey = "shop_name"

        /**
         * user password
         */
        val userPswKey = "user_psw"

        /**
         * login name
         */
        val loginNameKey = "login_name"

        /**
         * mall id
         */
        val mallIdKey = "mall_id"

        /**
         * shop type
         */
        val shopTypeKey = "shop_type"

        /**
         * user type
         */
        val userTypeKey = "user_type"

        /**
         * scan mode
         */
        val scanModeKey = "ScanMode"


        /* flag */
        /**
         *  code flag
         */
        val codeFlag = 0x0300

        /**
         * request code 1
         */
        val requestCodeOne = 10003

        /**
         * request code 2
         */
        val requestCodeTwo = 10005

        /**
         * request code 3
         */
        val requestCodeThree = 10007


        /* ums */
        /**
         * ums事件tag
         */
        val umsTag = "UMS"
        /* ums end */

        /* scheme */
        /**
         * scheme prefix
         */
        private val schemePrefix = "dms://"

        /**
         * 供货结算scheme
         */
        val supplySettlementUrl = schemePrefix + "supply_settlement"

        /**
         * 预约scheme
         */
        val appointmentUrl = schemePrefix + "appointment"

        /**
         * 报单scheme
         */
        val supplyReportUrl = schemePrefix + "supply_report"

        /**
         * 装修小区项目
         */
        val decorateProjectUrl = schemePrefix + "decorate_project"


        /**
         * 主界面scheme
         */
        val mainUrl = schemePrefix + "main"

        /**
         * 登录scheme
         */
        val loginUrl = schemePrefix + "login"

        /**
         * 网页scheme
         */
        val webUrl = schemePrefix + "web"

        /**
         * 商品搜索scheme
         */
        val searchUrl = schemePrefix + "search"

        /**
         * web url prefix
         */
        val webUrlPrefix = webUrl + "?url="

        /**
         * Where pictures are uploaded (upload_file.php of the backend).
         */
        val uploadUrl: String
            get() = com.almera.dms.utils.NavigationUtils.getBaseUrl() + "/upload_file.php"

        /**
         * 修改拼单scheme
         */
        val packModifyUrl = schemePrefix + "pack/modify"

        /**
         * 拼单添加商品scheme
         */
        val packGoodAddUrl = schemePrefix + "pack/good/add"

        /**
         * 修改商品scheme
         */
        val goodModifyUrl = schemePrefix + "good/modify"

        /**
         * 发放优惠券scheme
         */
        val couponUrl = schemePrefix + "coupon"

        /**
         * 用户详情scheme
         */
        val customerDetailUrl = schemePrefix + "customer/detail"

        /**
         * 订单详情scheme
         */
        val orderDetailUrl = schemePrefix + "order/detail"

        /**
         * 我的窗口scheme
         */
        val fragmentUrl = schemePrefix + "fragment"

        /**
         * 修改密码scheme
         */
        val myModifyPwdUrl = schemePrefix + "my/modifyPwd"

        /**
         * 订单发货scheme
         */
        val orderSendUrl = schemePrefix + "order/send"

        /**
         * 核销scheme
         */
        val verifyUrl = schemePrefix + "verify"

        /**
         * scheme for 用户消息列表
         */
        val messageUrl = schemePrefix + "message"

        /**
         * scheme for 留言详情
         */
        val messageBoardDetailUrl = schemePrefix + "messageBoard/detail"

        /**
         * scheme for 图片详情
         */
        val imageUrl = schemePrefix + "image"

        /**
         * scheme for 质检
         */
        val qcUrl = schemePrefix + "qc"

        /**
         * scheme for 售后详情
         */
        val returnDetailUrl = schemePrefix + "return/detail"

        /**
         * scheme for 售后处理
         */
        val returnHandleUrl = schemePrefix + "return/handle"

        /**
         * scheme for 售后历史
         */
        val returnHistoryUrl = schemePrefix + "return/history"

        /**
         * scheme for 账单详情
         */
        val billDetailUrl = schemePrefix + "bill/detail"

        /**
         * 创业币账单详情
         */
        val billAlmeraBiDetailUrl = schemePrefix + "bill/almera_bi_detail"

        /**
         * coin add
         */
        val almeraCoinAddUrl = schemePrefix + "almeraCoin/add"

        /**
         * coin result
         */
        val almeraCoinResultUrl = schemePrefix + "almeraCoin/result"

        /**
         * 收银订单详情
         */
        val cashOrderDetailUrl = schemePrefix + "cashOrder/detail"

        /**
         * 银联收银订单详情
         */
        val unionpayCashOrderDetailUrl = schemePrefix + "unionpay/cashOrder/detail"

        /**
         * 砍价详情
         */
        val bargainDetailUrl = schemePrefix + "bargain/detail"

        /**
         * 拼团详情
         */
        val pinTuanDetailUrl = schemePrefix + "pinTuan/detail"

        /**
         * 转账支付申请详情
         */
        val returnPaymentDetailUrl = schemePrefix + "return/paymentDetail"

        /**
         * 榜单记录
         */
        val homeRankUrl = schemePrefix + "home/rank"

        /**
         * homeFissionUrl
         */
        val homeFissionUrl = schemePrefix + "home/fission"

        /**
         * 榜单详情
         */
        val homeContentRankDetailUrl = schemePrefix + "home/contentRankDetail"

        /**
         * 意见反馈
         */
        val feedbackUrl = schemePrefix + "feedback"

        /**
         * 我的名片页面
         */
        val mycardUrl = schemePrefix + "mycard"

        /**
         * 修改资料
         */
        val modifyUrl = schemePrefix + "modify"

        /**
         * 系统消息
         */
        val messageSystemMessageUrl = schemePrefix + "message/system_message"

        val couponGoodsSkuUrl = schemePrefix + "coupon/goods_sku"

        val couponBatchGoodsSkuUrl = schemePrefix + "coupon/batch_goods_sku"

        /**
         * Route path for the distribution home page. It shares the "home/" segment with
         * homeRankUrl, homeFissionUrl and the other home routes.
         */
        val homeDistributionUrl = schemePrefix + "home/distribution"

        /**
         * Customer distribution home route. Matching it by prefix against homeDistributionUrl
         * would fail, because this path continues with "customer_" right after "home/".
         */
        val homeCustomerDistributionUrl = schemePrefix + "home/customer_distribution"

        /**
         * Route path for the material library home page.
         */
        val homeMaterialLibraryUrl = schemePrefix + "home/material_library"

        /**
         * Route for distribution person verification. The private
         * distributionCustomerPersonVerifyUrl that follows shares the "distribution/" path segment
         * with it.
         */
        val distributionPersonVerifyUrl = schemePrefix + "distribution/person_verify"

        /**
         * This route is private, so nothing outside the companion can read it. Only the public
         * distribution routes around it are visible to other code.
         */
        private val distributionCustomerPersonVerifyUrl = schemePrefix + "distribution/customer_person_verify"

        /**
         * Route for taking an ID card photo during distribution verification.
         */
        val distributionTakePhotoCardIdUrl = schemePrefix + "distribution/take_photo_card_id"

        /**
         * Route for the distribution commission detail page.
         */
        val distributionCommissionDetailUrl = schemePrefix + "distribution/commission_detail"

        /**
         * This route lives under "customer_distribution/" rather than "distribution/", so a check
         * on the "distribution/" prefix alone will not match it.
         */
        val customerDistributionRewardRecordDetailUrl = schemePrefix + "customer_distribution/reward_record_detail"

        /**
         * Withdraw-apply route for distribution commission. The route below is its customer
         * distribution counterpart, and it sits under the same "distribution/" segment.
         */
        val distributionCommissionWithdrawApplyUrl = schemePrefix + "distribution/commission_withdraw_apply"

        /**
         * Withdraw-apply route for customer distribution. It is kept distinct from the commission
         * variant only by its path name.
         */
        val distributionCustomerDistributionWithdrawApplyUrl = schemePrefix + "distribution/customer_distribution_withdraw_apply"

        /**
         * Result route shown after a commission withdrawal.
         */
        val distributionCommissionWithdrawResultUrl = schemePrefix + "distribution/commission_withdraw_result"

        /**
         * Result route shown after a customer commission withdrawal.
         */
        val distributionCustomerCommissionWithdrawResultUrl = schemePrefix + "distribution/customer_commission_withdraw_result"

        /**
         * Route for adding a bank card under distribution.
         */
        val distributionAddBankCardUrl = schemePrefix + "distribution/add_bank_card"

        /**
         * 设置
         */
        val mySettingUrl = schemePrefix + "my/setting"

        /**
         * 消息通知
         */
        val myMessageNotifyUrl = schemePrefix + "my/message_notify"

        /**
         * 创业币转账列表
         */
        val homeAlmeraCashTranslationListUrl = schemePrefix + "home/almera_cash_translation_list"

        /**
         * 创业币转账详情
         */
        val homeAlmeraCashTranslationDetailUrl = schemePrefix + "home/almera_cash_translation_detail"

        /**
         * customerDistributionOrderDetailUrl
         */
        val customerDistributionOrderDetailUrl = schemePrefix + "customer_distribution/order_detail"

        /**
         * 分享列表
         */
        val shareUrl = schemePrefix + "share"

        val shareStyle1Url = schemePrefix + "share/style1"
        /**
         * Share style 2 route. It has the same "share/" form as style 1.
         */
        val shareStyle2Url = schemePrefix + "share/style2"
        /**
         * Share style 3 route. It has the same "share/" form as the routes above.
         */
        val shareStyle3Url = schemePrefix + "share/style3"

        /**
         * The poster paths use underscores, as in "share/style_1_poster". That is unlike the plain
         * style paths such as "share/style1", so the two forms are not interchangeable.
         */
        val shareStyle1PosterUrl = schemePrefix + "share/style_1_poster"
        /**
         * The style 2 poster route. It follows the same underscore form as the style 1 poster
         * route.
         */
        val shareStyle2PosterUrl = schemePrefix + "share/style_2_poster"

        /**直播列表*/
        val liveListUrl = schemePrefix + "live/list"
        /**
         * Route for the live broadcast page itself. It sits beside the list, create and add-goods
         * routes under "live/".
         */
        val liveLiveUrl = schemePrefix + "live/live"
        /**
         * Route for creating a live broadcast.
         */
        val liveCreateUrl = schemePrefix + "live/create"
        /**
         * Route for adding goods to a live broadcast.
         */
        val liveAddGoodsUrl = schemePrefix + "live/add_goods"

        /**验证码*/
        val customerDistributionVerifyCodeUrl = schemePrefix + "customer_distribution/verify_code"

        /**安全提示*/
        val safeTipUrl = schemePrefix + "safe_tip"


        /*素材中心显示图片*/
        val materialLibraryShowPicUrl = schemePrefix + "material_library_show_pic"

        /**
         * 营销活动列表
         */
        val marketingCampaignListUrl = schemePrefix + "marketing_campaign_list"

        /**
         * 营销活动详情
         */
        val marketingCampaignDetailUrl = schemePrefix + "marketing_campaign_detail"

        /**
         * 小客服活动设置
         */
        val markerActivityUrl = schemePrefix + "marker_activity"

        /**
         * 专属推广活动
         */
        val markerPopularizeActivityUrl = schemePrefix + "marker_popularize_activity"

        /**
         * 设计师对接日志
         */
        val designLogActivityUrl = schemePrefix + "design_log_activity"

        /**测试站点*/
        val testSiteUrl = schemePrefix + "test_site"

        /**Team*/
        val teamUrl = schemePrefix + "team"

        /**
         * 评论
         */
        val commentUrl = schemePrefix + "comment"

        /* scheme end */

        /* 环境 */
        /**
         * 开发版
         */
        val devEnv = "dev"

        /**
         * 现网
         */
        val produceEnv = "produce"

        /**
         * 第三方联调
         */
        val thirdPartyEnv = "thirdParty"

        /**
         * 联调
         */
        val xiaoDongEnv = "xiaoDong"

        /**
         * The fourth environment, read by WebSocketService.
         */
        val customEnv = xiaoDongEnv

        /**
         * 预览
         */
        val previewEnv = "preview"

        /* 环境end */

        /**
         * webservice websocket event and name
         *
         *  notify_admin_status_change
         *  notify_admin_customer_act
         *  notify_admin_customer_chat_msg
         *  notify_admin_sys_message
         *
         * websocket name
         */
        val serviceWebsocketName = "servce_websocket"

        /**
         * event name
         */
        val notifyAdminStatusChangeEvent = "notify_admin_status_change"

        /**
         * event name
         */
        val notifyAdminCustomerActEvent = "notify_admin_customer_act"

        /**
         * event name
         */
        val notifyAdminCustomerChatMsgEvent = "notify_admin_customer_chat_msg"

        /**
         * event name
         */
        val notifyAdminSysMessageEvent = "notify_admin_sys_message"

        /**
         * room talk event name
         */
        val roomTalkEvent = "room_talk"

        /**
         * room notice event name
         */
        val roomNoticeEvent = "room_notice"

        /**
         * room in event name
         */
        val roomInEvent = "room_in"

        /**
         * room out event name
         */
        val roomOutEvent = "room_out"

        /**
         * websocket name
         */
        val websocketMainName = "websocket_main"

        /**
         * websocket live name
         */
        val websocketLiveName = "websocket_live"
    }
}
