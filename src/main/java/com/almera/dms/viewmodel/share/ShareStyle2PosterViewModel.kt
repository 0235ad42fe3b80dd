/*
 * Builds a share poster for a JSON-described share, then saves the rendered image and hands it to
 * the album or to sharing. setShareString parses the JSON into a Share and calls loadPosterData,
 * which picks a poster source from shareFrom; every successful source stores the poster and then
 * calls fetchSignatureTemplate, whose response goes to posterLiveData. saveBitmap writes a PNG to
 * app storage and sets isBitmapSaved. The three click listeners act only once that flag is true;
 * until then they show the current message, which every error switches from the generating text to
 * the failure text.
 */
package com.almera.dms.viewmodel.share

import android.app.Application
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.almera.dms.MyApp
import com.almera.dms.network.api.ApiClient
import com.almera.dms.model.Share
import com.almera.dms.model.enums.ShareMediaType
import com.almera.dms.model.response.GetPosterSignatureTemplate
import com.almera.dms.model.response.GetPosterSignatureTemplate.PosterSignatureTemplate
import com.almera.dms.model.response.Poster
import com.almera.dms.network.callback.DelegateSubscriber
import com.almera.dms.network.callback.ResponseCallback
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.FileUtils
import com.almera.dms.utils.ShareUtils
import com.almera.dms.utils.ToastUtil
import com.almera.dms.viewmodel.base.BaseViewModel
import com.almera.dms.viewmodel.live.LiveViewModel
import java.io.File
import java.io.FileOutputStream

class ShareStyle2PosterViewModel(application: Application) : BaseViewModel(application) {
    companion object {
        /**
         * These are the two texts shown in toasts, and message always holds one of them unless
         * setMessage assigns another.
         */
        private val generateFailedText = "海报生成失败"
        private val generatingText = "海报生成中"

        fun getGenerateFailedText(): String {
            return generateFailedText
        }

        fun getGeneratingText(): String {
            return generatingText
        }
    }

    private var poster: Poster? = null
    private var template: PosterSignatureTemplate? = null
    /**
     * This starts as the generating text; each onError below replaces it with the failure text,
     * and nothing here resets it, so later clicks keep showing the failure.
     */
    private var message = getGeneratingText()
    /**
     * This stays null until saveBitmap runs, and the save listener reads it only after the saved
     * flag is true.
     */
    private var filePath: String? = null
    private var share: Share? = null
    /**
     * This gates all three listeners and becomes true only when compress returns without throwing,
     * or through setBitmapSaved.
     */
    private var isBitmapSaved: Boolean = false
    var posterLiveData: MutableLiveData<GetPosterSignatureTemplate> = MutableLiveData<GetPosterSignatureTemplate>()
        private set

    private var saveClickListener: View.OnClickListener = object : View.OnClickListener{
        override fun onClick(v: View?) {
            if (isBitmapSaved) {
                // The file was written by saveBitmap, so this copies that PNG into the album.
                val file = File(filePath)
                FileUtils.copyImageToAlbum(file)
            } else {
                ToastUtil.showLongGravityToast(message, Gravity.CENTER)
            }
        }
    }


    private var sessionShareListener: View.OnClickListener = object : View.OnClickListener{
        override fun onClick(v: View?) {
            // Like the timeline listener, this calls finish on the activity right after handing
            // the share off, so the user leaves this screen at once.
            if (isBitmapSaved) {
                // 0: share to a chat session
                ShareUtils.shareImage(activity, share, 0, ShareMediaType.Picture)
                activity.finish()
            } else {
                ToastUtil.showLongGravityToast(message, Gravity.CENTER)
            }
        }
    }

    private var timelineShareListener: View.OnClickListener = object : View.OnClickListener{
        override fun onClick(v: View?) {
            if (isBitmapSaved) {
                // 1: share to the timeline
                ShareUtils.shareImage(activity, share, 1, ShareMediaType.Picture)
                activity.finish()
            } else {
                ToastUtil.showLongGravityToast(message, Gravity.CENTER)
            }
        }
    }

    fun getSessionShareListener(): View.OnClickListener {
        return sessionShareListener
    }

    fun getTimelineShareListener(): View.OnClickListener {
        return timelineShareListener
    }

    fun getSaveClickListener(): View.OnClickListener {
        return saveClickListener
    }

    /**
     * This is called only after poster has been assigned, so observers of posterLiveData can read
     * getPoster alongside the template; the request is keyed by the share's distributor_id.
     */
    private fun fetchSignatureTemplate() {
        val disposable = ApiClient.getInstance().getPosterSignatureTemplate(DelegateSubscriber(object :
            ResponseCallback<GetPosterSignatureTemplate> {
            override fun onNext(t: GetPosterSignatureTemplate?) {
                posterLiveData.value = t
            }

            override fun onError(e: Throwable?) {
                message = getGenerateFailedText()
                ToastUtil.showLongGravityToast(getGenerateFailedText(), Gravity.CENTER)
            }

        }), share?.distributor_id)
        addSubscription(disposable)
    }

    fun getPoster(): Poster? {
        return poster
    }

    fun setPoster(poster: Poster?) {
        this.poster = poster
    }

    fun getTemplate(): PosterSignatureTemplate? {
        return template
    }

    fun setTemplate(template: PosterSignatureTemplate?) {
        this.template = template
    }

    fun getMessage(): String {
        return message
    }

    fun setMessage(message: String) {
        this.message = message
    }

    fun getShare(): Share? {
        return share
    }

    fun isBitmapSaved(): Boolean {
        return isBitmapSaved
    }

    fun setBitmapSaved(saved: Boolean) {
        isBitmapSaved = saved
    }

    /**
     * The bitmap is also stored on share, which is how the share listeners pass it to
     * ShareUtils.shareImage.
     */
    fun saveBitmap(bitmap: Bitmap?, template: PosterSignatureTemplate?) {
        share?.bitmap = bitmap
        // The name is the current millis plus the template id, with no extension; for example,
        // template_id 7 gives "<filesDir>/1234567890_7", and a null template gives a name ending
        // "_null".
        filePath = "${MyApp.getInstance().filesDir.absolutePath}/${System.currentTimeMillis()}_${template?.template_id}"
        try {
            val fos = FileOutputStream(filePath)
            // For PNG the quality argument has no effect, since the format is lossless.
            bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, fos)
            isBitmapSaved = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadPosterData() {
        ToastUtil.showShortGravityToast(message, Gravity.CENTER)
        // Each comparison puts the literal on the left, so a null share or shareFrom matches no
        // case and falls through to the else branch.
        when {
            "share_from_live" == share?.shareFrom -> {
                // The live branch reads room id, video id and view count from the extra JSON
                // before requesting the live poster.
                val extra = CommonUtils.fromJson(share?.extraData, LiveViewModel.ShareExtraData::class.java)
                val disposable = ApiClient.getInstance().getLivePoster(DelegateSubscriber(object : ResponseCallback<Poster> {
                    override fun onNext(t: Poster?) {
                        poster = t
                        fetchSignatureTemplate()
                    }

                    override fun onError(e: Throwable?) {
                        message = getGenerateFailedText()
                        ToastUtil.showLongGravityToast(getGenerateFailedText(), Gravity.CENTER)
                    }
                }), extra?.getRoomId(), extra?.getVideoId(), extra?.getViewNum(), "1")
                addSubscription(disposable)
            }
            "share_from_poster" == share?.shareFrom -> {
                // In this branch the poster is the extra JSON itself, so no request is made and
                // the template is fetched at once.
                poster = CommonUtils.fromJson(share?.extraData, Poster::class.java)
                fetchSignatureTemplate()
            }
            "share_from_shop" == share?.shareFrom -> {
                ApiClient.getInstance().getPosterById(DelegateSubscriber(object : ResponseCallback<Poster> {
                    override fun onNext(t: Poster?) {
                        poster = t
                        fetchSignatureTemplate()
                    }

                    override fun onError(e: Throwable?) {
                        message = getGenerateFailedText()
                        ToastUtil.showLongGravityToast(getGenerateFailedText(), Gravity.CENTER)
                    }
                }), "")
            }
            "share_from_marketing_campaign_detail" == share?.shareFrom -> {
                // The marketing branch passes extraData unchanged as the request argument.
                ApiClient.getInstance().getPoster(DelegateSubscriber(object : ResponseCallback<Poster> {
                    override fun onNext(t: Poster?) {
                        poster = t
                        fetchSignatureTemplate()
                    }

                    override fun onError(e: Throwable?) {
                        message = getGenerateFailedText()
                        ToastUtil.showLongGravityToast(getGenerateFailedText(), Gravity.CENTER)
                    }
                }), share?.extraData)
            }
            else -> {
                ApiClient.getInstance().createPoster(DelegateSubscriber(object: ResponseCallback<Poster>{
                    override fun onNext(t: Poster?) {
                        poster = t
                        fetchSignatureTemplate()
                    }

                    override fun onError(e: Throwable) {
                        message = getGenerateFailedText()
                        ToastUtil.showLongGravityToast(getGenerateFailedText(), Gravity.CENTER)
                    }

                }), share?.shareSkuId, "", if (CommonUtils.isNotEmptyString(share?.code)) share?.code else "", "0")
            }
        }
    }

    /**
     * This is the entry point. Each call replaces share and starts a new load, but it does not
     * clear poster, message or isBitmapSaved from an earlier load.
     */
    fun setShareString(share: String) {
        this.share = CommonUtils.fromJson(share, Share::class.java)
        loadPosterData()
    }



}
