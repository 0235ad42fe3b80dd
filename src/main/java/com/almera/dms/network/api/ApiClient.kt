/*
 * Puts every backend call behind one lazily built singleton. Each public method creates a call on
 * the DmsApi interface, usually wraps it in checked() or done(), and passes it to send(), which
 * subscribes the caller's Subscriber and returns the Subscription. done() reduces a bare Result to
 * true, and a few saves skip both wrappers, so their callers see 300 or 302 replies themselves.
 * Supply, maker and decoration calls read the session and mall id from UserSession at call time.
 * Some methods only forward to another with the same arguments: modifyCustomer,
 * getChainOrderDetail, submitCustomForm and getLivePoster.
 */
package com.almera.dms.network.api

import com.almera.dms.api.ApiException
import com.almera.dms.api.DmsApi
import com.almera.dms.api.LoginRetryInterceptor
import com.almera.dms.api.ServerRedirectInterceptor
import com.almera.dms.api.SessionCookieInterceptor
import com.almera.dms.model.Comment.CommentListResult
import com.almera.dms.model.Comment.CommentResult
import com.almera.dms.model.DecorateLog.DecorationLogAddressResult
import com.almera.dms.model.DecorateLog.LogAddressResult
import com.almera.dms.model.DecorateLog.DecorateLog
import com.almera.dms.model.DecorateLog.ConstructionListResult
import com.almera.dms.model.DecorateLog.ConstructionResult
import com.almera.dms.model.Supply.ChainOrderResult
import com.almera.dms.model.Supply.GetChainOrder
import com.almera.dms.model.Supply.OrderResult
import com.almera.dms.model.Supply.RecordResult
import com.almera.dms.model.Supply.ShopList
import com.almera.dms.model.Supply.Supply
import com.almera.dms.model.Supply.SupplyContent
import com.almera.dms.model.Supply.TranResult
import com.almera.dms.model.Maker.MakerDetailResult
import com.almera.dms.model.Maker.MakerDistributor
import com.almera.dms.model.Maker.MakerDistributorResult
import com.almera.dms.model.Maker.MakerRecordResult
import com.almera.dms.model.DesignBounce.AcceptanceCertificate
import com.almera.dms.model.DesignBounce.AssignerResult
import com.almera.dms.model.DesignBounce.DecorationAppointment
import com.almera.dms.model.DesignBounce.DecorationProjectChange
import com.almera.dms.model.DesignBounce.DecorationResult
import com.almera.dms.model.DesignBounce.DesignDetail
import com.almera.dms.model.DesignBounce.LeaderResult
import com.almera.dms.model.DesignBounce.PayApplyResult
import com.almera.dms.model.DesignBounce.PayRequestResult
import com.almera.dms.model.Supply.DesignerResult
import com.almera.dms.model.TestSite.AppointmentResult
import com.almera.dms.model.Supply.ManagerResult
import com.almera.dms.model.response.Bill
import com.almera.dms.model.response.HomeStat
import com.almera.dms.model.response.ShareRankList
import com.almera.dms.model.response.GetDistributorInfo
import com.almera.dms.model.response.ShareFissionList
import com.almera.dms.model.response.AlmeraCoinList
import com.almera.dms.model.response.CashOrderDetail
import com.almera.dms.model.response.CashOrderList
import com.almera.dms.model.response.GetJmtcashAccountList
import com.almera.dms.model.response.SummaryList
import com.almera.dms.model.response.BillList
import com.almera.dms.model.response.Chat
import com.almera.dms.model.response.Customer
import com.almera.dms.model.response.CustomerList
import com.almera.dms.model.response.CommissionRecord
import com.almera.dms.model.response.Distribution
import com.almera.dms.model.response.CustomerDistributionCustomerList
import com.almera.dms.model.response.CustomerDistributionOrderList
import com.almera.dms.model.response.CustomerDistributionSalesList
import com.almera.dms.model.response.PrepareRewardFundWithdraw
import com.almera.dms.model.response.CheckVerificationCode
import com.almera.dms.model.response.ActivityList
import com.almera.dms.model.response.ActivityDetail
import com.almera.dms.model.response.PrepareWithdrawApply
import com.almera.dms.model.response.GoodList
import com.almera.dms.model.response.MaterialLibraryList
import com.almera.dms.model.response.Poster
import com.almera.dms.model.response.GetPosterSignatureTemplate
import com.almera.dms.model.response.Order
import com.almera.dms.model.response.PinDanList
import com.almera.dms.model.response.PreOrderDetail
import com.almera.dms.model.response.PreOrderList
import com.almera.dms.model.response.CouponList
import com.almera.dms.model.response.Bargain
import com.almera.dms.model.response.BargainList
import com.almera.dms.model.response.PinTuan
import com.almera.dms.model.response.PinTuanList
import com.almera.dms.model.response.ReturnList
import com.almera.dms.model.response.ReturnDetail
import com.almera.dms.model.response.ReturnDetailPay
import com.almera.dms.model.response.ReturnDetailReturn
import com.almera.dms.model.response.ReturnHistoryList
import com.almera.dms.model.response.HomeInfo
import com.almera.dms.model.response.ImageItem
import com.almera.dms.model.response.Messages
import com.almera.dms.model.response.MsgNum
import com.almera.dms.model.response.OrderList
import com.almera.dms.model.response.Result
import com.almera.dms.model.response.User
import com.almera.dms.model.response.UserCard
import com.almera.dms.model.response.Version
import com.almera.dms.net.session.UserSession
import com.almera.dms.MyApp
import com.almera.dms.model.response.VideoAuthUrl
import com.almera.dms.model.response.VideoLive
import com.almera.dms.model.response.VideoLiveBegin
import com.almera.dms.model.response.VideoLiveList
import com.almera.dms.model.response.VideoLivePrepare
import com.almera.dms.model.response.VideoLiveProductList
import com.almera.dms.model.response.VideoLiveSave
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.utils.SignUtils
import com.igexin.sdk.PushManager
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File

/**
 * The app's one door to the backend: each method takes the subscriber first, sends its request on the io
 * scheduler through [DmsApi], and delivers the result on the main thread. A status other than 200 arrives as an
 * [ApiException] with the server's message.
 */
class ApiClient private constructor() {

    /**
     * Computed once, when the singleton is created. Retrofit's builder rejects a base url without
     * a trailing slash, hence the appended "/". Endpoint paths resolve against this base, and the
     * lazy companion never builds a second client, so a base url that changes later does not reach
     * this object.
     */
    val baseUrl: String = NavigationUtils.getBaseUrl() + "/"

    /**
     * Requests pass the three interceptors in the order they are added, and responses come back
     * through them in reverse, so reordering them changes which one sees the retried request and
     * the cookie. Gson maps reply JSON onto the model classes by their exact field names. The
     * RxJava adapter lets each DmsApi method return an Observable that does nothing until send()
     * subscribes to it.
     */
    private val api: DmsApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(
            OkHttpClient.Builder()
                // outermost, so the request it repeats after logging in again gets the new session cookie
                .addInterceptor(LoginRetryInterceptor())
                .addInterceptor(SessionCookieInterceptor())
                .addInterceptor(ServerRedirectInterceptor())
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build()
        .create(DmsApi::class.java)

    /**
     * Applied to nearly every call. The map runs on the io thread, and an exception thrown there
     * ends the stream and reaches the subscriber's onError instead of onNext, so onNext only ever
     * sees 200 replies. For example, a reply with status 301 and a message becomes
     * ApiException(301, message) in onError. A reply that left status out parses as 0 and fails
     * the same way.
     */
    private fun <T : Result> checked(observable: Observable<T>): Observable<T> = observable.map {
        // Only the status decides; message may be null when the reply omits it and is passed on as
        // it is.
        if (it.status != 200) throw ApiException(it.status, it.message)
        it
    }

    /** An action whose answer is only its status: true on 200. */
    private fun done(observable: Observable<Result>): Observable<Boolean> = checked(observable).map { true }

    /**
     * Every public method ends here. subscribeOn moves the network call and the checking map onto
     * the io scheduler, observeOn delivers onNext, onError and onCompleted on the main thread, and
     * subscribe starts the request at once. Callers should keep the returned Subscription and
     * unsubscribe when their screen goes away, or callbacks arrive after the view is gone. Calls
     * that bypass checked(), such as submitSurvey, saveChainOrder and uploadFile, emit every
     * parsed Result to onNext. Their callers read status and message themselves, while done()
     * calls emit only true and never false.
     */
    private fun <T> send(subscriber: Subscriber<in T>, observable: Observable<T>): Subscription =
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)

    /** login.php: the account logs in and gets its session. */
    fun loginWithCode(subscriber: Subscriber<in User>, loginName: String?, password: String?, device: String?, version: String?): Subscription =
        send(subscriber, checked(api.login(loginName, password, device, version)))

    /** get_latest_edition.php: the newest version for this platform. */
    fun checkVersion(subscriber: Subscriber<in Version>): Subscription =
        send(subscriber, checked(api.getLatestEdition("android")))

    /** get_msg_num.php: unread messages and unseen customer actions. */
    fun getMsgNum(subscriber: Subscriber<in MsgNum>): Subscription = send(subscriber, checked(api.getMsgNum()))

    /** home.php: stats and menu modules of the home tab. */
    fun getHomeInfo(subscriber: Subscriber<in HomeInfo>, page: Int): Subscription =
        send(subscriber, checked(api.getHomeInfo(page)))

    /** list_customer.php: customers by the chosen filters (param=option_id) or search content. */
    fun searchCustomers(subscriber: Subscriber<in CustomerList>, params: Map<String, String>, page: Int): Subscription =
        send(subscriber, checked(api.listCustomer(params, page)))

    /** list_order.php: orders by the chosen filters. */
    fun getOrderListByParams(subscriber: Subscriber<in OrderList>, params: Map<String, String>, page: Int): Subscription =
        send(subscriber, checked(api.listOrder(params, page)))

    /** list_message_group.php: the message groups with their unread counts. */
    fun getMessageGroups(subscriber: Subscriber<in Messages>): Subscription =
        send(subscriber, checked(api.listMessageGroup()))

    /** my_home.php: the logged-in user. */
    fun getUserInfo(subscriber: Subscriber<in User>): Subscription = send(subscriber, checked(api.getMyHome()))

    /** update_my_info.php: saves the given profile fields. */
    fun submitForm(subscriber: Subscriber<in Boolean>, params: Map<String, String>): Subscription =
        send(subscriber, done(api.updateMyInfo(params)))

    /** upload_file.php: uploads an image and answers its stored path and thumbnail. */
    fun uploadAvatar(subscriber: Subscriber<in ImageItem>, file: File): Subscription {
        val part = RequestBody.create(MediaType.parse("image/*"), file)
        // The map key becomes the part's name in the Content-Disposition header. Its embedded
        // quotes close the name and add a filename, so for photo.jpg the header reads form-data;
        // name="file"; filename="photo.jpg". The server therefore sees the field file with the
        // file's own name.
        return send(subscriber, checked(api.uploadFile(mapOf("file\"; filename=\"" + file.name to part))))
    }

    // orders

    /** order.php: an order's detail. */
    fun getOrderDetail(subscriber: Subscriber<in Order>, orderId: String?, fromType: String?): Subscription =
        send(subscriber, checked(api.viewOrder(orderId, fromType)))

    /** booking.php: a booking order's detail. */
    fun getOrderByNo(subscriber: Subscriber<in Order>, bookingId: String?, fromType: String?): Subscription =
        send(subscriber, checked(api.getBooking(bookingId, fromType)))

    /** get_order.php: an order as a designer sees it. */
    fun getOrderStatus(subscriber: Subscriber<in Order>, orderId: String?): Subscription =
        send(subscriber, checked(api.getOrder(orderId)))

    /** shipping_order.php: ships an order the way the params say (deliver_type M, S or E). */
    fun submitAuditData(subscriber: Subscriber<in Boolean>, params: Map<String, String>, orderId: String?): Subscription =
        send(subscriber, done(api.shippingOrder(params, orderId)))

    /** memo_order.php: adds a remark to an order. */
    fun saveDeviceInfo(subscriber: Subscriber<in Boolean>, orderId: String?, remark: String?): Subscription =
        send(subscriber, done(api.memoOrder(orderId, remark)))

    /** save_customer_alias.php: the name the shop keeps for a customer. */
    fun deleteRemark(subscriber: Subscriber<in Boolean>, customerId: String?, alias: String?): Subscription =
        send(subscriber, done(api.saveCustomerAlias(customerId, alias)))

    // search

    /** search_order.php: orders by phone, name or number, or of one promotion (onSaleId with its type). */
    fun searchOrders(subscriber: Subscriber<in OrderList>, keyword: String?, onSaleId: String?, page: Int, type: String?): Subscription =
        send(subscriber, checked(api.searchOrder(keyword, onSaleId, page, type)))

    /** list_board.php: customers' message boards by phone. */
    fun getMessagesByType(subscriber: Subscriber<in Messages>, phone: String?, page: Int): Subscription =
        send(subscriber, checked(api.listBoard(phone, page)))

    /** list_product.php: goods by status and keyword. */
    fun searchGoods(subscriber: Subscriber<in GoodList>, params: Map<String, String>, page: Int): Subscription =
        send(subscriber, checked(api.listProduct(params, page)))

    /** list_product_sku.php: SKUs by keyword. */
    fun getPreOrderDetailList(subscriber: Subscriber<in PreOrderDetail>, params: Map<String, String>, page: Int): Subscription =
        send(subscriber, checked(api.listProductSkuFiltered(params, page)))

    /** list_return.php: returns by keyword and filters. */
    fun getReturnList(subscriber: Subscriber<in ReturnList>, page: Int, content: String?, params: Map<String, String>): Subscription =
        send(subscriber, checked(api.listReturn(page, content, params)))

    /** statement_detail.php: the lines of a settlement bill. */
    fun getBillByType(subscriber: Subscriber<in Bill>, page: Int, billId: String?, orderId: String?, type: String?): Subscription =
        send(subscriber, checked(api.getStatementDetail(page, billId, orderId, type)))

    /** jmtcash_statement_detail.php: the lines of a coin bill. */
    fun getBillDetailByDate(subscriber: Subscriber<in Bill>, page: Int, billId: String?, orderId: String?): Subscription =
        send(subscriber, checked(api.getJmtcashStatementDetail(page, billId, orderId)))

    /** list_unavailable_funds.php: funds not yet available. */
    fun getBillDetail(subscriber: Subscriber<in Bill>, page: Int, orderId: String?): Subscription =
        send(subscriber, checked(api.listUnavailableFunds(page, orderId)))

    /** list_distribution_resource.php: goods to promote, of a mall. */
    fun getDistribution(subscriber: Subscriber<in Distribution>, page: Int, mallId: String?, name: String?): Subscription =
        send(subscriber, checked(api.listDistributionResource(page, mallId, name)))

    /** list_material.php: materials by name. */
    fun getMaterialLibrary(subscriber: Subscriber<in MaterialLibraryList>, page: Int, name: String?): Subscription =
        send(subscriber, checked(api.listMaterial(page, name)))

    /** list_material_poster.php: poster materials by name. */
    fun getMaterialLibraryPage(subscriber: Subscriber<in MaterialLibraryList>, page: Int, name: String?): Subscription =
        send(subscriber, checked(api.listMaterialPoster(page, name)))

    /** list_groupon_leader.php: group-buy leaders by phone. */
    fun getPinDanList(subscriber: Subscriber<in PinDanList>, params: Map<String, String>, page: Int): Subscription =
        send(subscriber, checked(api.listGrouponLeader(params, page)))
    // settings
    /** change_password.php: the old password (login_pass) is replaced by the new one. */
    fun verifyPassword(subscriber: Subscriber<in Boolean>, oldPassword: String?, newPassword: String?): Subscription =
        send(subscriber, done(api.changePassword(oldPassword, newPassword)))

    /** my_info.php: the logged-in user's card with the shop addresses. */
    fun getUserCard(subscriber: Subscriber<in UserCard>): Subscription = send(subscriber, checked(api.getMyInfo()))

    /** feedback.php: the feedback text with its pictures and their thumbnails (comma-separated). */
    fun saveAddress(subscriber: Subscriber<in Boolean>, content: String?, pic: String?, thumbnail: String?): Subscription =
        send(subscriber, done(api.submitFeedback(content, pic, thumbnail)))

    // bills

    /** list_statement.php: settlement bills by the chosen filters. */
    fun getBillListPaged(subscriber: Subscriber<in BillList>, page: Int, params: Map<String, String>): Subscription =
        send(subscriber, checked(api.listStatement(page, params)))

    /** list_jmtcash_statement.php: coin bills by the chosen filters. */
    fun getBillList(subscriber: Subscriber<in BillList>, page: Int, params: Map<String, String>): Subscription =
        send(subscriber, checked(api.listJmtcashStatement(page, params)))

    /** confirm_statement.php: the shop confirms a reviewed settlement bill. */
    fun confirmBill(subscriber: Subscriber<in Boolean>, billId: String?, type: String?): Subscription =
        send(subscriber, done(api.confirmStatement(billId, type)))

    /** confirm_jmtcash_statement.php: the shop confirms a reviewed coin bill. */
    fun confirmCoinBill(subscriber: Subscriber<in Boolean>, billId: String?): Subscription =
        send(subscriber, done(api.confirmJmtcashStatement(billId)))
    // scan and verify
    /** verify_qr_code.php: redeems the scanned code of that type (sign: the scanned text, URL-encoded). */
    fun updateStatus(subscriber: Subscriber<in Result>, type: String?, sign: String?): Subscription =
        send(subscriber, checked(api.verifyQrCode(type, sign)))

    /** verify_input.php: redeems the typed number and code of that mode (VG gift, VC coupon, VO order). */
    fun submitDesign(subscriber: Subscriber<in Result>, type: String?, orderType: String?, verifyNum: String?, vcode: String?): Subscription =
        send(subscriber, checked(api.verifyInput(type, orderType, verifyNum, vcode)))
    // customers and messages

    /** list_unassign_customer.php: the customers no manager has yet. */
    fun getCustomerList(subscriber: Subscriber<in CustomerList>, page: Int): Subscription =
        send(subscriber, checked(api.listUnassignCustomer(page)))

    /** customer.php: a customer with a page of its records (contactLog: only those of the last so many days; "" all). */
    fun getCustomer(subscriber: Subscriber<in Customer>, contactLog: String?, customerId: String?, page: Int): Subscription =
        send(subscriber, checked(api.getCustomer(contactLog, customerId, page)))

    /** follow_customer.php: follows the customer. */
    fun unbindDevice(subscriber: Subscriber<in Boolean>, customerId: String?): Subscription =
        send(subscriber, done(api.followCustomer(customerId)))

    /** cancel_follow_customer.php: no longer follows the customer. */
    fun deleteNotification(subscriber: Subscriber<in Boolean>, customerId: String?): Subscription =
        send(subscriber, done(api.cancelFollowCustomer(customerId)))

    /** save_customer_contact_log.php: writes a follow-up of the customer into its records. */
    fun saveContactLog(subscriber: Subscriber<in Boolean>, customerId: String?, remark: String?): Subscription =
        send(subscriber, done(api.saveCustomerContactLog(customerId, remark)))

    /** assign_customer.php: gives the customer to a manager. */
    fun assignCustomer(subscriber: Subscriber<in Boolean>, customerId: String?, manager: String?): Subscription =
        send(subscriber, done(api.assignCustomer(customerId, manager)))

    /** list_message.php: a page of the messages of a group; the server marks them read. */
    fun getMessages(subscriber: Subscriber<in Messages>, page: Int, groupType: String?): Subscription =
        send(subscriber, checked(api.listMessage(page, groupType)))

    /** list_board_message.php: a page of a customer's message board with an admin, newest page first. */
    fun getChatMessages(subscriber: Subscriber<in Chat>, customerId: String?, adminId: String?, page: Int): Subscription =
        send(subscriber, checked(api.listBoardMessage(customerId, adminId, page)))

    /** save_board_message.php: sends a text, picture or goods message to the customer's board. */
    fun submitSupply(subscriber: Subscriber<in Chat>, params: Map<String, String>): Subscription =
        send(subscriber, checked(api.saveBoardMessage(params)))
    // returns
    /** return.php: one return with its application, the shop's review and its status. */
    fun getReturnDetail(subscriber: Subscriber<in ReturnDetail>, returnId: String?): Subscription =
        send(subscriber, checked(api.getReturn(returnId)))

    /** return_log.php: a page of a return's handling history. */
    fun getReturnHistory(subscriber: Subscriber<in ReturnHistoryList>, page: Int, returnId: String?): Subscription =
        send(subscriber, checked(api.getReturnLog(page, returnId)))

    /** return_detail_pay.php: how the order of a return was paid. */
    fun getReturnPayDetail(subscriber: Subscriber<in ReturnDetailPay>, orderId: String?): Subscription =
        send(subscriber, checked(api.getReturnDetailPay(orderId)))

    /** return_detail_return.php: what has been refunded for a return. */
    fun getReturnDetailReturn(subscriber: Subscriber<in ReturnDetailReturn>, returnId: String?): Subscription =
        send(subscriber, checked(api.getReturnDetailReturn(returnId)))

    /**
     * save_return.php: the shop's review (check_status 1 agrees, 0 refuses) or its refund, with the remark, the
     * transfer number (pay_id), the pictures and their thumbnails (comma-separated) and whether the refund goes
     * back the original way (is_ums_return 1); params may hold the amount (money).
     */
    fun submitProfile(subscriber: Subscriber<in Result>, params: Map<String, String>, returnId: String?, checkStatus: String?,
                      shopRemark: String?, payId: String?, needReturnJmt: String?, pic: String?, thumb: String?,
                      isUmsReturn: String?): Subscription =
        send(subscriber, checked(api.saveReturn(params, returnId, checkStatus, shopRemark, payId, needReturnJmt, pic, thumb, isUmsReturn)))
    // goods

    /** list_product.php: the goods of one status (P on sale, D off the shelf), a page. */
    fun getGoodList(subscriber: Subscriber<in GoodList>, status: String?, page: Int): Subscription =
        send(subscriber, checked(api.listProduct(status, page)))

    /** change_product_status.php: takes a good off the shelf (D) or puts it on (P). */
    fun updateGoodStatus(subscriber: Subscriber<in Boolean>, productId: String?, status: String?): Subscription =
        send(subscriber, done(api.changeProductStatus(productId, status)))

    /** list_product_sku.php: the SKUs of one good. */
    fun getPreOrderDetailStatus(subscriber: Subscriber<in PreOrderDetail>, productId: String?): Subscription =
        send(subscriber, checked(api.listProductSku(productId)))

    /** save_product_price.php: product_id and price_info, the JSON list of SKUs with their price, stock and code. */
    fun submitMaterial(subscriber: Subscriber<in Boolean>, params: Map<String, String>): Subscription =
        send(subscriber, done(api.saveProductPrice(params)))

    // cash orders and coins

    /** stat_daily_pos_order.php: the day's POS orders summed per pay type, from begin_time. */
    fun getSummary(subscriber: Subscriber<in SummaryList>, beginTime: String?): Subscription =
        send(subscriber, checked(api.statDailyPosOrder(beginTime)))

    /** list_ums_order.php: UnionPay (app) cash orders by the filter. */
    fun getCashOrderList(subscriber: Subscriber<in CashOrderList>, page: Int, phone: String?, paperOrderId: String?,
                         payType: String?, beginTime: String?, endTime: String?): Subscription =
        send(subscriber, checked(api.listUmsOrder(page, phone, paperOrderId, payType, beginTime, endTime)))

    /** list_pos_order.php: POS cash orders by the filter. */
    fun getCashOrderListByFilter(subscriber: Subscriber<in CashOrderList>, page: Int, phone: String?, paperOrderId: String?,
                                 payType: String?, beginTime: String?, endTime: String?): Subscription =
        send(subscriber, checked(api.listPosOrder(page, phone, paperOrderId, payType, beginTime, endTime)))

    /** pos_order.php: one POS cash order. */
    fun getCashOrderDetailById(subscriber: Subscriber<in CashOrderDetail>, posId: String?): Subscription =
        send(subscriber, checked(api.getPosOrderDetail(posId)))

    /** ums_order.php: one UnionPay cash order. */
    fun getCashOrderDetail(subscriber: Subscriber<in CashOrderDetail>, orderId: String?, umsMid: String?, transId: String?,
                           posId: String?): Subscription =
        send(subscriber, checked(api.getUmsOrderDetail(orderId, umsMid, transId, posId)))

    /** list_jmtcoin_give.php: the coins the shop issued, with its balance. */
    fun getCoinList(subscriber: Subscriber<in AlmeraCoinList>, page: Int): Subscription =
        send(subscriber, checked(api.listJmtcoinGive(page)))

    /** jmtcoin_give.php: issues coins to a phone; the reply holds the QR code. */
    fun getCoinListByType(subscriber: Subscriber<in AlmeraCoinList>, phone: String?, value: String?, orderId: String?,
                          remark: String?): Subscription =
        send(subscriber, checked(api.giveJmtcoin(phone, value, orderId, remark)))

    /** list_jmtcash_account.php: the coin cash account's transactions by the filter. */
    fun getJmtcashAccountList(subscriber: Subscriber<in GetJmtcashAccountList>, params: Map<String, String>, page: Int): Subscription =
        send(subscriber, checked(api.listJmtcashAccount(params, page)))
    // distribution
    /** add_distributor_resource_recommend.php: puts the goods on the distributor's card. */
    fun addToCard(subscriber: Subscriber<in Boolean>, skuId: String?): Subscription =
        send(subscriber, done(api.addDistributorResourceRecommend(skuId)))

    /** delete_distributor_resource_recommend.php: takes the goods off the distributor's card. */
    fun removeFromCard(subscriber: Subscriber<in Boolean>, skuId: String?): Subscription =
        send(subscriber, done(api.deleteDistributorResourceRecommend(skuId)))

    /** prepare_commission_withdraw.php: the ratio, the agreement and the distributor's bank cards. */
    fun prepareWithdraw(subscriber: Subscriber<in PrepareWithdrawApply>): Subscription =
        send(subscriber, checked(api.prepareCommissionWithdraw()))

    /** list_distributor_reward_log.php: the commission log lines of one type (I income, O expense). */
    fun getCommissionRecord(subscriber: Subscriber<in CommissionRecord>, page: Int, transType: String?, mallId: String?,
                            activityId: String?, rewardType: String?): Subscription =
        send(subscriber, checked(api.listDistributorRewardLog(page, transType, mallId, activityId, rewardType)))

    /** get_bank.php: the bank of a card number. */
    fun getBankInfo(subscriber: Subscriber<in PrepareWithdrawApply.Bank>, account: String?): Subscription =
        send(subscriber, checked(api.getBank(account)))

    /** commission_withdraw.php: withdraws the commission to a bank card. */
    fun submitApplication(subscriber: Subscriber<in Boolean>, account: String?, accountName: String?, bank: String?,
                          applyMoney: String?, money: String?, ratio: String?): Subscription =
        send(subscriber, done(api.commissionWithdraw(account, accountName, bank, applyMoney, money, ratio)))

    /** get_distributor_info.php: the session user's distributor record with its verification data. */
    fun getDistributorInfo(subscriber: Subscriber<in GetDistributorInfo>): Subscription =
        send(subscriber, checked(api.getDistributorInfo()))

    /** save_distributor_info.php: hands in the distributor's verification (name, phone, SMS code, ID card and its photos). */
    fun submitMakerInfo(subscriber: Subscriber<in Boolean>, name: String?, phone: String?, code: String?, idcardNo: String?,
                        idcardFrontPic: String?, idcardBackPic: String?): Subscription =
        send(subscriber, done(api.saveDistributorInfo(name, phone, code, idcardNo, idcardFrontPic, idcardBackPic)))
    // promotions

    /** list_preorder.php: the combo packs, a page. */
    fun getPreOrderList(subscriber: Subscriber<in PreOrderList>, page: Int): Subscription =
        send(subscriber, checked(api.listPreorder(page)))

    /** preorder.php: the SKU lines of one pack. */
    fun getPreOrderDetail(subscriber: Subscriber<in PreOrderDetail>, preorderId: String?): Subscription =
        send(subscriber, checked(api.getPreorder(preorderId)))

    /** save_preorder.php: preorder_id ("0" adds), name and product_info, the JSON list of SKU lines. */
    fun submitWithdraw(subscriber: Subscriber<in Boolean>, params: Map<String, String>): Subscription =
        send(subscriber, done(api.savePreorder(params)))

    /** delete_preorder.php: deletes a pack. */
    fun checkExists(subscriber: Subscriber<in Boolean>, preorderId: String?): Subscription =
        send(subscriber, done(api.deletePreorder(preorderId)))

    /** list_product_sku.php: the SKUs to pick from, a page (exclude_virtual 1 leaves out virtual goods). */
    fun getPreOrderDetailByNo(subscriber: Subscriber<in PreOrderDetail>, excludeVirtual: String?, page: Int): Subscription =
        send(subscriber, checked(api.listProductSkuByExclude(excludeVirtual, page)))

    /** list_coupon.php: the coupons of a state (V working, I stopped), a page. */
    fun getCouponList(subscriber: Subscriber<in CouponList>, status: String?, page: Int): Subscription =
        send(subscriber, checked(api.listCoupon(status, page)))

    /** valid_coupon.php: stops a working coupon, or sets a stopped one working again. */
    fun checkOrder(subscriber: Subscriber<in Boolean>, couponId: String?): Subscription =
        send(subscriber, done(api.validCoupon(couponId)))

    /** save_coupon.php: adds (coupon_id "0") or changes a coupon with all its fields. */
    fun updateSettings(subscriber: Subscriber<in Boolean>, params: Map<String, String>): Subscription =
        send(subscriber, done(api.saveCoupon(params)))

    /** list_product_sku.php: the SKUs of these ids (comma-separated), page_size of them a page. */
    fun getPreOrderDetailByType(subscriber: Subscriber<in PreOrderDetail>, page: Int, skuIds: String?, pageSize: Int): Subscription =
        send(subscriber, checked(api.listProductSkuPaged(page, "0", skuIds, pageSize)))
    // promotions: bargain and group-buy

    /** list_bargain.php: the bargains of a state (P pending, W working, F finished), a page. */
    fun getBargainList(subscriber: Subscriber<in BargainList>, status: String?, page: Int): Subscription =
        send(subscriber, checked(api.listBargain(status, page)))

    /** delete_bargain.php: deletes a bargain. */
    fun deleteItemById(subscriber: Subscriber<in Boolean>, bargainId: String?): Subscription =
        send(subscriber, done(api.deleteBargain(bargainId)))

    /** save_bargain.php: adds (no bargain_id) or changes a bargain; the price is its SKU's. */
    fun submitBargain(subscriber: Subscriber<in Boolean>, bargain: Bargain): Subscription =
        send(subscriber, done(api.saveBargain(bargain.bargain_id, bargain.amount, bargain.product_lock, bargain.title,
            bargain.sku?.sku_id, bargain.bargain_num, bargain.begin_time, bargain.end_time, bargain.sku?.price,
            bargain.floor_price, bargain.share_num, bargain.help_num, bargain.type, bargain.buy_floor_price,
            bargain.jmtcoin_use_value)))

    /** list_groupon.php: the group-buys of a state (P pending, W working, S stopped, F finished), a page. */
    fun getPinTuanList(subscriber: Subscriber<in PinTuanList>, status: String?, page: Int): Subscription =
        send(subscriber, checked(api.listGroupon(status, page)))

    /** delete_groupon.php: deletes a group-buy. */
    fun deleteItem(subscriber: Subscriber<in Boolean>, grouponId: String?): Subscription =
        send(subscriber, done(api.deleteGroupon(grouponId)))

    /** valid_groupon.php: stops a working group-buy now. */
    fun removeTag(subscriber: Subscriber<in Boolean>, grouponId: String?): Subscription =
        send(subscriber, done(api.validGroupon(grouponId)))

    /** immediate_groupon.php: forms a group now (a leader's open group, or the whole group-buy without one). */
    fun cancelRefund(subscriber: Subscriber<in Boolean>, grouponId: String?, leaderId: String?, grouponNum: String?): Subscription =
        send(subscriber, done(api.immediateGroupon(grouponId, leaderId, grouponNum)))

    /** save_groupon.php: adds (no groupon_id) or changes a group-buy. */
    fun submitPinTuan(subscriber: Subscriber<in Boolean>, pinTuan: PinTuan): Subscription =
        send(subscriber, done(api.saveGroupon(pinTuan.groupon_id, pinTuan.type, pinTuan.amount, pinTuan.end_time,
            pinTuan.product_lock, pinTuan.name, pinTuan.sku?.sku_id, pinTuan.begin_time, pinTuan.price,
            pinTuan.joint_num, pinTuan.limit_num, pinTuan.limit_time, pinTuan.is_simulate)))

    // operation reports
    /** list_share_view_rank.php: the guides by the views of their shares in the range (yyyy-MM-dd, empty: the server's default). */
    fun getShareRankByDate(subscriber: Subscriber<in ShareRankList>, beginTime: String?, endTime: String?): Subscription =
        send(subscriber, checked(api.listShareViewRank(beginTime, endTime)))

    /** list_content_view_rank.php: the shared contents by their valid views in the range, a page, with the totals. */
    fun getShareRankByPeriod(subscriber: Subscriber<in ShareRankList>, beginTime: String?, endTime: String?, page: Int): Subscription =
        send(subscriber, checked(api.listContentViewRank(beginTime, endTime, page)))

    /** list_enrollment_rank.php: the guides by the enrolments they brought to a campaign (empty id: the first), with the campaigns to choose. */
    fun getShareRankList(subscriber: Subscriber<in ShareRankList>, enrollmentId: String?): Subscription =
        send(subscriber, checked(api.listEnrollmentRank(enrollmentId)))

    /** list_admin_share_view_rank.php: the guides who shared one content (content, type) in the range. */
    fun getShareRank(subscriber: Subscriber<in ShareRankList>, beginTime: String?, endTime: String?, content: String?, type: String?): Subscription =
        send(subscriber, checked(api.listAdminShareViewRank(beginTime, endTime, content, type)))

    /** home_stat.php: the shop's figures (flows of today, yesterday, the month; the weekly statistics). */
    fun getHomeStat(subscriber: Subscriber<in HomeStat>): Subscription =
        send(subscriber, checked(api.getHomeStat()))

    /** list_share_fission.php: the guides' shares with their views and re-shares, by the filters (page_num, begin_time "start,end", only_self, content_type). */
    fun getShareFissionList(subscriber: Subscriber<in ShareFissionList>, filterParams: Map<String, String>): Subscription =
        send(subscriber, checked(api.listShareFission(filterParams)))
    // supply chain and settlement (these take the session and the mall; a refused save answers 300/302 to onNext)

    /** list_supply_shop.php: the shops a report can name, a page. */
    fun getShopList(subscriber: Subscriber<in ShopList>, page: Int, content: String?): Subscription =
        send(subscriber, checked(api.listSupplyShop(page, content, UserSession.getSession(), UserSession.getMallId())))

    /** save_supply_chain_record.php: files a report (name, phone, address, contact, remark, shop_ids). */
    fun submitSurvey(subscriber: Subscriber<in Result>, params: Map<String, String>): Subscription =
        send(subscriber, api.saveSupplyChainRecord(params, UserSession.getSession(), UserSession.getMallId()))

    /** save_supply_chain_record.php: changes a report (record_id, contact, remark, shop_ids). */
    fun modifyCustomer(subscriber: Subscriber<in Result>, params: Map<String, String>): Subscription =
        submitSurvey(subscriber, params)

    /** get_supply_chain_record.php: one report with its shops. */
    fun getSupplyContent(subscriber: Subscriber<in SupplyContent>, recordId: String?): Subscription =
        send(subscriber, checked(api.getSupplyChainRecord(recordId, UserSession.getSession(), UserSession.getMallId())))

    /** rebate_supply_chain_record.php: whether the report's customer gets a rebate (1) or not (0). */
    fun setRebate(subscriber: Subscriber<in Boolean>, recordId: String?, isRebate: Int): Subscription =
        send(subscriber, done(api.rebateSupplyChainRecord(recordId, isRebate, UserSession.getSession(), UserSession.getMallId())))

    /** list_supply_chain_record.php: the reports, a page, by name or phone. */
    fun getSupplyDetail(subscriber: Subscriber<in Supply>, page: Int, content: String?): Subscription =
        send(subscriber, checked(api.listSupplyChainRecord(page, content, UserSession.getSession(), UserSession.getMallId())))

    /** select_supply_chain_record.php: the reports a settlement order can be made from, a page. */
    fun getRecord(subscriber: Subscriber<in RecordResult>, content: String?, page: Int): Subscription =
        send(subscriber, checked(api.selectSupplyChainRecord(content, page, UserSession.getSession(), UserSession.getMallId())))

    /** select_pre_supply_chain_order.php: the shop orders of a report's customer, a page. */
    fun searchChainOrders(subscriber: Subscriber<in ChainOrderResult>, recordId: String?, userPhone: String?, orderId: String?,
                          shopId: String?, page: Int): Subscription =
        send(subscriber, checked(api.selectPreSupplyChainOrder(recordId, userPhone, orderId, shopId, page, UserSession.getSession(), UserSession.getMallId())))

    /** get_supply_chain_order.php: one settlement order. */
    fun getChainOrder(subscriber: Subscriber<in GetChainOrder>, supplyChainOrderId: String?): Subscription =
        send(subscriber, checked(api.getSupplyChainOrder(supplyChainOrderId, UserSession.getSession(), UserSession.getMallId())))

    /** get_supply_chain_order.php with no id: the ratio options and prepay flag of a new order. */
    fun getChainOrderDetail(subscriber: Subscriber<in GetChainOrder>, supplyChainOrderId: String?): Subscription =
        getChainOrder(subscriber, supplyChainOrderId)

    /** get_supply_chain_trans_confirm.php: the order behind a rebate payment. */
    fun getChainOrderByTransId(subscriber: Subscriber<in GetChainOrder>, transId: String?): Subscription =
        send(subscriber, checked(api.getSupplyChainTransConfirm(transId, UserSession.getSession(), UserSession.getMallId())))

    /** list_supply_chain_order.php: the settlement orders of a state, a page. */
    fun createOrder(subscriber: Subscriber<in OrderResult>, status: String?, content: String?, page: Int): Subscription =
        send(subscriber, checked(api.listSupplyChainOrder(status, content, page, UserSession.getSession(), UserSession.getMallId())))

    /** list_supply_chain_trans_confirm.php: the rebate payments of a state and type, a page. */
    fun getTransaction(subscriber: Subscriber<in TranResult>, status: String?, type: String?, content: String?, page: Int): Subscription =
        send(subscriber, checked(api.listSupplyChainTransConfirm(status, type, content, page, UserSession.getSession(), UserSession.getMallId())))

    /** save_supply_chain_order.php: saves an order (arr_order_id, is_clearing, rebate_price_detail) with its amounts. */
    fun saveChainOrder(subscriber: Subscriber<in Result>, supplyChainOrderId: String?, recordId: String?, params: Map<String, Any>,
                       price: String?, rebatePrice: String?): Subscription =
        send(subscriber, api.saveSupplyChainOrder(supplyChainOrderId, recordId, params, price, rebatePrice, UserSession.getSession(), UserSession.getMallId()))

    /** save_supply_chain_order.php with no id: makes a new order. */
    fun submitCustomForm(subscriber: Subscriber<in Result>, supplyChainOrderId: String?, recordId: String?, params: Map<String, Any>,
                         price: String?, rebatePrice: String?): Subscription =
        saveChainOrder(subscriber, supplyChainOrderId, recordId, params, price, rebatePrice)

    /** confirm_supply_chain_order_rebate.php: passes (P) or refuses (D, with the reason) the rebate settlement. */
    fun updateChainOrderStatus(subscriber: Subscriber<in Boolean>, supplyChainOrderId: String?, status: String?, reason: String?): Subscription =
        send(subscriber, done(api.confirmSupplyChainOrderRebate(supplyChainOrderId, status, reason, UserSession.getSession(), UserSession.getMallId())))

    /** confirm_supply_chain_order_final.php: passes (P) or refuses (D, with the reason) an order waiting for confirmation. */
    fun updateSupplyOrderStatus(subscriber: Subscriber<in Boolean>, supplyChainOrderId: String?, status: String?, reason: String?): Subscription =
        send(subscriber, done(api.confirmSupplyChainOrderFinal(supplyChainOrderId, status, reason, UserSession.getSession(), UserSession.getMallId())))

    /** pay_supply_chain_trans_confirm.php: marks the rebate payments (comma-separated ids) paid. */
    fun cancelPromotion(subscriber: Subscriber<in Boolean>, transIds: String?): Subscription =
        send(subscriber, done(api.paySupplyChainTransConfirm(transIds, UserSession.getSession(), UserSession.getMallId())))
    // maker

    /** distributor_decoration_home.php: the maker home (verification state, latest records, share resources). */
    fun getMakerDistributor(subscriber: Subscriber<in MakerDistributor>): Subscription =
        send(subscriber, checked(api.getDistributorDecorationHome(UserSession.getSession(), UserSession.getMallId())))

    /** list_distributor_decoration.php: the promoted distributors of a mall whose name or phone holds content, a page. */
    fun getMakerDistributors(subscriber: Subscriber<in MakerDistributorResult>, searchMallId: String?, content: String?,
                             page: Int): Subscription =
        send(subscriber, checked(api.listDistributorDecoration(UserSession.getSession(), UserSession.getMallId(), searchMallId,
            content, page)))

    /** list_distributor_record.php: the maker's client records by status and search content, a page. */
    fun getMakerRecords(subscriber: Subscriber<in MakerRecordResult>, status: String?, distributorId: String?, content: String?,
                        page: Int): Subscription =
        send(subscriber, checked(api.listDistributorRecord(UserSession.getSession(), UserSession.getMallId(), status,
            distributorId, content, page)))

    /** get_distributor_record.php: one client record. */
    fun getMakerDetail(subscriber: Subscriber<in MakerDetailResult>, recordId: String?): Subscription =
        send(subscriber, checked(api.getDistributorRecord(UserSession.getSession(), UserSession.getMallId(), recordId)))

    /** delete_distributor_record.php: deletes a client record. */
    fun deleteDraft(subscriber: Subscriber<in Boolean>, recordId: String?): Subscription =
        send(subscriber, done(api.deleteDistributorRecord(UserSession.getSession(), UserSession.getMallId(), recordId)))
    // share and posters

    /** get_my_poster.php: the poster of the user's own card. */
    fun getPosterList(subscriber: Subscriber<in Poster>): Subscription =
        send(subscriber, checked(api.getMyPoster()))

    /** get_product_poster.php: the poster of a SKU with its ad words, the distributor code and main_body 0|1. */
    fun createPoster(subscriber: Subscriber<in Poster>, skuId: String?, adwords: String?, code: String?,
                     mainBody: String?): Subscription =
        send(subscriber, checked(api.getProductPoster(skuId, adwords, code, mainBody)))

    /** get_live_poster.php: the poster of a live room (style 1 page). */
    fun createPosterByType(subscriber: Subscriber<in Poster>, roomId: String?, videoId: String?, viewNum: String?,
                           mainBody: String?): Subscription =
        send(subscriber, checked(api.getLivePoster(roomId, videoId, viewNum, mainBody)))

    /** get_live_poster.php: the poster of a live room (style 2 page). */
    fun getLivePoster(subscriber: Subscriber<in Poster>, roomId: String?, videoId: String?, viewNum: String?,
                      mainBody: String?): Subscription =
        createPosterByType(subscriber, roomId, videoId, viewNum, mainBody)

    /** get_shop_poster.php: the shop's poster with its ad words. */
    fun getPosterById(subscriber: Subscriber<in Poster>, adwords: String?): Subscription =
        send(subscriber, checked(api.getShopPoster(adwords)))

    /** get_activity_poster.php: the poster of a marketing campaign. */
    fun getPoster(subscriber: Subscriber<in Poster>, activityId: String?): Subscription =
        send(subscriber, checked(api.getActivityPoster(activityId)))

    /** get_poster_signature_template.php: the signature templates drawn over a poster. */
    fun getPosterSignatureTemplate(subscriber: Subscriber<in GetPosterSignatureTemplate>,
                                   distributorId: String?): Subscription =
        send(subscriber, checked(api.getPosterSignatureTemplate(distributorId)))

    /** report_share_succ.php: tells the server a share went out (share = channel, type = media type). */
    fun reportShareSuccess(subscriber: Subscriber<in Boolean>, share: String?, type: String?,
                           content: String?): Subscription =
        send(subscriber, done(api.reportShareSuccess(share, type, content)))

    // customer distribution and campaigns
    /** distribution_customer.php: the distributor, the malls and the share resources of the customer distribution page. */
    fun getDistributionDetail(subscriber: Subscriber<in Distribution>, page: Int, mallId: String?, name: String?): Subscription =
        send(subscriber, checked(api.listDistributionCustomer(page, mallId, name)))

    /** list_distributor_customer.php: the customers that came through the distributor in a mall. */
    fun getDistributionCustomers(subscriber: Subscriber<in CustomerDistributionCustomerList>, page: Int, mallId: String?): Subscription =
        send(subscriber, checked(api.listDistributorCustomer(page, mallId)))

    /** list_distributor_customer_order.php: the distribution orders of a mall, of one customer when customerId is set. */
    fun getDistributionOrders(subscriber: Subscriber<in CustomerDistributionOrderList>, page: Int, mallId: String?, customerId: String?): Subscription =
        send(subscriber, checked(api.listDistributorCustomerOrder(page, mallId, customerId)))

    /** list_distributor_customer_sales.php: the sales people a distribution customer is bound to. */
    fun getDistributionSales(subscriber: Subscriber<in CustomerDistributionSalesList>, mallId: String?, customerId: String?): Subscription =
        send(subscriber, checked(api.listDistributorCustomerSales(mallId, customerId)))

    /** prepare_reward_fund_withdraw.php: the withdrawal limits and the bound WeChat account. */
    fun prepareRewardWithdraw(subscriber: Subscriber<in PrepareRewardFundWithdraw>, device: String?): Subscription =
        send(subscriber, checked(api.prepareRewardFundWithdraw(device)))

    /** withdraw_reward_fund.php: withdraws the reward fund to the WeChat account, with the SMS code when one is asked. */
    fun submitAppointment(subscriber: Subscriber<in Boolean>, mallId: String?, accountType: String?, activityId: String?, applyMoney: String?,
                          money: String?, ratio: String?, device: String?, code: String?): Subscription =
        send(subscriber, done(api.withdrawRewardFund(mallId, accountType, activityId, applyMoney, money, ratio, device, code)))

    /** oauth_weixin.php: binds the WeChat account signed in with weixinAuthCode (code: the checked SMS code). */
    fun modifyPassword(subscriber: Subscriber<in Boolean>, code: String?, weixinAuthCode: String?): Subscription =
        send(subscriber, done(api.oauthWeixin(code, weixinAuthCode)))

    /** send_reward_fund_vcode.php: sends the withdrawal's SMS (type "0") or voice ("1") code for the amount. */
    fun bindPush(subscriber: Subscriber<in Boolean>, phone: String?, money: String?, type: String?): Subscription =
        send(subscriber, done(api.sendRewardFundVcode(phone, PushManager.getInstance().getClientid(MyApp.getInstance()), money,
            SignUtils.md5(phone.orEmpty()), type)))

    /** send_vcode.php: sends an SMS (type "0") or voice ("1") code to the phone. */
    fun changeMobile(subscriber: Subscriber<in Boolean>, phone: String?, type: String?): Subscription =
        send(subscriber, done(api.sendVcode(phone, SignUtils.md5(phone.orEmpty()), type)))

    /** check_vcode.php: checks the code sent to the phone (it travels as sign); succ is "1" on a match. */
    fun checkVerificationCode(subscriber: Subscriber<in CheckVerificationCode>, phone: String?, code: String?): Subscription =
        send(subscriber, checked(api.checkVcode(phone, code)))

    /** list_activity.php: the marketing campaigns, a page at a time. */
    fun getActivityList(subscriber: Subscriber<in ActivityList>, page: Int): Subscription =
        send(subscriber, checked(api.listActivity(page)))

    /** activity.php: a campaign with the user who applied. */
    fun getActivityDetail(subscriber: Subscriber<in ActivityDetail>, activityId: String?): Subscription =
        send(subscriber, checked(api.getActivity(activityId)))

    // live
    /** list_live_video.php: the live rooms and the lives, a page. */
    fun getVideoLiveList(subscriber: Subscriber<in VideoLiveList>, page: Int): Subscription =
        send(subscriber, checked(api.listLiveVideo(page)))

    /** delete_live_video.php: deletes a live that has not started; the answer's message is shown. */
    fun resetPassword(subscriber: Subscriber<in Result>, videoId: String?): Subscription =
        send(subscriber, checked(api.deleteLiveVideo(videoId)))

    /** get_live_video.php: one live, to edit it. */
    fun getVideoLive(subscriber: Subscriber<in VideoLive>, videoId: String?): Subscription =
        send(subscriber, checked(api.getLiveVideo(videoId)))

    /** list_live_product.php: the goods of a live, by name and SKU id when given. */
    fun getVideoLiveProducts(subscriber: Subscriber<in VideoLiveProductList>, videoId: String?, name: String?, skuId: String?): Subscription =
        send(subscriber, checked(api.listLiveProduct(videoId, name, skuId)))

    /** save_live_video.php: adds (no video_id) or changes a live with its goods (sku_id, comma-separated). */
    fun saveVideoLive(subscriber: Subscriber<in VideoLiveSave>, params: Map<String, String>): Subscription =
        send(subscriber, checked(api.saveLiveVideo(params)))

    /** living_prepare.php: the live room's start time, counts, goods and share info. */
    fun prepareVideoLive(subscriber: Subscriber<in VideoLivePrepare>, videoId: String?): Subscription =
        send(subscriber, checked(api.prepareLiving(videoId)))

    /** living_auth_url.php: the push url, the live websocket url and the code to enter the room. */
    fun getVideoAuthUrl(subscriber: Subscriber<in VideoAuthUrl>, videoId: String?): Subscription =
        send(subscriber, checked(api.getLivingAuthUrl(videoId)))

    /** living_start.php: the live begins; answers its goods. */
    fun beginVideoLive(subscriber: Subscriber<in VideoLiveBegin>, videoId: String?): Subscription =
        send(subscriber, checked(api.startLiving(videoId)))

    /** living_stop.php: ends the live for good, after duration seconds on air. */
    fun bindAccount(subscriber: Subscriber<in Boolean>, videoId: String?, duration: String?): Subscription =
        send(subscriber, done(api.stopLiving(videoId, duration)))

    /** living_pause.php: leaves the live for now, after duration seconds on air. */
    fun verifyInvite(subscriber: Subscriber<in Boolean>, videoId: String?, duration: String?): Subscription =
        send(subscriber, done(api.pauseLiving(videoId, duration)))

    /** living_product_upload.php: puts the goods (sku_id, comma-separated) on show in the live room. */
    fun saveSetting(subscriber: Subscriber<in Boolean>, videoId: String?, skuIds: String?): Subscription =
        send(subscriber, done(api.uploadLivingProduct(videoId, skuIds)))

    // decoration projects (these take the session and the mall)

    /** list_decoration_project.php: the projects in a status ("" = all), a page. */
    fun getDecoration(subscriber: Subscriber<in DecorationResult>, status: String?, page: Int): Subscription =
        send(subscriber, checked(api.listDecorationProject(UserSession.getSession(), UserSession.getMallId(), status, page)))

    /** save_decoration_project.php: adds a project, or changes the one named by project_id. */
    fun saveDecorationProject(subscriber: Subscriber<in Boolean>, params: Map<String, String>): Subscription =
        send(subscriber, done(api.saveDecorationProject(UserSession.getSession(), UserSession.getMallId(), params)))

    /** delete_decoration_project.php: removes a project. */
    fun removeFavorite(subscriber: Subscriber<in Boolean>, projectId: String?): Subscription =
        send(subscriber, done(api.deleteDecorationProject(UserSession.getSession(), UserSession.getMallId(), projectId)))

    /** get_decoration_project_info.php: one project with its people, phases, attachments and logs. */
    fun getDesignDetail(subscriber: Subscriber<in DesignDetail>, projectId: String?): Subscription =
        send(subscriber, checked(api.getDecorationProjectInfo(UserSession.getSession(), UserSession.getMallId(), projectId)))

    /** confirm_decoration_design_price.php: approves (P) or refuses (D) the design price, with the designer leaders. */
    fun submitTask(subscriber: Subscriber<in Boolean>, projectId: String?, status: String?, remark: String?, designerIds: String?): Subscription =
        send(subscriber, done(api.confirmDecorationDesignPrice(projectId, status, remark, designerIds)))

    /** confirm_decoration_project_price.php: approves (P) or refuses (D) the project price, with the builder leaders. */
    fun submitRecord(subscriber: Subscriber<in Boolean>, projectId: String?, status: String?, remark: String?, builderIds: String?): Subscription =
        send(subscriber, done(api.confirmDecorationProjectPrice(projectId, status, remark, builderIds)))

    /** change_decoration_project_designer.php: the project's designer leaders (ids csv). */
    fun setFavorite(subscriber: Subscriber<in Boolean>, projectId: String?, designerIds: String?): Subscription =
        send(subscriber, done(api.changeDecorationProjectDesigner(UserSession.getSession(), UserSession.getMallId(), projectId, designerIds)))

    /** change_decoration_project_builder.php: the project's builder leaders (ids csv). */
    fun updateStatusBy(subscriber: Subscriber<in Boolean>, projectId: String?, builderIds: String?): Subscription =
        send(subscriber, done(api.changeDecorationProjectBuilder(UserSession.getSession(), UserSession.getMallId(), projectId, builderIds)))

    /** select_project_leader.php: project leaders to pick from, a page. */
    fun getLeaderList(subscriber: Subscriber<in LeaderResult>, page: Int, keyword: String?): Subscription =
        send(subscriber, checked(api.selectProjectLeader(UserSession.getSession(), UserSession.getMallId(), page, keyword)))

    /** select_project_designer.php: designer leaders to pick from, a page. */
    fun getLeaderRecord(subscriber: Subscriber<in LeaderResult>, page: Int, keyword: String?): Subscription =
        send(subscriber, checked(api.selectProjectDesigner(UserSession.getSession(), UserSession.getMallId(), page, keyword)))

    /** select_project_builder.php: builder leaders to pick from, a page. */
    fun getLeaderInfo(subscriber: Subscriber<in LeaderResult>, page: Int, keyword: String?): Subscription =
        send(subscriber, checked(api.selectProjectBuilder(UserSession.getSession(), UserSession.getMallId(), page, keyword)))

    /** select_manager.php: construction teams to pick from, a page. */
    fun getManager(subscriber: Subscriber<in ManagerResult>, page: Int, content: String?): Subscription =
        send(subscriber, checked(api.selectManager(UserSession.getSession(), UserSession.getMallId(), page, content)))

    /** select_designer.php: designer shops to pick from, a page. */
    fun getDesigner(subscriber: Subscriber<in DesignerResult>, page: Int, content: String?): Subscription =
        send(subscriber, checked(api.selectDesigner(UserSession.getSession(), UserSession.getMallId(), page, content)))

    /** save_decoration_project_attach.php: adds files of a type to a project (arr_file, JSON [{name, url}]). */
    fun submitVerification(subscriber: Subscriber<in Boolean>, projectId: String?, type: String?, files: String?): Subscription =
        send(subscriber, done(api.saveDecorationProjectAttach(UserSession.getSession(), UserSession.getMallId(), projectId, type, files)))

    /** delete_decoration_project_attach.php: removes one attachment of a project. */
    fun changePassword(subscriber: Subscriber<in Boolean>, attachId: String?, projectId: String?): Subscription =
        send(subscriber, done(api.deleteDecorationProjectAttach(UserSession.getSession(), UserSession.getMallId(), attachId, projectId)))

    /** get_decoration_project_check.php: the acceptance sheet of one phase. */
    fun getAcceptanceCertificate(subscriber: Subscriber<in AcceptanceCertificate>, projectId: String?, phaseType: String?): Subscription =
        send(subscriber, checked(api.getDecorationProjectCheck(UserSession.getSession(), UserSession.getMallId(), projectId, phaseType)))

    /** save_decoration_project_check.php: the check date and pictures (JSON) of one phase. */
    fun submitOrderInfo(subscriber: Subscriber<in Boolean>, projectId: String?, phaseType: String?, checkTime: String?, pictures: String?,
                        oldPictures: String?): Subscription =
        send(subscriber, done(api.saveDecorationProjectCheck(UserSession.getSession(), UserSession.getMallId(), projectId, phaseType, checkTime,
            pictures, oldPictures)))

    // decoration services

    /** list_decoration_service_appointment.php: the test-site appointments of a status, by name or phone, a page. */
    fun getAppointmentResult(subscriber: Subscriber<in AppointmentResult>, status: String?, content: String?, page: Int): Subscription =
        send(subscriber, checked(api.listDecorationServiceAppointment(UserSession.getSession(), UserSession.getMallId(), status, content, page)))

    /** update_decoration_appointment.php: cancels (C) or finishes (F) an appointment. */
    fun confirmReceipt(subscriber: Subscriber<in Boolean>, appointmentId: String?, status: String?): Subscription =
        send(subscriber, done(api.updateDecorationAppointment(UserSession.getSession(), UserSession.getMallId(), appointmentId, status)))

    // decoration payment requests (these take the session and the mall)

    /** list_decoration_project_material.php: the payment requests of a project with the approved and waiting sums, a page. */
    fun getPayApplyList(subscriber: Subscriber<in PayApplyResult>, page: Int, projectId: String?): Subscription =
        send(subscriber, checked(api.listDecorationProjectMaterial(UserSession.getSession(), UserSession.getMallId(), page, projectId)))

    /** get_decoration_project_material.php: one payment request ("" a new one) with the malls and the money left. */
    fun getPayRequest(subscriber: Subscriber<in PayRequestResult>, materialId: String?, projectId: String?): Subscription =
        send(subscriber, checked(api.getDecorationProjectMaterial(UserSession.getSession(), UserSession.getMallId(), materialId, projectId)))

    /** save_decoration_project_material.php: adds a payment request (materialId "") or changes a waiting one. */
    fun savePayRequest(subscriber: Subscriber<in Boolean>, projectId: String?, saleMallId: String?, shopName: String?, money: String?,
                       remark: String?, materialId: String?): Subscription =
        send(subscriber, done(api.saveDecorationProjectMaterial(UserSession.getSession(), UserSession.getMallId(), projectId, saleMallId,
            shopName, money, remark, materialId)))
    // design appointments (a refused reassignment answers 300 to onNext: the callers read status and message)

    /** list_decoration_appointment.php: the design appointments of a status (S waiting, F done) by name, a page. */
    fun getAppointment(subscriber: Subscriber<in DecorationAppointment>, content: String?, status: String?, page: Int): Subscription =
        send(subscriber, checked(api.listDecorationAppointment(UserSession.getSession(), UserSession.getMallId(), content, status, page)))

    /** select_appointment_assigner.php: who a design appointment can be given to. */
    fun getAssigner(subscriber: Subscriber<in AssignerResult>): Subscription =
        send(subscriber, checked(api.selectAppointmentAssigner(UserSession.getSession(), UserSession.getMallId())))

    /** save_decoration_appointment_assign.php: gives an appointment to another assigner. */
    fun uploadFile(subscriber: Subscriber<in Result>, appointmentId: String?, assigner: String?): Subscription =
        send(subscriber, api.saveDecorationAppointmentAssign(UserSession.getSession(), UserSession.getMallId(), appointmentId, assigner))
    // customer comments

    /** list_customer_comment.php: the comments by reply state, score and day, a page. */
    fun getCommentList(subscriber: Subscriber<in CommentListResult>, hasReply: String?, score: String?, addTime: String?, page: Int): Subscription =
        send(subscriber, checked(api.listCustomerComment(UserSession.getSession(), UserSession.getMallId(), hasReply, score, addTime, page)))

    /** get_customer_comment.php: one comment with its product and pictures. */
    fun getComment(subscriber: Subscriber<in CommentResult>, commentId: String?): Subscription =
        send(subscriber, checked(api.getCustomerComment(UserSession.getSession(), UserSession.getMallId(), commentId)))

    /** save_customer_comment.php: the shop's reply to a comment. */
    fun updateUserName(subscriber: Subscriber<in Boolean>, commentId: String?, adminReply: String?): Subscription =
        send(subscriber, done(api.saveCustomerComment(UserSession.getSession(), UserSession.getMallId(), commentId, adminReply)))
    // decoration payment plan changes

    /** get_decoration_project_change.php: a project's payment plan as it is and as its waiting change makes it. */
    fun getDecorationProjectChange(subscriber: Subscriber<in DecorationProjectChange>, projectId: String?): Subscription =
        send(subscriber, checked(api.getDecorationProjectChange(UserSession.getSession(), UserSession.getMallId(), projectId)))

    /** save_decoration_project_change.php: sends the phases (JSON of PayChangePlan) for review; changeId "" starts a change. */
    fun saveDecorationProjectChange(subscriber: Subscriber<in Boolean>, changeId: String?, projectId: String?, phases: String?): Subscription =
        send(subscriber, done(api.saveDecorationProjectChange(UserSession.getSession(), UserSession.getMallId(), changeId, projectId, phases)))

    // construction-log sites

    /** list_decoration_building_project.php: the sites of a status (V in use, I stopped) by address, a page. */
    fun getDecorationLogAddress(subscriber: Subscriber<in DecorationLogAddressResult>, status: String?, address: String?, page: Int): Subscription =
        send(subscriber, checked(api.listDecorationBuildingProject(UserSession.getSession(), UserSession.getMallId(), status, address, page)))

    /** get_decoration_building_project.php: one site (null a new one) with the decoration types and house types. */
    fun getLogAddress(subscriber: Subscriber<in LogAddressResult>, projectId: String?): Subscription =
        send(subscriber, checked(api.getDecorationBuildingProject(UserSession.getSession(), UserSession.getMallId(), projectId)))

    /** save_decoration_building_project.php: adds a site, or changes the one of the map's project_id. */
    fun submitRating(subscriber: Subscriber<in Boolean>, params: Map<String, String>): Subscription =
        send(subscriber, done(api.saveDecorationBuildingProject(UserSession.getSession(), UserSession.getMallId(), params)))

    /** valid_decoration_building_project.php: stops a site in use, or starts a stopped one. */
    fun removeCart(subscriber: Subscriber<in Boolean>, projectId: String?): Subscription =
        send(subscriber, done(api.validDecorationBuildingProject(UserSession.getSession(), UserSession.getMallId(), projectId)))

    /** delete_decoration_building_project.php: deletes a site. */
    fun isCollected(subscriber: Subscriber<in Boolean>, projectId: String?): Subscription =
        send(subscriber, done(api.deleteDecorationBuildingProject(UserSession.getSession(), UserSession.getMallId(), projectId)))
    // construction logs (a project that can't have logs answers the list with 302 to onNext: the caller shows the message)

    /** list_decoration_project_build_log.php: a project's logs of a phase ("" = all) with the phase tabs, a page. */
    fun getDecorateLogByType(subscriber: Subscriber<in DecorateLog>, projectId: String?, phaseType: String?, page: Int): Subscription =
        send(subscriber, api.listDecorationProjectBuildLog(UserSession.getSession(), UserSession.getMallId(), projectId, phaseType, page).map {
            // Keeps 302 on the onNext path as well as 200, so the caller must check status before
            // reading the logs. Any other code still ends in onError; for example, 301 arrives as
            // ApiException(301, message).
            if (it.status != 200 && it.status != 302) throw ApiException(it.status, it.message)
            it
        })

    /** get_decoration_project_build_log.php: the phases of a project's log with their crafts. */
    fun getDecorateLog(subscriber: Subscriber<in DecorateLog>, projectId: String?, logId: String?): Subscription =
        send(subscriber, checked(api.getDecorationProjectBuildLog(UserSession.getSession(), UserSession.getMallId(), projectId, logId)))

    /** save_decoration_project_build_log.php: adds a log of a phase and craft with its text and pictures (arr_pic, JSON array of paths). */
    fun submitAgreement(subscriber: Subscriber<in Boolean>, projectId: String?, phaseType: String?, content: String?, pictures: String?,
                        phaseCraftId: String?): Subscription =
        send(subscriber, done(api.saveDecorationProjectBuildLog(UserSession.getSession(), UserSession.getMallId(), projectId, phaseType, content,
            pictures, phaseCraftId)))

    /** delete_decoration_project_build_log.php: removes one log of a project. */
    fun updateAddress(subscriber: Subscriber<in Boolean>, logId: String?, projectId: String?): Subscription =
        send(subscriber, done(api.deleteDecorationProjectBuildLog(UserSession.getSession(), UserSession.getMallId(), logId, projectId)))

    // construction teams

    /** list_decoration_builder_detail.php: the builders of a status (V working, I stopped) by name, a page. */
    fun getConstructionList(subscriber: Subscriber<in ConstructionListResult>, status: String?, name: String?, page: Int): Subscription =
        send(subscriber, checked(api.listDecorationBuilderDetail(UserSession.getSession(), UserSession.getMallId(), status, name, page)))

    /** get_decoration_builder_detail.php: one builder (null admin_id: a new one) with the work types. */
    fun getConstruction(subscriber: Subscriber<in ConstructionResult>, adminId: String?): Subscription =
        send(subscriber, checked(api.getDecorationBuilderDetail(UserSession.getSession(), UserSession.getMallId(), adminId)))

    /** save_decoration_builder_detail.php: adds a builder (no admin_id) or changes one. */
    fun submitUserInfo(subscriber: Subscriber<in Boolean>, params: Map<String, String>): Subscription =
        send(subscriber, done(api.saveDecorationBuilderDetail(UserSession.getSession(), UserSession.getMallId(), params)))

    /**
     * Holds the one shared ApiClient. by lazy uses Kotlin's default synchronized mode, so the
     * first call from any thread builds the Retrofit client exactly once. Every later call, from
     * Kotlin or Java, gets that same object along with its interceptors and base url.
     */
    companion object {
        // Renames the property's generated getter to instanceValue so that it does not clash on
        // the JVM with the explicit getInstance() below. Java code reaches the same object through
        // either name.
        @get:JvmName("instanceValue")
        val instance: ApiClient by lazy { ApiClient() }

        // @JvmStatic also puts a static getInstance() on ApiClient itself, so Java callers can
        // write ApiClient.getInstance() without naming Companion.
        @JvmStatic
        fun getInstance(): ApiClient = instance
    }
}
