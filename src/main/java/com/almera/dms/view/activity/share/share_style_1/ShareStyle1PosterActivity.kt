/*
 * Parses a JSON share payload, asks the server to build a poster, downloads the poster image as a
 * file, then sizes a preview and enables the save and share buttons. initData parses shareString
 * into share and calls requestPoster. requestPoster uses createPosterByType for live shares and
 * createPoster otherwise. A successful response goes to loadPosterImage, whose Glide listener
 * stores the file, sets posterReady, decodes the bitmap into share and posts ResizePosterRunnable
 * to fit the preview. The click handlers read posterReady and posterFile, so saving and sharing
 * only proceed after the download has finished.
 */
package com.almera.dms.view.activity.share.share_style_1

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.almera.dms.MyApp
import com.almera.dms.R
import com.almera.dms.network.api.ApiClient
import com.almera.dms.model.Share
import com.almera.dms.model.enums.ShareMediaType
import com.almera.dms.model.glidemodule.GlideApp
import com.almera.dms.model.response.Poster
import com.almera.dms.network.callback.DelegateSubscriber
import com.almera.dms.network.callback.ResponseCallback
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.FileUtils
import com.almera.dms.utils.ShareUtils
import com.almera.dms.utils.StatusBarUtil
import com.almera.dms.utils.ToastUtil
import com.almera.dms.view.activity.BaseActivity
import com.almera.dms.view.component.SmartImageView
import com.almera.dms.viewmodel.live.LiveViewModel
import com.lzh.compiler.parceler.annotation.Arg

import java.io.File

class ShareStyle1PosterActivity : BaseActivity() {
    /**
     * Injected by the Parceler argument mechanism and may never be set, which initData checks
     * before reading it.
     */
    @Arg
    lateinit var shareString: String
    var share: Share? = null
        private set
    /**
     * Set only by PosterLoadListener.onResourceReady, and every action button checks it first.
     */
    private var posterReady: Boolean = false
    private var posterFile: File? = null

    /**
     * Full-screen and status-bar settings are applied before super.onCreate, so they are in place
     * before BaseActivity's own setup runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setFullScreen(this)
        setStatusBarEnabled(false)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        // 海报页面布局
        return R.layout.activity_share_poster1
    }

    override fun initData() {
        // Falls back to an empty string so fromJson still gets a non-lateinit-failing value
        // instead of throwing UninitializedPropertyAccessException.
        if (!this::shareString.isInitialized) {
            shareString = ""
        }
        // share may be null here. Every later read of it uses safe calls, except the resize step,
        // which first returns when no bitmap was decoded.
        share = CommonUtils.fromJson(shareString, Share::class.java)
        requestPoster()
        bindClickListeners()
    }

    /**
     * Nested class that writes the activity's private fields directly, which Kotlin allows from a
     * nested class.
     */
    class PosterLoadListener(private val activity: ShareStyle1PosterActivity) : RequestListener<File> {
        /**
         * runOnUiThread shows the toast on the main thread whatever thread Glide reports from;
         * returning false lets Glide continue its own failure handling.
         */
        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<File>?, isFirstResource: Boolean): Boolean {
            activity.runOnUiThread(LoadFailedToastRunnable)
            return false
        }

        /**
         * Returning true tells Glide the listener has consumed the file.
         */
        override fun onResourceReady(file: File?, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            if (file != null) {
                activity.posterReady = true
                activity.posterFile = file
                // The decoded bitmap is kept on share so the later shareToWechat calls can send
                // it.
                activity.share?.bitmap = BitmapFactory.decodeFile(file.absolutePath)
                // Posting queues the resize on the UI thread, where the scroll view's measured
                // size can be read.
                activity.findViewById<SmartImageView>(R.id.share_poster_pic).post(ResizePosterRunnable())
            } else {
                ToastUtil.showLongGravityToast("海报生成失败", Gravity.CENTER)
            }
            return true
        }

        object LoadFailedToastRunnable : Runnable {
            override fun run() {
                ToastUtil.showLongGravityToast("海报下载失败", Gravity.CENTER)
            }
        }

        /**
         * Declared inner so it can reach activity and setCloseButtonMargin through the enclosing
         * listener.
         */
        inner class ResizePosterRunnable : Runnable {
            override fun run() {
                if (activity.share?.bitmap == null) return
                val layout: ViewGroup.LayoutParams = activity.findViewById<SmartImageView>(R.id.share_poster_pic).layoutParams
                // 根据实际的海报尺寸来修改海报预览的大小

                val posterWidth = activity.findViewById<ScrollView>(R.id.sharePosterScrollPoster).measuredWidth
                val posterHeight = activity.findViewById<ScrollView>(R.id.sharePosterScrollPoster).measuredHeight

                // Example with a 1080x1920 container: a 750x1334 bitmap fits both ways and takes
                // this CENTER branch. A 1500x2000 bitmap gives ratioW 0.72 and scaleH 1440, so it
                // uses FIT_CENTER. A 1000x3000 bitmap gives scaleH 3240, which becomes FIT_XY at
                // height 3240 and scrolls.
                if (activity.share!!.bitmap!!.width < posterWidth && activity.share!!.bitmap!!.height < posterHeight) {
                    // 原图宽高均小于容器
                    activity.findViewById<SmartImageView>(R.id.share_poster_pic).scaleType = ImageView.ScaleType.CENTER
                    layout.height = posterHeight
                    setCloseButtonMargin(posterHeight, activity.share!!.bitmap!!.height)
                } else {
                    // 否则按容器宽度比例缩放
                    val ratioW: Float = posterWidth / activity.share!!.bitmap!!.width.toFloat()
                    val scaleH = (activity.share!!.bitmap!!.height * ratioW).toInt()
                    if (scaleH < posterHeight) {
                        // 原图缩放后小于容器的高度，居中显示，指定居中的高度为容器的高度
                        activity.findViewById<SmartImageView>(R.id.share_poster_pic).scaleType = ImageView.ScaleType.FIT_CENTER
                        layout.height = posterHeight
                        setCloseButtonMargin(posterHeight, scaleH)
                    } else {
                        // 原图缩放后不小于容器的高度，全铺满显示，指定图片高度为原图的缩放后高度
                        activity.findViewById<SmartImageView>(R.id.share_poster_pic).scaleType = ImageView.ScaleType.FIT_XY
                        // This branch leaves the close button's margin and visibility unchanged.
                        layout.height = scaleH
                    }
                }
                layout.width = ViewGroup.LayoutParams.MATCH_PARENT
                activity.findViewById<SmartImageView>(R.id.share_poster_pic).layoutParams = layout
                activity.findViewById<SmartImageView>(R.id.share_poster_pic).setImageBitmap(activity.share?.bitmap)
            }
        }

        /**
         * margin is half the empty space, and bottomMargin equals margin plus contentHeight.
         * Example: container 1920 and content 1334 give margin 293 and bottomMargin 1627, the
         * distance from the container bottom to the top of the centred image.
         */
        private fun setCloseButtonMargin(containerHeight: Int, contentHeight: Int) {
            // 调整关闭按钮的位置并显示
            val margin = ((containerHeight-contentHeight)/2.0f)
            val layout = activity.findViewById<ImageView>(R.id.share_poster_close).layoutParams as ViewGroup.MarginLayoutParams
            layout.bottomMargin = (containerHeight - margin).toInt()
            activity.findViewById<ImageView>(R.id.share_poster_close).layoutParams = layout
            activity.findViewById<ImageView>(R.id.share_poster_close).visibility = View.VISIBLE
        }
    }

    override fun initViews() {
        StatusBarUtil.enableNotchDisplay(this)
        // 点击背景就关闭
        findViewById<SmartImageView>(R.id.share_poster_bg).setOnClickListener { finish() }
        // 点击关闭按钮
        findViewById<ImageView>(R.id.share_poster_close).setOnClickListener { finish() }
    }

    // 请求海报接口
    private fun requestPoster() {
        ToastUtil.showShortGravityToast("海报生成中", Gravity.CENTER)
        // The constant comes first, so a null share or shareFrom falls through to the ordinary
        // createPoster branch.
        if ("share_from_live" == share?.shareFrom) {
            // 直播分享
            val shareDate = CommonUtils.fromJson(share?.extraData, LiveViewModel.ShareExtraData::class.java)
            addSubscription(
                    ApiClient.getInstance().createPosterByType(
                            DelegateSubscriber<Poster>(object : ResponseCallback<Poster> {
                                override fun onError(e: Throwable?) {
                                    ToastUtil.showLongGravityToast("海报生成失败", Gravity.CENTER)
                                }
                                override fun onNext(t: Poster?) {
                                    loadPosterImage(t)
                                }
                            }),
                            shareDate?.getRoomId(),
                            shareDate?.getVideoId(),
                            shareDate?.getViewNum(),
                            "0"
                    )
            )
        } else {
            ApiClient.getInstance().createPoster(
                    DelegateSubscriber<Poster>(object : ResponseCallback<Poster> {
                        override fun onNext(poster: Poster?) {
                            loadPosterImage(poster)
                        }
                        override fun onError(e: Throwable) {
                            ToastUtil.showLongGravityToast("海报生成失败", Gravity.CENTER)
                        }
                    }),
                    share?.shareSkuId,
                    share?.description,
                    if (CommonUtils.isNotEmptyString(share?.code)) share?.code else "",
                    "0"
            )
        }
    }

    /**
     * Loads through the application instance rather than the activity. asFile yields a local file
     * path for saving, and DiskCacheStrategy.DATA caches the original downloaded bytes. A null
     * poster or pic makes Glide fail, which reaches onLoadFailed and its toast.
     */
    private fun loadPosterImage(poster: Poster?) {
        GlideApp.with(MyApp.getInstance())
                .asFile()
                .load(poster?.pic)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(PosterLoadListener(this))
                .submit()
    }

    /**
     * All three buttons show the "in progress" toast until posterReady is true. Both share buttons
     * close the activity once the share has been handed to ShareUtils.
     */
    private fun bindClickListeners() {
        // 保存相册
        findViewById<TextView>(R.id.share_poster_save).setOnClickListener {
            if (posterReady) {
                FileUtils.copyImageToAlbum(posterFile)
            } else {
                ToastUtil.showLongGravityToast("海报生成中", Gravity.CENTER)
            }
        }
        // 分享微信好友
        findViewById<TextView>(R.id.share_poster_weichart).setOnClickListener {
            if (posterReady) {
                ShareUtils.shareToWechat(this, share, 0, ShareMediaType.Picture)
                finish()
            } else {
                ToastUtil.showLongGravityToast("海报生成中", Gravity.CENTER)
            }
        }
        // 分享微信朋友圈
        findViewById<TextView>(R.id.share_weichart_comment).setOnClickListener {
            if (posterReady) {
                ShareUtils.shareToWechat(this, share, 1, ShareMediaType.Picture)
                finish()
            } else {
                ToastUtil.showLongGravityToast("海报生成中", Gravity.CENTER)
            }
        }
    }
}
