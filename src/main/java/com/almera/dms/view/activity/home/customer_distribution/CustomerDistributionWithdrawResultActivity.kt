/*
 * Shows the outcome of a withdrawal request by filling two text views with the bank name and
 * amount received as parcel arguments. Its completion button posts a
 * RefreshDistributionGoodsListEB(true) on the default EventBus and then closes the screen, so any
 * subscriber can refresh after the user leaves.
 */
package com.almera.dms.view.activity.home.customer_distribution

import android.widget.TextView
import com.almera.dms.R
import com.almera.dms.model.eventbus.RefreshDistributionGoodsListEB
import com.almera.dms.view.activity.BaseActivity
import com.lzh.compiler.parceler.annotation.Arg
import org.greenrobot.eventbus.EventBus

class CustomerDistributionWithdrawResultActivity : BaseActivity() {

    @Arg
    lateinit var bankName: String
    @Arg
    lateinit var commissionAmount: String

    override fun getLayoutId(): Int {
        return R.layout.activity_customer_distribution_result
    }

    override fun initViews() {
        loadingHelper.setTitle("提现申请")
    }

    override fun initData() {
        // The caller may leave an argument out, which leaves its lateinit field unset. Reading an
        // unset field throws, so each one falls back to an empty string.
        if (!::bankName.isInitialized) {
            bankName = ""
        }
        if (!::commissionAmount.isInitialized) {
            commissionAmount = ""
        }
        findViewById<TextView>(R.id.withdraw_result_bank_name).setText(bankName)
        findViewById<TextView>(R.id.withdraw_result_amount).setText(commissionAmount)

        findViewById<TextView>(R.id.withdraw_result_complete).setOnClickListener {
           // The event is posted before finish(), so subscribers receive it while this screen is
           // still closing.
           EventBus.getDefault().post(RefreshDistributionGoodsListEB(true))
            finish()
        }
    }

}
