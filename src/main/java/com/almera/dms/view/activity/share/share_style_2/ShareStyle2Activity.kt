/*
 * Hosts a sharing flow for a share object that arrives as a JSON string and is parsed once in
 * initData; if it cannot be parsed, the activity finishes at once. Depending on the parsed flags,
 * it first shows a description dialog, opens the poster style directly, or shows the share
 * fragment. The description dialog later calls showShareFragment when the user confirms. An
 * EventBus dismiss event closes the activity once no fragments remain.
 */
package com.almera.dms.view.activity.share.share_style_2

import android.os.Bundle

import com.almera.dms.R
import com.almera.dms.model.Share
import com.almera.dms.model.eventbus.OnShareStyleOneFragmentDismissEB
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.StatusBarUtil
import com.almera.dms.view.activity.BaseLoadingActivity
import com.lzh.compiler.parceler.annotation.Arg

import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ShareStyle2Activity : BaseLoadingActivity() {

    @Arg
    lateinit var share: String

    private var shareModel: Share? = null

    private fun showDescriptionFragment() {
        val fragment = ShareStyle2DescriptionFragment.newInstance(shareModel)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(fragment, "ShareStyle2DescriptionFragment")
        transaction.commitAllowingStateLoss()
    }

    override fun getContentLayoutId(): Int = R.layout.activity_share_style_2

    override fun getExtraLayoutId(): Int = -1

    override fun onLoadingLayoutReady() {

    }

    override fun initContentViews() {
        showContent()
    }

    fun showShareFragment() {
        // The model is sent back as JSON, so any change made to shareModel before this call goes
        // into the fragment.
        val fragment = ShareStyle2Fragment.newInstance(CommonUtils.toJson(shareModel))
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(fragment, "ShareStyle2Fragment")
        transaction.commitAllowingStateLoss()
    }

    override fun onActivityResultOk() {}

    override fun initData() {
        // Registration comes before the null check, so onDestroy's unregister stays paired even
        // when the activity finishes right away.
        EventBus.getDefault().register(this)
        shareModel = CommonUtils.fromJsonType(share, ShareTypeToken().type)
        if (shareModel == null) {
            finish()
            return
        }
        // The description dialog takes priority. For example, sharePosterStyle 1 with
        // isOnlyShowPoster true goes straight to the poster, unless isNeedDescription is also
        // true.
        if (shareModel?.isNeedDescription == true) {
            showDescriptionFragment()
        } else if (shareModel != null && 1 == shareModel?.sharePosterStyle && shareModel?.isOnlyShowPoster == true) {
            ShareStyle2Fragment.openPosterStyle(this, null, shareModel)
        } else {
            showShareFragment()
        }
    }

    class ShareTypeToken : TypeToken<Share>()

    override fun onCreate(savedInstanceState: Bundle?) {
        /**
         * Full-screen and status-bar settings are applied before super.onCreate, which is
         * presumably where the base class uses them.
         */
        StatusBarUtil.setFullScreen(this)
        setStatusBarEnabled(false)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onFragmentDismissListener(eb: OnShareStyleOneFragmentDismissEB) {
        if (eb.isChange) {
            // Finishing depends on the fragment list being empty, so a dismiss event does not
            // close the activity while another fragment is still attached.
            if (CommonUtils.isListEmptyRaw(supportFragmentManager.fragments)) {
                finish()
            }
        }
    }
}
