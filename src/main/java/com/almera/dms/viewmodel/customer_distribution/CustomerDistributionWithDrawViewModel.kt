/*
 * Runs a commission withdrawal screen. init registers the view model on EventBus, stores the
 * caller's parameters and loads the withdrawal limits, keyed by the push client id. Each load
 * recomputes the withdrawable amount, canWithdraw and the button state. The bottom button either
 * withdraws at once or, when the server asks for a code, opens a verification web page whose
 * result returns as EventBus events. Those events lead to withdraw or to the WeChat binding steps,
 * which reload the data; onDestroy undoes the registration.
 */
package com.almera.dms.viewmodel.customer_distribution

import android.app.Application
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.igexin.sdk.PushManager
import com.almera.dms.DmsConstants
import com.almera.dms.MyApp
import com.almera.dms.model.eventbus.GetSmsCodeSuccessEB
import com.almera.dms.model.eventbus.VerifyCodeSuccessEB
import com.almera.dms.model.eventbus.WeichatAuthResultEB
import com.almera.dms.model.response.PrepareRewardFundWithdraw
import com.almera.dms.network.api.ApiClient
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.DelegateSubscriber
import com.almera.dms.network.callback.ProgressSubscriber
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.utils.WxAuthUtil
import com.almera.dms.view.activity.home.customer_distribution.CustomerDistributionWithdrawApplyActivity
import com.almera.dms.view.component.BottomButton
import com.almera.dms.viewmodel.base.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CustomerDistributionWithDrawViewModel(application: Application) : BaseViewModel(application) {
    lateinit var phone: String
    private var accountId: String? = null
    private var verificationCode: String? = null
    var wxpayAccount: PrepareRewardFundWithdraw.WxpayAccount? = null
    private var pageType: String? = null
    private lateinit var commissionAmount: String
    private var payType: String? = null
    private var bindType: String? = null

    var allowWithdraw = false
    val withdrawEnabled: ObservableBoolean = ObservableBoolean(false)

    /**
     * The button is enabled only when allowWithdraw is set, an account with a non-empty open_id is
     * loaded, and canWithdraw is true. Setting allowWithdraw does not recompute the state, so call
     * this after changing any of these inputs.
     */
    fun updateWithdrawEnabled() {
        val account = rewardFundData.value?.wxpay_account
        withdrawEnabled.set(allowWithdraw && account != null && CommonUtils.isNotEmptyString(account?.open_id) && canWithdraw)
    }

    val rewardFundData = MutableLiveData<PrepareRewardFundWithdraw>()
    var canWithdraw: Boolean = false
        private set
    val withdrawMoney = MutableLiveData<Double>()
    val errorMessage = MutableLiveData<String>()
    val maxMoneyTip = MutableLiveData<String>()

    /**
     * Must run before any other member is used, because it fills the lateinit phone and
     * commissionAmount. The EventBus registration here is undone in onDestroy.
     */
    fun init(phone: String, accountId: String?, commissionAmount: String, payType: String?, bindType: String?) {
        EventBus.getDefault().register(this)
        this.phone = phone
        this.accountId = accountId
        this.commissionAmount = commissionAmount
        this.payType = payType
        this.bindType = bindType
        loadPrepareData()
    }

    /**
     * On success the limits are stored and refreshWithdrawState runs before updateWithdrawEnabled,
     * so the button sees the new canWithdraw. On failure the data is cleared, which leaves the
     * account null and disables the button.
     */
    fun loadPrepareData() {
        // 订阅数据源
        addSubscription(ApiClient.getInstance().prepareRewardWithdraw(
                DelegateSubscriber(object : BaseErrorSubscriber<PrepareRewardFundWithdraw>(activity) {
                    override fun onNext(data: PrepareRewardFundWithdraw) {
                        rewardFundData.value = data
                        wxpayAccount = data.wxpay_account
                        refreshWithdrawState()
                        updateWithdrawEnabled()
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        rewardFundData.value = null
                        updateWithdrawEnabled()
                    }
                }), PushManager.getInstance().getClientid(MyApp.getInstance()))
        )
    }

    private fun refreshWithdrawState() {
        val money = CommonUtils.parseDoubleSafe(commissionAmount)
        // Throws if nothing is loaded; the only caller is onNext, which sets the value first.
        val data = this.rewardFundData.value ?: throw NullPointerException()
        val max = data.max_money!!.toDouble()
        val rest = max - data.withdraw_money!!.toDouble()
        // Example: a commission of 80, max_money 100 and withdraw_money 30 give rest 70, so value
        // is 70.
        val value = Math.min(money, rest)
        withdrawMoney.value = value
        val withdrawTimes = data.withdraw_time!!.toInt()
        val withdrawCount = withdrawTimes + 1
        val maxTimes = data.max_time!!.toInt()
        // The daily count is checked first, then the remaining quota, then the minimum. For
        // example, withdraw_time 3 and max_time 3 give a count of 4, which blocks the withdrawal
        // whatever the amounts.
        if (withdrawCount > maxTimes) {
            canWithdraw = false
            errorMessage.value = "当日最多提现" + maxTimes + "次"
        } else if (rest <= 0) {
            canWithdraw = false
            maxMoneyTip.value = (data.max_money)
        } else {
            val minMoney = data.min_money!!.toDouble()
            if (value < minMoney) {
                canWithdraw = false
                errorMessage.value = "提现金额需大于" + data.min_money + "元"
            } else {
                // The commission exceeds the remaining quota, so only part of it can be withdrawn
                // and the cap is shown. Otherwise the full commission fits and any earlier message
                // is cleared.
                if (money > value) {
                    canWithdraw = true
                    maxMoneyTip.value = (data.max_money)
                } else {
                    canWithdraw = true
                    errorMessage.value = ""
                }
            }
        }
    }

    /**
     * The two branches differ only in the bind flag passed to the page. pageType is recorded as
     * the WeChat binding flow.
     */
    val bindClickListener: View.OnClickListener = View.OnClickListener {
        val data = this.rewardFundData.value
        val wxpayAccount = data?.wxpay_account
        val bind = wxpayAccount?.bind
        if ("1" == bind) {
            NavigationUtils.startWebPage(activity, DmsConstants.safeTipUrl, "?phone=", phone, "&bind=1&pageType=", weichatTag)
        } else {
            NavigationUtils.startWebPage(activity, DmsConstants.safeTipUrl, "?phone=", phone, "&bind=0&pageType=", weichatTag)
        }
        pageType = weichatTag
    }

    val bottomClickListener: BottomButton.ClickListener = object : BottomButton.ClickListener {
        override fun onClick(view: View) {
            val data = rewardFundData.value
            // A "1" sends the user to the verification page carrying the amount; the code comes
            // back through getCodeSuccess, which then calls withdraw.
            if ("1" == data?.withdraw_need_vcode) {
                NavigationUtils.startWebPage(activity, DmsConstants.safeTipUrl, "?phone=", phone, "&bind=0&pageType=", withdrawTag, "&money=", withdrawAmountText)
                pageType = withdrawTag
            } else {
                withdraw()
            }
        }
    }

    /**
     * Applies the ratio as a percentage to withdrawMoney and floors the result. For example, 70
     * with ratio "90" gives 70 × 0.9 = 63. Requires withdrawMoney to have been set by a successful
     * load.
     */
    private val withdrawAmountText: String
        get() {
            val value = withdrawMoney.value!!
            val text = rewardFundData.value?.ratio
            val divide = CommonUtils.divideDecimalStrings(text, "100")
            val d = CommonUtils.multiplyDecimals(value, divide)
            return CommonUtils.formatPriceFloor(d)
        }

    /**
     * The amount is computed once, so the request and the result page show the same figure. A null
     * payType becomes "D" and a null bindType becomes "0". verificationCode stays null when no
     * code was required. On success the result page opens with the account name and amount, and
     * this screen closes.
     */
    fun withdraw() {
        val d = withdrawAmountText
        addSubscription(ApiClient.getInstance().submitAppointment(ProgressSubscriber(activity.getLoadingDialog(), object : BaseErrorSubscriber<Boolean>(activity) {
            override fun onNext(data: Boolean?) {
                val builder = StringBuilder()
                        .append(DmsConstants.distributionCustomerCommissionWithdrawResultUrl)
                        .append("?bankName=")
                        .append(wxpayAccount?.name)
                        .append("&commissionAmount=")
                        .append(d)
                NavigationUtils.openUrl(builder.toString(), activity)
                activity.finish()
            }
        }), accountId, payType ?: "D", bindType ?: "0", CommonUtils.formatPriceFloor(withdrawMoney.value!!).toString(), d, rewardFundData.value?.ratio, NavigationUtils.getClientInfo(activity), verificationCode))
    }

    @Subscribe
    fun getCodeSuccess(eb: GetSmsCodeSuccessEB) {
        verificationCode = eb.verificationCode
        withdraw()
    }

    public override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onWeiChatAuthResult(eb: WeichatAuthResultEB) {
        addSubscription(ApiClient.getInstance().modifyPassword(ProgressSubscriber(activity.getLoadingDialog(), object : BaseErrorSubscriber<Boolean>(activity) {
            override fun onNext(data: Boolean?) {
                loadPrepareData()
            }
        }), verificationCode, eb.resp.code))
    }

    @Subscribe
    fun verifyCodeSuccess(eb: VerifyCodeSuccessEB) {
        verificationCode = eb.verificationCode
        WxAuthUtil.sendWxAuthRequest(activity)
    }

    companion object {
        /**
         * Both tags are the activity's canonical name plus a suffix, so the pageType values of the
         * two flows differ.
         */
        val weichatTag: String = CustomerDistributionWithdrawApplyActivity::class.java.canonicalName + "weichat"
        val withdrawTag: String = CustomerDistributionWithdrawApplyActivity::class.java.canonicalName + "withdraw"

        /** The verify page's pageType: the WeChat binding checks the code there, the withdrawal hands it back. */
        val typeNormal: String = weichatTag
        val typeWithdraw: String = withdrawTag
    }
}
