/*
 * Shows a bottom sheet of share actions for one Share, which arrives as JSON in the fragment
 * arguments. On start it fetches the share image with Glide, trying wxa_img first, then img, and
 * otherwise using a bundled default, and decodes it into share.bitmap. Each button either acts at
 * once when bitmapReady is set, or shows a loading dialog and records its action in channel, which
 * the image listener runs once the file arrives. Poster styles 1 and 3 open a web page and finish
 * the activity. Style 2 calls the API, and PosterCallback stores the poster URL and dismisses the
 * sheet so that onDismiss can open PosterFragment.
 */
package com.almera.dms.view.activity.share.share_style_2

import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.almera.dms.DmsConstants
import com.almera.dms.MyApp
import com.almera.dms.R
import com.almera.dms.model.Share
import com.almera.dms.model.eventbus.OnShareStyleOneFragmentDismissEB
import com.almera.dms.model.glidemodule.GlideApp
import com.almera.dms.model.response.Poster
import com.almera.dms.network.api.ApiClient
import com.almera.dms.network.callback.DelegateSubscriber
import com.almera.dms.network.callback.ResponseCallback
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.FileUtils
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.utils.ShareUtils
import com.almera.dms.utils.ToastUtil
import com.almera.dms.view.activity.home.QCodeDialogFragment
import com.almera.dms.view.activity.share.share.PosterFragment
import com.almera.dms.view.component.dialog.PlainDialog
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Lifecycle order matters here: onCreateView inflates the layout before onActivityCreated parses
 * the share and wires the views, so requireView() is valid inside loadShareImage and setupButtons.
 */
class ShareStyle2Fragment : BottomSheetDialogFragment() {
    /**
     * Parsed from the "share" argument in onActivityCreated. Its description and bitmap are
     * overwritten in place by fillDescription, the Glide listeners and openPosterStyle.
     */
    private var share: Share? = null
    // action that waits until the share image has been loaded
    private var channel: String? = null
    /**
     * Created lazily by ensureLoadingDialog. Every other use goes through ?., so dismissing is a
     * no-op when no tap has ever had to wait.
     */
    private var loadingDialog: PlainDialog? = null
    /**
     * Set once some bitmap, downloaded or a bundled fallback, is in share.bitmap. The button
     * handlers check it to choose between acting now and queuing their action in channel.
     */
    private var bitmapReady = false
    /**
     * Only PosterCallback fills this and posterFetched. onDismiss opens PosterFragment only when
     * posterFetched is true and the poster style is 2.
     */
    private var posterUrl: String? = null
    private var posterFetched = false

    /**
     * Fills an empty description from the name, cut to 40 characters: a 50-character name gives
     * its first 40, and a 12-character name is used whole. A non-empty description or an empty
     * name leaves the share unchanged.
     */
    private fun fillDescription() {
        if (CommonUtils.isEmptyString(share?.description)) {
            if (CommonUtils.isNotEmptyString(share?.name)) {
                if (share?.name?.length!! > 40) {
                    share?.description = share?.name?.substring(0, 40)
                } else {
                    share?.description = share?.name
                }
            }
        }
    }

    private fun loadShareImage() {
        // For user-card shares this hides the moments button and turns the poster button into the
        // card-poster button. setupButtons runs afterwards and can override these visibilities:
        // isShowMoment true shows moments again, and isShowPoster false hides the poster button.
        if (null != share && share!!.isShareUserCard) {
            requireView().findViewById<TextView>(R.id.share_wechat_moments).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.share_poster).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.share_button_icon_card, 0, 0)
            requireView().findViewById<TextView>(R.id.share_poster).text = "生成名片海报"
            requireView().findViewById<TextView>(R.id.share_poster).visibility = View.VISIBLE
        }
        if (CommonUtils.isNotEmptyString(share?.wxa_img)) {
            // Downloaded as a file so BitmapFactory can decode it into share.bitmap. submit()
            // starts the request with no view target, so only the listener acts on the result.
            GlideApp.with(MyApp.getInstance())
                    .asFile()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .load(share?.wxa_img)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(object : RequestListener<File> {
                        // Besides storing the bitmap, this runs the action a tap queued in channel
                        // while the image was loading, using the same steps as the matching button
                        // in setupButtons.
                        override fun onResourceReady(file: File?, model: Any, target: Target<File>, dataSource: com.bumptech.glide.load.DataSource, isFirstResource: Boolean): Boolean {
                            if (file != null) {
                                bitmapReady = true
                                share?.bitmap = BitmapFactory.decodeFile(file.absolutePath)
                            }
                            loadingDialog?.dismiss()
                            if (channel != null) {
                                if (channel == "share_wechat_friend") {
                                    share?.let {
                                        fillDescription()
                                        ShareUtils.shareToWechat(activity, it, 0)
                                        dismiss()
                                    }
                                } else if (channel == "share_wechat_moments") {
                                    ShareUtils.shareToWechat(context, share, 1)
                                    dismiss()
                                } else if (channel == "share_poster") {
                                    share?.let {
                                        fillDescription()
                                        ShareStyle2Fragment.openPosterStyle(
                                                activity!!,
                                                this@ShareStyle2Fragment,
                                                it
                                        )
                                    }
                                }
                                // Cleared so that a queued action runs only once.
                                channel = null
                            }
                            // Returning true tells Glide the result has been handled, so the
                            // future target is not notified.
                            return true
                        }

                        // On failure the sheet falls back to the default picture and marks the
                        // image ready. A queued channel is neither run nor cleared here, so the
                        // user's next tap acts directly.
                        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<File>, isFirstResource: Boolean): Boolean {
                            // The toast is posted through the view, so it is skipped once the view
                            // is gone.
                            view?.post(WxaImageErrorRunnable.instance)
                            loadingDialog?.dismiss()

                            // 缺图处理
                            bitmapReady = true
                            // This reads application resources, so the fragment need not still
                            // be attached.
                            share?.bitmap = BitmapFactory.decodeResource(MyApp.getInstance().resources, R.drawable.default_picture_item)
                            // Returning false lets Glide pass the failure on to the target as
                            // well.
                            return false
                        }
                    }).submit()
        } else if (CommonUtils.isNotEmptyString(share?.img)) {
            GlideApp.with(MyApp.getInstance())
                    .asFile()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .load(share?.img)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(object : RequestListener<File> {
                        override fun onResourceReady(file: File?, model: Any, target: Target<File>, dataSource: com.bumptech.glide.load.DataSource, isFirstResource: Boolean): Boolean {
                            if (file != null) {
                                bitmapReady = true
                                share?.bitmap = BitmapFactory.decodeFile(file.absolutePath)
                            }
                            loadingDialog?.dismiss()
                            if (channel != null) {
                                if (channel == "share_wechat_friend") {
                                    share?.let {
                                        fillDescription()
                                        ShareUtils.shareToWechat(activity, it, 0)
                                        dismiss()
                                    }
                                } else if (channel == "share_wechat_moments") {
                                    ShareUtils.shareToWechat(context, share, 1)
                                    dismiss()
                                } else if (channel == "share_poster") {
                                    share?.let {
                                        fillDescription()
                                        ShareStyle2Fragment.openPosterStyle(
                                                activity!!,
                                                this@ShareStyle2Fragment,
                                                it
                                        )
                                    }
                                }
                                channel = null
                            }
                            return true
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<File>, isFirstResource: Boolean): Boolean {
                            // Uses its own runnable instance, with the same toast text as the
                            // wxa_img branch.
                            view?.post(ImageErrorRunnable.instance)
                            loadingDialog?.dismiss()

                            // 缺图处理
                            bitmapReady = true
                            share?.bitmap = BitmapFactory.decodeResource(MyApp.getInstance().resources, R.drawable.default_picture_item)
                            return false
                        }
                    }).submit()
        } else {
            // There is no remote image, so the share is marked ready at once and taps act without
            // a loading dialog.
            bitmapReady = true
            share?.bitmap = BitmapFactory.decodeResource(MyApp.getInstance().resources, R.mipmap.share_default)
        }
    }

    /**
     * Each share button follows one pattern. If bitmapReady is set, it dismisses any loading
     * dialog and acts; otherwise it shows the loading dialog and stores its channel name, which
     * must match the strings tested in the Glide listeners.
     */
    private fun setupButtons() {
        requireView().findViewById<TextView>(R.id.share_wechat_friend).setOnClickListener {
            if (bitmapReady) {
                loadingDialog?.dismiss()
                share?.run {
                    fillDescription()
                    // shareToWechat gets 0 from the friend button and 1 from the moments button.
                    ShareUtils.shareToWechat(activity, this, 0)
                    dismiss()
                }
            } else {
                ensureLoadingDialog()?.show()
                channel = "share_wechat_friend"
            }
        }
        // The comparison with true treats a null share as false, so the button is hidden.
        if (share?.isShowMoment == true) {
            requireView().findViewById<TextView>(R.id.share_wechat_moments).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.share_wechat_moments).setOnClickListener {
                if (bitmapReady) {
                    loadingDialog?.dismiss()
                    ShareUtils.shareToWechat(context, share, 1)
                    dismiss()
                } else {
                    ensureLoadingDialog()?.show()
                    channel = "share_wechat_moments"
                }
            }
        } else {
            requireView().findViewById<TextView>(R.id.share_wechat_moments).visibility = View.GONE
        }

        if (share?.isShowPoster == true) {
            requireView().findViewById<TextView>(R.id.share_poster).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.share_poster).setOnClickListener {
                if (bitmapReady) {
                    loadingDialog?.dismiss()
                    share?.run {
                        fillDescription()
                        // Poster generation leaves the sheet open. Depending on sharePosterStyle,
                        // a callback or the activity finishing closes it later.
                        ShareStyle2Fragment.openPosterStyle(
                                activity!!,
                                this@ShareStyle2Fragment,
                                this
                        )
                    }
                } else {
                    ensureLoadingDialog()?.show()
                    channel = "share_poster"
                }
            }
        } else {
            requireView().findViewById<TextView>(R.id.share_poster).visibility = View.GONE
        }

        // The QR buttons do not need the image, so they ignore bitmapReady.
        if (CommonUtils.isNotEmptyString(share?.qrcode)) {
            requireView().findViewById<TextView>(R.id.share_qr_code).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.share_qr_code).setOnClickListener {
                showQCodeDialog(share?.qrcode)
            }
        } else {
            requireView().findViewById<TextView>(R.id.share_qr_code).visibility = View.GONE
        }

        if (CommonUtils.isEmptyString(share?.wxa_qrcode)) {
            requireView().findViewById<TextView>(R.id.share_wechat_code).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.share_wechat_code).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.share_wechat_code).setOnClickListener {
                showQCodeDialog(share?.wxa_qrcode)
            }
        }
        requireView().findViewById<TextView>(R.id.share_exit).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Shows the code dialog on the activity's fragment manager before dismissing this sheet, so
     * the dialog outlives it. onDismiss runs next but shows no poster unless one was fetched.
     */
    private fun showQCodeDialog(code: String?) {
        val dialogFragment = QCodeDialogFragment.newInstance(code)
        dialogFragment.show(activity!!.supportFragmentManager, "QCodeDialogFragment")
        dismiss()
    }

    /**
     * Returns the single loading dialog, creating it on first use so that repeated taps reuse it
     * instead of stacking new dialogs.
     */
    fun ensureLoadingDialog(): PlainDialog? {
        if (null == loadingDialog) {
            loadingDialog = PlainDialog(activity!!)
        }
        return loadingDialog
    }

    /**
     * loadShareImage runs before setupButtons so that the isShowMoment and isShowPoster flags can
     * override the visibilities set for a user card.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        share = CommonUtils.fromJsonType<Share>(arguments?.getString("share"), ShareTypeToken().type)
        loadShareImage()
        setupButtons()
    }

    /**
     * Subclassed so that Gson gets the full Type of Share for fromJsonType.
     */
    class ShareTypeToken : TypeToken<Share>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_share_style_2, container, false)
    }

    /**
     * Posts on every detach, whether the sheet closed through a button, the back key or the
     * activity finishing.
     */
    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().post(OnShareStyleOneFragmentDismissEB(true))
    }

    /**
     * Completes the style-2 user-card flow: PosterCallback sets posterUrl and posterFetched and
     * then calls dismiss, which lands here and shows PosterFragment with that URL.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (null != share && 2 == share!!.sharePosterStyle && posterFetched) {
            val dialogFragment = PosterFragment.newInstance(posterUrl)
            dialogFragment.show(activity!!.supportFragmentManager, "PosterFragment")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores the share JSON under the "share" key, which onActivityCreated reads back.
         */
        fun newInstance(share: String): ShareStyle2Fragment {
            val args = Bundle()
            args.putString("share", share)
            val fragment = ShareStyle2Fragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Dispatches on sharePosterStyle. Styles 1 and 3 open different poster pages with the
         * whole share as URL-encoded JSON and finish the activity, style 2 asks the API for a
         * poster, and any other value or a null share does nothing.
         */
        fun openPosterStyle(activity: FragmentActivity, shareStyleTwoFragment: ShareStyle2Fragment?, share: Share?) {
            if (null != share && 1 == share.sharePosterStyle) {
                // Cleared before serialising so the JSON carries no bitmap data.
                share.bitmap = null
                NavigationUtils.openUrl(DmsConstants.accessor.shareStyle2PosterUrl + "?shareString=" + NavigationUtils.urlEncode(CommonUtils.toJson(share)), activity)
                activity.finish()
            } else if (null != share && 3 == share.sharePosterStyle) {
                share.bitmap = null
                NavigationUtils.openUrl(DmsConstants.accessor.shareStyle1PosterUrl + "?shareString=" + NavigationUtils.urlEncode(CommonUtils.toJson(share)), activity)
                activity.finish()
            } else if (null != share && 2 == share.sharePosterStyle) {
                ToastUtil.showToastDefault("海报生成中")
                // User cards take an existing poster from getPosterList and show it in
                // PosterFragment. Other shares create a poster from the SKU id and description and
                // save it to the album.
                if (share.isShareUserCard) {
                    ApiClient.getInstance().getPosterList(DelegateSubscriber(PosterCallback(shareStyleTwoFragment)))
                } else {
                    ApiClient.getInstance().createPoster(DelegateSubscriber(PosterDownloadCallback(activity, shareStyleTwoFragment)), share.shareSkuId, share.description, "", "1")
                }
            }
        }

        /**
         * Holds the fragment only to hand it the poster result. If the fragment is null, the
         * result is dropped and nothing is dismissed.
         */
        class PosterCallback(private val shareStyleTwoFragment: ShareStyle2Fragment?) : ResponseCallback<Poster> {
            override fun onNext(poster: Poster?) {
                // Both fields are set before dismiss so that onDismiss already sees them.
                shareStyleTwoFragment?.posterUrl = poster?.pic
                shareStyleTwoFragment?.posterFetched = true
                shareStyleTwoFragment?.dismiss()
            }

            override fun onError(e: Throwable) {
                ToastUtil.showToastDefault("海报生成失败")
            }
        }

        /**
         * Downloads the created poster's picture as a file and copies it into the album. The sheet
         * is dismissed only when both steps succeed; otherwise it stays open.
         */
        class PosterDownloadCallback(private val activity: FragmentActivity, private val shareStyleTwoFragment: ShareStyle2Fragment?) : ResponseCallback<Poster> {
            override fun onNext(poster: Poster?) {
                GlideApp.with(MyApp.getInstance())
                        .asFile()
                        .load(poster?.pic)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .listener(object : RequestListener<File> {
                            override fun onResourceReady(file: File?, model: Any, target: Target<File>, dataSource: com.bumptech.glide.load.DataSource, isFirstResource: Boolean): Boolean {
                                if (file != null && FileUtils.copyImageToAlbum(file)) {
                                    shareStyleTwoFragment?.dismiss()
                                }
                                return true
                            }

                            override fun onLoadFailed(e: GlideException?, model: Any, target: Target<File>, isFirstResource: Boolean): Boolean {
                                // Shown through runOnUiThread so that the toast is raised on the
                                // activity's UI thread.
                                activity.runOnUiThread(PosterDownloadErrorRunnable.instance)
                                return false
                            }
                        })
                        .submit()
            }

            override fun onError(e: Throwable) {
                ToastUtil.showToastDefault("海报生成失败")
            }

            /**
             * One shared instance is reused for every failure, and it holds no reference to a
             * fragment or activity.
             */
            class PosterDownloadErrorRunnable private constructor() : Runnable {

                override fun run() {
                    ToastUtil.showToastDefault("图片下载失败")
                }

                companion object {
                    val instance = PosterDownloadErrorRunnable()
                }
            }
        }
    }

    /**
     * A shared, stateless toast runnable, posted from the img branch of loadShareImage.
     */
    private class ImageErrorRunnable private constructor() : Runnable {

        override fun run() {
            ToastUtil.showToastDefault("图片下载失败")
        }

        companion object {
            val instance = ImageErrorRunnable()
        }
    }

    /**
     * A shared, stateless toast runnable, posted from the wxa_img branch of loadShareImage.
     */
    private class WxaImageErrorRunnable private constructor() : Runnable {

        override fun run() {
            ToastUtil.showToastDefault("图片下载失败")
        }

        companion object {
            val instance = WxaImageErrorRunnable()
        }
    }
}
