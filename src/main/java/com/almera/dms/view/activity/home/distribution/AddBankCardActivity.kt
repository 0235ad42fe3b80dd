/*
 * Hosts the bank-card input step. During initData it adds a new InputBankCardFragment to the
 * fragment_holder container under the tag "InputBankCardFragment", which lets the fragment be
 * looked up by that tag later.
 */
package com.almera.dms.view.activity.home.distribution

import com.almera.dms.R
import com.almera.dms.view.activity.BaseActivity

class AddBankCardActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_add_bank_card
    }

    override fun initViews() {
    }

    override fun initData() {
        val fragment = InputBankCardFragment.create()
        supportFragmentManager.beginTransaction().add(R.id.fragment_holder, fragment, "InputBankCardFragment").commit()
    }

}
