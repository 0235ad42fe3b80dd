/*
 * Opens the order detail web page for a clicked bill by building the URL from
 * DmsConstants.orderDetailUrl, the item's order_id and fromType=0, and launching it with
 * openDetail's context.
 */
package com.almera.dms.view.activity.home.bill

import android.view.View
import com.almera.dms.DmsConstants
import com.almera.dms.model.enums.BillTypeEnum
import com.almera.dms.model.response.Bill
import com.almera.dms.utils.NavigationUtils

internal class BillDetailOpenListener(private val item: Bill.BillDetailItem, private val openDetail: View) : View.OnClickListener {

    override fun onClick(v: View) {
        if (BillTypeEnum.ISChainEnumByType(item.type)) {
            // Among types that ISChainEnumByType accepts, only K and F open a page, adding
            // isDesigner=1 or 2. For example, order 42 of type F gives
            // ...?orderId=42&fromType=0&isDesigner=2, while any other such type does nothing.
            if (item.type == "K") {
                var url: String? = DmsConstants.orderDetailUrl
                url += "?orderId=" + item.order_id + "&fromType=0&isDesigner=1"
                NavigationUtils.openUrl(url, openDetail!!.context)
            } else if (item.type == "F") {
                var url: String? = DmsConstants.orderDetailUrl
                url += "?orderId=" + item.order_id + "&fromType=0&isDesigner=2"
                NavigationUtils.openUrl(url, openDetail!!.context)
            }
        } else {
            var url: String? = DmsConstants.orderDetailUrl
            url += "?orderId=" + item.order_id + "&fromType=0"
            NavigationUtils.openUrl(url, openDetail!!.context)
        }
    }
}
