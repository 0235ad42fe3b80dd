/*
 * Binds bargain rows showing a thumbnail, title, SKU name, stock, participant count and start and
 * end time. Each row gets a popup menu whose entries depend on the list's bargainStatus. Menu
 * clicks are matched by title: edit or view opens the detail path built in buildMenuItems, and
 * related orders opens a search route filtered to this bargain. Delete asks for confirmation,
 * calls the delete API and then posts RefreshBargainListEB(true) on the default EventBus.
 */
package com.almera.dms.view.adapter

import android.app.AlertDialog
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.almera.dms.R
import com.almera.dms.DmsConstants
import com.almera.dms.network.api.ApiClient
import com.almera.dms.model.MenuInfo
import com.almera.dms.model.enums.BargainTypeEnum
import com.almera.dms.model.enums.OrderTypeEnum
import com.almera.dms.model.eventbus.RefreshBargainListEB
import com.almera.dms.model.response.Bargain
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.ProgressSubscriber
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.DateUtil
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.view.activity.BaseActivity
import com.almera.dms.view.component.MenuPopup
import com.almera.dms.view.component.SmartImageView
import com.almera.dms.view.component.SpanTextView
import com.lzh.nonview.router.Router
import org.greenrobot.eventbus.EventBus

class BargainAdapter(private val activity: BaseActivity?, private val bargainStatus: String, data: List<Bargain>?) : BaseQuickAdapter<Bargain, BaseViewHolder>(R.layout.item_bargain, data) {

    companion object {
        /**
         * These titles are also the keys that showMenu compares against, so buildMenuItems and the
         * click checks must use these same constants.
         */
        private const val EDIT_LABEL = "编辑"
        private const val VIEW_LABEL = "查看"
        private const val RELATED_ORDER_LABEL = "相关订单"
        private const val DELETE_LABEL = "删除"
    }

    override fun convert(helper: BaseViewHolder, item: Bargain) {
        val title = helper.getView<TextView>(R.id.title)
        val img = helper.getView<SmartImageView>(R.id.sIV_main_pic)
        // The thumbnail is requested at 70dp square, converted to pixels.
        img.setImageUrlWithSize(item.pic_thumb, *intArrayOf(DisplayUtils.dp2px(70), DisplayUtils.dp2px(70)))
        title.text = item.title
        helper.getView<ImageView>(R.id.img_menu).setOnClickListener { v -> showMenu(v, item) }

        val bargainOrderCountView = helper.getView<SpanTextView>(R.id.active_num)
        bargainOrderCountView.text = "砍价库存: "
        val skuNameView = helper.getView<TextView>(R.id.tv_sku_name)
        skuNameView.text = item.sku.name
        val resources = helper.itemView.resources
        // Only stock of exactly "0" is drawn in the SKU name colour; any other text, such as "00",
        // gets the bargain amount colour.
        val amountColor = if ("0" == item.amount) resources.getColor(R.color.sku_name_color) else resources.getColor(R.color.bargain_amount_color)
        var builder = bargainOrderCountView.span(item.amount)
        builder.setForegroundColor(amountColor)
        builder.build()
        val purchaseCountView = helper.getView<TextView>(R.id.inventory_num)
        purchaseCountView.text = "砍价人数: " + item.bargain_num
        val purchaseTimeView = helper.getView<TextView>(R.id.text_purchase_time)
        purchaseTimeView.text = "起止时间: " + DateUtil.formatDateSeconds(item.begin_timestamp) + " 至 " + DateUtil.formatDateSeconds(item.end_timestamp)
    }

    private fun showMenu(view: View, bargain: Bargain) {
        val menuPopup = MenuPopup(view.context)
        val list = buildMenuItems(bargain)
        menuPopup.setMenuList(list)
        menuPopup.show(view)
        menuPopup.setOnMenuItemClickListener(object : MenuPopup.OnMenuItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                // list is the same list handed to the popup, so the clicked position indexes the
                // matching MenuInfo.
                val menuInfo = list[position]
                if (EDIT_LABEL == menuInfo.menuTitle || VIEW_LABEL == menuInfo.menuTitle) {
                    NavigationUtils.openPath(menuInfo.menuPath, view.context)
                } else if (RELATED_ORDER_LABEL == menuInfo.menuTitle) {
                    // The order search uses bargain_id twice, as search content and as onSaleId,
                    // together with immediate search type B and the bargain order type.
                    Router.create(DmsConstants.accessor.searchUrl + "?searchType=" + DmsConstants.accessor.searchOrderKey
                                    + "&searchContent=" + bargain.bargain_id + "&immediatelySearchType=B&type="
                                    + OrderTypeEnum.BARGAIN_ORDER.status + "&onSaleId=" + bargain.bargain_id)
                            .open(activity)
                } else if (DELETE_LABEL == menuInfo.menuTitle) {
                    //删除
                    AlertDialog.Builder(activity).setMessage("确认删除该项？").setPositiveButton("确定") { dialog, which ->
                        if (activity != null) {
                            // The request is added to the activity's subscriptions and shows its
                            // loading dialog. Only onNext is overridden, so a refresh is posted
                            // whenever a result arrives, whatever its Boolean value.
                            activity.addSubscription(ApiClient.getInstance().deleteItemById(ProgressSubscriber(
                                    activity.loadingDialog, object : BaseErrorSubscriber<Boolean>(activity) {
                                override fun onNext(b: Boolean?) {
                                    postRefreshEvent()
                                }
                            }), bargain.bargain_id))
                        }
                    }.setNegativeButton("取消", null).show()
                }
            }
        })
    }

    private fun buildMenuItems(item: Bargain): List<MenuInfo> {
        val menusList = ArrayList<MenuInfo>()
        // The detail path carries the whole bargain as encoded JSON plus the list's status, and is
        // shared by the edit and view entries.
        val path = DmsConstants.accessor.bargainDetailUrl + "?bargain=" + NavigationUtils.encode(CommonUtils.toJsonAs(item, Bargain::class.java)) + "&type=" + bargainStatus
        // Pending and working lists get the edit entry, finished lists get the view entry, and any
        // other status gets neither. Related orders and delete are always added, so the menu has
        // two or three entries.
        if (isPending() || isWorking()) {
            menusList.add(MenuInfo(EDIT_LABEL, path, R.drawable.icon_menu_edit))
        } else if (isFinished()) {
            menusList.add(MenuInfo(VIEW_LABEL, path, R.drawable.icon_menu_view))
        }
        //相关订单
        val menuItem4 = MenuInfo(RELATED_ORDER_LABEL, "", R.drawable.icon_menu_related_order)
        menusList.add(menuItem4)
        //删除
        val menuItem5 = MenuInfo(DELETE_LABEL, true, R.drawable.icon_menu_delete)
        menusList.add(menuItem5)
        return menusList
    }

    private fun postRefreshEvent() {
        EventBus.getDefault().post(RefreshBargainListEB(true))
    }

    /**
     * These checks compare the adapter's bargainStatus, not anything on the row's bargain, so
     * every row in one adapter gets the same menu shape.
     */
    private fun isPending(): Boolean {
        return BargainTypeEnum.PENDING.type == bargainStatus
    }

    private fun isWorking(): Boolean {
        return BargainTypeEnum.WORKING.type == bargainStatus
    }

    private fun isFinished(): Boolean {
        return BargainTypeEnum.FINISH.type == bargainStatus
    }
}
