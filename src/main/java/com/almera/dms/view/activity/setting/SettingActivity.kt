/*
 * Runs the settings screen: the about link, the change-password route, the version label and a
 * logout confirmation. The optional user JSON argument is parsed once in initContentViews, and
 * only its about_url is used. Confirming logout replaces the stored session with a new User, opens
 * the login page and then finishes every other activity, so login is left as the only one open.
 */
package com.almera.dms.view.activity.setting

import android.widget.TextView
import com.google.gson.Gson
import com.lzh.nonview.router.Router
import com.almera.dms.DmsConstants
import com.almera.dms.MyApp
import com.almera.dms.R
import com.almera.dms.network.api.ApiClient
import com.almera.dms.model.response.User
import com.almera.dms.net.session.UserSession
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.view.activity.BaseLoadingActivity
import com.almera.dms.view.activity.LoginActivity
import com.almera.dms.view.component.dialog.MessageDialog
import com.lzh.compiler.parceler.annotation.Arg

class SettingActivity : BaseLoadingActivity() {

    /**
     * Stays null when no user argument was given, which is why every read of it is null-safe.
     */
    private var userInfo: User? = null

    @Arg
    lateinit var user: String

    override fun getExtraLayoutId(): Int {
        return R.layout.activity_loading_view
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initData() {
    }

    override fun initContentViews() {
        // Checked because the lateinit argument may never have been injected; reading it unset
        // would throw.
        if (this::user.isInitialized)
            this.userInfo = Gson().fromJson(user, User::class.java)

        // Passes null through to openWebPage when no user was parsed.
        findViewById<TextView>(R.id.about).setOnClickListener { NavigationUtils.openWebPage(userInfo?.about_url, this) }

        findViewById<TextView>(R.id.modify_pwd).setOnClickListener {
            Router.create(DmsConstants.accessor.myModifyPwdUrl).open(this)
        }
        if ("produce" == "produce")
            findViewById<TextView>(R.id.version).text = "当前版本: v2.28"
        else
            findViewById<TextView>(R.id.version).text =
                "当前版本: v2.28 BuildTime: 2022-09-02 10:42 Flavor: produce Host: ${ApiClient.getInstance().baseUrl} Branch: develop_now GitVersion: e7d41c62"
        findViewById<TextView>(R.id.logout).setOnClickListener { performLogout() }
        // Content is shown only after all listeners and the version text are in place.
        this.showContent()
    }

    override fun onActivityResultOk() {

    }

    override fun onLoadingLayoutReady() {
        loadingHelper.setTitle("设置")
    }

    private fun performLogout() {
        val b = MessageDialog.Builder(this)
        b.iconAndTitle(R.drawable.tips_icon_question, "是否退出?")
        b.negativeButton("确定", object : MessageDialog.OnNegativeClickListener {
            override fun onClick(dialog: MessageDialog) {
                b.dismiss()
                // Overwrites the saved session with a fresh User object, dropping the current
                // login.
                UserSession.saveUser(User(), "", "")
                NavigationUtils.openPage(DmsConstants.accessor.loginUrl, this@SettingActivity)
                // Runs after the login page is opened, so the login activity is excluded by its
                // canonical name and survives.
                MyApp.getInstance().finishOtherActivities(LoginActivity::class.java.canonicalName)
            }
        })
        b.positiveButton("取消", LogoutCancelListener)
        b.show()
    }

    /**
     * Stateless singleton; it dismisses whichever dialog it is handed, so one instance can serve
     * every dialog.
     */
    private object LogoutCancelListener : MessageDialog.OnPositiveClickListener {
        override fun onClick(dialog: MessageDialog) {
            dialog.dismiss()
        }
    }
}
