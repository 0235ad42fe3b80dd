/*
 * Shows one customer distribution order as label/value rows, with the order handed in as a JSON
 * string through the `order` argument. initData parses that string and passes the result to
 * bindOrder, which fills the fixed rows and wires a collapsible panel of per-distributor rewards.
 * That panel is built the first time it is expanded, ending with a total row. The other lifecycle
 * hooks are left empty.
 */
package com.almera.dms.view.activity.home.customer_distribution

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.almera.dms.R
import com.almera.dms.model.response.CustomerDistributionOrderList
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.view.activity.BaseLoadingActivity
import com.almera.dms.view.component.CashOrderItemView
import com.lzh.compiler.parceler.annotation.Arg

class CustomerDistributionOrderDetailActivity : BaseLoadingActivity() {

    @Arg
    var order: String? = null

    override fun getContentLayoutId(): Int {
        return R.layout.activity_customer_distribution_order_detail
    }

    override fun getExtraLayoutId(): Int {
        return R.layout.view_customer_distribution_order
    }

    override fun onLoadingLayoutReady() {

    }

    override fun initContentViews() {

    }

    override fun initData() {
        showContent()
        loadingHelper.setTitle("订单详情")
        // If this yields null, bindOrder returns at once and every row keeps its layout defaults.
        val orderEntity = CommonUtils.fromJson(order, CustomerDistributionOrderList.Order::class.java)
        bindOrder(orderEntity)
    }

    private fun bindOrder(order: CustomerDistributionOrderList.Order?) {
        if(order == null) {
            return
        }
        findViewById<CashOrderItemView>(R.id.result_order_number).bindPlainItem("订单编号:", order.order_id)
        // The first "+" in add_time becomes a space and the next "+" is dropped, so "x+y+z" shows
        // as "x yz".
        findViewById<CashOrderItemView>(R.id.result_order_time).bindPlainItem("订单时间:", order.add_time?.replaceFirst("+", " ")?.replaceFirst("+", ""))
        findViewById<CashOrderItemView>(R.id.result_customer_phone).bindPlainItem("客户手机号:", order.phone)
        // Shop names over 20 characters are cut to their first 20, with no ellipsis added.
        findViewById<CashOrderItemView>(R.id.result_order_shop).bindPlainItem("下单店铺:", order.shop_name.let { if(it.length > 20) { it.substring(0, 20) } else  it })
        findViewById<CashOrderItemView>(R.id.result_pay_price).bindPlainItem("实付金额:", "¥" + order.price)
        // Only the exact status "R" shows the refunded label; any other value, null included,
        // shows the not-refunded one.
        findViewById<CashOrderItemView>(R.id.result_order_status).bindPlainItem("订单退款状态:", if ("R" == order.reward_status) "已退款" else "未退款")
        findViewById<CashOrderItemView>(R.id.result_reward).bindPlainItem("分销奖励金:", "¥" + order.reward)

        // The toggle row is hidden when there are no distributor rewards, so the panel can never
        // be opened for an order without them.
        if(CommonUtils.isListEmptyRaw(order.distributor_reward)) {
            findViewById<FrameLayout>(R.id.open_reward_person_fl).visibility = View.GONE
        } else {
            findViewById<FrameLayout>(R.id.open_reward_person_fl).visibility = View.VISIBLE
        }
        // Each click flips the panel between shown and hidden and swaps the arrow icon to match.
        findViewById<FrameLayout>(R.id.open_reward_person_fl).setOnClickListener {
            if(findViewById<LinearLayout>(R.id.order_more_reward_person).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.order_more_reward_person).visibility = View.GONE
                findViewById<ImageView>(R.id.open_reward_person_arrow).setImageResource(R.drawable.ic_order_arrow_bottom)
            } else {
                findViewById<LinearLayout>(R.id.order_more_reward_person).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.open_reward_person_arrow).setImageResource(R.drawable.ic_order_arrow_top)
                // Rows are built only on the first expand; later expands reuse them, so collapsing
                // and reopening does not add duplicates.
                if(findViewById<LinearLayout>(R.id.order_more_reward_person).childCount == 0) {
                    var sum = 0.0
                    order.distributor_reward?.forEachIndexed { index, it ->

                        val cashOrderItemView = CashOrderItemView(this)
                        // A shop name longer than 10 characters shows its first 10 followed by
                        // "...", so a 12-character name loses its last 2.
                        cashOrderItemView.bindPlainItem("【${if(it.shop_name.length > 10) (it.shop_name.substring(0, 10) + "...") else it.shop_name}】${it.admin_name}", "¥${(it.reward)}")
                        // The row shows the raw reward string, but the total adds its parsed
                        // value. That value comes through parseDoubleSafe, so a malformed reward
                        // does not throw here.
                        sum = sum.plus(CommonUtils.parseDoubleSafe(it.reward))
                        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        // Every row except the first gets a 20dp gap above it.
                        if(index != 0) {
                            layoutParams.topMargin = DisplayUtils.dpToPx(20)
                        }
                        cashOrderItemView.layoutParams = layoutParams
                        findViewById<LinearLayout>(R.id.order_more_reward_person)?.addView(cashOrderItemView)
                    }
                    val cashOrderItemView = CashOrderItemView(this)
                    // The total row always follows the distributor rows with a 20dp gap, and its
                    // sum is formatted by formatPriceFloor.
                    cashOrderItemView.bindPlainItem("合计", "¥" + CommonUtils.formatPriceFloor(sum))
                    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    layoutParams.topMargin = DisplayUtils.dpToPx(20)
                    cashOrderItemView.layoutParams = layoutParams
                    findViewById<LinearLayout>(R.id.order_more_reward_person)?.addView(cashOrderItemView)
                }
            }
        }
    }

    override fun onActivityResultOk() {

    }
}
