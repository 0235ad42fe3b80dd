/*
 * Hosts the first share style: it takes QR code strings and a share JSON string as arguments, adds
 * a ShareStyle1Fragment without a view container in initData, and waits on EventBus for dismiss
 * events so it can finish once no fragments are left. Registering in initData is paired with
 * unregistering in onDestroy.
 */
package com.almera.dms.view.activity.share.share_style_1

import android.os.Bundle

import com.almera.dms.R
import com.almera.dms.model.Share
import com.almera.dms.model.eventbus.OnShareStyleOneFragmentDismissEB
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.StatusBarUtil
import com.almera.dms.view.activity.BaseLoadingActivity
import com.lzh.compiler.parceler.annotation.Arg

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ShareStyle1Activity : BaseLoadingActivity() {

    @Arg
    lateinit var code_qrcode: String

    @Arg
    lateinit var code_micro_qrcode: String

    @Arg
    lateinit var share: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // Full-screen and status-bar settings are applied before super.onCreate runs.
        StatusBarUtil.setFullScreen(this)
        setStatusBarEnabled(false)
        super.onCreate(savedInstanceState)
    }

    fun onPreLoad() {

    }

    override fun initContentViews() {
        showContent()
    }

    override fun initData() {
        // Registered here so that onFragmentDismissListener receives dismiss events; onDestroy
        // removes the registration.
        EventBus.getDefault().register(this)
        val share = CommonUtils.fromJsonType<Share>(share, ShareTypeToken().type)
        // The micro qrcode argument is optional
        if (!this::code_micro_qrcode.isInitialized) {
            code_micro_qrcode = ""
        }
        val fragment = ShareStyle1Fragment.newInstance(code_qrcode, code_micro_qrcode, this.share)
        supportFragmentManager.beginTransaction().apply {
            add(fragment, "ShareStyle1Fragment")
            // commitAllowingStateLoss does not throw if the activity state is already saved, but
            // the transaction may then be lost.
            commitAllowingStateLoss()
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.ac_share_style1
    }

    override fun getExtraLayoutId(): Int {
        return -1
    }

    override fun onLoadingLayoutReady() {

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onFragmentDismissListener(eb: OnShareStyleOneFragmentDismissEB) {
        // Only events flagged as a change count, and the activity finishes only when the fragment
        // manager holds no fragments.
        if (eb.isChange) {
            if (CommonUtils.isListEmptyRaw(supportFragmentManager.fragments)) {
                finish()
            }
        }
    }
}
