/*
 * Binds one row of a commission history list: title, time, signed amount and an optional remark,
 * then an expandable detail block and a status badge. convert fills the plain fields, then calls
 * bindExpandedFields before bindPayState. That order matters because bindPayState clears the
 * expand arrow that bindExpandedFields drew, in every branch except the expandable one. The
 * adapter-wide status string, set through setStatus, can hide the badge for unpaid and refunded
 * rows. Expansion state lives in each item's isClick flag, so it survives view recycling.
 */
package com.almera.dms.view.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.almera.dms.R
import com.almera.dms.model.response.CommissionRecord

class CommissionDetailAdapter : BaseQuickAdapter<CommissionRecord.Tran, BaseViewHolder>(R.layout.item_commission_detail, null) {
    /**
     * Shared by every row and read on each bind. After setStatus, rows already on screen only
     * change when they are bound again.
     */
    private var status: String? = null

    /**
     * Installed on the badge in the non-expandable branch so that a recycled view drops the toggle
     * lambda from an earlier bind.
     */
    private object NoActionClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
        }
    }

    private object UnpaidClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
        }
    }

    private object RefundClickListener : View.OnClickListener {
        override fun onClick(view: View) {
        }
    }

    private object PayInRefundClickListener : View.OnClickListener {
        override fun onClick(view: View) {
        }
    }

    /**
     * The remark view is hidden when the remark is empty, so a recycled row never keeps text from
     * an earlier item.
     */
    override fun convert(helper: BaseViewHolder, item: CommissionRecord.Tran) {
        val item_title_type = helper.getView<TextView>(R.id.item_title_type)

        val item_money = helper.getView<TextView>(R.id.item_money)
        val item_remark = helper.getView<TextView>(R.id.item_remark)

        if (item.remark.isNotEmpty()) {
            item_remark.visibility = View.VISIBLE
            item_remark.text = item.remark
        } else {
            item_remark.visibility = View.GONE
        }

        val item_title_name = helper.getView<TextView>(R.id.item_title_name)
        val item_time = helper.getView<TextView>(R.id.item_time)

        item_title_name.text = item.log_text
        item_time.text = item.add_time

        if (item.money.toDouble() > 0) {
            item_money.text = "+" + item.money
        } else {
            item_money.text = item.money
        }

        bindExpandedFields(helper, item)
        bindPayState(item, item_title_type, item_title_name, item_money, helper)
    }

    /**
     * Called on each bind and again from the badge's toggle lambda, so it must reset every view it
     * touches. Each pair is shown only when its value is non-empty and the item is expanded
     * (isClick). For example, with isClick true, an empty status and a non-empty account, the
     * first pair shows and the second is gone.
     */
    private fun bindExpandedFields(helper: BaseViewHolder, item: CommissionRecord.Tran) {
        val item_other_title1 = helper.getView<TextView>(R.id.item_other_title1)
        val item_other_content1 = helper.getView<TextView>(R.id.item_other_content1)
        val item_other_title2 = helper.getView<TextView>(R.id.item_other_title2)
        val item_other_content2 = helper.getView<TextView>(R.id.item_other_content2)
        val item_other_title3 = helper.getView<TextView>(R.id.item_other_title3)
        val item_other_content3 = helper.getView<TextView>(R.id.item_other_content3)
        if (item.account.isNotEmpty() && item.isClick) {
            item_other_title1.visibility = View.VISIBLE
            item_other_content1.visibility = View.VISIBLE
            item_other_content1.text = item.account
        } else {
            item_other_title1.visibility = View.GONE
            item_other_content1.visibility = View.GONE
        }

        if (item.status.isNotEmpty() && item.isClick) {
            item_other_title2.visibility = View.VISIBLE
            item_other_content2.visibility = View.VISIBLE
            item_other_content2.text = item.status
        } else {
            item_other_title2.visibility = View.GONE
            item_other_content2.visibility = View.GONE
        }

        if (item.withdraw_remark.isNotEmpty() && item.isClick) {
            item_other_title3.visibility = View.VISIBLE
            item_other_content3.visibility = View.VISIBLE
            item_other_content3.text = item.withdraw_remark
        } else {
            item_other_title3.visibility = View.GONE
            item_other_content3.visibility = View.GONE
        }

        // Uses the same view id as the badge in convert, so the up or down arrow lands on the
        // badge. bindPayState later clears it except in the expandable branch.
        val item_title_type2 = helper.getView<TextView>(R.id.item_title_type)
        if (item.isClick) {
            item_title_type2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.up, 0)
        } else {
            item_title_type2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.down, 0)
        }
    }

    /**
     * Chooses one of four states from the item's flags, checked in order, so the first true flag
     * wins. Every branch sets a click listener, so a listener left from an earlier bind never
     * survives.
     */
    private fun bindPayState(item: CommissionRecord.Tran, item_title_type: TextView, item_title_name: TextView, item_money: TextView, helper: BaseViewHolder) {
        if (item.isNotPayInCommission) {
            item_title_type.setOnClickListener(UnpaidClickListener)
            item_title_type.visibility = View.VISIBLE
            // When the adapter status is "O", the unpaid badge is hidden even though its text and
            // colors are still set.
            if ("O" == status) {
                item_title_type.visibility = View.GONE
            }
            item_title_type.text = "未入账"
            item_title_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            item_title_type.setTextColor(item_title_type.resources.getColor(R.color.text_gray))
            item_title_name.setTextColor(item_title_name.resources.getColor(R.color.text_green))
            item_money.setTextColor(item_money.resources.getColor(R.color.text_green))
        } else if (item.isRefundCommission) {
            item_title_type.setOnClickListener(RefundClickListener)
            item_title_type.visibility = View.VISIBLE
            if ("O" == status) {
                item_title_type.visibility = View.GONE
            }
            item_title_type.text = "已退款"
            item_title_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            item_title_type.setTextColor(item_title_type.resources.getColor(R.color.text_gray))
            item_title_name.setTextColor(item_title_name.resources.getColor(R.color.text_orange))
            item_money.setTextColor(item_money.resources.getColor(R.color.text_orange))
        } else if (item.isPayInAndRefundCommission) {
            item_title_type.setOnClickListener(PayInRefundClickListener)
            // This badge is always hidden in this branch, so its text is set but never seen.
            item_title_type.visibility = View.GONE
            item_title_type.text = "未入账(已发生退款)"
            item_title_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            item_title_type.setTextColor(item_title_type.resources.getColor(R.color.text_gray))
            item_title_name.setTextColor(item_title_name.resources.getColor(R.color.text_orange))
            item_money.setTextColor(item_money.resources.getColor(R.color.text_orange))
        } else {
            // Only rows with an account get the expandable detail badge. Without an account there
            // is nothing for the first detail pair to show.
            if (item.account.isNotEmpty()) {
                item_title_type.visibility = View.VISIBLE
                item_title_type.text = "详情"
                item_title_type.setTextColor(item_title_type.resources.getColor(R.color.text_green))
                item_title_name.setTextColor(item_title_name.resources.getColor(R.color.text_orange))
                item_money.setTextColor(item_money.resources.getColor(R.color.text_orange))
                // Flips the model flag and rebinds only the detail views through the captured
                // holder, without notifying the adapter.
                item_title_type.setOnClickListener {
                    item.isClick = !item.isClick
                    bindExpandedFields(helper, item)
                }
            } else {
                item_title_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                item_title_type.setOnClickListener(NoActionClickListener)
                item_title_type.visibility = View.GONE
                item_title_name.setTextColor(item_title_name.resources.getColor(R.color.text_orange))
                item_money.setTextColor(item_money.resources.getColor(R.color.text_orange))
            }
        }
    }

    /**
     * Needs to be called before the rows are bound, or before the adapter is refreshed, to affect
     * which badges are hidden.
     */
    fun setStatus(status: String) {
        this.status = status
    }
}
