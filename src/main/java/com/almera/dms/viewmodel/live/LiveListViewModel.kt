/*
 * Drives a list of live videos. It loads pages of videos and rooms, removes entries with status
 * "I" from each page before publishing it, and opens the live page only while camera and
 * microphone permissions are granted. refresh resets paging and reloads from the first page, and
 * deleteVideo calls refresh after its request succeeds. setLiveArgs stores the video id and mode
 * that startLive puts into the URL.
 */
package com.almera.dms.viewmodel.live

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.almera.dms.DmsConstants
import com.almera.dms.model.response.Result
import com.almera.dms.model.response.VideoLiveList
import com.almera.dms.model.response.VideoLiveList.VideoLiveRoom
import com.almera.dms.network.api.ApiClient
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.ProgressSubscriber
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.viewmodel.base.BaseViewModel

@Suppress("EXPERIMENTAL_API_USAGE", "ConvertTwoComparisonsToRangeCheck", "MemberVisibilityCanBePrivate")
class LiveListViewModel(application: Application) : BaseViewModel(application) {
    private var videoId: String? = null
    private var livingImmediate: Boolean? = null
    val message = MutableLiveData<String>()
    val liveListData = MutableLiveData<VideoLiveList>()
    /**
     * Taken from the first page's response only; later pages leave it unchanged.
     */
    var rooms: ArrayList<VideoLiveRoom>? = null

    fun deleteVideo(video_id: String) {
        addSubscription(
            ApiClient.getInstance().resetPassword(
                ProgressSubscriber(
                    activity.getLoadingDialog(),
                    object : BaseErrorSubscriber<Result>(activity) {
                        override fun onNext(t: Result?) {
                            // Publishes the server's message, then reloads from the first page so
                            // the list reflects the change.
                            message.value = t?.message
                            refresh()
                        }
                    }), video_id

            )
        )
    }

    fun loadLiveList() {
        addSubscription(
            ApiClient.getInstance().getVideoLiveList(
                ProgressSubscriber(
                    activity.getLoadingDialog(),
                    object : BaseErrorSubscriber<VideoLiveList>(activity) {
                        override fun onNext(t: VideoLiveList?) {
                            // The hook gets the first page before status "I" entries are removed,
                            // and its body is empty.
                            if (isFirstPage()) {
                                onListReceived(t)
                            }
                            // Drop videos whose status is "I"
                            val iterator = t?.video?.iterator()
                            // Removal goes through the iterator so the list can shrink while it is
                            // walked; it changes the response itself, so liveListData receives the
                            // filtered list.
                            iterator?.let {
                                while (it.hasNext()) {
                                    if ("I" == it.next().status) {
                                        it.remove()
                                    }
                                }
                            }
                            liveListData.value = t
                            if (isFirstPage()) {
                                rooms = t?.room
                            }
                            // The page only advances after a successful response, so the next
                            // loadLiveList call asks for the following page.
                            nextPage()
                        }
                    }),
                page
            )
        )
    }

    fun onListReceived(t: VideoLiveList?) {

    }

    private fun checkPermissions(): Boolean {
        val context: Context = activity
        // If either permission is missing, both are requested together and false is returned, so
        // this startLive call opens nothing.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                activity, arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                ), DmsConstants.requestCodeThree
            )
            return false
        }
        return true
    }

    fun startLive() {
        if (checkPermissions()) {
            // Example: videoId "abc" with livingImmediate true gives liveLiveUrl followed by
            // ?videoId=abc&isLivingImmediate=true.
            NavigationUtils.openUrl(DmsConstants.liveLiveUrl + "?videoId=$videoId&isLivingImmediate=$livingImmediate", activity)
        }
    }

    fun setLiveArgs(videoId: String?, livingImmediate: Boolean?) {
        this.videoId = videoId
        this.livingImmediate = livingImmediate
        // A null id only stores the arguments and does not open the live page.
        if (videoId != null) {
            startLive()
        }
    }

    fun refresh() {
        resetPage()
        loadLiveList()
    }
}
