/*
 * Binds bill detail items to the shared item_bill_detail row with the same steps as the bill
 * package's adapter: colored type label, order number, optional click-through, one BillItemView
 * per data_list entry, then balance and time. Clicks go to AlmeraBiBillDetailOpenListener, which
 * opens the order page without any type-specific parameters.
 */
package com.almera.dms.view.activity.home.bill_almera_cash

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

/**
 * Only a no-argument form exists, built on item_bill_detail with no initial data.
 */
class AlmeraBiBillDetailAdapter : BaseQuickAdapter<Bill.BillDetailItem, BaseViewHolder>(R.layout.item_bill_detail, null) {
    private var showSubtotal = false

    override fun convert(helper: BaseViewHolder, item: Bill.BillDetailItem) {
        val tvType = helper.getView<TextView>(R.id.tvType)
        tvType.text = BillTypeEnum.toEnumByType(item.type).getName()
        tvType.setTextColor(tvType.resources.getColor(NavigationUtils.getBillTypeColor(item.type)))

        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        tvTitle.text = "订单编号:" + item.order_id

        // Ticket bills have no detail page to open
        val llOpenDetail = helper.getView<View>(R.id.llOpenDetail)
        // Ticket rows hide the open control and drop the click listener. This matters because a
        // recycled row would otherwise keep an earlier item's listener.
        if (BillTypeEnum.TICKET.status == item.type) {
            llOpenDetail.visibility = View.GONE
            helper.itemView.setOnClickListener(null)
        } else {
            llOpenDetail.visibility = View.VISIBLE
            helper.itemView.setOnClickListener(AlmeraBiBillDetailOpenListener(item, llOpenDetail))
        }

        val llList = helper.getView<LinearLayout>(R.id.llList)
        // Removes the rows left from the item this recycled view showed before, so entries are not
        // duplicated.
        llList.removeAllViews()
        val datalist = item.data_list
        if (datalist != null && datalist.size > 0) {
            for (dynamicItem in datalist) {
                val billItemView = BillItemView(helper.itemView.context)
                billItemView.setBill(dynamicItem)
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
        // The currency prefix is set before the balance goes to the view's span builder, where it
        // is sized 18.
        tvBalance.setText("¥ ")
        val balanceBuilder = tvBalance.span(item.balance)
        balanceBuilder.setAbsoluteSize(18, true)
        balanceBuilder.build()
        val tvTime = helper.getView<TextView>(R.id.tvTime)
        tvTime.text = item.time
    }
}
