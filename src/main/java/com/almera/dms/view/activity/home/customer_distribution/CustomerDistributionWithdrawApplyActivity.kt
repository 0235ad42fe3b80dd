/*
 * Screen for applying to withdraw commission. It takes its inputs as @Arg fields, fills defaults
 * for any left unset, hands them to CustomerDistributionWithDrawViewModel.init and binds the view
 * model to the layout. From then on the view model drives the screen through four LiveData
 * streams: account and agreement data, the withdrawal amount, an error message and a daily limit
 * tip. The agreement checkbox writes allowWithdraw and calls updateWithdrawEnabled. initData
 * relies on binding having been set by initContentViews.
 */
package com.almera.dms.view.activity.home.customer_distribution

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import com.almera.dms.R
import com.almera.dms.databinding.ActivityCustomerDistributionRewardWithdrawApplyBinding
import com.almera.dms.utils.AppUtil
import com.almera.dms.utils.CommonUtils
import com.almera.dms.view.activity.BaseLoadingActivity
import com.almera.dms.viewmodel.customer_distribution.CustomerDistributionWithDrawViewModel
import com.lzh.compiler.parceler.annotation.Arg

class CustomerDistributionWithdrawApplyActivity : BaseLoadingActivity() {
    @Arg
    lateinit var commissionAmount: String
    @Arg
    lateinit var phone: String

    @Arg
    lateinit var account_type: String
    @Arg
    private var activity_id: String? = null
    @Arg
    private var mall_id: String? = null
    private lateinit var binding: ActivityCustomerDistributionRewardWithdrawApplyBinding

    public var activityId: String?
        get() {
            return activity_id
        }
        set(value) {
            activity_id = value
        }
    public  var mallId:String?
        get() {
            return mall_id
        }
        set(value) {
            mall_id = value
        }
    private lateinit var viewModel: CustomerDistributionWithDrawViewModel

    override fun initContentViews() {
        binding = AppUtil.getViewBinding(getContentView()) as ActivityCustomerDistributionRewardWithdrawApplyBinding
        // Relabels the confirm control and clears the background of both it and its first child.
        // getChildAt(0) expects the control to have at least one child.
        binding.withdrawApplyConfirm.setText("下一步")
        binding.withdrawApplyConfirm.background = null
        binding.withdrawApplyConfirm.getChildAt(0).background = null
    }

    override fun onLoadingLayoutReady() {
        loadingHelper.setTitle("提现申请")
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_customer_distribution_reward_withdraw_apply
    }

    override fun getExtraLayoutId(): Int {
        return R.layout.no_network_layout
    }

    override fun onActivityResultOk() {
    }

    override fun initData() {
        viewModel = AppUtil.getViewModel(this, CustomerDistributionWithDrawViewModel::class.java) as CustomerDistributionWithDrawViewModel
        // Fall back to defaults when the arguments were not passed in
        if (!::commissionAmount.isInitialized) {
            commissionAmount = ""
        }
        if (!::phone.isInitialized) {
            phone = ""
        }
        if (!::account_type.isInitialized) {
            // Account type defaults to "D", matching the fixed "D" the record fragment passes to
            // getCommissionRecord.
            account_type = "D"
        }
        // The defaults are filled first because reading an uninitialised lateinit here would
        // throw.
        viewModel.init(phone, mallId, commissionAmount, account_type, activityId)
        binding.viewModel = viewModel

        binding.withdrawApplyCheck.setOnClickListener {
            // The checkbox state lives in the view model. The view's selected state mirrors it,
            // then updateWithdrawEnabled is called with the new value.
            viewModel.allowWithdraw = !viewModel.allowWithdraw
            binding.withdrawApplyCheck.isSelected = viewModel.allowWithdraw
            viewModel.updateWithdrawEnabled()
        }

        viewModel.rewardFundData.observe(this, Observer { data ->
            if (data != null) {
                showContent()
                binding.withdrawClause.text = data.agreement

                // Only a bind value of "1" counts as bound. A null account, a null bind or any
                // other value shows the unbound label in grey with an extra left icon.
                when (data.wxpay_account?.bind) {
                    "1" -> {
                        binding.withdrawWeichart.text = data.wxpay_account?.name
                        binding.withdrawWeichart.setTextColor(Color.parseColor("#2C2C2D"))
                        binding.withdrawWeichart.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.black_arrow, 0)
                    }
                    else -> {
                        binding.withdrawWeichart.text = "未绑定"
                        binding.withdrawWeichart.setTextColor(Color.parseColor("#B1B1B1"))
                        binding.withdrawWeichart.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle_confirm_icon, 0, R.drawable.black_arrow, 0)
                    }
                }
            } else {
                // A null emission shows the empty view instead of the content.
                showEmpty()
            }
        })

        viewModel.withdrawMoney.observe(this, Observer { data ->
            binding.withdrawApplyAmount.text = "¥ "
            // data!! throws if the view model posts null. The label is reset to the currency
            // prefix on each emission before the amount from formatPriceFloor is added at size 36.
            val spanBuilder = binding.withdrawApplyAmount.span(CommonUtils.formatPriceFloor(data!!))
            spanBuilder.setAbsoluteSize(36, true)

            spanBuilder.build()
        })

        viewModel.errorMessage.observe(this, Observer { data ->
            if (CommonUtils.isNotEmptyString(data)) {
                binding.withdrawConstraint.visibility = View.VISIBLE
                binding.withdrawConstraint.text = data
                binding.withdrawConstraint.setTextColor(Color.parseColor("#F13547"))
            } else {
                binding.withdrawConstraint.visibility = View.GONE
            }
        })

        viewModel.maxMoneyTip.observe(this, Observer { data ->
            binding.withdrawConstraint.visibility = View.VISIBLE
            binding.withdrawConstraint.text = "当日累计限额"
            // The label is grey while canWithdraw holds and red otherwise; the limit value itself
            // is red in both cases.
            if (viewModel.canWithdraw) {
                binding.withdrawConstraint.setTextColor(Color.parseColor("#B1B1B1"))
            } else {
                binding.withdrawConstraint.setTextColor(Color.parseColor("#F13547"))
            }
            val spanBuilder = binding.withdrawConstraint.span(data)
            spanBuilder.setForegroundColor(Color.parseColor("#F13547"))
            spanBuilder.build()
            // The unit suffix is built as a separate span after the limit value.
            binding.withdrawConstraint.span("元").build()
        })
    }
}
