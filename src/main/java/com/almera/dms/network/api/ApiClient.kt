package com.almera.dms.network.api

import com.almera.dms.api.ApiException
import com.almera.dms.api.DmsApi
import com.almera.dms.api.LoginRetryInterceptor
import com.almera.dms.api.ServerRedirectInterceptor
import com.almera.dms.api.SessionCookieInterceptor
import com.almera.dms.model.response.CustomerList
import com.almera.dms.model.response.HomeInfo
import com.almera.dms.model.response.ImageItem
import com.almera.dms.model.response.Messages
import com.almera.dms.model.response.MsgNum
import com.almera.dms.model.response.OrderList
import com.almera.dms.model.response.Result
import com.almera.dms.model.response.User
import com.almera.dms.model.response.Version
import com.almera.dms.utils.NavigationUtils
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

    val baseUrl: String = NavigationUtils.getBaseUrl()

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

    private fun <T : Result> checked(observable: Observable<T>): Observable<T> = observable.map {
        if (it.status != 200) throw ApiException(it.status, it.message)
        it
    }

    /** An action whose answer is only its status: true on 200. */
    private fun done(observable: Observable<Result>): Observable<Boolean> = checked(observable).map { true }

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
        return send(subscriber, checked(api.uploadFile(mapOf("file\"; filename=\"" + file.name to part))))
    }

    // scan and verify
    /** verify_qr_code.php: redeems the scanned code of that type (sign: the scanned text, URL-encoded). */
    fun updateStatus(subscriber: Subscriber<in Result>, type: String?, sign: String?): Subscription =
        send(subscriber, checked(api.verifyQrCode(type, sign)))

    /** verify_input.php: redeems the typed number and code of that mode (VG gift, VC coupon, VO order). */
    fun submitDesign(subscriber: Subscriber<in Result>, type: String?, orderType: String?, verifyNum: String?, vcode: String?): Subscription =
        send(subscriber, checked(api.verifyInput(type, orderType, verifyNum, vcode)))

    companion object {
        @get:JvmName("instanceValue")
        val instance: ApiClient by lazy { ApiClient() }

        @JvmStatic
        fun getInstance(): ApiClient = instance
    }
}
