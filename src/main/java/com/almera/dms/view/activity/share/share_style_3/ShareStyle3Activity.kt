/*
 * Turns the JSON passed in the share argument into a Share object when data is initialised,
 * closing the screen if that yields null, and otherwise adds a description fragment. Both
 * fragments are added by tag only, with no container view, and showStyleFragment adds the second
 * one when called. The parsed object is kept in shareInfo and handed out by getShareInfo.
 */
package com.almera.dms.view.activity.share.share_style_3

import android.os.Bundle

import com.almera.dms.model.Share
import com.almera.dms.utils.CommonUtils
import com.almera.dms.view.activity.BaseActivity
import com.lzh.compiler.parceler.annotation.Arg

class ShareStyle3Activity : BaseActivity() {

    private var shareInfo: Share? = null

    @Arg
    lateinit var share: String

    fun getShareInfo(): Share? {
        return shareInfo
    }

    fun showStyleFragment() {
        val fragment = ShareStyle3Fragment.newInstance()
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(fragment, "ShareStyle3Fragment")
        beginTransaction.commitAllowingStateLoss()
    }

    override fun initViews() {
    }

    override fun initData() {
        // Parses with the TypeToken's type so the JSON is read as a Share; until this runs,
        // getShareInfo returns null.
        shareInfo = CommonUtils.fromJsonType(share, ShareTypeToken().type)
        if (shareInfo == null) {
            finish()
            return
        }
        val fragment = ShareStyle3DescriptionFragment.newInstance()
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(fragment, "ShareStyle3DescriptionFragment")
        beginTransaction.commitAllowingStateLoss()
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place while the base activity's own
        // creation runs.
        setStatusBarEnabled(false)
        super.onCreate(savedInstanceState)
    }
}
