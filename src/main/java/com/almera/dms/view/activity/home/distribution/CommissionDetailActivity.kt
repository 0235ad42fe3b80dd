/*
 * Commission detail screen with two tabs, income and expense, backed by CommissionStatusFragment
 * instances created with status "I" and "O". Both fragments go into one FragmentAdapter on a pager
 * with paging turned off, so tapping a tab is the only way to change pages. Each tap first reloads
 * that tab's fragment and then switches to it. setCurrentTab keeps the selected state of the tab
 * images and the pager position in step.
 */
package com.almera.dms.view.activity.home.distribution

import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.almera.dms.R
import com.almera.dms.view.activity.BaseActivity
import com.almera.dms.view.adapter.FragmentAdapter
import com.almera.dms.view.component.StillViewPager

class CommissionDetailActivity : BaseActivity() {
    /**
     * Both fragments are created when the activity is constructed, so the adapter and the tab
     * click handlers use the same instances.
     */
    val incomeFragment: CommissionStatusFragment = CommissionStatusFragment.newInstance("I")
    val expenseFragment: CommissionStatusFragment = CommissionStatusFragment.newInstance("O")

    override fun getLayoutId(): Int {
        return R.layout.activity_commission_detail
    }

    override fun initViews() {
        loadingHelper.setTitle("佣金明细")
    }

    override fun initData() {
        findViewById<StillViewPager>(R.id.commission_pager).setPagingEnabled(false)
        setupViewPager(findViewById(R.id.commission_pager))
        // With only two pages, a limit of 2 keeps both fragments attached when either one is
        // shown.
        findViewById<StillViewPager>(R.id.commission_pager).setOffscreenPageLimit(2)
        bindTabListeners()
    }

    private fun bindTabListeners() {
        // Starts on the income tab without calling reload, because the income fragment fetches its
        // first page during its own initData.
        setCurrentTab(0)
        findViewById<TextView>(R.id.indicator_pay_in).setOnClickListener {
            incomeFragment.reload()
            setCurrentTab(0)
        }
        findViewById<TextView>(R.id.indicator_pay_out).setOnClickListener {
            expenseFragment.reload()
            setCurrentTab(1)
        }
    }

    private fun setCurrentTab(position: Int) {
        // Both images are cleared before one is selected, so at most one is ever selected. A
        // position other than 0 or 1 leaves both cleared but still moves the pager.
        findViewById<ImageView>(R.id.tab_pay_in).isSelected = false
        findViewById<ImageView>(R.id.tab_pay_out).isSelected = false
        if (position == 0) {
            findViewById<ImageView>(R.id.tab_pay_in).isSelected = true
        } else if (position == 1) {
            findViewById<ImageView>(R.id.tab_pay_out).isSelected = true
        }
        findViewById<StillViewPager>(R.id.commission_pager).setCurrentItem(position, false)
    }


    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = FragmentAdapter(supportFragmentManager)
        adapter.addFragment(incomeFragment)
        adapter.addFragment(expenseFragment)
        viewPager.adapter = adapter
    }
}
