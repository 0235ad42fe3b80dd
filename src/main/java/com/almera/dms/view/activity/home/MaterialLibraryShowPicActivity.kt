/*
 * Shows a material library poster at full screen width and lets the user share it. The item
 * argument supplies all the data. Its name becomes the title, and its poster URL and dimensions
 * size and load the image in initContentViews. Its ids and QR code go into the share payload.
 * Tapping the title bar's share icon runs sharePoster, which opens a web share page.
 */
package com.almera.dms.view.activity.home

import com.almera.dms.DmsConstants
import com.almera.dms.R
import com.almera.dms.model.Share
import com.almera.dms.model.response.MaterialLibraryList
import com.almera.dms.model.response.Poster
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.view.activity.BaseLoadingActivity
import com.almera.dms.view.component.SmartImageView
import com.almera.dms.view.component.loading.TitleBar
import com.lzh.compiler.parceler.annotation.Arg

class MaterialLibraryShowPicActivity : BaseLoadingActivity() {
    @Arg
    var item: MaterialLibraryList.MaterialLibraryItem? = null


    override fun getContentLayoutId(): Int {
        return R.layout.activity_material_library_show_pic
    }

    override fun getExtraLayoutId(): Int {
        return R.layout.view_loading_circle
    }

    override fun onActivityResultOk() {

    }

    override fun onLoadingLayoutReady() {
        loadingHelper.setRightIconOnly(item?.name, R.drawable.ic_share_black_24dp, object : TitleBar.OnMenuClickListener {
            override fun onMenuClick() {
                sharePoster()
            }

        })
    }

    /**
     * The Poster is serialized to JSON and stored in extraData, then the whole Share is serialized
     * again, URL-encoded and sent as the shareString query parameter, so the page receives JSON
     * nested inside JSON. Poster height and width are read with !!, so an item missing either
     * throws here.
     */
    private fun sharePoster() {
        val s = Share()
        s.adContent = item?.material_id
        s.adType = "M"
        s.shareFrom = "share_from_poster"

        val poster = Poster()
        poster.pic = item?.poster
        poster.pic_height = item?.poster_height!!
        poster.pic_width = item?.poster_width!!
        poster.qrcode = item?.qrcode
        s.extraData = CommonUtils.toJson(poster)
        s.distributor_id = item?.distributor_id
        s.isOnlyShowPoster = true
        s.sharePosterStyle = 1
        NavigationUtils.openUrl(DmsConstants.accessor.shareStyle2PosterUrl + "?shareString=" + NavigationUtils.encode(CommonUtils.toJson(s)), this)
    }

    override fun initContentViews() {
        showContent()
        val img_pic = findViewById<SmartImageView>(R.id.material_library_img)
        val layoutParams = img_pic.layoutParams
        layoutParams.width = DisplayUtils.dimens.screenWidth()
        // The height keeps the poster's aspect ratio at screen width: a 750x1334 poster on a 1080
        // px screen gives 1334 / 750 * 1080 = 1920.9, which is truncated to 1920.
        layoutParams.height = (item?.poster_height!!.toFloat() /
                item?.poster_width!!.toFloat() *
                DisplayUtils.dimens.screenWidth()).toInt()
        findViewById<SmartImageView>(R.id.material_library_img).layoutParams = layoutParams
        // The computed width and height are also passed to the loader, so the image is requested
        // at the size it is shown.
        findViewById<SmartImageView>(R.id.material_library_img).loadUrlWithSize(item?.poster, R.drawable.ic_image_default, R.drawable
                .ic_image_default, *intArrayOf(layoutParams.width, layoutParams.height))
    }

    override fun initData() {
    }
}
