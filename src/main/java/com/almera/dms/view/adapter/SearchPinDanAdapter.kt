/*
 * Lists PinDan groups in search results, each with a countdown to its end and a button that
 * completes the group immediately. convert fills the hour and minute fields, the leader phone and
 * the paid count, and registers the button as a child click. setGroupSuccessCallback installs the
 * one listener that handles those clicks, so the button does nothing until it is called. A
 * confirmed click sends cancelRefund with that call's groupon_id plus the row's leader_id and
 * groupon_num, then invokes the caller's callback on emission.
 */
package com.almera.dms.view.adapter

import android.app.AlertDialog
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.almera.dms.R
import com.almera.dms.model.response.PinDan
import com.almera.dms.network.api.ApiClient
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.ProgressSubscriber
import com.almera.dms.utils.DateUtil
import com.almera.dms.view.activity.BaseActivity

class SearchPinDanAdapter(mActivity: BaseActivity) : BaseQuickAdapter<PinDan, BaseViewHolder>(R.layout.item_pin_dan_search) {
    val activity = mActivity
    override fun convert(holder: BaseViewHolder?, dan: PinDan?) {
        if (dan != null && holder != null) {
            // Milliseconds are divided down to whole seconds to match end_timestamp, which the
            // comparison below treats as seconds.
            val currentSeconds = System.currentTimeMillis() / 1000
            val endTime = dan.end_timestamp
            var diffArray: IntArray
            // An end time now or in the past shows 00 and 00 instead of passing a reversed span to
            // diffParts. The countdown is computed once per bind and does not tick on its own.
            if (currentSeconds >= endTime) {
                diffArray = intArrayOf(0, 0, 0, 0)
            } else {
                diffArray = DateUtil.diffParts(currentSeconds, endTime)
            }
            // Only indices 1 and 2 of the diff array are shown, zero-padded to two digits; for
            // example, 5 becomes "05" while 12 stays "12".
            holder.setText(R.id.item_pin_dan_hour_tv, "" + if (diffArray[1] in 0..9) "0" + diffArray[1] else "" + diffArray[1])
            holder.setText(R.id.item_pin_dan_minute_tv, "" + if (diffArray[2] in 0..9) "0" + diffArray[2] else "" + diffArray[2])
            holder.setText(R.id.item_pin_dan_phone_tv, activity.resources.getString(R.string.groupon_leader) + dan.phone)
            holder.setText(R.id.item_pin_dan_people_tv, activity.resources.getString(R.string.groupon_people) + dan.pay_num)
            // The click is routed to the OnItemChildClickListener installed by
            // setGroupSuccessCallback.
            holder.addOnClickListener(R.id.item_pin_dan_tuan_btn)
        }
    }

    /**
     * 设置点击监听
     */
    fun setGroupSuccessCallback(onGroupSuccess: () -> Unit, groupon_id: String) {
        // Replaces any earlier child-click listener. groupon_id is fixed by this call for every
        // row, while the clicked row supplies leader_id and groupon_num.
        setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int) {
                if (R.id.item_pin_dan_tuan_btn == view.id) {
                    // Position comes from the adapter, so data must still hold the row that was
                    // clicked when the dialog opens.
                    val dan = data[position] as PinDan
                    AlertDialog.Builder(activity).setMessage("该团将立即模拟成团，确定要立即成团吗？")
                            .setPositiveButton("确定") { _, _ ->
                                activity.addSubscription(ApiClient.getInstance()
                                        .cancelRefund(ProgressSubscriber(activity.loadingDialog,
                                                object : BaseErrorSubscriber<Boolean>(activity) {
                                                    override fun onNext(t: Boolean?) = onGroupSuccess.invoke()
                                                }), groupon_id, dan.leader_id, "" + dan.groupon_num))
                            }
                            .setNegativeButton("取消", null)
                            .show()
                }
            }
        })
    }
}
