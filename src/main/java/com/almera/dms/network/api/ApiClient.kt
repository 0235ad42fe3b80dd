package com.almera.dms.network.api

import com.almera.dms.api.ApiException
import com.almera.dms.api.DmsApi
import com.almera.dms.api.LoginRetryInterceptor
import com.almera.dms.api.ServerRedirectInterceptor
import com.almera.dms.api.SessionCookieInterceptor
import com.almera.dms.model.response.Result
import com.almera.dms.model.response.User
import com.almera.dms.utils.NavigationUtils
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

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

    private fun <T> send(subscriber: Subscriber<in T>, observable: Observable<T>): Subscription =
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)

    /** login.php: the account logs in and gets its session. */
    fun loginWithCode(subscriber: Subscriber<in User>, loginName: String?, password: String?, device: String?, version: String?): Subscription =
        send(subscriber, checked(api.login(loginName, password, device, version)))

    companion object {
        @get:JvmName("instanceValue")
        val instance: ApiClient by lazy { ApiClient() }

        @JvmStatic
        fun getInstance(): ApiClient = instance
    }
}
