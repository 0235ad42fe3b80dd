/*
 * Binds PinTuan records into item_pin_tuan rows and gives each row a popup menu whose entries
 * depend on the list's status. That status comes from the constructor and is shared by every row,
 * so isPending, isWorking, isFinished and isStopped decide the menu for the whole list. Only
 * is_joint varies the menu per item. showMenu builds the entries with buildMenus and dispatches a
 * tap by matching its title against the companion labels. Stop, delete and immediate grouping each
 * open a confirm dialog whose network call posts RefreshPinTuanListEB when it emits.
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
import com.almera.dms.model.MenuInfo
import com.almera.dms.model.enums.OrderTypeEnum
import com.almera.dms.model.enums.PinTuanTypeEnum
import com.almera.dms.model.eventbus.RefreshPinTuanListEB
import com.almera.dms.model.response.PinTuan
import com.almera.dms.network.api.ApiClient
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.ProgressSubscriber
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.DateUtil
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.view.activity.BaseActivity
import com.almera.dms.view.component.MenuPopup
import com.almera.dms.view.component.ShapeImageView
import com.almera.dms.view.component.SpanTextView
import com.lzh.nonview.router.Router
import org.greenrobot.eventbus.EventBus

class PinTuanAdapter(mBaseActivity: BaseActivity?, mPinTuanStatus: String?, data: List<PinTuan>?) : BaseQuickAdapter<PinTuan, BaseViewHolder>(R.layout.item_pin_tuan, data) {

    private val activity = mBaseActivity
    /**
     * Status string shared by every row; it drives the menu layout and is also appended as type to
     * the detail URL.
     */
    private val status = mPinTuanStatus

    private fun buildMenus(tuan: PinTuan): List<MenuInfo> {
        val menuInfos: MutableList<MenuInfo> = mutableListOf()
        // The whole item is serialized to JSON so it can travel inside a URL query.
        val tuanItemString = CommonUtils.toJsonAs(tuan, PinTuan::class.java)
        // The JSON is URL-encoded into the pinTuan query, and the status goes in as type. Edit,
        // view, stop and form entries all carry this same URL, but only edit and view navigate to
        // it.
        val itemUrl = DmsConstants.accessor.pinTuanDetailUrl + "?pinTuan=" + NavigationUtils.encodeUrl(tuanItemString) + "&type=" + status
        val deleteMenuInfo = MenuInfo(deleteLabel, true, R.drawable.ic_delete)
        // Resulting menus: pending gives edit and delete. Working with is_joint "0" gives edit,
        // stop, form, related and delete. Finished or stopped gives view, related and delete.
        if (isPending() || isWorking()) {
            menuInfos.add(MenuInfo(editLabel, itemUrl, R.drawable.ic_modify))
            if (isWorking()) {
                menuInfos.add(MenuInfo(stopLabel, itemUrl, R.drawable.ic_stop))
                // Immediate grouping is offered only when is_joint is exactly "0" or "2"; any
                // other value, including null, hides it.
                if (("0" == tuan.is_joint) || ("2" == tuan.is_joint)) {
                    menuInfos.add(MenuInfo(formLabel, itemUrl, R.drawable.ic_pintuan_group))
                }
            }
        } else if (isFinished() || isStopped()) {
            menuInfos.add(MenuInfo(viewLabel, itemUrl, R.drawable.ic_eye))
        }

        if (!isPending()) {
            // The related-orders entry carries an empty path because its click handler builds its
            // own search route from groupon_id.
            menuInfos.add(MenuInfo(relatedLabel, "", R.drawable.ic_order))
        }

        // Delete is added last under every status, so it is always present and always the final
        // entry.
        menuInfos.add(deleteMenuInfo)
        return menuInfos
    }

    /**
     * Each check compares the constructor status with an enum type string. A status matching none
     * of them still yields the related-orders and delete entries.
     */
    private fun isFinished(): Boolean {
        return PinTuanTypeEnum.FINISH.type == status
    }

    private fun isPending(): Boolean {
        return PinTuanTypeEnum.PENDING.type == status
    }

    private fun isStopped(): Boolean {
        return PinTuanTypeEnum.STOP.type == status
    }

    private fun isWorking(): Boolean {
        return PinTuanTypeEnum.WORKING.type == status
    }

    /**
     * 刷新列表
     */
    private fun postRefreshEvent() {
        // Every successful stop, delete or immediate-group call funnels through here, so all three
        // refresh the list the same way.
        EventBus.getDefault().post(RefreshPinTuanListEB(true))
    }

    /**
     * 显示删除确认框
     */
    private fun showDeleteConfirm(tuan: PinTuan) {
        // The dialog is built even when activity is null; only the network call inside is guarded
        // by the let.
        AlertDialog.Builder(activity).setMessage("确认删除该项？")
                .setPositiveButton("确定") { _, _ ->
                    activity?.let {
                        it.addSubscription(ApiClient.getInstance()
                                .deleteItem(ProgressSubscriber(activity.loadingDialog,
                                        object : BaseErrorSubscriber<Boolean>(activity) {
                                            // The emitted Boolean is ignored; any emission posts
                                            // the refresh.
                                            override fun onNext(t: Boolean?) = postRefreshEvent()
                                        }), tuan.groupon_id))
                    }

                }
                .setNegativeButton("取消", null)
                .show()
    }

    /**
     * 处理成团
     */
    private fun handleFormGroup(tuan: PinTuan) {
        // Type "B" items are not grouped directly. Instead the search screen opens in pindan mode
        // with the groupon_id and an immediate PINDAN search.
        if ("B" == tuan.type) {
            NavigationUtils.navigate(DmsConstants.accessor.searchUrl + "?searchType=" + DmsConstants.accessor.searchPindanKey + "&groupon_id=" + tuan.groupon_id + "&immediatelySearchType=PINDAN", activity)
        } else {
            AlertDialog.Builder(activity).setMessage("该团将立即模拟成团，确定要立即成团吗？")
                    .setPositiveButton("确定") { _, _ ->
                        activity?.let {
                            // Other types call cancelRefund with groupon_id and two empty strings.
                            // SearchPinDanAdapter makes the same call with a row's leader_id and
                            // groupon_num in those two positions.
                            it.addSubscription(ApiClient.getInstance()
                                    .cancelRefund(ProgressSubscriber(activity.loadingDialog,
                                            object : BaseErrorSubscriber<Boolean>(activity) {
                                                override fun onNext(t: Boolean?) = postRefreshEvent()
                                            }), tuan.groupon_id, "", ""))
                        }
                    }
                    .setNegativeButton("取消", null)
                    .show()
        }
    }

    /**
     * 显示菜单
     */
    private fun showMenu(view: View, tuan: PinTuan) {
        val menuPopup = MenuPopup(view.context)
        val menus = buildMenus(tuan)
        menuPopup.setMenus(menus)
        menuPopup.show(view)
        menuPopup.setOnMenuItemClickListener(object : MenuPopup.OnMenuItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, itemView: View, position: Int, id: Long) {
                // Position indexes the same list given to setMenus, so titles in buildMenus and
                // here must stay in step through the companion labels.
                val menuInfo = menus[position]
                when {
                    // Edit and view share one handler because both carry the same detail URL.
                    // Navigation uses the anchor view's context, not the tapped popup item's.
                    editLabel == menuInfo.menuTitle || viewLabel == menuInfo.menuTitle -> NavigationUtils.navigate(menuInfo.menuPath, view.context)
                    // Searches orders of the PING_TUAN_ORDER type, passing groupon_id as both
                    // searchContent and onSaleId. The route is opened from the host activity.
                    relatedLabel == menuInfo.menuTitle -> Router.create(DmsConstants.accessor.searchUrl + "?searchType=" + DmsConstants.accessor.searchOrderKey + "&searchContent=" + tuan.groupon_id + "&immediatelySearchType=B&type=" + OrderTypeEnum.PING_TUAN_ORDER.status + "&onSaleId=" + tuan.groupon_id).open(activity)
                    stopLabel == menuInfo.menuTitle -> showStopConfirm(tuan)
                    formLabel == menuInfo.menuTitle -> handleFormGroup(tuan)
                    deleteLabel == menuInfo.menuTitle -> showDeleteConfirm(tuan)
                }
            }
        })
    }

    /**
     * 显示停止确认框
     */
    private fun showStopConfirm(tuan: PinTuan) {
        AlertDialog.Builder(activity).setMessage("活动将立即失效，确定要中止吗？")
                .setPositiveButton("确定") { _, _ ->
                    activity?.let {
                        // After confirmation, groupon_id is sent through removeTag under the
                        // activity's loading dialog.
                        it.addSubscription(ApiClient.getInstance()
                                .removeTag(ProgressSubscriber(activity.loadingDialog,
                                        object : BaseErrorSubscriber<Boolean>(activity) {
                                            override fun onNext(t: Boolean?) = postRefreshEvent()
                                        }), tuan.groupon_id))
                    }
                }
                .setNegativeButton("取消", null)
                .show()
    }

    override fun convert(helper: BaseViewHolder, item: PinTuan) {
        val goodsImg = helper.getView<ShapeImageView>(R.id.item_pintuan_goods_img)
        goodsImg.setImageUrl(item.pic_thumb)

        val titleText = helper.getView<TextView>(R.id.item_pintuan_title_tv)
        titleText.text = "【" + item.type_name + "】" + item.name

        // The listener is replaced on every bind, so a recycled row's menu acts on the item now
        // bound to it.
        helper.getView<ImageView>(R.id.item_pintuan_menu_iv).setOnClickListener { view -> showMenu(view, item) }

        val storeText = helper.getView<SpanTextView>(R.id.item_pintuan_store_tv)
        storeText.text = "活动库存: "

        val goodsName = helper.getView<TextView>(R.id.item_pintuan_goods_name_tv)
        goodsName.text = item.sku.name

        // The stock is compared as a string, so only exactly "0" is coloured brown-red; values
        // such as "00" or "0.0" fall to grey.
        if ("0" == item.amount) {
            storeText.span(item.amount).apply {
                setForegroundColor(helper.itemView.resources.getColor(R.color.colorBrownRed))
            }.build()
        } else {
            storeText.span(item.amount).apply {
                setForegroundColor(helper.itemView.resources.getColor(R.color.colorNewGray))
            }.build()
        }

        val peopleText = helper.getView<TextView>(R.id.item_pintuan_people_tv)
        peopleText.text = "成团状态: " + item.joint_status

        val timeText = helper.getView<TextView>(R.id.item_pintuan_time_tv)
        // Both ends of the range are passed through formatDateSeconds, so begin_timestamp and
        // end_timestamp are expected in the unit that helper takes.
        timeText.text = "起止时间: " + DateUtil.formatDateSeconds(item.begin_timestamp) + " 至 " + DateUtil.formatDateSeconds(item.end_timestamp)
    }

    companion object {
        private const val editLabel = "编辑"
        private const val viewLabel = "查看"
        private const val stopLabel = "中止"
        private const val formLabel = "立即成团"
        private const val relatedLabel = "相关订单"
        private const val deleteLabel = "删除"
    }
}
