/*
 * Shows the result of a withdrawal request: the bank name and commission amount arrive as @Arg
 * fields, initData writes them into two text views, and the complete button closes the screen.
 */
package com.almera.dms.view.activity.home.distribution

import android.widget.TextView
import com.almera.dms.R
import com.almera.dms.model.eventbus.RefreshDistributionGoodsListEB
import com.almera.dms.view.activity.BaseActivity
import com.lzh.compiler.parceler.annotation.Arg
import org.greenrobot.eventbus.EventBus

class WithdrawResultActivity : BaseActivity() {
    @Arg
    lateinit var bankName: String
    @Arg
    lateinit var commissionAmount: String

    override fun initViews() {
        loadingHelper.setTitle("提现申请")
    }

    override fun initData() {
        // Missing arguments are shown as empty text
        if (!::bankName.isInitialized) bankName = ""
        if (!::commissionAmount.isInitialized) commissionAmount = ""
        findViewById<TextView>(R.id.withdraw_result_bank_name).text = bankName
        findViewById<TextView>(R.id.withdraw_result_amount).text = commissionAmount
        // The refresh event is posted before finish() so that subscribers of
        // RefreshDistributionGoodsListEB can reload the distribution goods list when the user
        // leaves this result screen.
        findViewById<TextView>(R.id.withdraw_result_complete).setOnClickListener {
            EventBus.getDefault().post(RefreshDistributionGoodsListEB(true))
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_withdraw_result
    }

}
