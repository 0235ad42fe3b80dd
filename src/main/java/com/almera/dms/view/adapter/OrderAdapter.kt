/*
 * Binds order rows with a type icon, order number, status text and colors from NavigationUtils,
 * the time, a styled total, optional shipping text and a nested product list. Tapping the row or
 * any of its products opens the order detail page through openOrderDetail.
 */
package com.almera.dms.view.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.almera.dms.DmsConstants
import com.almera.dms.R
import com.almera.dms.model.enums.OrderTypeEnum
import com.almera.dms.model.response.Order
import com.almera.dms.model.response.Prod
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.view.component.ExpandListView
import com.almera.dms.view.component.SpanTextView

class OrderAdapter : BaseQuickAdapter<Order, BaseViewHolder>(R.layout.item_order_list) {

    override fun convert(helper: BaseViewHolder, item: Order) {
        val resources = helper.itemView.resources
        val orderTypeIcon = helper.getView<ImageView>(R.id.order_type_icon)
        orderTypeIcon.setImageResource(NavigationUtils.orderTypeIcon(item.type, item.isDecoration))

        val orderId = helper.getView<TextView>(R.id.order_id)
        orderId.text = "订单编号:" + item.order_id
        val orderStatus = helper.getView<TextView>(R.id.order_status)
        orderStatus.text = NavigationUtils.orderStatusText(item.type, item.order_status, item.isVirtual)
        orderStatus.setBackgroundResource(NavigationUtils.orderStatusBackground(item.order_status))
        orderStatus.setTextColor(resources.getColor(NavigationUtils.orderStatusColor(item.order_status)))

        val orderTime = helper.getView<TextView>(R.id.order_time)
        orderTime.text = item.add_time

        // The total is built from plain "共计:" followed by two bold spans in the same color: the
        // currency symbol at size 12 and the price at size 18.
        val orderPrice = helper.getView<SpanTextView>(R.id.order_price)
        orderPrice.text = "共计:"
        orderPrice.span("￥ ").apply {
            setForegroundColor(resources.getColor(R.color.c_f65d5d))
            setAbsoluteSize(12, true)
            setStyle(Typeface.BOLD)
        }.build()
        val price = item.getPrice()
        orderPrice.span(price).apply {
            setForegroundColor(resources.getColor(R.color.c_f65d5d))
            setStyle(Typeface.BOLD)
            setAbsoluteSize(18, true)
        }.build()

        val shipDesc = helper.getView<TextView>(R.id.ship_desc)
        shipDesc.text = item.shipping
        // The shipping line is hidden when the shipping string is empty, so no blank line shows.
        if (CommonUtils.isEmptyString(item.shipping)) {
            shipDesc.visibility = View.GONE
        } else {
            shipDesc.visibility = View.VISIBLE
        }

        val expandListView = helper.getView<View>(R.id.order_product_list) as ExpandListView
        val divider = helper.getView<View>(R.id.divider)
        // The divider and the product list are always shown or hidden together.
        if (CommonUtils.isListNotEmpty(item.prod)) {
            divider.visibility = View.VISIBLE
            expandListView.visibility = View.VISIBLE
        } else {
            expandListView.visibility = View.GONE
            divider.visibility = View.GONE
        }
        val listProduct = item.prod
        // This runs even when the list is empty, so a recycled row always gets a fresh adapter for
        // this order's products.
        bindProducts(expandListView, listProduct, item.isDelivery)
        helper.getView<View>(R.id.order).setOnClickListener {
            openOrderDetail(
                item,
                orderId
            )
        }
        // Product taps open the same detail page as a tap on the row.
        helper.setOnItemClickListener(R.id.order_product_list) { _, _, _, _ ->
            openOrderDetail(
                item,
                orderId
            )
        }
    }

    /**
     * For virtual orders, type is overwritten with the virtual order status before the URL is
     * built. The change is written to the Order itself, so later binds of that item take their
     * icon and status text from the new type. The orderId view only supplies the Context.
     */
    private fun openOrderDetail(data: Order, orderId: TextView) {
        if (data.isVirtual) {
            data.type = OrderTypeEnum.VIRTUAL_ORDER.status
        }
        NavigationUtils.openUrl(
            DmsConstants.accessor
                .orderDetailUrl + "?orderId=" + data.order_id + "&orderType=" + data.type, orderId.context
        )
    }


    /**
     * A new ProductOrderAdapter is created on every bind and carries the order's isDelivery flag
     * to its product rows.
     */
    private fun bindProducts(view: ListView, list: List<Prod>, isDelivery: Boolean) {
        val productAdapter = ProductOrderAdapter(view.context, isDelivery)
        view.adapter = productAdapter
        productAdapter.setItems(list)
    }
}
