/*
 * Hosts the share flow without a layout of its own. initData parses the Share argument and
 * finishes at once if it comes back null. Otherwise it adds ShareDescriptionFragment, and
 * addShareFragment later adds ShareFragment the same way. The parsed data is available through
 * getShareData.
 */
package com.almera.dms.view.activity.share.share

import android.os.Bundle
import com.almera.dms.model.Share
import com.almera.dms.utils.CommonUtils
import com.almera.dms.view.activity.BaseActivity
import com.lzh.compiler.parceler.annotation.Arg

class ShareActivity : BaseActivity() {
    @Arg
    lateinit var share: String
    private var shareData: Share? = null

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initViews() {

    }

    override fun initData() {
        // The TypeToken supplies the full generic type for parsing the JSON into Share.
        shareData = CommonUtils.fromJsonType(share, object : com.google.gson.reflect.TypeToken<Share>() {}.type)
        if (shareData == null) {
            finish()
            return
        }
        val shareDescriptionFragment = ShareDescriptionFragment.newInstance()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Added by tag with no container id, so the fragment's view is never placed in this
        // activity's hierarchy.
        fragmentTransaction.add(shareDescriptionFragment, "ShareDescriptionFragment")
        // Does not throw if state was already saved, but the add can then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss()
    }

    fun addShareFragment() {
        val shareFragment = ShareFragment.newInstance()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(shareFragment, "ShareFragment")
        fragmentTransaction.commitAllowingStateLoss()
    }

    fun getShareData(): Share? {
        return shareData
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate; keep this order.
        setStatusBarEnabled(false)
        super.onCreate(savedInstanceState)

    }
}
