/*
 * Shows one cash-account transaction that arrives as a JSON string argument. initData parses the
 * string into a TransLog and fills the labelled rows of the layout. No request is made, so the
 * content view is shown as soon as the argument is present.
 */
package com.almera.dms.view.activity.home

import com.almera.dms.R
import com.almera.dms.model.response.GetJmtcashAccountList
import com.almera.dms.utils.CommonUtils
import com.almera.dms.view.activity.BaseLoadingActivity
import com.almera.dms.view.component.CashOrderItemView
import com.lzh.compiler.parceler.annotation.Arg

class AlmeraCashTransactionDetailActivity : BaseLoadingActivity() {

    /**
     * JSON text of a single TransLog, given as a launch argument; if it is never set, initData
     * neither shows the content nor binds any row.
     */
    @Arg lateinit var detail: String

    private fun bindTransLog(transLog: GetJmtcashAccountList.TransLog?) {
        // A null parse result skips all binding and leaves every row as the layout defines it.
        transLog?.let {
            findViewById<CashOrderItemView>(R.id.result_order_time).bindPlainItem("交易时间:", transLog.add_time)
            findViewById<CashOrderItemView>(R.id.result_order_type).bindPlainItem("交易类型:", transLog.type_desc)
            // The order id is the only row bound as a linked item; every other row is plain text.
            findViewById<CashOrderItemView>(R.id.result_app_order_id).bindLinkedItem("APP订单号:", transLog.order_id)
            findViewById<CashOrderItemView>(R.id.result_user_phone).bindPlainItem("用户手机:", transLog.user_phone)
            findViewById<CashOrderItemView>(R.id.result_amount_receivable).bindPlainItem("交易金额:", transLog.value)
            findViewById<CashOrderItemView>(R.id.result_desc).bindPlainItem("说明:", transLog.desc)
            findViewById<CashOrderItemView>(R.id.result_remark).bindPlainItem("备注:", transLog.remark)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_almera_cash_transaction_detail
    }

    override fun getExtraLayoutId(): Int {
        return R.layout.layout_state_loading_transparent
    }

    override fun onLoadingLayoutReady() {
        loadingHelper.setTitle("交易详情")
    }

    override fun initContentViews() {
    }

    override fun initData() {
        // Reading an unset lateinit property would throw, so the check guards a launch without the
        // argument.
        if (this::detail.isInitialized) {
            showContent()
            bindTransLog(CommonUtils.fromJson(detail, GetJmtcashAccountList.TransLog::class.java))
        }
    }

    override fun onActivityResultOk() {
    }
}
