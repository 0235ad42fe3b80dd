/*
 * Shows a bottom sheet that lists withdrawal bank cards, adds an entry for a new card at the end,
 * and reports the tapped card through a callback. newInstance writes the card list and the current
 * card into the arguments bundle as JSON and stores the callback on the instance.
 * onActivityCreated parses them back, wraps each card with a selected flag and fills the list
 * adapter. A tap either opens the add-card route, or marks the card, invokes the callback and
 * closes the sheet.
 */
package com.almera.dms.view.activity.home.distribution

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.google.gson.reflect.TypeToken
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.almera.dms.Constants
import com.almera.dms.R
import com.almera.dms.model.Wrapper
import com.almera.dms.model.response.PrepareWithdrawApply
import com.almera.dms.utils.CommonUtils
import com.almera.dms.view.adapter.base.DataListAdapter

class SelectBankBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set only by newInstance. The click handler invokes it for every tapped entry except the
     * add-card one.
     */
    private lateinit var onSelectBank: ((bank: PrepareWithdrawApply.Bank) -> Unit)
    private lateinit var mAdapter: BankAdapter

    companion object Factory {
        fun newInstance(banks: List<PrepareWithdrawApply.Bank>, currentBank: PrepareWithdrawApply.Bank?, onSelectBank: (bank: PrepareWithdrawApply.Bank) -> Unit): SelectBankBottomSheetFragment {
            val args = Bundle().apply {
                putString("banks", CommonUtils.toJsonList(banks))
                putString("currentBank", CommonUtils.toJsonAs(currentBank, PrepareWithdrawApply.Bank::class.java))
            }
            return SelectBankBottomSheetFragment().apply {
                this.onSelectBank = onSelectBank
                arguments = args
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_select_bank_bottom_sheet, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mAdapter = BankAdapter(activity!!)
        view!!.findViewById<ListView>(R.id.bank_list_view).adapter = mAdapter

        // Both values are parsed from the JSON written in newInstance, so the types given here
        // must match the ones used there.
        val banks: List<PrepareWithdrawApply.Bank> = CommonUtils.fromJsonList(arguments?.getString("banks"), object : TypeToken<ArrayList<PrepareWithdrawApply.Bank>>() {}.type)
        val currentBank: PrepareWithdrawApply.Bank? = CommonUtils.fromJsonType(arguments?.getString("currentBank"), object : TypeToken<PrepareWithdrawApply.Bank>() {}.type)

        val wrappers = ArrayList<Wrapper<PrepareWithdrawApply.Bank>>(3)
        for (bank in banks) {
            val wrapper =
                if (currentBank != null && bank.account == currentBank.account) {
                    Wrapper(true, bank)
                } else {
                    Wrapper(false, bank)
                }
            wrappers.add(wrapper)
        }
        // The add-card entry is always appended last and is never marked selected. Its label is
        // stored in the bank field so the adapter can show it as the title.
        wrappers.add(Wrapper(false, PrepareWithdrawApply.Bank().apply {
            bank = "使用新卡提现"
            isAddCard = true
        }))
        mAdapter.setItems(wrappers)

        view!!.findViewById<ListView>(R.id.bank_list_view).setOnItemClickListener { _, _, position, _ ->
            val item = wrappers[position]
            if (item.data.isAddCard) {
                com.lzh.nonview.router.Router.create(Constants.DISTRIBUTION_ADD_BANK_CARD).
                    getActivityRoute().
                    requestCode(1).
                    open(activity)
            } else {
                item.toggle()
                mAdapter.notifyDataSetChanged()
                onSelectBank.invoke(item.data)
            }
            // This runs in both branches, so the sheet closes whether a card was picked or the
            // add-card screen was opened.
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class BankAdapter(context: Context) : DataListAdapter<Wrapper<PrepareWithdrawApply.Bank>>(context, R.layout.item_bank) {

        override fun getViewIds(): IntArray {
            return intArrayOf(
                    R.id.bank_info,
                    R.id.selected_image)
        }

        override fun bindItem(position: Int, item: Wrapper<PrepareWithdrawApply.Bank>) {
            val title = findView(0, TextView::class.java)
            val selectedImage = findView(1, ImageView::class.java)

            val bank = item.data

            if (item.isSelect) {
                selectedImage.setImageResource(R.drawable.shouhuo_icon_xuanzhong)
                // Shows the bank name followed by the last four characters of the account. For
                // example, account 6222000012345678 gives "name(5678)".
                title.text = "${bank.bank}(${bank.account.substring(bank.account.length - 4, bank.account.length)})"
            } else if (item.data.isAddCard) {
                selectedImage.setImageResource(R.drawable.shouhuo_icon_tianjia)
                title.text = item.data.bank
            } else {
                // Resource id 0 clears the image, so unselected cards show no icon.
                selectedImage.setImageResource(0)
                title.text = "${bank.bank}(${bank.account.substring(bank.account.length - 4, bank.account.length)})"
            }
        }
    }
}
