/*
 * Binds commission reward records into expandable list rows. convert fills the fields every row
 * shows. bindOptionalFields then shows or hides the bank, status and reason rows from each
 * record's isClick flag. bindActionButton styles the tv_type button; for records with an account,
 * it makes the button flip isClick and rebind only the optional rows through refreshItem.
 * bindActionButton must run after bindOptionalFields, because it may clear the arrow drawable that
 * bindOptionalFields just set.
 */
package com.almera.dms.view.activity.home.customer_distribution

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.almera.dms.R
import com.almera.dms.model.response.CommissionRecord

class CustomerDistributionRewardRecordAdapter : BaseQuickAdapter<CommissionRecord.Tran, BaseViewHolder>(R.layout.item_commission_reward_record, null) {

    /**
     * Page-level status code. It is null until setStatus is called, and only the value "O" changes
     * binding, by hiding the refund label.
     */
    private var status: String? = null

    override fun convert(helper: BaseViewHolder, item: CommissionRecord.Tran) {
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        val tvMallName = helper.getView<TextView>(R.id.tv_mall_name)
        val tvMoney = helper.getView<TextView>(R.id.tv_money)
        val tvType = helper.getView<TextView>(R.id.tv_type)
        val tvRemark = helper.getView<TextView>(R.id.tv_remark)

        // A blank remark hides the row with GONE, so no empty line takes up space.
        if (item.remark.isNotEmpty()) {
            tvRemark.visibility = View.VISIBLE
            tvRemark.text = item.remark
        } else {
            tvRemark.visibility = View.GONE
        }

        tvMallName.text = item.log_text
        tvTime.text = item.add_time
        if (item.money.toDouble() > 0) {
            tvMoney.text = "+" + item.money
        } else {
            tvMoney.text = item.money
        }

        bindOptionalFields(helper, item)
        bindActionButton(item, tvType, tvMallName, tvMoney, helper)

    }

    fun setStatus(status: String) {
        this.status = status
    }

    private fun bindOptionalFields(holder: BaseViewHolder, item: CommissionRecord.Tran) {
        val llBank = holder.getView<TextView>(R.id.ll_bank)
        val tvBank = holder.getView<TextView>(R.id.tv_bank)


        val llStatus = holder.getView<TextView>(R.id.ll_status)
        val tvStatus = holder.getView<TextView>(R.id.tv_status)

        val llReason = holder.getView<TextView>(R.id.ll_reason)
        val tvReason = holder.getView<TextView>(R.id.tv_reason)

        // Each optional row needs both a non-empty value and the expanded state (isClick). The
        // container and its text view are toggled together, so a collapsed row leaves no gap.
        if (item.account.isNotEmpty() && item.isClick) {
            llBank.visibility = View.VISIBLE
            tvBank.visibility = View.VISIBLE
            tvBank.text = item.account
        } else {
            llBank.visibility = View.GONE
            tvBank.visibility = View.GONE
        }

        if (item.status.isNotEmpty() && item.isClick) {
            llStatus.visibility = View.VISIBLE
            tvStatus.visibility = View.VISIBLE
            tvStatus.text = item.status
        } else {
            llStatus.visibility = View.GONE
            tvStatus.visibility = View.GONE
        }

        if (item.withdraw_remark.isNotEmpty() && item.isClick) {
            llReason.visibility = View.VISIBLE
            tvReason.visibility = View.VISIBLE
            tvReason.text = item.withdraw_remark
        } else {
            llReason.visibility = View.GONE
            tvReason.visibility = View.GONE
        }

        val tvType = holder.getView<TextView>(R.id.tv_type)
        // The arrow reflects the expand state: icon_down while expanded, ic_pull while collapsed.
        // The refund and no-account branches of bindActionButton clear it afterwards.
        if (item.isClick) {
            tvType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_down, 0)
        } else {
            tvType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pull, 0)
        }
    }

    /**
     * Picks one of three looks for tv_type: a fixed refund label, a clickable details toggle when
     * an account exists, or hidden. Each branch resets the listener and the text colours, because
     * recycled views keep the previous row's state.
     */
    private fun bindActionButton(item: CommissionRecord.Tran, tvType: TextView, tvMallName: TextView, tvMoney: TextView, holder: BaseViewHolder) {
        if (item.isRefundCustomerDistribution()) {
            tvType.setOnClickListener(NoOpClickListener)
            tvType.visibility = View.VISIBLE
            // The safe call treats a null status as not "O", so the refund label stays visible.
            if (status?.equals("O") == true) {
                tvType.visibility = View.GONE
            }
            tvType.text = "已退款"
            tvType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            tvType.setTextColor(tvType.resources.getColor(R.color.tv333))
            tvMallName.setTextColor(tvMallName.resources.getColor(R.color.black))
            tvMoney.setTextColor(tvMoney.resources.getColor(R.color.black))
            return
        }
        if (item.account.isNotEmpty()) {
            tvType.visibility = View.VISIBLE
            tvType.text = "详情"
            tvType.setTextColor(tvType.resources.getColor(R.color.red_df320d))
            tvMallName.setTextColor(tvMallName.resources.getColor(R.color.black))
            tvMoney.setTextColor(tvMoney.resources.getColor(R.color.black))
            tvType.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The flag is flipped on the item itself, so the expanded state stays with the
                    // data when the row is rebound. refreshItem then rebinds only the optional
                    // rows on this holder, without notifying the adapter.
                    item.isClick = !item.isClick
                    refreshItem(this@CustomerDistributionRewardRecordAdapter, holder, item)
                }
            })
        } else {
            // 没有账户信息时隐藏详情按钮
            tvType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            tvType.setOnClickListener(NoOpTextClickListener)
            tvType.visibility = View.GONE
            tvMallName.setTextColor(tvMallName.resources.getColor(R.color.black))
            tvMoney.setTextColor(tvMoney.resources.getColor(R.color.black))
        }
    }

    /**
     * Do-nothing listeners replace any toggle listener left from a recycled row, so tapping a
     * refund row or an accountless row has no effect.
     */
    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {}
    }

    private object NoOpTextClickListener : View.OnClickListener {
        override fun onClick(v: View?) {}
    }

    companion object {
        /**
         * Re-runs only bindOptionalFields on the given holder; the main fields and the action
         * button are left as they are.
         */
        fun refreshItem(adapter: CustomerDistributionRewardRecordAdapter, holder: BaseViewHolder, item: CommissionRecord.Tran) {
            adapter.bindOptionalFields(holder, item)
        }
    }
}
