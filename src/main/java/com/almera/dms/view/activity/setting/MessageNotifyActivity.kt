/*
 * Shows four notification toggles for the user passed in as JSON, and saves each change to the
 * server. initContentViews parses the user and sets each button's selected state from its flag,
 * where selected means on. A tap sends the opposite value under that toggle's key through
 * setNotifyStatus. The button changes only in the success callback, so a request that never
 * succeeds leaves it as it was.
 */
package com.almera.dms.view.activity.setting

import android.widget.Button
import com.almera.dms.R
import com.almera.dms.network.api.ApiClient
import com.almera.dms.model.eventbus.RefreshSettingEB
import com.almera.dms.model.response.User
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.DelegateSubscriber
import com.almera.dms.utils.CommonUtils
import com.almera.dms.view.activity.BaseLoadingActivity
import com.lzh.compiler.parceler.annotation.Arg
import org.greenrobot.eventbus.EventBus

class MessageNotifyActivity : BaseLoadingActivity() {

    /**
     * Each key is both the form field sent to the server and the value onNext matches in its when
     * to find the button to update.
     */
    val customerKey = "notice_customer"
    val orderKey = "notice_order"
    val returnKey = "notice_return"
    val voiceKey = "notice_voice"

    @Arg
    lateinit var user: String

    override fun getExtraLayoutId(): Int {
        return R.layout.activity_loading_view
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_message_setting
    }

    override fun initData() {

    }

    override fun initContentViews() {
        this.showContent()
        val user = CommonUtils.fromJson(this.user, User::class.java)
        // Only a flag of exactly 1 shows as on; 0 or any other value shows as off.
        findViewById<Button>(R.id.new_customer_notify).isSelected = user.notice_customer == 1
        findViewById<Button>(R.id.new_order_notify).isSelected = user.notice_order == 1
        findViewById<Button>(R.id.change_or_return).isSelected = user.notice_return == 1
        findViewById<Button>(R.id.voice_playe).isSelected = user.notice_voice == 1
        // Sends the flipped state: a selected button sends "0" and stays selected until the server
        // confirms.
        findViewById<Button>(R.id.new_customer_notify).setOnClickListener { setNotifyStatus(customerKey, if (it.isSelected) "0" else "1") }
        findViewById<Button>(R.id.new_order_notify).setOnClickListener { setNotifyStatus(orderKey, if (it.isSelected) "0" else "1") }
        findViewById<Button>(R.id.change_or_return).setOnClickListener { setNotifyStatus(returnKey, if (it.isSelected) "0" else "1") }
        findViewById<Button>(R.id.voice_playe).setOnClickListener { setNotifyStatus(voiceKey, if (it.isSelected) "0" else "1") }
    }

    override fun onActivityResultOk() {

    }

    override fun onLoadingLayoutReady() {
        loadingHelper.setTitle("消息通知")
    }

    // Sends the new setting ("1" on, "0" off) and updates the matching button once the server accepts it
    private fun setNotifyStatus(key: String, value: String) {
        // Worked out before the request so the callback can apply the state that was sent.
        val isSelected = value == "1"
        // Each request carries a single key, for example notice_order=1.
        val param = HashMap<String, String>()
        param[key] = value
        addSubscription(ApiClient.getInstance().submitForm(DelegateSubscriber(object : BaseErrorSubscriber<Boolean>(this) {
            override fun onNext(b: Boolean?) {
                // Posts a refresh event so subscribers elsewhere can reload settings after a
                // successful change.
                EventBus.getDefault().post(RefreshSettingEB(true))
                when (key) {
                    customerKey -> findViewById<Button>(R.id.new_customer_notify).isSelected = isSelected
                    orderKey -> findViewById<Button>(R.id.new_order_notify).isSelected = isSelected
                    returnKey -> findViewById<Button>(R.id.change_or_return).isSelected = isSelected
                    voiceKey -> findViewById<Button>(R.id.voice_playe).isSelected = isSelected
                }
            }
        }), param))
    }
}
