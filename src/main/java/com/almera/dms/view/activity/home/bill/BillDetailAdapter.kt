/*
 * Binds each bill detail item to the item_bill_detail row: a colored type label, the order number,
 * an optional click-through to the order page, one BillItemView per entry of data_list, and then
 * the balance and time. Clicks go to BillDetailOpenListener, which builds the page URL from the
 * same item. The constructor flag decides which label sits before the balance.
 */
package com.almera.dms.view.activity.home.bill

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.almera.dms.R
import com.almera.dms.model.enums.BillTypeEnum
import com.almera.dms.model.response.Bill
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.view.component.BillItemView
import com.almera.dms.view.component.SpanTextView

class BillDetailAdapter : BaseQuickAdapter<Bill.BillDetailItem, BaseViewHolder> {

    private var showSubtotal = false

    constructor() : super(R.layout.item_bill_detail, null)

    /**
     * Passing true switches the balance label to the subtotal text for every row this adapter
     * binds.
     */
    constructor(unableFunds: Boolean) : this() {
        showSubtotal = unableFunds
    }

    override fun convert(helper: BaseViewHolder, item: Bill.BillDetailItem) {
        val tvType = helper.getView<TextView>(R.id.tvType)
        tvType.text = BillTypeEnum.toEnumByType(item.type).getName()
        tvType.setTextColor(tvType.resources.getColor(NavigationUtils.getBillTypeColor(item.type)))
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        tvTitle.text = "订单编号:" + item.order_id

        // Ticket bills have no detail page to open
        val llOpenDetail = helper.getView<View>(R.id.llOpenDetail)
        if (BillTypeEnum.TICKET.status == item.type) {
            llOpenDetail.visibility = View.GONE
            // Rows are recycled, so the listener must be cleared here, or a ticket row would keep
            // the click target of the item it showed before.
            helper.itemView.setOnClickListener(null)
        } else {
            llOpenDetail.visibility = View.VISIBLE
            helper.itemView.setOnClickListener(BillDetailOpenListener(item, llOpenDetail))
        }

        val llList = helper.getView<LinearLayout>(R.id.llList)
        // Clears the rows added when this recycled view showed an earlier item; without it the
        // BillItemViews would pile up.
        llList.removeAllViews()
        val datalist = item.data_list
        if (datalist != null && datalist.size > 0) {
            for (dynamicItem in datalist) {
                val billItemView = BillItemView(helper.itemView.context)
                billItemView.setBill(dynamicItem)
                // dp2px turns 12 dp into pixels, which spaces each entry below the one before it.
                billItemView.setPadding(0, DisplayUtils.dp2px(12), 0, 0)
                llList.addView(billItemView)
            }
            llList.visibility = View.VISIBLE
        } else {
            llList.visibility = View.GONE
        }


        val tvBalance = helper.getView<SpanTextView>(R.id.tvBalance)
        val tvSubtotal = helper.getView<TextView>(R.id.tvSubtotal)
        tvSubtotal.text = if (showSubtotal) "小计: " else "结算金额: "
        tvBalance.setText("¥ ")
        val balanceBuilder = tvBalance.span(item.balance)
        balanceBuilder.setAbsoluteSize(18, true)
        balanceBuilder.build()
        val tvTime = helper.getView<TextView>(R.id.tvTime)
        tvTime.text = item.time
    }
}
