/*
 * Builds the withdrawal request screen for a commission amount. initData starts prepareWithdraw,
 * whose response fills in the agreement, the amount and the bank section, keeps the card list and
 * rescales commissionAmount by the returned ratio. With saved cards, the first one is preselected
 * and a tap opens a bottom-sheet picker; with none, a tap routes to an add-card screen whose
 * RESULT_OK returns a Bank through onActivityResult. selectedBank and checked together control the
 * confirm button, and submit sends the chosen card, amount and ratio, then opens a result page and
 * finishes.
 */
package com.almera.dms.view.activity.home.distribution

import android.content.Intent
import android.widget.TextView

import com.lzh.nonview.router.Router

import com.almera.dms.Constants
import com.almera.dms.R
import com.almera.dms.network.api.ApiClient
import com.almera.dms.model.response.PrepareWithdrawApply
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.DelegateSubscriber
import com.almera.dms.network.callback.ProgressSubscriber
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.view.activity.BaseLoadingActivity
import com.almera.dms.view.component.SpanTextView
import com.lzh.compiler.parceler.annotation.Arg

class WithdrawApplyActivity : BaseLoadingActivity() {

    /**
     * The card sent by submit; null until the list loads with entries or a card is added.
     */
    private var selectedBank: PrepareWithdrawApply.Bank? = null
    /**
     * First card from the server response, used to mark the matching card in the picker label.
     */
    private var defaultBank: PrepareWithdrawApply.Bank? = null
    /**
     * Filled by argument injection when provided; initData falls back to an empty string
     * otherwise.
     */
    @Arg
    lateinit var commissionAmount: String
    private var checked: Boolean = false
    /**
     * Assigned only when the prepareWithdraw response arrives.
     */
    private lateinit var banks: ArrayList<PrepareWithdrawApply.Bank>
    /**
     * Stays at 100 until the server returns its own ratio, and is sent as a string on submit.
     */
    private var ratio: Float = 100.0f

    override fun onLoadingLayoutReady() {
        loadingHelper.setTitle("提现申请")
    }

    /**
     * Every change to checked or selectedBank must call this, or the button keeps a stale state.
     */
    private fun refreshConfirmButton() {
        findViewById<TextView>(R.id.withdraw_apply_confirm).isEnabled = checked && selectedBank != null
    }

    private fun showBankSelector() {
        SelectBankBottomSheetFragment.newInstance(banks, selectedBank) { bank ->
            selectedBank = bank
            refreshConfirmButton()
            // The label is the bank name plus the last four account digits; account
            // "6222000011112345" shows as "(2345)".
            findViewById<SpanTextView>(R.id.withdraw_bank_name).text = "${bank!!.bank}(${bank.account.substring(bank.account.length - 4, bank.account.length)})"
            // The yellow suffix is added only when the picked card has the default card's account;
            // other cards get a plain label.
            if (bank.account == defaultBank?.account) {
                findViewById<SpanTextView>(R.id.withdraw_bank_name)
                        .span(" 最近提现")
                        .setForegroundColor(resources.getColor(R.color.text_yellow))
                        .build()
            }
        }.show(supportFragmentManager, "SelectBankBottomSheetFragment")
    }

    private fun setupBankSection(list: ArrayList<PrepareWithdrawApply.Bank>) {
        // The preselected first card is also defaultBank, so it always gets the suffix.
        if (list.isNotEmpty()) {
            selectedBank = list[0]
            refreshConfirmButton()
            findViewById<SpanTextView>(R.id.withdraw_bank_name).text = "${selectedBank!!.bank}(${selectedBank!!.account.substring(selectedBank!!.account.length - 4, selectedBank!!.account.length)})"
            findViewById<SpanTextView>(R.id.withdraw_bank_name)
                    .span(" 最近提现")
                    .setForegroundColor(resources.getColor(R.color.text_yellow))
                    .build()
            findViewById<SpanTextView>(R.id.withdraw_bank_name).setOnClickListener {
                showBankSelector()
            }
        } else {
            findViewById<TextView>(R.id.withdraw_bank_name).text = "使用新卡提现"
            findViewById<SpanTextView>(R.id.withdraw_bank_name).setTextColor(resources.getColor(R.color.main_color2))
            findViewById<SpanTextView>(R.id.withdraw_bank_name).setOnClickListener {
                // Request code 1 is the value onActivityResult checks for.
                Router.create(Constants.DISTRIBUTION_ADD_BANK_CARD).getActivityRoute().requestCode(1).open(this)
            }
        }
    }

    private fun submit() {
        // The progress subscriber shows loadingDialog during the call; the amount is passed twice,
        // followed by the ratio.
        addSubscription(ApiClient.getInstance().submitApplication(ProgressSubscriber(loadingDialog, object : BaseErrorSubscriber<Boolean?>(this) {

            override fun onNext(value: Boolean?) {
                // The result page receives the same bank label format and the amount as query
                // parameters.
                NavigationUtils.openUrl(Constants.distributionCommissionWithdrawResultUrl + "?bankName=${selectedBank!!.bank}(${selectedBank!!.account.substring(selectedBank!!.account.length - 4, selectedBank!!.account.length)})&commissionAmount=" + commissionAmount, this@WithdrawApplyActivity)
                finish()
            }

        }), selectedBank?.account, selectedBank?.account_name, selectedBank?.bank, commissionAmount, commissionAmount, ratio.toString()))
    }

    override fun initContentViews() { }

    override fun initData() {
        if (!::commissionAmount.isInitialized) commissionAmount = ""
        // Loading starts here rather than waiting for a real activity result.
        onActivityResultOk()
        // The button starts disabled because no agreement tick or card exists yet.
        findViewById<TextView>(R.id.withdraw_apply_confirm).isEnabled = false
        findViewById<TextView>(R.id.withdraw_apply_confirm).setOnClickListener {
            submit()
        }

        findViewById<TextView>(R.id.withdraw_apply_check).setOnClickListener {
            checked = !checked
            findViewById<TextView>(R.id.withdraw_apply_check).isSelected = checked
            refreshConfirmButton()
        }

        // The fee line is "5%", then a label span, then the current commissionAmount times 0.05.
        // This runs before the prepare response rescales the amount.
        findViewById<SpanTextView>(R.id.withdraw_handling_fee).text = "5%"
            findViewById<SpanTextView>(R.id.withdraw_handling_fee)
            .span("提现手续费")
            .setForegroundColor(resources.getColor(R.color.text_yellow))
            .build()
            findViewById<SpanTextView>(R.id.withdraw_handling_fee)
            .span(CommonUtils.multiplyDecimals(CommonUtils.parseDoubleSafe(commissionAmount), 0.05).toString())
            .setForegroundColor(resources.getColor(R.color.main_color))
            .build()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result from the add-card route with data is handled.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            selectedBank = data.getParcelableExtra("bank")
            refreshConfirmButton()
            if (selectedBank != null) {
                // The new card is appended so that the picker lists it; its label gets no suffix
                // here.
                banks.add(selectedBank!!)
                findViewById<SpanTextView>(R.id.withdraw_bank_name).text = "${selectedBank!!.bank}(${selectedBank?.account?.substring(selectedBank?.account!!.length - 4, selectedBank?.account!!.length)})"
            }
        }
    }

    override fun onActivityResultOk() {
        addSubscription(ApiClient.getInstance().prepareWithdraw(DelegateSubscriber(object : BaseErrorSubscriber<PrepareWithdrawApply>(this) {
            override fun onNext(result: PrepareWithdrawApply) {
                showContent()
                findViewById<TextView>(R.id.withdraw_clause).text = result.agreement
                findViewById<SpanTextView>(R.id.withdraw_apply_amount).text = "¥ "
                // The amount shown is the value before the rescale a few lines below.
                findViewById<SpanTextView>(R.id.withdraw_apply_amount).span(commissionAmount).setAbsoluteSize(32, true).build()
                val list = result.bank_account_list
                setupBankSection(list)
                // Keeps the first entry as default, or null for an empty list, which the picker
                // comparison handles via ?.
                defaultBank = if (list.isNotEmpty()) list[0] else null
                banks = list

                // Stored for the submit call, which sends it alongside the rescaled amount.
                ratio = result.ratio
                // 按返回的比例折算提现金额：金额 × ratio / 100
                commissionAmount = CommonUtils.multiplyDecimals(CommonUtils.parseDoubleSafe(commissionAmount), CommonUtils.divideDecimalStrings(result.ratio.toString(), "100")).toString()
            }

            override fun onError(throwable: Throwable?) {
                super.onError(throwable)
                // A failed load replaces the content with the empty state, and the confirm button
                // stays disabled.
                showEmpty()
            }
        })))
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_invoice
    }

    override fun getExtraLayoutId(): Int {
        return R.layout.activity_withdraw_apply
    }
}
