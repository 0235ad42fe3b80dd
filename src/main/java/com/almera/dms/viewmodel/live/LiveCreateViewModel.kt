/*
 * Backs the screen that creates or edits a live broadcast: form fields bind through
 * ObservableFields, and click listeners drive cover upload, product selection and saving. setup
 * must run first, because it parses the room list and, when a video id is given, loads the
 * existing broadcast and its products to prefill the form. Every product selection, whether loaded
 * or returned from the goods web page, goes through rebuildSkuSummary, which fills the
 * comma-joined id string that save requires. Publishing stores the saved broadcast and opens the
 * live page once camera and audio permissions are granted, while a plain save finishes the
 * activity.
 */
package com.almera.dms.viewmodel.live

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.almera.dms.DmsConstants
import com.almera.dms.network.api.ApiClient
import com.almera.dms.core.avatar.Avatar
import com.almera.dms.model.response.ImageItem
import com.almera.dms.model.response.SKU
import com.almera.dms.model.response.VideoLive
import com.almera.dms.model.response.VideoLiveList
import com.almera.dms.model.response.VideoLiveProductList
import com.almera.dms.model.response.VideoLiveSave
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.ProgressSubscriber
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.DateUtil
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.viewmodel.base.BaseViewModel
import java.io.File
import java.util.Date

class LiveCreateViewModel(application: Application): BaseViewModel(application) {
    /**
     * Set by setup; it is used to load the detail and products, and it is passed to the goods
     * page, where an empty value stands for a new broadcast.
     */
    var videoId: String? = null
    /**
     * Server copy loaded when editing; save reads its video_id and existing cover to decide what
     * to send.
     */
    var videoLive: VideoLive? = null
    /**
     * Result of the last publish, kept so that openLivePreview can build the live page URL after
     * the permission grant.
     */
    private var savedLive: VideoLiveSave? = null
    var rooms: List<VideoLiveList.VideoLiveRoom>? = null
    var selectedSkus: List<SKU>? = null
    var selectedRoom: VideoLiveList.VideoLiveRoom? = null
    /**
     * Server result of the latest cover upload; when set, save sends it in place of any existing
     * cover.
     */
    var coverImage: ImageItem? = null

    val titleField: ObservableField<String> = ObservableField()
    val beginTimeField: ObservableField<String> = ObservableField()
    val roomNameField: ObservableField<String> = ObservableField()
    val broadcastField: ObservableField<String> = ObservableField()
    val skuCountField: ObservableField<String> = ObservableField()
    val coverPicField: ObservableField<String> = ObservableField()
    /**
     * Comma-joined sku ids, rebuilt by rebuildSkuSummary; ids 11 and 12 give "11,12", and save
     * refuses to submit while it is empty.
     */
    private val skuIdsBuilder = StringBuilder()

    // 封面回调
    val pickCoverListener: View.OnClickListener = View.OnClickListener {
        // Configures the shared Avatar picker for a cropped 1000x800 image at 5:4, then starts it;
        // the chosen file goes to uploadCover.
        Avatar.getInstance().let {
            it.setCropEnabled(true)
            it.setOutputSize(1000, 800)
            it.setAspect(5, 4)
            it.setDirName(DmsConstants.accessor.appName)
            it.setMode(0)
            it.setCallback(object : Avatar.AvatarCallback {
                override fun onAvatarSelected(imageFile: File) {
                    uploadCover(imageFile)
                }
            })
            it.start(activity)
        }
    }

    val autoUploadFlag = ObservableBoolean(true)
    val autoUploadListener: View.OnClickListener = View.OnClickListener {
        autoUploadFlag.set(!autoUploadFlag.get())
    }

    val previewListener: View.OnClickListener = View.OnClickListener {
        // Sends the current selection as URL-encoded JSON; the page's result returns under
        // requestCodeOne to handleSkuPickerResult.
        NavigationUtils.openWebPageForResult(DmsConstants.accessor.liveAddGoodsUrl + "?video_id=" + (if (CommonUtils.isEmptyString(videoId)) "" else videoId) + "&skuList=" + NavigationUtils.encode(CommonUtils.toJsonList(selectedSkus)), activity, DmsConstants.accessor.requestCodeOne)
    }

    val saveListener: View.OnClickListener = View.OnClickListener {
        save(false)
    }

    val publishListener: View.OnClickListener = View.OnClickListener {
        save(true)
    }

    /**
     * Title, room, a cover (a new upload or an existing one) and at least one SKU are all
     * required; any gap shows the same required-fields message and sends nothing.
     */
    private fun save(isLivingImmediate: Boolean) {
        if (!CommonUtils.isEmptyString(titleField.get()) && !CommonUtils.isEmptyString(selectedRoom?.room_id)) {
            if (coverImage == null && CommonUtils.isEmptyString(videoLive?.wxa_share_pic)) {
                messages.value = "请填写完成所有带*的选项"
                return
            }
            if (skuIdsBuilder.isEmpty()) {
                messages.value = "请填写完成所有带*的选项"
                return
            }

            val params = mutableMapOf<String, String>().apply {
                // video_id is included only when an existing broadcast was loaded.
                if (CommonUtils.isNotEmptyString(videoLive?.video_id)) put("video_id", videoLive?.video_id!!)
                put("room_id", selectedRoom?.room_id!!)
                put("name", titleField.get()!!)
                // A blank begin time falls back to the current moment formatted by DateUtil.
                if (CommonUtils.isNotEmptyString(beginTimeField.get())) put("begin_time", beginTimeField.get()!!)
                else put("begin_time", DateUtil.formatDateTime(Date().time))
                if (CommonUtils.isNotEmptyString(broadcastField.get())) put("broadcast", broadcastField.get()!!)
                put("auto_upload", if (autoUploadFlag.get()) "1" else "0")
                // Cover fields are sent only for a new upload with a non-empty path, and the
                // previous cover goes along as wxa_share_pic_old when one exists.
                coverImage?.let {
                    if (CommonUtils.isNotEmptyString(it.path)) {
                        put("wxa_share_pic", it.path)
                        if (CommonUtils.isNotEmptyString(videoLive?.wxa_share_pic)) put("wxa_share_pic_old", videoLive?.wxa_share_pic!!)
                    }
                }
                put("sku_id", skuIdsBuilder.toString())
            }
            addSubscription(ApiClient.getInstance().saveVideoLive(ProgressSubscriber(activity.getLoadingDialog(), object : BaseErrorSubscriber<VideoLiveSave>(activity) {
                override fun onNext(t: VideoLiveSave?) {
                    // Success is reported to the caller before the screen either finishes or waits
                    // for permissions.
                    activity.setResult(Activity.RESULT_OK)
                    // Publishing opens the live page only once camera and audio are granted; if
                    // not, permission is requested and the screen stays open, and the grant opens
                    // it with savedLive.
                    if (isLivingImmediate) {
                        savedLive = t
                        if (checkCameraPermissions()) {
                            openLivePreview()
                        }
                    } else {
                        activity.finish()
                    }
                }
            }), params))
        } else {
            messages.value = "请填写完成所有带*的选项"
        }
    }

    /**
     * Rebuilds the id string from scratch and updates the count label; two SKUs give a label with
     * count 2, and no SKUs give an empty label and an empty id string.
     */
    private fun rebuildSkuSummary() {
        skuIdsBuilder.clear()
        selectedSkus?.forEach {
            // The !! throws if any selected SKU has a null id.
            skuIdsBuilder.append(it.sku_id!!).append(",")
        }
        // Drops the trailing comma that the loop leaves behind.
        if (skuIdsBuilder.isNotEmpty()) skuIdsBuilder.deleteCharAt(skuIdsBuilder.length - 1)

        if (CommonUtils.isListEmptyRaw(selectedSkus)) {
            skuCountField.set("")
        } else {
            val count = selectedSkus?.size
            skuCountField.set("已添加" + count + "件商品")
        }
    }

    /**
     * The filters run in order: the custom one warns once the existing and incoming lengths sum to
     * 21 or more, and blanks input that isAlphanumericChinese rejects. LengthFilter then caps the
     * result at 20, so typing 6 characters into a 15-character title warns and keeps only 5.
     */
    val titleFilters = arrayOf(object : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            if (source.length + dest.length >= 21) {
                messages.value = "内容不要超过20个字"
            }
            return if (!CommonUtils.isAlphanumericChinese(source)) "" else source
        }
    }, InputFilter.LengthFilter(20))

    /**
     * Same scheme as titleFilters, with the warning at a sum of 61 and a hard cap of 60
     * characters.
     */
    val broadcastFilters = arrayOf(object : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            if (source.length + dest.length >= 61) {
                messages.value = "内容不要超过60个字"
            }
            return if (!CommonUtils.isAlphanumericChinese(source)) "" else source
        }
    }, InputFilter.LengthFilter(60))

    /**
     * rooms is a JSON array string; it must be parsed before loadLiveDetail, because that method
     * resolves the room against this list.
     */
    fun setup(rooms: String, videoIdParam: String?) {
        this.rooms = CommonUtils.fromJsonList(rooms, CreateRoomListToken().type)
        videoId = videoIdParam
        if (CommonUtils.isNotEmptyString(videoIdParam)) {
            loadLiveDetail()
            loadLiveProducts()
        }
    }

    fun handleSkuPickerResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A new selection replaces the previous one entirely instead of merging with it.
        if (DmsConstants.accessor.requestCodeOne == requestCode && Activity.RESULT_OK == resultCode) {
            selectedSkus = CommonUtils.fromJsonList(data?.getStringExtra(DmsConstants.accessor.selectSkusKey), CreateSkuListToken().type)
            rebuildSkuSummary()
        }
    }

    /**
     * Opens the live page for the broadcast from the last publish, then closes this screen.
     */
    fun openLivePreview() {
        NavigationUtils.openWebPage(DmsConstants.accessor.liveLiveUrl + "?videoId=" + savedLive?.video_id + "&isLivingImmediate=false", activity)
        activity.finish()
    }

    /**
     * On a non-null result, the preview shows the local file path, while coverImage keeps the
     * server result that save sends.
     */
    fun uploadCover(imageFile: File) {
        addSubscription(ApiClient.getInstance().uploadAvatar(ProgressSubscriber(activity.getLoadingDialog(), object : BaseErrorSubscriber<ImageItem>(activity) {
            override fun onNext(t: ImageItem?) {
                if (null == t) return
                val param = HashMap<String, String>().apply {
                    put("face", t.path)
                    put("face_thumb", t.thumbnail)
                }
                coverPicField.set(imageFile.path)
                coverImage = t
            }
        }), imageFile))
    }

    /**
     * Releases the shared Avatar instance configured by pickCoverListener.
     */
    override fun onDestroy() {
        super.onDestroy()
        Avatar.getInstance().release()
    }

    /**
     * Returns true only when both CAMERA and RECORD_AUDIO are granted; otherwise it requests both
     * under requestCodeThree and returns false, leaving the next step to the permission result.
     */
    fun checkCameraPermissions(): Boolean {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), DmsConstants.accessor.requestCodeThree)
            return false
        }
        return true
    }

    /**
     * Prefills the form from the server copy of the broadcast.
     */
    private fun loadLiveDetail() {
        addSubscription(ApiClient.getInstance().getVideoLive(ProgressSubscriber(activity.getLoadingDialog(), object : BaseErrorSubscriber<VideoLive>(activity) {
            override fun onNext(t: VideoLive?) {
                videoLive = t
                titleField.set(videoLive?.name)
                val beginTime = DateUtil.parseDateTime(videoLive?.begin_time)
                // Re-formats begin_time to minute precision for display.
                beginTimeField.set(DateUtil.formatMinute(beginTime.timeInMillis))
                // A room_id that is missing from rooms leaves selectedRoom null, so save will show
                // the required-fields message.
                selectedRoom = findRoomById(videoLive?.room_id)
                roomNameField.set(selectedRoom?.name)
                broadcastField.set(videoLive?.broadcast)
                coverPicField.set(videoLive?.wxa_share_pic)
                // An auto_upload of 1 turns the switch on; null or any other value turns it off.
                autoUploadFlag.set(videoLive?.auto_upload != null && 1 == videoLive?.auto_upload)
            }
        }), videoId))
    }

    /**
     * Linear match on room_id; returns null when rooms is null or no room matches.
     */
    fun findRoomById(roomId: String?) = rooms?.find { it.room_id == roomId }

    private fun loadLiveProducts() {
        // Loads the products already attached to videoId and turns them into the selection and
        // summary.
        addSubscription(ApiClient.getInstance().getVideoLiveProducts(ProgressSubscriber(activity.getLoadingDialog(),
                object : BaseErrorSubscriber<VideoLiveProductList>(activity) {
                    override fun onNext(t: VideoLiveProductList?) {
                        selectedSkus = convertProducts(t)
                        rebuildSkuSummary()
                    }
                }), videoId, "", ""))
    }

    /**
     * Maps each product to a new SKU with only thumbnail, price, id and name set; a null response
     * or product list yields an empty list.
     */
    fun convertProducts(t: VideoLiveProductList?) = mutableListOf<SKU>().apply {
        t?.video_product?.forEach {
            SKU().apply {
                pic_thumb = it.pic_url
                price = it.price
                sku_id = it.sku_id
                name = it.product_name
            }.also {
                add(it)
            }
        }
    }
}
