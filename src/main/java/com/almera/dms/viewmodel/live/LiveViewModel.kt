/*
 * Drives a live-streaming room screen: it loads the room's preparation data, shows a countdown or
 * preview time, gets a push address, starts or restarts pushing through LivePushManager and
 * exchanges room messages over a websocket via EventBus. Server replies, push-manager callbacks
 * and timers all report page changes by sending messages to LiveHandler, which writes pageStatus
 * on the main thread and keeps a one-second clock running. prepareInfo, authUrl, isLiveStarted and
 * duration are shared across these paths. initLive must run first, since it creates liveManager
 * and registers for events, and onDestroy undoes that work.
 */
package com.almera.dms.viewmodel.live

import android.app.Application
import android.graphics.Color
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.view.SurfaceHolder
import android.view.View.OnClickListener
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList
import androidx.lifecycle.MutableLiveData
import com.almera.dms.DmsConstants
import com.almera.dms.network.api.ApiClient
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.DelegateSubscriber
import com.almera.dms.live.push.LivePushManager
import com.almera.dms.net.session.UserSession
import com.almera.dms.databinding.ActivityLiveBinding
import com.almera.dms.model.eventbus.FinishLiveListActivityEB
import com.almera.dms.model.eventbus.network.OnNetWorkDisconnectEB
import com.almera.dms.model.eventbus.websocket.base.OnWebSocketClosedEB
import com.almera.dms.model.eventbus.websocket.base.OnWebSocketErrorEB
import com.almera.dms.model.eventbus.websocket.base.OnWebSocketOpenedEB
import com.almera.dms.model.eventbus.websocket.base.OnWebSocketServiceCreateEB
import com.almera.dms.model.eventbus.websocket.base.WebSocketCloseEB
import com.almera.dms.model.eventbus.websocket.base.WebSocketOpenEB
import com.almera.dms.model.eventbus.websocket.base.WebSocketSendMessageEB
import com.almera.dms.model.eventbus.websocket.live.LiveChatMessageEB
import com.almera.dms.model.eventbus.websocket.live.LiveNumEB
import com.almera.dms.model.eventbus.websocket.live.LiveProductImportEB
import com.almera.dms.model.response.MessageUser
import com.almera.dms.model.response.VideoAuthUrl
import com.almera.dms.model.response.VideoLiveBegin
import com.almera.dms.model.response.VideoLivePrepare
import com.almera.dms.model.response.VideoLiveProductList.VideoLiveProduct
import com.almera.dms.model.websocket.live.LiveIn
import com.almera.dms.model.websocket.live.LiveMessage.ChatMessage
import com.almera.dms.model.websocket.live.LiveRoomId
import com.almera.dms.utils.DateUtil
import com.almera.dms.utils.DigitPadding
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.LogUtils
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.viewmodel.base.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.SoftReference
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

class LiveViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Products shown in the room, without duplicates by sku_id as long as addProducts is the only
     * way items are added; the list callback set up in initLive keeps productCount in step with
     * it.
     */
    private val products: ObservableArrayList<VideoLiveProduct?> = ObservableArrayList<VideoLiveProduct?>()
    private val productCount = ObservableField<String?>("0")
    private lateinit var liveManager: LivePushManager
    private var countDownTimer: CountDownTimer? = null
    /**
     * The LiveData wraps a single ObservableField that is never replaced; the countdown changes
     * its text and then sets the same instance back on the LiveData so that LiveData observers are
     * notified too.
     */
    private val countField: MutableLiveData<ObservableField<String?>?> =
        MutableLiveData<ObservableField<String?>?>(ObservableField<String?>("0"))
    private val loadingLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(false)
    private val chatMessages: MutableLiveData<MutableList<ChatMessage>?> =
        MutableLiveData<MutableList<ChatMessage>?>()
    /**
     * Copy-on-write list that holds the chat history, trimmed to its newest 150 entries; this same
     * instance is what chatMessages publishes.
     */
    private val chatList: MutableList<ChatMessage> = CopyOnWriteArrayList<ChatMessage>()
    private val toastMessage: MutableLiveData<String?> = MutableLiveData<String?>()
    private val videoShowId = ObservableField<String?>()
    private val statusText = ObservableField<String?>()
    private val timeText = ObservableField<String?>()
    /**
     * Parsed from the prepare response; updateLiveTime compares it with the current time and
     * dereferences it, so it must be set before the first LIVE_TIME tick.
     */
    private var beginTime: Calendar? = null
    /**
     * Raw viewer count kept unformatted so shareLive can send the exact number.
     */
    private var viewNum = "0"
    private val viewNumText = ObservableField<String?>()
    private val likeNumText = ObservableField<String?>()
    private lateinit var videoId: String
    private var authUrl: VideoAuthUrl? = null
    private val landScapeEvent: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val isLiveStarted: ObservableBoolean = ObservableBoolean()
    private val errorShown = ObservableBoolean(false)
    // 页面状态：1 倒计时，2 直播中，3 出错
    private val pageStatus: MutableLiveData<Int?> = MutableLiveData<Int?>(0)
    private var isHost: Boolean = false
    private var prepareInfo: VideoLivePrepare? = null
    /**
     * Live duration in seconds. It is loaded from the prepare response, raised by one on each
     * LIVE_TIME tick while live, and sent as a string when the room is finished.
     */
    private var duration: Long = 0
    private var allowed = true
    private val beautyLevel = ObservableInt(50)
    private val whitenLevel = ObservableInt(50)
    private val smoothLevel = ObservableInt(50)
    private val countDown = ObservableInt(0)
    private val handler: LiveHandler = LiveHandler(this)
    /**
     * Retry button for the error panel. It goes back to the first step that can succeed: prepare
     * again if nothing was loaded, re-push (type 1) if already live, otherwise fetch the address
     * and begin (type 0).
     */
    private val errorState: ErrorState = ErrorState("直播好像出现了点小问题", "重试", true, true, object : OnClickListener {
        override fun onClick(view: android.view.View?) {
            errorShown.set(false)
            if (prepareInfo == null) {
                requestPrepare()
            } else if (isLiveStarted.get()) {
                requestAuthUrl(1)
            } else {
                requestAuthUrl(0)
            }
        }
    })

    private val finishClick: OnClickListener = object : OnClickListener {
        override fun onClick(view: android.view.View?) {
            finishLiveRoom()
        }
    }
    private val stopClick: OnClickListener = object : OnClickListener {
        override fun onClick(view: android.view.View?) {
            liveManager.switchCamera()
        }
    }
    /**
     * Start button. It does nothing before prepare data exists, hands landscape rooms to
     * landScapeEvent, and ignores presses while the countdown (1) or the live state (2) is
     * showing.
     */
    private val startClick: OnClickListener = object : OnClickListener {
        override fun onClick(view: android.view.View?) {
            LogUtils.debug("currentLivePageStatus is " + pageStatus.value)
            if (prepareInfo == null) {
                return
            }
            if (prepareInfo!!.isLandScape) {
                landScapeEvent.setValue(prepareInfo!!.isLandScape)
                return
            }

            if (pageStatus.value != null && 1 == pageStatus.value) {
                return  //timer != null
            }

            if (pageStatus.value != null && 2 == pageStatus.value) {
                return  //直播中
            }

            // updateLiveTime returns true only when totalMillis is below -600000; in that case the
            // begin request is sent straight away, and otherwise the five-second countdown screen
            // starts first.
            if (updateLiveTime()) {
                //准备直播,
                loadingLiveData.setValue(true)
                // 直接请求直播回执
                requestBeginLive(false)
            } else {
                //倒计时
                Message.obtain(handler, LIVE_MESSAGE, 1, 0).sendToTarget()
                startCountDown()
            }
        }
    }

    /**
     * Runs a 6000 ms timer that ticks every 1000 ms. A tick at 4999 ms left shows "4", because
     * 4999 / 1000 truncates to 4. On finish it shows "0" and calls requestAuthUrl(0), which leads
     * on to the socket and the begin request.
     */
    private fun startCountDown() {
        countField.setValue(countField.getValue())
        countDownTimer = object : CountDownTimer(6000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val secondsLeft = millisUntilFinished / 1000
                if (countField.getValue() != null) {
                    countField.getValue()!!.set(secondsLeft.toString())
                }
                countField.setValue(countField.getValue())
            }

            override fun onFinish() {
                if (countField.getValue() != null) {
                    countField.getValue()!!.set("0")
                }
                countField.setValue(countField.getValue())
                //倒计时结束，请求直播地址
                requestAuthUrl(0)
            }
        }
        countDownTimer!!.start()
    }

    /**
     * With invitation false, neither onNext nor onError does anything, so the call only reaches
     * the server. With true, success calls onLiveBegun(false, …) to start pushing and failure
     * moves the page to status 3.
     */
    private fun requestBeginLive(invitation: Boolean) {
        val apiService = ApiClient.getInstance()
        val subscriber = DelegateSubscriber<VideoLiveBegin?>(object :
            BaseErrorSubscriber<VideoLiveBegin?>(activity) {
            override fun onNext(videoLiveBegin: VideoLiveBegin?) {
                if (invitation) {
                    onLiveBegun(false, videoLiveBegin)
                }
            }


            override fun onError(e: Throwable?) {
                // 此处处理直接进入，如果请求失败
                if (invitation) {
                    super.onError(e)
                    // 请求开播失败,发送指令
                    Message.obtain(handler, LIVE_MESSAGE, 3, 0).sendToTarget()
                }
            }
        })

        // Each request is registered through addSubscription, which is presumably how the base
        // class tracks and disposes it.
        val subscription = apiService.beginVideoLive(subscriber, videoId)
        addSubscription(subscription)
    }

    /**
     * Removes from the incoming list, in place, each item whose sku_id matches one already shown,
     * then appends what is left. Example: shown [A, B], incoming [B, C] leaves incoming as [C] and
     * shown as [A, B, C]. Duplicates within the incoming list are not removed, and two null
     * sku_ids count as equal. A null list adds nothing.
     */
    private fun addProducts(products: MutableList<VideoLiveProduct?>?) {
        val iterator = (if (products == null) null else products.iterator())
        while (iterator != null && iterator.hasNext()) {
            val prod = iterator.next()
            for (product in this.products) {
                if ((prod?.sku_id == product?.sku_id)) {
                    iterator.remove()
                    break
                }
            }
        }
        if (products != null) {
            this.products.addAll(products)
        }
    }

    /**
     * Sends the three current slider levels to the push manager; the levels take effect only when
     * this is called.
     */
    fun applyBeauty() {
        liveManager.setBeautyParams(beautyLevel.get(), whitenLevel.get(), smoothLevel.get())
    }

    /**
     * 结束直播
     */
    fun finishLive() {
        val apiService = ApiClient.getInstance()
        val subscriber = DelegateSubscriber<Boolean?>(object :
            BaseErrorSubscriber<Boolean?>(activity) {
            override fun onNext(aBoolean: Boolean?) {
                EventBus.getDefault().post(FinishLiveListActivityEB(true))
                activity.finish()
            }
        })

        val subscription = apiService.bindAccount(subscriber, videoId, duration.toString() + "")
        addSubscription(subscription)
    }

    fun getWhitenLevel(): ObservableInt {
        return whitenLevel
    }

    fun getPageStatus(): MutableLiveData<Int?> {
        return pageStatus
    }

    fun getIsErrorShown(): ObservableBoolean {
        return errorShown
    }

    fun getCountField(): MutableLiveData<ObservableField<String?>?> {
        return countField
    }

    fun getHandler(): LiveHandler {
        return handler
    }

    fun getErrorState(): ErrorState {
        return errorState
    }

    fun getLikeNumText(): ObservableField<String?> {
        return likeNumText
    }

    fun getVideoShowId(): ObservableField<String?> {
        return videoShowId
    }

    fun getStatusText(): ObservableField<String?> {
        return statusText
    }

    fun getCountDown(): ObservableInt {
        return countDown
    }

    fun getFinishClick(): OnClickListener {
        return finishClick
    }

    fun getStartClick(): OnClickListener {
        return startClick
    }

    fun getChatMessages(): MutableLiveData<MutableList<ChatMessage>?> {
        return chatMessages
    }

    fun getToastMessage(): MutableLiveData<String?> {
        return toastMessage
    }

    fun getStopClick(): OnClickListener {
        return stopClick
    }

    fun getViewNumText(): ObservableField<String?> {
        return viewNumText
    }

    fun getProducts(): ObservableArrayList<VideoLiveProduct?> {
        return products
    }

    fun getProductCount(): ObservableField<String?> {
        return productCount
    }

    /**
     * Formats a duration in seconds as hours, minutes and seconds joined by full-width colons. The
     * value is multiplied by 1000 because splitDuration takes milliseconds, and indices 2 to 4 of
     * its result are read as hour, minute and second.
     */
    private fun updateReplayTime(duration: Long) {
        val splitDuration = DateUtil.splitDuration(duration * 1000)
        val hour = DigitPadding.pad(splitDuration.get(2))
        val minute = DigitPadding.pad(splitDuration.get(3))
        val second = DigitPadding.pad(splitDuration.get(4))
        timeText.set(hour + "：" + minute + "：" + second)
    }

    /**
     * Keeps the newest 150 messages. With 160, entries 10 through 159 are copied out and the list
     * is refilled with them. The copy is needed because clear() would also empty a subList view.
     */
    private fun trimChatMessages() {
        val size = chatList.size
        if (size > 150) {
            val subList = ArrayList(chatList.subList(size - 150, size))
            chatList.clear()
            chatList.addAll(subList)
        }
    }

    private fun setBeginTime(beginTime: String?) {
        this.beginTime = DateUtil.parseDateTime(beginTime)
    }

    /**
     * Refreshes statusText and timeText from the gap between now and beginTime. Under a day it
     * shows a padded countdown, and from one day up it shows a month-and-day date. A negative
     * total shows zeros, and below -600000 the method returns true, telling startClick to begin at
     * once instead of counting down. It returns false in every other case.
     */
    private fun updateLiveTime(): Boolean {
        val diff = DateUtil.diffDuration(Calendar.getInstance(Locale.getDefault()), this.beginTime)
        val totalMillis = diff.get(5)
        val day = diff.get(1)
        val hour = diff.get(2)
        val minute = diff.get(3)
        val second = diff.get(4)
        if (totalMillis < 0) {
            statusText.set("倒计时")
            timeText.set("00：00：00")
            if ((totalMillis < -600000)) {
                return true
            }
        } else {
            if (day < 1) {
                statusText.set("倒计时")
                val hourText = DigitPadding.pad(hour)
                val minuteText = DigitPadding.pad(minute)
                val secondText = DigitPadding.pad(second)
                timeText.set(hourText + "：" + minuteText + "：" + secondText)
            } else {
                statusText.set("预告")
                val timePrivue = DateUtil.formatChineseMonthDay(this.beginTime!!.getTimeInMillis())
                timeText.set(timePrivue)
            }
        }
        return false
    }

    fun isAllowed(): Boolean = allowed
    fun setAllowed(allowed: Boolean) {
        this.allowed = allowed
    }

    /**
     * Shows the real product count only once live; before that it shows "0" whatever the list
     * holds. For example, three preloaded products display as "0" until isLiveStarted turns true,
     * then as "3".
     */
    private fun refreshProductCount() {
        if (isLiveStarted.get()) {
            productCount.set(products.size.toString())
        } else {
            productCount.set("0")
        }
    }

    /**
     * ignore = true is the re-push path from requestAuthUrl(1) and only restarts the existing
     * stream. Otherwise it marks the room live, merges the products from the begin response and
     * starts pushing unless the activity is already destroyed. Both paths end in page status 2.
     */
    private fun onLiveBegun(ignore: Boolean, videoLiveBegin: VideoLiveBegin?) {
        if (ignore) {
            liveManager.restart()
        } else {
            // 未开播，需要设置开播状态和开始推流
            isLiveStarted.set(true)
            addProducts(videoLiveBegin?.prod)
            if (!activity.isDestroyed) {
                liveManager.startPush()
            }
        }
        // 发送开始直播消息
        Message.obtain(handler, LIVE_MESSAGE, 2, 0).sendToTarget()

        statusText.set("直播中")
    }

    /**
     * Must be called before any lifecycle callback or click, because liveManager is lateinit and
     * used by onResume, onStop and onDestroy. binding must be non-null. Hosts see the countdown
     * page at once, and requestPrepare runs last so that products it adds already go through the
     * count callbacks registered above.
     */
    fun initLive(videoId: String, binding: ActivityLiveBinding?, isHost: Boolean) {
        this.videoId = videoId
        this.isHost = isHost
        if (isHost) {
            // 主播 进入倒计时
            Message.obtain(handler, LIVE_MESSAGE, 1, 0).sendToTarget()
        }

        EventBus.getDefault().register(this)

        val surfaceView = binding?.surfaceView!!
        this.liveManager = LivePushManager(surfaceView)
        // Push errors and non-Wi-Fi warnings may come from another thread, so they are passed to
        // the handler rather than changing state directly.
        this.liveManager.setErrorCallback {
            Message.obtain(handler, LIVE_MESSAGE, 3, 0).sendToTarget()
        }
        this.liveManager.setNetworkCallback {
            // 当前非WIFI网络
            Message.obtain(handler, LIVE_MESSAGE_NO_WIFI).sendToTarget()
        }
        // The camera preview can start only once the surface exists, so startPreview waits for
        // surfaceCreated.
        surfaceView.holder?.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
                liveManager.startPreview()
            }

            override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
            }
        })
        // Changes to the live flag or to the product list both recalculate productCount, and the
        // direct call sets its first value.
        isLiveStarted.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                refreshProductCount()
            }
        })
        refreshProductCount()
        products.addOnListChangedCallback(object :
            ObservableList.OnListChangedCallback<ObservableArrayList<VideoLiveProduct?>>() {
            override fun onChanged(sender: ObservableArrayList<VideoLiveProduct?>?) {
                refreshProductCount()
            }

            override fun onItemRangeChanged(
                sender: ObservableArrayList<VideoLiveProduct?>?,
                positionStart: Int,
                itemCount: Int
            ) {
                onChanged(sender)
            }

            override fun onItemRangeInserted(
                sender: ObservableArrayList<VideoLiveProduct?>?,
                positionStart: Int,
                itemCount: Int
            ) {
                onChanged(sender)
            }

            override fun onItemRangeMoved(
                sender: ObservableArrayList<VideoLiveProduct?>?,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
                onChanged(sender)
            }

            override fun onItemRangeRemoved(
                sender: ObservableArrayList<VideoLiveProduct?>?,
                positionStart: Int,
                itemCount: Int
            ) {
                onChanged(sender)
            }
        })

        requestPrepare()
    }

    // type：0 开始推流并开播，1 重新推流，2 获取进入房间的code
    private fun requestAuthUrl(type: Int) {
        // Whatever the type, the response is stored in authUrl first, so openSocket, which runs
        // after it for type 0, can read live_socket_url.
        val apiService = ApiClient.getInstance()
        val subscriber = DelegateSubscriber<VideoAuthUrl?>(object :
            BaseErrorSubscriber<VideoAuthUrl?>(activity) {
            override fun onNext(videoAuthUrl: VideoAuthUrl?) {
                authUrl = videoAuthUrl

                if (1 == type) {
                    // The !! throws when the response or its push address is null; that error is
                    // thrown inside onNext, not handled by this type branch.
                    liveManager.setPushUrl(videoAuthUrl?.live_push_url!!)
                    // 开播
                    onLiveBegun(true, null)
                } else if (0 == type) {
                    liveManager.setPushUrl(videoAuthUrl?.live_push_url!!)
                    // 打开直播间socket
                    openSocket()
                    requestBeginLive(true)
                } else if (2 == type) {
                    //RoomInEvent
                    toastMessage.setValue("")
                    // Sends the room-in event with the room id from prepare and the code from this
                    // response, tagged with the current user's id and name.
                    val modelEB = WebSocketSendMessageEB.createWebSocketMessageEB(
                        DmsConstants.websocketLiveName,
                        DmsConstants.roomInEvent, LiveIn(prepareInfo?.room_id, videoAuthUrl?.code),
                        "", MessageUser(UserSession.getAdminId(), UserSession.getUserName())
                    )
                    EventBus.getDefault().post(modelEB)
                }
            }

            override fun onError(e: Throwable?) {
                // A failure while fetching the room-entry code (type 2) is dropped silently. The
                // other types show the error and switch to status 3, which makes the retry panel
                // available.
                if (2 != type) {
                    super.onError(e)
                    // 请求直播地址失败,发送指令
                    Message.obtain(handler, LIVE_MESSAGE, 3, 0).sendToTarget()
                }
            }
        })

        val subscription = apiService.getVideoAuthUrl(subscriber, videoId)
        addSubscription(subscription)
    }

    /**
     * Also called by the retry button when no prepare data exists. On success it fills the
     * counters, begin time, products and duration, then either raises landScapeEvent or, for a
     * host, fetches the push address (type 0).
     */
    fun requestPrepare() {
        val apiService = ApiClient.getInstance()
        val subscriber = DelegateSubscriber<VideoLivePrepare?>(object :
            BaseErrorSubscriber<VideoLivePrepare?>(activity) {
            override fun onNext(videoLivePrepare: VideoLivePrepare?) {
                // Stored before the null check, so a null response leaves prepareInfo null and the
                // start button stays inactive.
                prepareInfo = videoLivePrepare
                if (videoLivePrepare == null) {
                    return
                }
                videoShowId.set(videoLivePrepare.video_show_id)
                viewNum = videoLivePrepare.view_num.toString()
                setViewNum(viewNum)
                setLikeNum(videoLivePrepare.like_num.toString())
                setBeginTime(videoLivePrepare.begin_time)
                addProducts(videoLivePrepare.prod)
                // A null duration throws here, before the landscape check and the LIVE_TIME
                // kick-off that follow.
                duration = videoLivePrepare.duration!!.toLong()
                if (videoLivePrepare.isLandScape) {
                    landScapeEvent.setValue(videoLivePrepare.isLandScape)
                } else {
                    if (isHost) {
                        requestAuthUrl(0)
                    }
                }
                // Starts the once-a-second LIVE_TIME loop in LiveHandler, which keeps rescheduling
                // itself until onDestroy removes the handler's messages.
                handler.sendEmptyMessage(LIVE_TIME)
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                Message.obtain(handler, LIVE_MESSAGE, 3, 0).sendToTarget()
            }
        })

        val subscription = apiService.prepareVideoLive(subscriber, videoId)
        addSubscription(subscription)
    }

    fun getLandScapeEvent(): MutableLiveData<Boolean?> {
        return landScapeEvent
    }

    fun getIsLiveStarted(): ObservableBoolean {
        return isLiveStarted
    }

    fun getLoadingLiveData(): MutableLiveData<Boolean?> {
        return loadingLiveData
    }

    fun getTimeText(): ObservableField<String?> {
        return timeText
    }

    fun getRuddyLevel(): ObservableInt {
        return beautyLevel
    }

    fun getSmoothLevel(): ObservableInt {
        return smoothLevel
    }

    fun setLikeNum(num: String) {
        likeNumText.set(formatNum(num))
    }

    fun setViewNum(num: String) {
        this.viewNum = num
        viewNumText.set(formatNum(num))
    }

    /**
     * Values below 999999 are shown as they are; anything from 999999 up is divided by 10000 and
     * given the 万 suffix, so 1234567 becomes formatPrice(123.4567) plus 万. num.toLong() in that
     * branch expects digits only.
     */
    fun formatNum(num: String): String {
        if (CommonUtils.parseLongSafe(num) < 999999) {
            return num
        } else {
            return CommonUtils.formatPrice(num.toLong().toDouble() / 10000.0) + "万"
        }
    }

    /**
     * Changes prepareInfo's share_info object in place, adds the room id, video id and raw view
     * count as JSON extra data, then opens a web page whose share query parameter carries the
     * URL-encoded JSON of the whole token. Every step is null-safe on prepareInfo.
     */
    fun shareLive() {
        val shareToken = prepareInfo?.share_info
        shareToken?.url = " "
        shareToken?.shareFrom = "share_from_live"
        shareToken?.extraData = CommonUtils.toJson(
            ShareExtraData(
                prepareInfo?.room_id,
                videoId,
                viewNum
            )
        )
        shareToken?.adType = "L"
        shareToken?.adContent = videoId
        shareToken?.isNeedDescription = false
        shareToken?.isShowPoster = true
        shareToken?.sharePosterStyle = 1
        val url = DmsConstants.shareStyle2Url + "?share=" + NavigationUtils.encodeUrl(
            CommonUtils.toJson(
                shareToken
            )
        )
        NavigationUtils.openWebPage(url, activity)
    }

    /**
     * Tear-down order: stop the countdown and every pending handler message (this ends the
     * LIVE_TIME loop), release the push manager, clear the global active flag, post room-out
     * before asking the live websocket to close, and finally unregister from EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        handler.removeCallbacksAndMessages(null)
        liveManager.release()
        setLiveActive(false)
        EventBus.getDefault()
            .post(
                WebSocketSendMessageEB.createWebSocketMessageEB(
                    DmsConstants.websocketLiveName,
                    DmsConstants.roomOutEvent, LiveRoomId(prepareInfo?.room_id),
                    "", MessageUser(UserSession.getAdminId(), UserSession.getUserName())
                )
            )
        EventBus.getDefault().post(Unit)
        EventBus.getDefault()
            .post(
                WebSocketCloseEB(
                    true,
                    DmsConstants.websocketLiveName
                )
            )
        EventBus.getDefault().unregister(this)
    }

    /**
     * Push is resumed only if the room went live; onStop pauses it in every case.
     */
    override fun onResume() {
        super.onResume()
        if (isLiveStarted.get()) {
            liveManager.resumePush()
        }
    }

    override fun onStop() {
        super.onStop()
        liveManager.pausePush()
    }

    /**
     * Once live, the activity closes only after the server accepts the duration. If that call
     * fails it stays open. Before going live it closes at once.
     */
    fun finishLiveRoom() {
        if (isLiveStarted.get()) {
            val apiService = ApiClient.getInstance()
            val subscriber = DelegateSubscriber<Boolean?>(object :
                BaseErrorSubscriber<Boolean?>(activity) {
                override fun onNext(aBoolean: Boolean?) {
                    activity.finish()
                }
            })

            val subscription =
                apiService.verifyInvite(subscriber, videoId, duration.toString() + "")
            addSubscription(subscription)
        } else {
            activity.finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveImportProduct(eb: LiveProductImportEB) {
        if (eb.isChange) {
            addProducts(eb.prod)
        }
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread in posting order, so batches of chat are
     * appended in the order they arrived. Empty or null batches leave the list and its LiveData
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun receiveMessage(liveChatMessage: LiveChatMessageEB) {
        if (liveChatMessage.isChange) {
            val liveMessage = liveChatMessage.liveMessage
            var chats: List<ChatMessage>? = null
            if (liveMessage != null) {
                chats = liveMessage.chat
            }
            if (CommonUtils.isListNotEmpty(chats)) {
                chatList.addAll(chats!!)
                trimChatMessages()
                postChatMessages()
            }
        }
    }

    private fun postChatMessages() {
        chatMessages.setValue(chatList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveNewWorkDisconnect(eb: OnNetWorkDisconnectEB) {
        toastMessage.setValue("服务器断开连接，正在重连...")
    }

    /**
     * Both view_num and like_num must be present when isChange is true, because the !! throws on
     * either being null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveNum(liveNum: LiveNumEB) {
        if (liveNum.isChange) {
            setViewNum(liveNum.liveNum!!.view_num!!)
            setLikeNum(liveNum.liveNum!!.like_num!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveWebSocketClose(eb: OnWebSocketClosedEB) {
        if (((DmsConstants.websocketLiveName == eb.key))) {
            toastMessage.setValue("服务器断开连接，正在重连...")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveWebSocketError(eb: OnWebSocketErrorEB) {
        if (((DmsConstants.websocketLiveName == eb.key))) {
            toastMessage.setValue("服务器断开连接，正在重连...")
        }
    }

    /**
     * Only the live socket's open event counts. It fetches a new entry code (type 2), whose
     * success handler sends the room-in message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveWebSocketOpen(eb: OnWebSocketOpenedEB) {
        if (((DmsConstants.websocketLiveName == eb.key))) {
            // 获取房间信息
            requestAuthUrl(2)
        }
    }

    /**
     * Guards openSocket so only one open request is posted until the websocket service reports
     * that it was created again.
     */
    private var socketOpened = false

    /**
     * A newly created service has no live connection, so the guard is reset and the open request
     * is sent again, with whatever authUrl currently holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveWebSocketServiceCreate(eb: OnWebSocketServiceCreateEB) {
        socketOpened = false
        openSocket()
    }

    private fun openSocket() {
        if (!socketOpened) {
            socketOpened = true
            EventBus.getDefault()
                .post(
                    WebSocketOpenEB(
                        true,
                        DmsConstants.websocketLiveName,
                        authUrl?.live_socket_url
                    )
                )
        }
    }

    /**
     * Only resets the three sliders to 50; the push manager gets them on the next applyBeauty.
     */
    fun resetBeauty() {
        beautyLevel.set(50)
        whitenLevel.set(50)
        smoothLevel.set(50)
    }

    fun setCameraMute(mute: Boolean) {
        liveManager.setMute(false)
    }

    /**
     * Fixed content for the error panel: message, button text, which buttons to show and the retry
     * click handler.
     */
    class ErrorState(
        private val status: String,
        private val btnStr: String,
        private val showRetry: Boolean,
        private val showCancel: Boolean,
        private val btnClick: OnClickListener
    ) {
        fun getStatusMessage(): String {
            return status
        }

        fun getBtnText(): String {
            return btnStr
        }

        fun isShowRetry(): Boolean {
            return showRetry
        }

        fun isShowCancel(): Boolean {
            return showCancel
        }

        fun getBtnClick(): OnClickListener {
            return btnClick
        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the creating thread, which is the
     * view-model's thread, so the status updates below run there. A SoftReference keeps the
     * handler from holding the view model strongly, and messages that arrive after it has been
     * cleared are dropped.
     */
    class LiveHandler(liveViewModel: LiveViewModel) : Handler() {
        private val viewModelRef: SoftReference<LiveViewModel>?

        init {
            this.viewModelRef = SoftReference<LiveViewModel>(liveViewModel)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val liveViewModel = viewModelRef?.get()
            if (liveViewModel == null) {
                return
            }
            // Each tick schedules the next one before doing any work. While live it adds one
            // second to duration and shows elapsed time; before that it refreshes the countdown or
            // preview text.
            if (msg != null && LIVE_TIME == msg.what) {
                sendEmptyMessageDelayed(LIVE_TIME, 1000)
                if (liveViewModel.getIsLiveStarted().get()) {
                    liveViewModel.duration++
                    liveViewModel.updateReplayTime(liveViewModel.duration)
                } else {
                    liveViewModel.updateLiveTime()
                }
            } else if (msg != null && LIVE_MESSAGE == msg.what) {
                // arg1 carries the page status (1 countdown, 2 live, 3 error). The process-wide
                // liveActive flag is true only while the status is 2.
                liveViewModel.pageStatus.setValue(msg.arg1)
                setLiveActive(
                    liveViewModel.pageStatus.value != null && 2 == liveViewModel.pageStatus.value
                )
                LogUtils.debug("currentLivePageStatus is " + liveViewModel.pageStatus.value)
            } else if (msg != null && LIVE_MESSAGE_NO_WIFI == msg.what) {
                liveViewModel.messages.setValue("当前非wifi网络，请注意流量消耗")
            } else {
                LogUtils.debug("LiveViewModel Handler do nothing")
            }
        }
    }

    /**
     * Carried inside the share token as JSON; its field names decide the keys in the serialized
     * data.
     */
    class ShareExtraData(
        private val roomId: String?,
        private val video_id: String,
        private val view_num: String
    ) {
        fun getRoomId(): String? {
            return roomId
        }

        fun getVideoId(): String {
            return video_id
        }

        fun getViewNum(): String {
            return view_num
        }
    }

    companion object {
        /**
         * Message what codes: a one-second clock tick, a page-status change whose status is in
         * arg1, and a non-Wi-Fi warning.
         */
        private const val LIVE_TIME = 1000
        private const val LIVE_MESSAGE = 1001
        private const val LIVE_MESSAGE_NO_WIFI = 1002

        /**
         * Four fixed colours for chat user names; the same array instance is returned to every
         * caller.
         */
        private val colors: Array<Int> = arrayOf<Int>(
            Color.parseColor("#FFF0B2"),
            Color.parseColor("#B2DEFF"),
            Color.parseColor("#FDB2B5"),
            Color.parseColor("#B2FFD3")
        )
        /**
         * Process-wide flag so other screens can ask whether a room is currently live. It is
         * written from LiveHandler and onDestroy.
         */
        private var liveActive = false

        fun getNameColors(): Array<Int> {
            return colors
        }

        fun isLiveActive(): Boolean {
            return liveActive
        }

        fun setLiveActive(liveActive: Boolean) {
            Companion.liveActive = liveActive
        }
    }
}
