/*
 * Handles a click by opening the order detail page for any bill item. For example, order 7 gives
 * orderDetailUrl + ?orderId=7&fromType=0, launched with openDetail's context.
 */
package com.almera.dms.view.activity.home.bill_almera_cash

import android.view.View
import com.almera.dms.DmsConstants
import com.almera.dms.model.response.Bill
import com.almera.dms.utils.NavigationUtils

internal class AlmeraBiBillDetailOpenListener(private val item: Bill.BillDetailItem, private val openDetail: View) : View.OnClickListener {

    override fun onClick(v: View) {
        var url: String? = DmsConstants.orderDetailUrl
        url += "?orderId=" + item.order_id + "&fromType=0"
        NavigationUtils.openUrl(url, openDetail.context)
    }
}
