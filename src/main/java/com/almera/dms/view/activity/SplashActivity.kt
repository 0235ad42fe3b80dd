/*
 * Splash screen that shows a consent prompt on first launch and then either logs in again with
 * saved credentials or opens the login page. initData keeps the prompt dialogs cycling until the
 * user accepts, stores the acceptance, starts app services and calls checkLogin. checkLogin starts
 * a 3-second timer that opens the main page through handleMethod, and a login reply can open it
 * sooner. A non-empty push message in an incoming intent opens MainActivity instead and closes
 * this screen.
 */
package com.almera.dms.view.activity

import android.content.Context
import android.content.Intent
import android.os.Message
import android.view.View
import com.igexin.sdk.PushManager
import com.almera.dms.DmsConstants
import com.almera.dms.IntentBuilder
import com.almera.dms.MyApp
import com.almera.dms.R
import com.almera.dms.network.api.ApiClient
import com.almera.dms.model.HandleMethod
import com.almera.dms.model.response.User
import com.almera.dms.net.session.UserSession
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.DelegateSubscriber
import com.almera.dms.utils.BaseHandler
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.utils.PrefsUtil
import com.almera.dms.view.component.SmartImageView
import com.almera.dms.view.component.dialog.LoadingWarmPromptAgainDialog
import com.almera.dms.view.component.dialog.LoadingWarmPromptDialog
import com.tencent.bugly.crashreport.CrashReport

/**
 * 欢迎页
 */
@Suppress("UNUSED_PARAMETER")
class SplashActivity : BaseActivity(), HandleMethod {

    /**
     * The two dialogs open each other from their click listeners, so both are assigned before the
     * first one is shown.
     */
    private var promptDialog: LoadingWarmPromptDialog? = null
    private var promptAgainDialog: LoadingWarmPromptAgainDialog? = null

    private fun handlePushIntent(intent: Intent) {
        val msg = intent.getStringExtra(DmsConstants.pushMsgKey)
        if (CommonUtils.isNotEmptyString(msg)) {
            startActivity(MainActivity.createIntent(this, msg))
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initViews() {
        findViewById<SmartImageView>(R.id.bg).loadResId(R.drawable.bg_splash_fullscreen, 0, 0, 0, 0)
    }

    override fun initData() {
        if (!PrefsUtil.getBoolean(DmsConstants.warmPromptPermitKey, false)) {
            // Declining in promptDialog opens this dialog, whose button goes back to promptDialog,
            // so the user cycles between them until accepting.
            promptAgainDialog = LoadingWarmPromptAgainDialog(this, View.OnClickListener {
                promptAgainDialog!!.dismiss()
                promptDialog!!.show()
            })
            promptDialog = LoadingWarmPromptDialog(this, View.OnClickListener {
                promptDialog!!.dismiss()
                promptAgainDialog!!.show()
            }, View.OnClickListener {
                promptDialog!!.dismiss()
                // Once stored, the check above is skipped on later launches and checkLogin runs at
                // once.
                PrefsUtil.putBoolean(DmsConstants.warmPromptPermitKey, true)
                MyApp.getInstance().initServices()
                checkLogin()
            })
            promptDialog!!.show()
        } else {
            checkLogin()
        }

    }

    override fun handleMethod(msg: Message?) {
        // Only message 1 is handled, which is the delayed message sent in checkLogin.
        if (msg != null && msg.what == 1) {
            clearSubscriptions()
            goToGuide()

        }
    }

    private fun checkLogin() {
        val handler = BaseHandler(this)
        lifecycle.addObserver(handler)
        // After 3000 ms the main page opens whether or not the login request below has replied.
        handler.sendEmptyMessageDelayed(1, 3000)

        // An empty admin id means no saved session, so the user is sent to the login page.
        if (CommonUtils.isNotEmptyString(UserSession.getAdminId())) {
            val loginSubscriber = DelegateSubscriber(object : BaseErrorSubscriber<User>(this@SplashActivity) {
                override fun onNext(data: User?) {
                    if (data != null) {
                        CrashReport.putUserData(this@SplashActivity, "userId", data.admin_id)
                        // The stored password and login name are saved again together with the
                        // returned user.
                        UserSession.saveUser(data, UserSession.getPassword(), UserSession.getLoginName())
                        goToGuide()
                    }
                }
            })
            val pushId = PushManager.getInstance().getClientid(this)
            addSubscription(ApiClient.getInstance().loginWithCode(loginSubscriber, UserSession.getLoginName(),
                    UserSession.getPassword(), pushId, "2.28"))
        } else {
            goToLogin()
        }

    }

    private fun goToLogin() {
        NavigationUtils.openUrl(DmsConstants.loginUrl, this)
        finish()
    }

    private fun goToGuide() {
        NavigationUtils.openUrl(DmsConstants.mainUrl, this)
        finish()
    }

    /**
     * Called when a running instance gets a new intent, so push messages are also handled on a
     * warm start.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handlePushIntent(intent)
    }

    override fun onIntentReceived(intent: Intent) {
        handlePushIntent(intent)
    }

    companion object {
        /**
         * Puts the push message under pushMsgKey, where handlePushIntent reads it.
         */
        fun createIntent(context: Context, pushMsg: String): Intent {
            val builder = IntentBuilder()
            builder.setTargetClass(context, SplashActivity::class.java)
            builder.putString(DmsConstants.pushMsgKey, pushMsg)
            return builder.getIntent()
        }
    }
}
