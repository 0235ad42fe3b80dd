/*
 * Runs a second-entry check on a bank card. The bank name, holder name and card number arrive as
 * fragment arguments, and the user types the holder and the number again. The re-entered values
 * must pass the length checks and equal the arguments; only then is a Bank returned to the host
 * activity as RESULT_OK and the activity finished. initData reads exactly the keys that create
 * writes, so create is how the fragment gets its arguments.
 */
package com.almera.dms.view.activity.home.distribution

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.almera.dms.R
import com.almera.dms.model.response.PrepareWithdrawApply
import com.almera.dms.utils.BankCardTextWatcher
import com.almera.dms.utils.ToastUtil
import com.almera.dms.view.activity.BaseFragment
import com.almera.dms.view.component.ClearEditText

class VerifyBankCardFragment : BaseFragment() {

    override fun initData() {
        val cardName = arguments?.getString("cardName")
        val cardNumber = arguments?.getString("cardNumber")
        val bankName = arguments?.getString("bankName")
        requireView().findViewById<TextView>(R.id.verify_bank_name).text = bankName
        // The watcher formats the same field it listens to; any spaces it shows are removed again
        // before the comparison.
        requireView().findViewById<ClearEditText>(R.id.verify_bank_number).addTextChangedListener(BankCardTextWatcher(requireView().findViewById<ClearEditText>(R.id.verify_bank_number)))
        requireView().findViewById<TextView>(R.id.bank_card_submit).setOnClickListener {
            // Spaces are removed from both inputs before any check, so a holder typed as "Li Ming"
            // is checked as "LiMing".
            val verifyCardName = requireView().findViewById<ClearEditText>(R.id.verify_bank_user_name).text.toString().replace(" ","")
            val verifyCardNumber = requireView().findViewById<ClearEditText>(R.id.verify_bank_number).text.toString().replace(" ","")
            // The branches are tested in order and only the first failure shows a toast; a
            // 15-digit number fails the second branch even when the name is valid.
            when {
                verifyCardName.length > 15 || verifyCardName.length < 2 -> {
                    ToastUtil.showToastDefault("持卡人须为2-15个字符")
                }
                verifyCardNumber.length > 19 || verifyCardNumber.length < 16 -> {
                    ToastUtil.showToastDefault("卡号须为16-19个数字")
                }
                // The comparison is against the arguments exactly as passed, so a stored card
                // number that contains spaces can never match.
                verifyCardName != cardName || verifyCardNumber != cardNumber -> {
                    ToastUtil.showToastDefault("两次输入的银行卡信息不一致，请检查并修改后提交")
                }
                else -> {
                    // The Bank is filled from the arguments, which by this branch equal the typed
                    // values.
                    val bank = PrepareWithdrawApply.Bank()
                    bank.bank = arguments?.getString("bankName")
                    bank.account_name = cardName
                    bank.account = cardNumber
                    val bundle = Intent()
                    bundle.putExtra("bank", bank)
                    // The result goes to the host activity; with no activity attached, nothing is
                    // delivered.
                    activity?.setResult(Activity.RESULT_OK, bundle)
                    activity?.finish()
                }
            }
        }
    }

    override fun initViews(view: View?) {
        loadingHelper.setTitle("再次输入信息")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_verify_bank_card
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * bankName may be null and is passed through to the result unchanged.
         */
        fun create(bankName: String?, cardName: String, cardNumber: String): VerifyBankCardFragment {
            val bundle = Bundle()
            bundle.putString("bankName", bankName)
            bundle.putString("cardName", cardName)
            bundle.putString("cardNumber", cardNumber)
            val fragment = VerifyBankCardFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
