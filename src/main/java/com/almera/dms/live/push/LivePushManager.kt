/*
 * Wraps one live-stream pusher around a SurfaceView. The constructor builds and configures the
 * pusher, startPreview renders the camera into the surface, startPush sends to the URL given by
 * setPushUrl, and release stops and destroys it. The SDK listeners registered in initPusher log
 * each event. They forward failures to errorCallback and a push start without Wi-Fi to
 * networkCallback. restart chains release, initPusher and a new preview and push, so every method
 * that follows acts on the newest pusher instance.
 */
package com.almera.dms.live.push

import android.view.SurfaceView
import com.alivc.live.pusher.AlivcFpsEnum
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum
import com.alivc.live.pusher.AlivcLivePushConfig
import com.alivc.live.pusher.AlivcLivePushError
import com.alivc.live.pusher.AlivcLivePushErrorListener
import com.alivc.live.pusher.AlivcLivePushInfoListener
import com.alivc.live.pusher.AlivcLivePushNetworkListener
import com.alivc.live.pusher.AlivcLivePushStats
import com.alivc.live.pusher.AlivcLivePusher
import com.alivc.live.pusher.AlivcPreviewDisplayMode
import com.alivc.live.pusher.AlivcQualityModeEnum
import com.alivc.live.pusher.AlivcResolutionEnum
import com.almera.dms.MyApp
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.LogUtils

/**
 * The surface is kept so startPreview can render into it again after restart creates a new pusher.
 */
class LivePushManager(mSurfaceView: android.view.SurfaceView) {

    private lateinit var surfaceView: SurfaceView
    private lateinit var pushConfig: AlivcLivePushConfig
    private lateinit var pusher: AlivcLivePusher
    /**
     * startPush and restart read this at call time, so setPushUrl must run before them for the
     * intended address to be used.
     */
    private var pushUrl: String = ""
    /**
     * Guards startPreview. It is set there and cleared by initPusher and by onPreviewStoped.
     */
    private var previewStarted = false


    /**
     * Both callbacks are read when SDK events fire, so one set after construction still takes
     * effect for later events.
     */
    private var errorCallback:(() -> Unit)? = null

    /**
     * Replacing or clearing the callback affects only events that come later. While it is null,
     * failures are only logged.
     */
    fun setErrorCallback(errorCallback: (() -> Unit)?){
        this.errorCallback = errorCallback
    }

    fun getErrorCallback(): (() -> Unit)?{
        return errorCallback
    }

    /**
     * Like errorCallback, this is read at event time. While it is null, a push start without Wi-Fi
     * is only logged.
     */
    private var networkCallback:(() -> Unit)? = null

    fun setNetworkCallback(networkCallback: (() -> Unit)?){
        this.networkCallback = networkCallback
    }

    fun getNetworkCallback(): (() -> Unit)?{
        return networkCallback
    }

    /**
     * The surface is stored before any pusher exists. The pusher is created and configured here,
     * but preview does not start until startPreview is called.
     */
    init {
        surfaceView = mSurfaceView
        initPusher()
    }

    /**
     * Replaces both the config and the pusher and resets previewStarted, so after this call no
     * state from an earlier instance remains.
     */
    private fun initPusher(){
        previewStarted = false
        // A new config is built each time, so every pusher starts from the settings below alone.
        pushConfig = AlivcLivePushConfig()

        pusher = AlivcLivePusher()
        pushConfig.setBeautyOn(true)// 开启美颜功能
        pushConfig.setBeautyWhite(50) // // 開啟美白功能
        pushConfig.setBeautyBuffing(50) // // 開啟磨皮功能
        pushConfig.setBeautyRuddy(50) // // 開啟紅潤功能
        //设置分辨率
        pushConfig.qualityMode = AlivcQualityModeEnum.QM_CUSTOM
        pushConfig.resolution = AlivcResolutionEnum.RESOLUTION_720P
        //设置推流fps
        pushConfig.fps = AlivcFpsEnum.FPS_25

        // Bitrates must keep min <= initial <= target, here 300 <= 800 <= 1000, which lets
        // adaptive bitrate begin at 800 and move between 300 and 1000.
        pushConfig.minVideoBitrate = 300
        pushConfig.initialVideoBitrate = 800
        pushConfig.targetVideoBitrate = 1000

        //设置摄像头前/后置摄像头
        pushConfig.cameraType = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT

        //设置预览方式
        pushConfig.previewDisplayMode = AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL

        //设置SDK初始化错误监听器
        try{
            // If init throws IllegalArgumentException or IllegalStateException, the exception is
            // logged and the listener registrations below are skipped, so no callbacks will fire
            // for this instance.
            pusher.init(MyApp.getInstance(), pushConfig)
            // Registered only after init returns normally. SDK errors and system errors reach the
            // same errorCallback, and their code and message go only to the log.
            pusher.setLivePushErrorListener(object : AlivcLivePushErrorListener{
                override fun onSDKError(pusher: AlivcLivePusher?, e: AlivcLivePushError?) {
                    LogUtils.log("onSDKError code:${e?.code} msg:${e?.msg}")

                    errorCallback?.invoke()
                }

                override fun onSystemError(pusher: AlivcLivePusher?, e: AlivcLivePushError?) {
                    LogUtils.log("onSystemError code:${e?.code} msg:${e?.msg}")
                    errorCallback?.invoke()
                }

            })
             // No network event changes previewStarted or replaces the pusher; the listed failures
             // only invoke the callback.
             pusher.setLivePushNetworkListener(object : AlivcLivePushNetworkListener{
                 override fun onNetworkPoor(pusher: AlivcLivePusher?) {
                     LogUtils.log("info onNetworkPoor")
                 }

                 override fun onNetworkRecovery(pusher: AlivcLivePusher?) {
                     LogUtils.log("info onNetworkRecovery")
                 }

                 // Returning an empty string gives the SDK no new URL when authentication expires.
                 override fun onPushURLAuthenticationOverdue(pusher: AlivcLivePusher?): String {
                     LogUtils.log("info onPushURLAuthenticationOverdue")
                     return ""
                 }

                 // Send timeout, connect failure, reconnect failure and lost connection all go to
                 // errorCallback; poor network, packet loss and reconnect start are only logged.
                 override fun onSendDataTimeout(pusher: AlivcLivePusher?) {
                     errorCallback?.invoke()
                     LogUtils.log("info onSendDataTimeout")
                 }

                 override fun onConnectFail(pusher: AlivcLivePusher?) {
                     LogUtils.log("info onConnectFail")
                     errorCallback?.invoke()
                 }

                 override fun onReconnectStart(pusher: AlivcLivePusher?) {
                     LogUtils.log("info onReconnectStart")
                 }

                 override fun onReconnectSucceed(pusher: AlivcLivePusher?) {
                     LogUtils.log("info onReconnectSucceed")
                 }

                 override fun onReconnectFail(pusher: AlivcLivePusher?) {
                     LogUtils.log("info onReconnectFail")
                     errorCallback?.invoke()
                 }

                 override fun onConnectionLost(pusher: AlivcLivePusher?) {
                     LogUtils.log("info onConnectionLost")
                     errorCallback?.invoke()
                 }

                 override fun onPacketsLost(pusher: AlivcLivePusher?) {
                     LogUtils.log("info onPacketsLost")
                 }

                 override fun onSendMessage(pusher: AlivcLivePusher?) {
                     LogUtils.log("info onSendMessage")
                 }

             })

            pusher.setLivePushInfoListener(object : AlivcLivePushInfoListener{
                // Only onPreviewStoped and onPushStarted do more than log their event name.
                override fun onPreviewStarted(pusher: AlivcLivePusher?) {
                    LogUtils.log("info onPreviewStarted")
                }

                override fun onPreviewStoped(pusher: AlivcLivePusher?) {
                    // Clearing the flag here lets the next startPreview call start preview again
                    // after the SDK reports it stopped.
                    previewStarted = false
                    LogUtils.log("info onPreviewStoped")
                }

                override fun onFirstFramePreviewed(pusher: AlivcLivePusher?) {
                    LogUtils.log("info onFirstFramePreviewed")
                }

                override fun onPushStarted(pusher: AlivcLivePusher?) {
                    LogUtils.log("info onPushStarted")
                    // networkCallback fires once per push start, and only when Wi-Fi is not
                    // connected at that moment.
                    if(!CommonUtils.isWifiConnected(MyApp.getInstance())){
                        networkCallback?.invoke()
                    }
                }

                override fun onPushPauesed(pusher: AlivcLivePusher?) {
                    LogUtils.log("info onPushPauesed")
                }

                override fun onPushResumed(pusher: AlivcLivePusher?) {
                    LogUtils.log("info onPushResumed")
                }

                override fun onPushStoped(pusher: AlivcLivePusher?) {
                    LogUtils.log("info onPushStoped")
                }

                override fun onPushRestarted(pusher: AlivcLivePusher?) {
                    LogUtils.log("info onPushRestarted")
                }

                override fun onFirstAVFramePushed(pusher: AlivcLivePusher?) {
                    LogUtils.log("info onFirstAVFramePushed")
                }

                // The two integer arguments of these three events are not used, and only the event
                // name is logged.
                override fun onDropFrame(pusher: AlivcLivePusher?, p1: Int, p2: Int) {
                    LogUtils.log("info onDropFrame")
                }

                override fun onAdjustBitRate(pusher: AlivcLivePusher?, p1: Int, p2: Int) {
                    LogUtils.log("info onAdjustBitRate")
                }

                override fun onAdjustFps(pusher: AlivcLivePusher?, p1: Int, p2: Int) {
                    LogUtils.log("info onAdjustFps")
                }
            })

        }catch (e: IllegalArgumentException){
            // Both catches only log and print the trace. The pusher field still holds the new
            // instance, so later calls still go to it.
            LogUtils.log("info IllegalArgumentException")
            e.printStackTrace()
        }catch (e: IllegalStateException){
            LogUtils.log("info IllegalStateException")
            e.printStackTrace()
        }

    }
    fun setPushUrl(pushUrl: String){
        this.pushUrl = pushUrl
    }

    fun startPreview(){
        // Only the first call after a reset reaches the status check, and later calls return at
        // once.
        if(!previewStarted){
            // A status other than INIT, PREVIEWED or IDLE skips the preview call, yet the flag is
            // still set, so later calls do nothing until onPreviewStoped clears it or initPusher
            // runs.
            if (pusher.currentStatus == AlivcLivePushStats.INIT ||
                pusher.currentStatus == AlivcLivePushStats.PREVIEWED ||
                pusher.currentStatus == AlivcLivePushStats.IDLE ) {
                pusher.startPreview(surfaceView)
            }
            // Set right after the start request rather than in onPreviewStarted, so a second call
            // made before that callback arrives does not start preview twice.
            previewStarted = true
        }

    }

    fun startPush(){
        // Unlike startPreview, this checks no status or flag and passes the stored pushUrl as it
        // stands.
        pusher.startPush(pushUrl)
    }

    fun switchCamera() {
        pusher.switchCamera()
    }

    fun setBeautyEnabled(enable : Boolean){
        // Changes only the current pusher. pushConfig still has beauty on, so the pusher that
        // restart creates has beauty on again, whatever was set here.
        pusher.setBeautyOn(enable)
    }


    fun setBeautyParams(beautyWhite : Int, beautyBuffing : Int, beautyRuddy:Int) {
        // The same holds for these levels: after restart, all three go back to the 50 set in
        // initPusher.
        pusher.setBeautyWhite(beautyWhite) // // 設置美白功能
        pusher.setBeautyBuffing(beautyBuffing) // // 設置磨皮功能
        pusher.setBeautyRuddy(beautyRuddy) // // 設置紅潤功能
    }

    /**
     * Preview is stopped before push, and each stop runs only when currentStatus matches; destroy
     * always runs last, so the pusher must not be used again until initPusher creates a new one.
     */
    fun release(){
        // The status is read fresh before each stop. A pusher that is pushing fails this check, so
        // only stopPush runs before destroy.
        if (AlivcLivePushStats.PREVIEING == pusher.currentStatus) {
            pusher.stopPreview();
        }

        if (AlivcLivePushStats.PUSHING == pusher.currentStatus) {
            pusher.stopPush();
        }

        //停止推流后，调用destory接口来销毁推流器
        pusher.destroy();
    }

    /**
     * Rebuilds the pusher from scratch: the old instance is destroyed, a new one is created with
     * the same config and listeners, then preview and push start again with the stored pushUrl.
     */
    fun restart(){
        // release runs while the field still holds the old pusher, so destroy reaches the old
        // instance and never the one initPusher creates next.
        release()
        initPusher()
        // initPusher has just cleared previewStarted, so this call always reaches the new pusher's
        // status check. The push below is requested right after and does not wait for
        // onPreviewStarted.
        startPreview()
        // Uses the pushUrl last given to setPushUrl; if none was set, the empty default string is
        // passed.
        pusher.startPush(pushUrl)
    }

    /**
     * Each of these last methods forwards to whichever pusher is current, so after restart they
     * act on the new instance.
     */
    fun setMute(mute: Boolean){
        pusher.setMute(mute)
    }

    fun pausePush(){
        pusher.pause()
    }

    fun resumePush(){
        pusher.resume()
    }
}
