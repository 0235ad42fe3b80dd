/*
 * Binds distribution goods rows that show an image, name, price and an optional commission, and
 * attaches a popup menu to each row's operate text. On tap, buildMenus assembles the entries for
 * that item and showMenuPopup shows them below the tapped view. A chosen entry is matched by its
 * title and either opens the QR code dialog, builds share parameters in shareGoods and opens the
 * share page, or calls the add-to-card or remove-from-card API. A successful card change ends in
 * postRefreshEvents, which asks the distribution goods list and search screens to reload.
 */
package com.almera.dms.view.adapter

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.almera.dms.DmsConstants
import com.almera.dms.R
import com.almera.dms.model.MenuInfo
import com.almera.dms.model.Share
import com.almera.dms.model.eventbus.RefreshDistributionGoodsListEB
import com.almera.dms.model.eventbus.RefreshSearchEB
import com.almera.dms.model.response.Distribution
import com.almera.dms.network.api.ApiClient
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.ProgressSubscriber
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.view.activity.BaseActivity
import com.almera.dms.view.activity.home.QCodeDialogFragment
import com.almera.dms.view.component.MenuPopup
import com.almera.dms.view.component.SmartImageView
import org.greenrobot.eventbus.EventBus

class DistributionGoodsAdapter(private val activity: BaseActivity) :
    BaseQuickAdapter<Distribution.DistributionGoods, BaseViewHolder>(R.layout.item_distribution_goods, null) {

    override fun convert(helper: BaseViewHolder, item: Distribution.DistributionGoods) {
        val view = helper.getView<SmartImageView>(R.id.image)
        val txtTitle = helper.getView<TextView>(R.id.title)
        val txtPrice = helper.getView<TextView>(R.id.price)
        val txtCommission = helper.getView<TextView>(R.id.commission)
        val txtOperate = helper.getView<TextView>(R.id.operate)

        view.setImageUrl(item.pic_url)
        txtTitle.text = item.name
        txtPrice.text = "¥" + item.price

        // 如果没有佣金，不显示
        val visibility = if (item.commission.length > 0 && item.commission.toDouble() > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        txtCommission.visibility = visibility
        txtCommission.text = "佣金: ¥" + item.commission

        // The listener is replaced on every bind, so a recycled row's menu refers to the item
        // bound most recently.
        txtOperate.setOnClickListener { view ->
            showMenuPopup(
                view,
                item
            )
        }
    }


    /**
     * Share comes first, then QR code. Only goods, not packages, get a third entry:
     * remove-from-card when the item is already recommended, otherwise add-to-card. A package
     * therefore yields two entries.
     */
    private fun buildMenus(goods: Distribution.DistributionGoods): List<MenuInfo> {
        val listMenu = mutableListOf<MenuInfo>()
        val share = MenuInfo("分享", false, R.mipmap.icon_ftshare)
        val downloadQrcode = MenuInfo("二维码", goods.qrcode, R.mipmap.icon_fterweima)
        listMenu.add(share)
        listMenu.add(downloadQrcode)
        if (goods.isGoods) {
            // 判断是否在名片夹，在名片夹的才能移除
            if (goods.isRecommend) {
                val removeCamera = MenuInfo("移出名片", true, R.mipmap.icon_move)
                listMenu.add(removeCamera)
            } else {
                val addCamera = MenuInfo("加入名片", false, R.mipmap.icon_folder1)
                listMenu.add(addCamera)
            }
        }
        return listMenu
    }

    private fun showMenuPopup(view: View, goods: Distribution.DistributionGoods) {
        val menuPopup = MenuPopup(view.context)
        val listMenu = buildMenus(goods)
        menuPopup.setMenuItems(listMenu)
        menuPopup.showBelow(view)
        menuPopup.setOnMenuItemClickListener(object : MenuPopup.OnMenuItemClickListener {
            override fun onItemClick(av: AdapterView<*>, view: View, position: Int, id: Long) {
                // position indexes the same list passed to setMenuItems, so the order built by
                // buildMenus maps directly to clicks.
                val menuInfo = listMenu[position]
                // Card calls send the goods SKU, or for a package its package id.
                val skuId = if (goods.isGoods) {
                    goods.sku_id
                } else {
                    goods.package_id
                }
                // Dispatch matches the literal titles used in buildMenus. Renaming a title in one
                // place and not the other leaves that entry doing nothing.
                if ("二维码" == menuInfo.menuTitle) {
                    QCodeDialogFragment.newInstance(menuInfo.menuPath)
                        .show(activity.supportFragmentManager, "QCodeDialogFragment")
                } else if ("分享" == menuInfo.menuTitle) {
                    shareGoods(goods.isGoods, goods.share_info, goods.sku_id, goods.package_id)
                } else if ("加入名片" == menuInfo.menuTitle) {
                    activity.addSubscription(
                        ApiClient.getInstance().addToCard(
                            ProgressSubscriber(
                                activity.loadingDialog,
                                object : BaseErrorSubscriber<Boolean>(activity) {
                                    override fun onNext(t: Boolean?) {
                                        // Only a successful response posts the refresh events. The
                                        // row's recommend flag is not changed here, so the menu
                                        // only switches between add and remove after the list
                                        // reloads.
                                        postRefreshEvents()
                                    }
                                }), skuId
                        )
                    )
                } else if ("移出名片" == menuInfo.menuTitle) {
                    activity.addSubscription(
                        ApiClient.getInstance().removeFromCard(
                            ProgressSubscriber(
                                activity.loadingDialog,
                                object : BaseErrorSubscriber<Boolean>(activity) {
                                    override fun onNext(t: Boolean?) {
                                        postRefreshEvents()
                                    }
                                }), skuId
                        )
                    )

                }
                // The popup is dismissed after every choice. The asynchronous card calls keep
                // running after it closes.
                menuPopup.dismiss()
            }
        })
    }

    private fun postRefreshEvents() {
        EventBus.getDefault().post(RefreshDistributionGoodsListEB(true))
        EventBus.getDefault().post(RefreshSearchEB(true))
    }

    /**
     * Fills the item's Share object and passes it as URL-encoded JSON in the share query parameter
     * of the share page. Goods share as type "P" with their SKU and a poster. Packages share as
     * type "A" with the package id and leave isShowPoster as it was. shareSkuId is set to skuId in
     * both cases.
     */
    private fun shareGoods(isGoods: Boolean, shareResponse: Share, skuId: String, packageId: String) {
        // 点击分享
        if (isGoods) {
            shareResponse.adType = "P"
            shareResponse.adContent = skuId
            shareResponse.isShowPoster = true
        } else {
            shareResponse.adType = "A"
            shareResponse.adContent = packageId
        }
        shareResponse.shareSkuId = skuId
        shareResponse.isNeedDescription = true
        // 微信版是否显示朋友圈
        shareResponse.isShowMoment = true
        // 海报样式
        shareResponse.sharePosterStyle = 1
        shareResponse.shareFrom = "share_from_shop_detail"
        NavigationUtils.openUrl(
            DmsConstants.accessor.shareStyle2Url + "?share=" +
                    NavigationUtils.encodeUrl(CommonUtils.toJsonAs(shareResponse, Share::class.java)),
            activity
        )
    }
}
