/*
 * Binds PreOrder records into item_pack rows and gives each row a popup menu with QR code, edit
 * and delete entries. convert fills the title, code and price texts and points the row's menu view
 * at showMenu. showMenu builds the entries with buildMenus, then dispatches a tapped entry by
 * comparing its title. The QR entry opens a dialog fragment on the host activity, and the edit
 * entry routes to the pack modify page with the order in a bundle. The delete entry shows a
 * confirm dialog; its network call, on emitting, posts refresh events for the pack list and search
 * screens.
 */
package com.almera.dms.view.adapter

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.almera.dms.R
import com.almera.dms.DmsConstants
import com.almera.dms.model.MenuInfo
import com.almera.dms.model.eventbus.RefreshPackListEB
import com.almera.dms.model.eventbus.RefreshSearchEB
import com.almera.dms.model.response.PreOrder
import com.almera.dms.network.api.ApiClient
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.ProgressSubscriber
import com.almera.dms.utils.CommonUtils
import com.almera.dms.view.activity.BaseActivity
import com.almera.dms.view.activity.home.QCodeDialogFragment
import com.almera.dms.view.component.MenuPopup
import com.lzh.nonview.router.Router
import org.greenrobot.eventbus.EventBus

class PackAdapter(mBaseActivity: BaseActivity?, data: List<PreOrder>?) : BaseQuickAdapter<PreOrder, BaseViewHolder>(R.layout.item_pack, data) {
    /**
     * Nullable host activity. When it is null, the QR entry throws NullPointerException and the
     * delete request is skipped.
     */
    private val activity = mBaseActivity

    /**
     * onItemClick matches entries by these literal titles, so renaming one here means renaming it
     * there too. The edit path carries preorder_id as packId plus type=modify; for example, id 42
     * gives packModifyUrl?packId=42&type=modify.
     */
    private fun buildMenus(order: PreOrder): List<MenuInfo> {
        val menuInfos: MutableList<MenuInfo> = mutableListOf()
        val qrcodeInfo = MenuInfo("二维码", order.qrcode, R.drawable.ic_qcode)
        val editMenuInfo = MenuInfo("编辑", DmsConstants.accessor.packModifyUrl + "?packId=" + order.preorder_id + "&type=modify", R.drawable.ic_modify)
        val deleteMenuInfo = MenuInfo("删除", true, R.drawable.ic_delete)

        menuInfos.add(qrcodeInfo)
        menuInfos.add(editMenuInfo)
        menuInfos.add(deleteMenuInfo)
        return menuInfos
    }

    /**
     * 显示菜单
     */
    private fun showMenu(view: View, order: PreOrder) {
        val menuPopup = MenuPopup(view.context)
        val menus = buildMenus(order)
        menuPopup.setMenus(menus)
        menuPopup.show(view)
        menuPopup.setOnMenuItemClickListener(object : MenuPopup.OnMenuItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                // Position indexes the same list passed to setMenus, so this relies on the popup
                // showing entries in list order.
                val menuInfo = menus[position]
                when {
                    "二维码" == menuInfo.menuTitle -> {
                        val qCodeDialogFragment = QCodeDialogFragment.newInstance(menuInfo.menuPath)
                        // Showing the QR dialog requires the activity's fragment manager, so a
                        // null activity throws here instead of silently doing nothing.
                        qCodeDialogFragment.show(activity?.supportFragmentManager
                                ?: throw NullPointerException(), "QCodeDialogFragment")
                    }
                    "编辑" == menuInfo.menuTitle -> {
                        val bundle = Bundle()
                        // The edit screen receives the row's PreOrder as a Parcelable under
                        // packKey, in addition to the packId query already in the route URL.
                        bundle.putParcelable(DmsConstants.accessor.packKey, order)
                        val request = Router.create(menuInfo.menuPath).getActivityRoute().addExtras(bundle)
                        request.open(view.context)
                    }
                    "删除" == menuInfo.menuTitle -> {
                        AlertDialog.Builder(activity).setMessage("确认删除该套餐？")
                                .setPositiveButton("确定") { _, _ ->
                                    activity?.let {
                                        // Only after the user confirms is preorder_id sent through
                                        // checkExists, wrapped in a ProgressSubscriber on the
                                        // activity's loading dialog. The subscription is
                                        // registered with the activity.
                                        it.addSubscription(ApiClient.getInstance()
                                                .checkExists(ProgressSubscriber(activity.loadingDialog,
                                                        object : BaseErrorSubscriber<Boolean>(activity) {
                                                            override fun onNext(t: Boolean?) {
                                                                // The emitted Boolean is not inspected; any emitted
                                                                // value, true, false or null, triggers both refresh
                                                                // events.
                                                                EventBus.getDefault().post(RefreshPackListEB(true))
                                                                EventBus.getDefault().post(RefreshSearchEB(true))
                                                            }
                                                        }), order.preorder_id))
                                    }
                                }
                                .setNegativeButton("取消", null)
                                .show()
                    }
                }
            }
        })
    }

    override fun convert(helper: BaseViewHolder, item: PreOrder) {
        val titleText = helper.getView<TextView>(R.id.item_pack_title_tv)
        titleText.text = item.name
        // The listener is replaced on every bind, so a recycled row's menu always acts on the item
        // currently bound to it.
        helper.getView<View>(R.id.item_pack_menu_view).setOnClickListener { view -> showMenu(view, item) }

        val codeText = helper.getView<TextView>(R.id.item_pack_code_tv)
        codeText.text = "编号: " + item.preorder_id

        val totalText = helper.getView<TextView>(R.id.item_pack_total_tv)
        // The result of formatPriceString is not used, so total and discount are shown exactly as the
        // raw strings.
        CommonUtils.formatPriceString(item.total)
        totalText.text = "总价: " + item.total

        val concessionText = helper.getView<TextView>(R.id.item_pack_concession_tv)
        CommonUtils.formatPriceString(item.discount)
        concessionText.text = "优惠: " + item.discount

        val actualPriceText = helper.getView<TextView>(R.id.item_pack_actual_price_tv)
        // Total minus discount goes through subtractDecimals and then formatPrice; for example,
        // total 100 and discount 20 give 80 before formatting.
        actualPriceText.text = "实付: " + CommonUtils.formatPrice(CommonUtils.subtractDecimals(item.total, item.discount))
    }

}
