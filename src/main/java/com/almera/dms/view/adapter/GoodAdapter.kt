/*
 * Binds product rows for a list whose mode, the constructor's goodStatus string, decides whether a
 * good can be taken off or put on the shelf. convert fills the image, name, category, price,
 * amount and a colored status label, and attaches a popup to the menu icon. buildMenus picks the
 * entries from the item's status and the list mode. showMenuPopup dispatches a chosen entry by
 * comparing its title with the companion labels. Shelf changes go through updateGoodStatus; on
 * success, refreshAfterChange reloads the good and search lists and closes a hosting
 * SearchActivity.
 */
package com.almera.dms.view.adapter

import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.almera.dms.DmsConstants
import com.almera.dms.R
import com.almera.dms.model.MenuInfo
import com.almera.dms.model.Share
import com.almera.dms.model.enums.GoodStatusEnum
import com.almera.dms.model.eventbus.RefreshGoodListEB
import com.almera.dms.model.eventbus.RefreshSearchEB
import com.almera.dms.model.response.Good
import com.almera.dms.network.api.ApiClient
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.ProgressSubscriber
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.view.activity.BaseActivity
import com.almera.dms.view.activity.SearchActivity
import com.almera.dms.view.activity.home.QCodeDialogFragment
import com.almera.dms.view.component.MenuPopup
import com.almera.dms.view.component.ShapeImageView
import org.greenrobot.eventbus.EventBus

/**
 * goodStatus "P" or "D" selects one of the two shelf actions. Any other value gives menus with no
 * shelf entry.
 */
class GoodAdapter(
    private val activity: BaseActivity,
    private val goodStatus: String,
    data: List<Good>?
) :
    BaseQuickAdapter<Good, BaseViewHolder>(R.layout.item_good, data) {

    override fun convert(helper: BaseViewHolder, item: Good) {
        // The selection marker in the row layout is always hidden in this list.
        helper.getView<View>(R.id.good_sel).visibility = View.GONE

        val sImage = helper.getView<ShapeImageView>(R.id.inner_image)
        // The image is requested at 62dp square, converted to pixels and passed as a two-element
        // vararg.
        val trueSize = DisplayUtils.dimens.dpToPx(62)
        sImage.setImageUrlWithSize(
            item.pic_url,
            *intArrayOf(trueSize, trueSize)
        )

        val goodName = DisplayUtils.dimens.dpToPx(25)
        // Padding is set explicitly on every bind. The title keeps 25dp free on its right and is
        // cut to one line with an end ellipsis.
        helper.getView<View>(R.id.container).setPadding(0, 0, 0, 0)
        val TxtGoodName = helper.getView<TextView>(R.id.txt_goodName)
        TxtGoodName.setPadding(0, 0, goodName, 0)
        TxtGoodName.text = item.name
        TxtGoodName.maxLines = 1
        TxtGoodName.ellipsize = TextUtils.TruncateAt.END
        helper.getView<ImageView>(R.id.operate_menu).setOnClickListener { view -> showMenuPopup(view, item) }

        helper.getView<TextView>(R.id.prop_txt).text = item.cat_name
        helper.getView<TextView>(R.id.good_price).text = item.getPrice()
        helper.getView<TextView>(R.id.num).text = item.amount
        // This local shadows the constructor's goodStatus. Here it is the status TextView, while
        // buildMenus uses the list mode.
        val goodStatus = helper.getView<TextView>(R.id.good_status)
        val resources = goodStatus.resources
        // Only pending-review goods get the highlight color; every other status uses the neutral
        // color.
        if (GoodStatusEnum.PENDING_REVIEW.status == item.status) {
            goodStatus.setTextColor(resources.getColor(R.color.c_f65d5d))
        } else {
            goodStatus.setTextColor(resources.getColor(R.color.c_707175))
        }

        goodStatus.text = GoodStatusEnum.toEnumByType(item.status).getName()
    }

    /**
     * Entries run edit, share (only when the item's status is SHELVE), QR code, then one shelf
     * action chosen by list mode. A shelved good in a "P" list gives edit, share, QR code and
     * off-shelf. An unshelved good in a "D" list gives edit, QR code and on-shelf.
     */
    private fun buildMenus(good: Good): List<MenuInfo> {
        val listMenu = mutableListOf<MenuInfo>()
        // The edit page receives the product id and name as query parameters. The name is appended
        // as it is.
        val path = DmsConstants.accessor.goodModifyUrl + "?goodId=" + good.product_id + "&goodName=" + good.name
        val editStock = MenuInfo(editStockLabel, path, R.mipmap.icon_edit)
        val share = MenuInfo(shareLabel, false, R.mipmap.icon_ftshare)
        val downloadQrcode = MenuInfo(qrCodeLabel, good.main_sku_qrcode, R.mipmap.icon_fterweima)
        listMenu.add(editStock)
        if (GoodStatusEnum.SHELVE.status == good.status) {
            listMenu.add(share)
        }
        listMenu.add(downloadQrcode)
        if (isPromoteType()) {
            val offShelf = MenuInfo(offShelfLabel, true, R.mipmap.icon_xjia)
            listMenu.add(offShelf)
        } else if (isDistributeType()) {
            val onShelf = MenuInfo(onShelfLabel, true, R.mipmap.icon_shangj)
            listMenu.add(onShelf)
        }
        return listMenu
    }


    private fun showMenuPopup(view: View, good: Good) {
        val menuPopup = MenuPopup(view.context)
        val listMenu = buildMenus(good)
        menuPopup.setMenuItems(listMenu)
        menuPopup.showBelow(view)
        menuPopup.setOnMenuItemClickListener(object : MenuPopup.OnMenuItemClickListener {
            override fun onItemClick(av: AdapterView<*>, itemView: View, position: Int, id: Long) {
                // position indexes the same list given to setMenuItems, so it follows this item's
                // buildMenus order, which varies from item to item.
                val menuInfo = listMenu[position]
                // Titles are compared with the companion labels, which are the same constants used
                // to build the entries.
                if (editStockLabel == menuInfo.menuTitle) {
                    // The edit page is opened with the anchor view's context; the other actions
                    // use the activity.
                    NavigationUtils.openUrl(menuInfo.menuPath, view.context)
                } else if (qrCodeLabel == menuInfo.menuTitle) {
                    QCodeDialogFragment.newInstance(menuInfo.menuPath)
                        .show(activity.supportFragmentManager, "QCodeDialogFragment")
                } else if (shareLabel == menuInfo.menuTitle) {
                    shareGood(good)
                } else if (offShelfLabel == menuInfo.menuTitle) {
                    // Off-shelf sends status "D" and on-shelf sends "P", which moves the good into
                    // the other list mode.
                    activity.addSubscription(
                        ApiClient.getInstance().updateGoodStatus(
                            ProgressSubscriber(
                                activity.loadingDialog,
                                object : BaseErrorSubscriber<Boolean>(activity) {
                                    override fun onNext(t: Boolean?) {
                                        refreshAfterChange()
                                    }
                                }), good.product_id, "D"
                        )
                    )
                } else if (onShelfLabel == menuInfo.menuTitle) {
                    activity.addSubscription(
                        ApiClient.getInstance().updateGoodStatus(
                            ProgressSubscriber(
                                activity.loadingDialog,
                                object : BaseErrorSubscriber<Boolean>(activity) {
                                    override fun onNext(t: Boolean?) {
                                        refreshAfterChange()
                                    }
                                }), good.product_id, "P"
                        )
                    )
                }
            }
        })
    }

    private fun isPromoteType(): Boolean {
        return "P" == goodStatus
    }

    private fun isDistributeType(): Boolean {
        return "D" == goodStatus
    }

    /**
     * Posts both refresh events, then finishes the host only when it is a SearchActivity.
     */
    private fun refreshAfterChange() {
        EventBus.getDefault().post(RefreshGoodListEB(true))
        EventBus.getDefault().post(RefreshSearchEB(true))
        if (activity is SearchActivity) {
            activity.finish()
        }
    }

    // 商品分享
    private fun shareGood(data: Good) {
        // Shares as type "P" on the main SKU, always with moments, poster and poster style 1. The
        // fields are written to the Share returned by data.share_info before it is serialized to
        // JSON, URL-encoded and passed in the share query of the share page.
        val share = data.share_info
        share.adType = "P"
        share.adContent = data.main_sku
        share.shareFrom = "share_from_shop_detail"
        share.shareSkuId = data.main_sku
        share.isNeedDescription = true
        // 默认同时显示朋友圈
        share.isShowMoment = true
        share.isShowPoster = true
        share.sharePosterStyle = 1
        NavigationUtils.openUrl(
            (DmsConstants.accessor
                .shareStyle2Url + "?share=" + NavigationUtils.encodeUrl(CommonUtils.toJsonAs(share, Share::class.java))),
            activity
        )
    }

    /**
     * These labels serve both as the displayed menu titles and as the keys for click dispatch, so
     * both uses change together.
     */
    companion object {

        private val editStockLabel = "改价库存"
        private val shareLabel = "分享"
        private val qrCodeLabel = "二维码"
        private val offShelfLabel = "下架"
        private val onShelfLabel = "上架"
    }

}
