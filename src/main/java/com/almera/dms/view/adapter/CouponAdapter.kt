/*
 * Binds coupon cards and drives a per-card popup menu whose actions edit, view, enable or disable,
 * share, or show a QR code for the coupon. convert fills the card and wires the menu icon to
 * showMenu. showMenu gets the item list from buildMenuItems and maps a tapped position back to
 * that same list. Actions are chosen by comparing the item title with the companion-object titles,
 * so those strings serve both as displayed text and as dispatch keys. Enable and disable go
 * through the network and then broadcast refresh events over EventBus.
 */
package com.almera.dms.view.adapter

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.almera.dms.R
import com.almera.dms.DmsConstants
import com.almera.dms.model.MenuInfo
import com.almera.dms.model.Share
import com.almera.dms.model.eventbus.RefreshCouponListEB
import com.almera.dms.model.eventbus.RefreshSearchEB
import com.almera.dms.model.response.Coupon
import com.almera.dms.network.api.ApiClient
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.ProgressSubscriber
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.FileUtils
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.view.activity.BaseActivity
import com.almera.dms.view.component.MenuPopup
import com.almera.dms.view.component.SpanTextView
import com.almera.dms.view.component.dialog.ImageFileDialog
import org.greenrobot.eventbus.EventBus
import com.lzh.nonview.router.Router

class CouponAdapter(private val activity: BaseActivity, data: List<Coupon>?) : BaseQuickAdapter<Coupon, BaseViewHolder>(R.layout.item_coupon, data) {
    override fun convert(helper: BaseViewHolder, item: Coupon) {
        val coupon_menu = helper.getView<ImageView>(R.id.coupon_menu)
        // The listener is replaced on every bind, so the menu always acts on the coupon currently
        // bound to this row.
        coupon_menu.setOnClickListener { v -> showMenu(v, item) }
        val coupon_prefix = helper.getView<SpanTextView>(R.id.coupon_prefix)
        val coupon_offline_mark = helper.getView<ImageView>(R.id.coupon_offline_mark)
        coupon_offline_mark.visibility = if (item.isCouponOffLine) View.VISIBLE else View.GONE
        // The currency sign is set as plain text, then the discount is appended through the span
        // builder with size 28 (flag true) and bold. Nothing changes until build() is called.
        val prefix = "¥"
        coupon_prefix.text = prefix
        val spanBuilder = coupon_prefix.span(item.discount)
        spanBuilder.setAbsoluteSize(28, true)
        spanBuilder.setStyle(Typeface.BOLD)
        spanBuilder.build()
        val coupon_discount = helper.getView<TextView>(R.id.coupon_discount1)
        // A spending value of exactly "0" shows the no-threshold label. Otherwise the prefix
        // depends on isEvery, so isEvery with spending "100" gives "每满100" and without it gives
        // "满100".
        if ("0" == item.spending) {
            coupon_discount.text = "无使用门槛"
        } else {
            coupon_discount.text = (if (item.isEvery) "每满" else "满") + item.spending
        }
        val coupon_amount = helper.getView<TextView>(R.id.coupon_amount)
        coupon_amount.text = "数量: " + item.amount

        val coupon_received = helper.getView<TextView>(R.id.coupon_received)
        coupon_received.text = "已领取: " + item.received

        val coupon_limit_num = helper.getView<TextView>(R.id.coupon_limit_num)
        // An empty limit_num shows "无" instead of a number.
        if (CommonUtils.isEmptyString(item.limit_num)) {
            coupon_limit_num.text = "每人限领: 无"
        } else {
            coupon_limit_num.text = "每人限领: " + item.limit_num
        }

        val coupon_indate = helper.getView<TextView>(R.id.coupon_indate)
        coupon_indate.text = "使用时间: " + item.begin_date + " 至 " + item.end_date

    }


    /**
     * A stateless singleton that is shared by every QR dialog.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.dismiss()
        }
    }

    /**
     * Entries are added in a fixed order: toggle, QR, edit or view, then share. For example, a
     * valid, modifiable, shareable coupon gives [停用, 二维码, 编辑, 分享], and an invalid shareable one
     * gives [启用, 二维码, 分享]. Edit and view both require a valid coupon, and they are exclusive
     * because they test canModify in opposite ways.
     */
    private fun buildMenuItems(coupon: Coupon): MutableList<MenuInfo> {
        val menuTitle: String
        val icon: Int
        if (coupon.isValid) {
            menuTitle = disableTitle
            icon = R.mipmap.ic_disable
        } else {
            icon = R.mipmap.ic_unblock
            menuTitle = enableTitle
        }
        val menuInfo = MenuInfo(menuTitle, "", icon)
        // Only these two entries carry a route path. The others leave it empty and are handled
        // directly in showMenu.
        val menuEdit = MenuInfo(editTitle, DmsConstants.accessor.couponUrl + "?type=modify&couponId=" + coupon.coupon_id, R.mipmap.ic_edit)
        val nenuLook = MenuInfo(viewTitle, DmsConstants.accessor.couponUrl + "?type=look&couponId=" + coupon.coupon_id, R.mipmap.ic_view)

        val menuInfos = mutableListOf<MenuInfo>()
        menuInfos.add(menuInfo)

        if (coupon.canShare()) {
            menuInfos.add(MenuInfo(qrTitle, "", R.mipmap.ic_qr))
        }
        if (coupon.isValid && coupon.canModify()) {
            menuInfos.add(menuEdit)
        }
        if (coupon.isValid && !coupon.canModify()) {
            menuInfos.add(nenuLook)
        }

        if (coupon.canShare()) {
            menuInfos.add(MenuInfo(shareTitle, "", R.mipmap.ic_share))
        }
        return menuInfos
    }

    /**
     * Modifies the Share passed in, then serializes it to JSON, encodes it and appends it as the
     * share query parameter before opening the URL.
     */
    private fun shareCoupon(id: String, shareEntity: Share) {
        shareEntity.adType = "C"
        shareEntity.adContent = id
        shareEntity.isShowMoment = true
        shareEntity.isNeedDescription = true
        val shareUrl = DmsConstants.accessor.shareStyle2Url + "?share=" + NavigationUtils.encode(CommonUtils.toJsonAs(shareEntity, Share::class.java))
        NavigationUtils.openUrl(shareUrl, activity)
    }

    private fun showQrDialog(url: String) {
        val imageDialogBuilder = ImageFileDialog.ImageFileDialogBuilder(activity)
        imageDialogBuilder.setImagePath(url)
        imageDialogBuilder.setNegativeButton("关闭", DismissClickListener)
        // Nothing is copied if the image file is not available yet, but the dialog is dismissed
        // either way.
        imageDialogBuilder.setPositiveButton("保存到相册") { dialogInterface, _ ->
            val file = imageDialogBuilder.downloadedFile
            if (file != null) {
                FileUtils.copyImageToAlbum(file)
            }
            dialogInterface.dismiss()
        }
        val imageDialog = imageDialogBuilder.create()
        imageDialog.show()
    }

    /**
     * The position from the click is used to index menuInfos, which is the same list given to
     * setItems, so the order from buildMenuItems decides which action runs.
     */
    private fun showMenu(view: View, coupon: Coupon) {
        val dialog = MenuPopup(view.context)
        val menuInfos = buildMenuItems(coupon)
        dialog.setItems(menuInfos)
        dialog.showAt(view)
        dialog.setOnMenuItemClickListener(MenuPopup.OnMenuItemClickListener { _, view2, position, _ ->
            val menuInfo = menuInfos[position]
            if (menuInfo.menuTitle == editTitle || menuInfo.menuTitle == viewTitle) {
                val itemBundle = Bundle()
                itemBundle.putParcelable(DmsConstants.accessor.couponKey, coupon)
                val request = Router.create(menuInfo.menuPath).getActivityRoute().addExtras(itemBundle)
                request.open(view2.context)
            } else if (menuInfo.menuTitle == disableTitle || menuInfo.menuTitle == enableTitle) {
                // Both enable and disable call checkOrder with the coupon id. On success, both the
                // coupon list and the search results are told to refresh.
                activity.addSubscription(ApiClient.getInstance().checkOrder(
                        ProgressSubscriber(activity.loadingDialog, object : BaseErrorSubscriber<Boolean>(activity) {
                            override fun onNext(result: Boolean?) {
                                EventBus.getDefault().post(RefreshCouponListEB(true))
                                EventBus.getDefault().post(RefreshSearchEB(true))
                            }
                        }
                        ), coupon.coupon_id))
            } else if (menuInfo.menuTitle == shareTitle) {
                shareCoupon(coupon.coupon_id, coupon.share_info)
            } else if (menuInfo.menuTitle == qrTitle) {
                showQrDialog(coupon.qrcode)
            }
        })
    }

    /**
     * Each title must stay unique, since showMenu dispatches by title equality.
     */
    companion object {
        private val editTitle = "编辑"
        private val disableTitle = "停用"
        private val enableTitle = "启用"
        private val shareTitle = "分享"
        private val qrTitle = "二维码"
        private val viewTitle = "查看"
    }

}
