/*
 * Loads and shows the detail of one cashier order, identified by four launch arguments. initData
 * sets the title and then calls onActivityResultOk, which sends the detail request through
 * ApiClient. On success, the subscriber switches to the content view and showOrder fills the rows
 * from the response's ums_order. On error, it shows the empty state and then defers to the base
 * error subscriber. Because the request lives in onActivityResultOk, any later call to it runs the
 * request again.
 */
package com.almera.dms.view.activity.home

import android.widget.TextView

import butterknife.ButterKnife

import com.almera.dms.R
import com.almera.dms.model.response.CashOrder
import com.almera.dms.model.response.CashOrderDetail
import com.almera.dms.network.api.ApiClient
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.DelegateSubscriber
import com.almera.dms.view.activity.BaseLoadingActivity
import com.almera.dms.view.component.CashOrderItemView
import com.almera.dms.view.component.SpanTextView
import com.lzh.compiler.parceler.annotation.Arg

class CashUnionPayDetailActivity : BaseLoadingActivity() {

    /**
     * All four arguments are passed to getCashOrderDetail in the order order_id, ums_mid,
     * trans_id, posId; only posId may be rewritten before the call.
     */
    @Arg lateinit var order_id: String
    @Arg lateinit var ums_mid: String
    @Arg lateinit var trans_id: String
    @Arg lateinit var posId: String

    private fun showOrder(cashOrder: CashOrder?) {
        // A null order returns before any row is touched, although onNext has already switched to
        // the content view.
        cashOrder ?: return
        // The sign is written as the view's text before span is called with the money value, so
        // that call starts from a view holding only the sign.
        findViewById<TextView>(R.id.result_receiver_amount).text = "¥"
        val spanBuilder = findViewById<SpanTextView>(R.id.result_receiver_amount).span(cashOrder.money)
        spanBuilder.setAbsoluteSize(23, true)
        spanBuilder.build()
        findViewById<CashOrderItemView>(R.id.result_order_time).bindPlainItem("交易时间:", cashOrder.pay_time)
        findViewById<CashOrderItemView>(R.id.result_serial_number).bindPlainItem("流水号:", cashOrder.pay_id)
        findViewById<CashOrderItemView>(R.id.result_cashier_order_no).bindPlainItem("收银单号:", cashOrder.pos_id)
        findViewById<CashOrderItemView>(R.id.result_app_order_id).bindLinkedItem("APP订单号:", cashOrder.order_id)
        findViewById<CashOrderItemView>(R.id.result_prepare_order_id).bindPlainItem("订货单号:", cashOrder.paper_order_id)

        // Maps the pay type code: "U" shows APP, "P" shows POS机, and any other value, null
        // included, passes null to the row.
        findViewById<CashOrderItemView>(R.id.result_pay_type).bindPlainItem("支付工具:", if ("U" == cashOrder.pay_type) "APP" else if ("P" == cashOrder.pay_type) "POS机" else null)
        findViewById<CashOrderItemView>(R.id.result_user_phone).bindPlainItem("用户手机:", cashOrder.phone)
        // Only the paid and arrival amounts get a ¥ prefix by string concatenation here;
        // refundMoney and payFee are passed exactly as they come.
        findViewById<CashOrderItemView>(R.id.result_amount_receivable).bindPlainItem("实付金额:", "¥" + cashOrder.payment)
        findViewById<CashOrderItemView>(R.id.result_cache_back).bindPlainItem("返现扣款:", cashOrder.refundMoney)
        findViewById<CashOrderItemView>(R.id.result_service_charge).bindPlainItem("支付手续费:", cashOrder.payFee)
        findViewById<CashOrderItemView>(R.id.result_arrival_amount).bindPlainItem("到账金额:", "¥" + cashOrder.money)
    }

    override fun initData() {
        ButterKnife.bind(this)
        loadingHelper.setTitle("收银订单详情")
        // The first load is started by calling the same method used to reload.
        onActivityResultOk()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_cash_union_pay_detail
    }

    override fun getExtraLayoutId(): Int {
        return R.layout.layout_state_loading_transparent
    }

    override fun onLoadingLayoutReady() {
    }

    override fun initContentViews() {
    }

    override fun onActivityResultOk() {
        // The literal text "null" is turned into an empty string before sending; for example, a
        // posId of "null" goes out as "".
        if ("null" == posId) posId = ""
        addSubscription(ApiClient.getInstance().getCashOrderDetail(
                DelegateSubscriber(object : BaseErrorSubscriber<CashOrderDetail>(this) {
                    override fun onNext(cashOrderDetail: CashOrderDetail) {
                        showContent()
                        showOrder(cashOrderDetail.ums_order)
                    }

                    override fun onError(e: Throwable) {
                        // showEmpty runs before super.onError, so the empty state is already in
                        // place when the base class handles the error.
                        showEmpty()
                        super.onError(e)
                    }
                }), order_id, ums_mid, trans_id, posId))
    }
}
