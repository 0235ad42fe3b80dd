/*
 * Shows two reward-record lists, one fragment created with "I" and one with "O", in a pager whose
 * swiping is turned off, so the tab views are the only way to switch. initData defaults any
 * missing launch arguments, builds both fragments and attaches them. After a short delay it opens
 * the page named by type. Tab clicks reload the chosen fragment and go through selectTab, which
 * keeps the tab highlight and the pager page in step.
 */
package com.almera.dms.view.activity.home.customer_distribution

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.almera.dms.R
import com.almera.dms.view.activity.BaseActivity
import com.almera.dms.view.adapter.FragmentAdapter
import com.almera.dms.view.component.StillViewPager
import com.lzh.compiler.parceler.annotation.Arg

class CustomerDistributionRewardRecordDetailActivity : BaseActivity() {

    @Arg
    lateinit var mall_id: String

    @Arg
    lateinit var type: String

    @Arg
    lateinit var activityId: String

    /**
     * Both fragments are created in initData, and reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var payInFragment: CustomerDistributionRewardRecordFragment

    lateinit var payOutFragment: CustomerDistributionRewardRecordFragment

    override fun getLayoutId(): Int {
        return R.layout.activity_commission_reward_record
    }

    override fun initData() {
        // 未传入的参数默认为空字符串
        if (!::mall_id.isInitialized) {
            mall_id = ""
        }
        if (!::type.isInitialized) {
            type = ""
        }
        if (!::activityId.isInitialized) {
            activityId = ""
        }
        // Both fragments get the same mall and activity ids; only the "I" or "O" code differs.
        payInFragment = CustomerDistributionRewardRecordFragment.newInstance("I", mall_id, activityId)
        payOutFragment = CustomerDistributionRewardRecordFragment.newInstance("O", mall_id, activityId)

        val pager = findViewById<StillViewPager>(R.id.commission_pager)
        pager.setPagingEnabled(false)
        setupViewPager(findViewById(R.id.commission_pager))

        val viewPager = findViewById<StillViewPager>(R.id.commission_pager)
        // Allowing two off-screen pages keeps both fragments alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(2)

        bindTabClicks()
    }

    override fun initViews() {
        loadingHelper.setTitle("奖励明细")
    }

    private fun setupViewPager(pager: ViewPager) {
        val adapter = FragmentAdapter(supportFragmentManager)
        // The order of addFragment calls fixes the page indexes: the "I" fragment is 0 and the "O"
        // fragment is 1, matching selectTab.
        adapter.addFragment(payInFragment)
        adapter.addFragment(payOutFragment)
        pager.adapter = adapter

        // The page choice waits 100 ms after the adapter is set. Only "O" opens page 1; "I" or any
        // other value opens page 0.
        pager.postDelayed({
            if ("I" == type) {
                pager.currentItem = 0
                setTab(this, 0)
            } else if ("O" == type) {
                pager.currentItem = 1
                setTab(this, 1)
            } else {
                pager.currentItem = 0
                setTab(this, 0)
            }
        }, 100)
    }

    private fun setTab(activity: CustomerDistributionRewardRecordDetailActivity, i: Int) {
        activity.selectTab(i)
    }

    /**
     * Each tab refreshes its fragment before switching to it, so a tap reloads that list even when
     * it is already shown.
     */
    private fun bindTabClicks() {
        findViewById<TextView>(R.id.indicator_pay_in).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                payInFragment.refresh()
                setTab(this@CustomerDistributionRewardRecordDetailActivity, 0)
            }
        })
        findViewById<TextView>(R.id.indicator_pay_out).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                payOutFragment.refresh()
                setTab(this@CustomerDistributionRewardRecordDetailActivity, 1)
            }
        })
    }

    /**
     * Clears all four selection flags first, so only one tab pair ends up highlighted. An index
     * other than 0 or 1 leaves both tabs unhighlighted.
     */
    private fun selectTab(i: Int) {
        findViewById<ImageView>(R.id.tab_pay_in).isSelected = false
        findViewById<ImageView>(R.id.tab_pay_out).isSelected = false
        findViewById<TextView>(R.id.indicator_pay_in).isSelected = false
        findViewById<TextView>(R.id.indicator_pay_out).isSelected = false

        when (i) {
            0 -> {
                findViewById<ImageView>(R.id.tab_pay_in).isSelected = true
                findViewById<TextView>(R.id.indicator_pay_in).isSelected = true
            }
            1 -> {
                findViewById<ImageView>(R.id.tab_pay_out).isSelected = true
                findViewById<TextView>(R.id.indicator_pay_out).isSelected = true
            }
        }
        // Jumps without animation. With swiping disabled, this call is what changes the page on
        // every tab switch.
        findViewById<StillViewPager>(R.id.commission_pager).setCurrentItem(i, false)
    }
}
