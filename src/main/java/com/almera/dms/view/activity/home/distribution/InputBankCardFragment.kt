/*
 * Collects a cardholder name and a bank card number, checks their lengths, and asks the server for
 * the card's bank. On success it pushes VerifyBankCardFragment onto the back stack, passing the
 * bank along with the entered name and number.
 */
package com.almera.dms.view.activity.home.distribution

import android.view.View
import com.almera.dms.R
import com.almera.dms.network.api.ApiClient
import com.almera.dms.model.response.PrepareWithdrawApply
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.ProgressSubscriber
import com.almera.dms.utils.BankCardTextWatcher
import com.almera.dms.utils.ToastUtil
import com.almera.dms.view.activity.BaseFragment
import kotlinx.android.synthetic.main.fragment_input_bank_card.*

class InputBankCardFragment : BaseFragment() {
    override fun initData() {
        input_bank_number.addTextChangedListener(BankCardTextWatcher(input_bank_number)
        )
        bank_card_next.setOnClickListener {
            // Spaces are stripped before the checks, so "1234 5678 9012 3456" counts as 16
            // characters and passes.
            val name = input_bank_user_name.text.toString().replace(" ", "")
            val bank = input_bank_number.text.toString().replace(" ", "")
            // The name is checked first, so when both fields are invalid only the name message is
            // shown.
            if (name.length <= 15 && name.length >= 2) {
                if (bank.length <= 19 && bank.length >= 16) {
                    requestBankCardInfo(name, bank)
                } else {
                    ToastUtil.showToastDefault("卡号须为16-19个数字")
                }
            } else {
                ToastUtil.showToastDefault("持卡人须为2-15个字符")
            }
        }
    }

    private fun requestBankCardInfo(name: String, bank: String) {
        // Only the card number is sent. The progress subscriber shows loadingDialog while the
        // request runs.
        addSubscription(ApiClient.getInstance().getBankInfo(ProgressSubscriber<PrepareWithdrawApply.Bank>(
                loadingDialog, object : BaseErrorSubscriber<PrepareWithdrawApply.Bank>(activity) {
            override fun onNext(bankCard: PrepareWithdrawApply.Bank?) {
                // The fragment is added on top, not replaced, and gets a back-stack entry so Back
                // returns to this form. The null-safe calls skip the transaction if the fragment
                // has no activity, and a null response passes a null bank.
                activity?.supportFragmentManager
                        ?.beginTransaction()
                        ?.addToBackStack("InputBankCardFragment")
                        ?.add(R.id.frame_layout_verify_bank, VerifyBankCardFragment.create(bankCard?.bank, name, bank), "InputBankCardFragment")
                        ?.commit()
            }
        }), bank))
    }

    override fun initViews(view: View) {
        loadingHelper.setTitle("填写银行卡信息")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_input_bank_card
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun create(): InputBankCardFragment {
            val fragment = InputBankCardFragment()
            return fragment
        }
    }
}
