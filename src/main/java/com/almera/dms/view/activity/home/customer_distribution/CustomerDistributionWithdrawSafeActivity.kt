/*
 * Security-check screen shown before a withdrawal. It first fills any missing arguments with empty
 * strings, shows a masked phone number, and shows an extra tip only when bind is "1". The
 * send-code button opens the verify-code page with phone, pageType and money as its extra
 * arguments. The activity registers on the default EventBus in initData and unregisters in
 * onDestroy. While registered, either a verify-code success event or an SMS-code success event
 * closes it.
 */
package com.almera.dms.view.activity.home.customer_distribution

import android.widget.FrameLayout
import android.widget.TextView
import com.almera.dms.DmsConstants
import com.almera.dms.R
import com.almera.dms.model.eventbus.GetSmsCodeSuccessEB
import com.almera.dms.model.eventbus.VerifyCodeSuccessEB
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.view.activity.BaseLoadingActivity
import com.almera.dms.view.component.BottomButton
import com.lzh.compiler.parceler.annotation.Arg
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.view.View

/**
 * 安全提示
 */
class CustomerDistributionWithdrawSafeActivity : BaseLoadingActivity() {

    @Arg
    lateinit var bind: String
    @Arg
    lateinit var money: String
    @Arg
    lateinit var phone: String
    @Arg
    lateinit var pageType: String

    override fun getContentLayoutId(): Int {
        return R.layout.activity_customer_distribution_withdraw_safe_tip
    }

    override fun getExtraLayoutId(): Int {
        return R.layout.loading_layout_simple
    }

    override fun onLoadingLayoutReady() {
        loadingHelper.setTitle("安全验证")
    }

    override fun initContentViews() {
        // Unsupplied arguments would leave these lateinit fields unset, and later reads would
        // throw, so each one defaults to an empty string.
        if (!::bind.isInitialized) {
            bind = ""
        }
        if (!::pageType.isInitialized) {
            pageType = ""
        }
        if (!::money.isInitialized) {
            money = ""
        }
        if (!::phone.isInitialized) {
            phone = ""
        }
        showContent()
        // Masked phone number: first three and last four digits visible
        val sb = StringBuilder()
        // Only non-empty numbers of seven or more characters are masked; anything shorter produces
        // an empty label. For example, 12345678901 becomes 123****8901.
        if (CommonUtils.isNotEmptyString(phone) && phone.length >= 7) {
            sb.append(phone.subSequence(0, 3))
            sb.append("****")
            sb.append(phone.substring(phone.length - 4))
        }
        findViewById<TextView>(R.id.withdrawSafeTipPhone).setText(sb.toString())
        // The tip is shown only for the exact string "1"; an empty or any other value hides it.
        if ("1" == bind) {
            findViewById<TextView>(R.id.withdrawSafeTipTxt).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.withdrawSafeTipTxt).visibility = View.GONE
        }
        findViewById<BottomButton>(R.id.withdrawSafeTipSendCode).setText("发送验证码")
        findViewById<BottomButton>(R.id.withdrawSafeTipSendCode).setOnClickListener(object: BottomButton.ClickListener {
            override fun onClick(v: View?) {
                // Query-key fragments and their values are passed in alternating order, so keep
                // each key directly before its value when adding parameters.
                NavigationUtils.openVerifyCode(this@CustomerDistributionWithdrawSafeActivity, DmsConstants.accessor.customerDistributionVerifyCodeUrl, "?phone=", phone, "&pageType=", pageType,"&money=",money)
            }
        })
        // Removes the background from the send-code view, looked up here as a FrameLayout, and
        // from its first child.
        findViewById<FrameLayout>(R.id.withdrawSafeTipSendCode).setBackground(null)
        findViewById<BottomButton>(R.id.withdrawSafeTipSendCode).getChildAt(0).setBackground(null)
    }

    override fun onActivityResultOk() {
    }

    override fun initData() {
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Both subscribers only close this screen; the event contents are not read.
     */
    @Subscribe
    fun onVerifyCodeSuccess(eb: VerifyCodeSuccessEB) {
        finish()
    }

    @Subscribe
    fun getCodeSuccess(eb: GetSmsCodeSuccessEB) {
        finish()
    }
}
