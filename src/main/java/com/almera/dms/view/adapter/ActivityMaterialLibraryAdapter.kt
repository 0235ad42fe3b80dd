/*
 * Binds material library items into a two-column grid. Each cell is half the screen width minus
 * margins, the image height follows the picture's aspect ratio, and the visible frame is capped at
 * twice the width. A tap has two outcomes, chosen by whether the adapter's type matches the
 * library tag. On a match it opens the item's view page with share settings filled in; otherwise
 * it opens a picture page with the whole item as JSON.
 */
package com.almera.dms.view.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.almera.dms.R
import com.almera.dms.DmsConstants
import com.almera.dms.model.response.MaterialLibraryList
import com.almera.dms.model.response.Poster
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.utils.LogUtils
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.view.activity.BaseActivity
import com.almera.dms.view.activity.home.MaterialLibraryFragment
import com.almera.dms.view.component.SmartImageView

class ActivityMaterialLibraryAdapter(mActivity: BaseActivity, type: String) : BaseQuickAdapter<MaterialLibraryList.MaterialLibraryItem, BaseViewHolder>(R.layout.item_activity_library_list) {

    private val itemWidth: Int
    val activity: BaseActivity = mActivity
    val type: String = type

    init {
        // Screen width less 16dp padding on each side and a 12dp gap, halved. For example, a
        // 1080px screen at density 3 gives (1080 - 96 - 36) / 2 = 474px.
        itemWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(16) * 2 - DisplayUtils.dp2px(12)) / 2
    }

    override fun convert(helper: BaseViewHolder?, item: MaterialLibraryList.MaterialLibraryItem?) {
        helper?.setText(R.id.textvew_name, item?.name)
        val imageView = helper?.getView<SmartImageView>(R.id.imageview_image)
        val imageFrame = helper?.getView<FrameLayout>(R.id.framelayoutView)
        val imgWidth = itemWidth
        // height scaled to the item width by the picture's aspect ratio
        val imgHeight = item?.pic_height!!.toFloat() / item.pic_width * imgWidth
        val frameParams = imageFrame?.layoutParams
        frameParams?.width = imgWidth
        // The frame is capped at twice the width. For example, a 474px cell with a 600x2000
        // picture gives an image 1580px tall but a frame only 948px tall. The image keeps its full
        // height inside the shorter frame.
        if (imgHeight > imgWidth * 2) {
            frameParams?.height = imgWidth * 2
        } else {
            frameParams?.height = imgHeight.toInt()
        }
        imageFrame?.layoutParams = frameParams
        LogUtils.d("imageWidth $imgWidth imgHeight $imgHeight")
        val imageParams = imageView?.layoutParams
        imageParams?.width = imgWidth
        imageParams?.height = imgHeight.toInt()
        imageView?.layoutParams = imageParams
        // Loads the picture at the computed pixel size; FIT_XY then stretches it to exactly the
        // bounds set above.
        imageView?.loadUrlWithSize(item.pic, R.drawable.ic_default_img_loading, R.drawable.ic_default_img_loading, *intArrayOf(imgWidth, imgHeight.toInt()))
        imageView?.scaleType = ImageView.ScaleType.FIT_XY
        helper?.itemView?.setOnClickListener {
            // The library tab fills share_info before opening. It marks the ad content with the
            // material id and type M and attaches the poster picture, size and QR code as JSON
            // extra data. It then enables poster and moment sharing and passes the whole
            // share_info as the share URL parameter.
            if (type == MaterialLibraryFragment.getLibraryTag()) {
                item.share_info?.setAdContent(item.material_id)
                item.share_info?.setAdType("M")
                item.share_info?.setShareFrom("share_from_poster")
                val posterItem = Poster()
                posterItem.pic = item.poster
                posterItem.pic_width = item.poster_width
                posterItem.pic_height = item.poster_height
                posterItem.qrcode = item.qrcode
                item.share_info.setExtraData(CommonUtils.toJson(posterItem))
                item.share_info.setSharePosterStyle(1)
                item.share_info.setShowPoster(true)
                item.share_info.setShowMoment(true)
                NavigationUtils.openUrlWithParam(item.view_page_url, activity, "&share=", CommonUtils.toJson(item.share_info))
            } else {
                // Any other type opens the picture page with the full item serialised after
                // ?item=.
                NavigationUtils.openPageWithParam(activity,
                        DmsConstants.accessor.materialLibraryShowPicUrl,
                        "?item=",
                        CommonUtils.toJson(item))
            }
        }
    }

}
