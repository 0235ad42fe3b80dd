/*
 * Presents a bottom sheet of share options for a Share item handed in as a JSON string in the
 * arguments. When the activity is created, it reads the two QR code strings and the Share, starts
 * loading a share image and then wires the buttons. The image load sets bitmapReady and stores a
 * decoded bitmap on the Share. The friend and poster buttons only act once that has happened.
 * Detaching posts a dismiss event on the default EventBus.
 */
package com.almera.dms.view.activity.share.share_style_1

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import com.almera.dms.MyApp
import com.almera.dms.R
import com.almera.dms.model.Share
import com.almera.dms.model.enums.ShareType
import com.almera.dms.model.eventbus.OnShareStyleOneFragmentDismissEB
import com.almera.dms.model.glidemodule.GlideApp
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.ToastUtil
import com.almera.dms.view.activity.home.QCodeDialogFragment

import java.io.File

import org.greenrobot.eventbus.EventBus

class ShareStyle1Fragment : BottomSheetDialogFragment() {
    private var share: Share? = null

    private var codeQrcode: String? = null
    private var microCodeQrcode: String? = null
    /**
     * Set only by loadShareImage: in a Glide success callback, or at once when neither image URL
     * is present. It gates the friend and poster buttons.
     */
    private var bitmapReady: Boolean = false

    private fun bindClickListeners() {
        //分享到好友
        view?.findViewById<TextView>(R.id.share_wechat_friend)?.setOnClickListener {
            // Until an image has been stored on the Share, the click only shows a downloading
            // toast and leaves the sheet open.
            if (bitmapReady) {
                share?.apply {
                    if (isNeedDescription()) {
                        val fragment = ShareStyle1DescriptionFragment.newInstance(this, ShareType.WEICHAT.type)
                        // The fragment is added with a tag but no container, on the activity's
                        // manager. Committing with state loss allowed keeps the click from
                        // throwing if state was already saved.
                        activity?.supportFragmentManager?.beginTransaction()?.apply {
                            add(fragment, "ShareStyle1DescriptionFragment")
                        }?.commitAllowingStateLoss()
                    } else {
                        ShareStyle1DescriptionFragment.shareByType(activity, ShareType.WEICHAT.type, this)
                    }
                    // The description fragment belongs to the activity's manager, not this one, so
                    // closing the sheet here does not remove it.
                    dismiss()
                }
            } else {
                ToastUtil.showToastDefault("分享图片下载中...")
            }
        }

        //海报
        view?.findViewById<TextView>(R.id.share_poster)?.setOnClickListener {
            if (bitmapReady) {
                share?.apply {
                    if (isNeedDescription()) {
                        val fragment = ShareStyle1DescriptionFragment.newInstance(this, ShareType.POSTER.type)
                        activity?.supportFragmentManager?.beginTransaction()?.apply {
                            add(fragment, "ShareStyle1DescriptionFragment")
                        }?.commitAllowingStateLoss()
                    } else {
                        ShareStyle1DescriptionFragment.shareByType(activity, ShareType.POSTER.type, this)
                    }
                    dismiss()
                }
            } else {
                ToastUtil.showToastDefault("分享图片下载中...")
            }
        }

        //二维码
        view?.findViewById<TextView>(R.id.share_qr_code)?.setOnClickListener {
            showQrCodeDialog(codeQrcode)
        }

        //二维码-微信
        if (CommonUtils.isEmptyString(microCodeQrcode)) {
            view?.findViewById<TextView>(R.id.share_wechat_code)?.visibility = View.GONE
        } else {
            view?.findViewById<TextView>(R.id.share_wechat_code)?.visibility = View.VISIBLE

            view?.findViewById<TextView>(R.id.share_wechat_code)?.setOnClickListener {
                showQrCodeDialog(microCodeQrcode)
            }
        }

        //退出
        view?.findViewById<TextView>(R.id.share_exit)?.setOnClickListener {
            dismiss()
        }
    }

    private fun showQrCodeDialog(qrcode: String?) {
        val fragment = QCodeDialogFragment.newInstance(qrcode)
        // Requires an attached activity, because the !! throws a NullPointerException otherwise.
        // The QR dialog is shown before this sheet dismisses itself.
        fragment.show(activity?.supportFragmentManager!!, "QCodeDialogFragment")
        dismiss()
    }

    /**
     * Picks the image source in priority order: the wxa_img URL, then the img URL, then the
     * bundled logo. URLs are fetched as a file through Glide with DATA disk caching and then
     * decoded to a bitmap. submit() does not block, so bitmapReady flips later.
     */
    fun loadShareImage() {
        if (CommonUtils.isNotEmptyString(share?.getWxa_img())) {
            GlideApp.with(MyApp.getInstance())
                    .asFile()
                    .load(share?.getWxa_img())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(object : RequestListener<File> {
                        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<File>, isFirstResource: Boolean): Boolean {
                            // Posting through the view drops the toast if the view is already
                            // gone. bitmapReady stays false, so the share buttons keep showing the
                            // downloading toast.
                            view?.post(WxaDownloadFailToast)
                            // Returning false lets Glide carry on with its normal failure
                            // handling.
                            return false
                        }

                        override fun onResourceReady(resource: File?, model: Any, target: Target<File>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            resource?.let {
                                // A null file leaves bitmapReady false, the same as a failure.
                                bitmapReady = true
                                share?.bitmap = BitmapFactory.decodeFile(it.absolutePath)
                            }
                            // Returning true marks the resource as handled, so Glide does not pass
                            // it on to the target.
                            return true
                        }
                    }).submit()
        } else if (CommonUtils.isNotEmptyString(share?.getImg())) {
            GlideApp.with(MyApp.getInstance())
                    .asFile()
                    .load(share?.getImg())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(object : RequestListener<File> {
                        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<File>, isFirstResource: Boolean): Boolean {
                            view?.post(ImgDownloadFailToast)
                            return false
                        }

                        override fun onResourceReady(resource: File?, model: Any, target: Target<File>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            resource?.let {
                                bitmapReady = true
                                share?.bitmap = BitmapFactory.decodeFile(it.absolutePath)
                            }
                            return true
                        }
                    }).submit()
        } else {
            // Without any URL, the logo is decoded synchronously, so sharing is possible as soon
            // as the buttons are bound.
            bitmapReady = true
            share?.bitmap = BitmapFactory.decodeResource(MyApp.getInstance().resources, R.mipmap.logo_w)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        codeQrcode = arguments?.getString("code_qrcode")
        microCodeQrcode = arguments?.getString("code_micro_qrcode")
        // The Share is parsed from the JSON string stored under "share". It must be set before
        // loadShareImage reads its image URLs.
        share = CommonUtils.fromJsonType(arguments?.getString("share"), object : TypeToken<Share>() {}.type)

        loadShareImage()
        // Runs after the arguments are read, because whether the WeChat code button is shown
        // depends on microCodeQrcode.
        bindClickListeners()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_share_style_1, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // Fires on every detach with true, whichever button or gesture closed the sheet.
        EventBus.getDefault().post(OnShareStyleOneFragmentDismissEB(true))
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores the three strings under the keys that onActivityCreated reads back. share must be
         * a Share serialized as JSON.
         */
        fun newInstance(code_qrcode: String, code_micro_qrcode: String, share: String): ShareStyle1Fragment {
            val bundle = Bundle()

            bundle.apply {
                putString("code_qrcode", code_qrcode)
                putString("code_micro_qrcode", code_micro_qrcode)
                putString("share", share)
            }
            return ShareStyle1Fragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * A stateless singleton that holds no reference to the fragment, so the posted runnable keeps
     * nothing alive. ImgDownloadFailToast shows the same text for the img URL path.
     */
    private object WxaDownloadFailToast: Runnable {
        override fun run() {
            ToastUtil.showToastDefault("图片下载失败")
        }
    }

    private object ImgDownloadFailToast: Runnable {
        override fun run() {
            ToastUtil.showToastDefault("图片下载失败")
        }
    }
}
