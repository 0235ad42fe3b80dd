/*
 * Hosts two coupon lists in a pager with paging switched off, so pages change only through the two
 * indicator views, plus a button that opens the coupon page in add mode. Index 0 pairs the working
 * tab with the "V" list, and index 1 pairs the stop tab with the "I" list. selectTab keeps the
 * highlights and the current page in step.
 */
package com.almera.dms.view.activity.home.promotionmanagement

import android.view.View

import androidx.viewpager.widget.ViewPager

import com.almera.dms.DmsConstants
import com.almera.dms.R
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.view.activity.BaseFragment
import com.almera.dms.view.adapter.FragmentAdapter
import com.almera.dms.view.component.BottomButton

import kotlinx.android.synthetic.main.fra_coupon.*

class CouponFragment:BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fra_coupon
    }

    override fun initViews(view: View) {
    }
    override fun initData() {
        initTabs()

        add_coupon.setText("新增优惠券")
        add_coupon.setOnClickListener(object : BottomButton.ClickListener {
            override fun onClick(v: View?) {
                // The "?type=add" query is appended to couponUrl, unlike the bargain button, which
                // opens its URL unchanged.
                NavigationUtils.open(DmsConstants.accessor.couponUrl +"?type=add",activity)
            }

        });
        coupon_pager.setPagingEnabled(false)
        setupViewPager(coupon_pager)
        // With two pages, a limit of 2 keeps both lists loaded.
        coupon_pager.offscreenPageLimit = 2
    }

    private fun selectTab(i:Int){
        indicator_working.setSelected(false)
        indicator_stop.setSelected(false)
        tab_working.setSelected(false)
        tab_stop.setSelected(false)
        // An index other than 0 or 1 leaves both tabs unselected.
        if (i == 0) {
            tab_working.setSelected(true)
            indicator_working.setSelected(true)
        } else if (i == 1) {
            tab_stop.setSelected(true)
            indicator_stop.setSelected(true)
        }
        coupon_pager.setCurrentItem(i,false)
    }

    private fun setupViewPager(viewPager:ViewPager){
        val adapter = FragmentAdapter(childFragmentManager)
        adapter.addFragment(CouponStateFragment.newInstance("V"))
        adapter.addFragment(CouponStateFragment.newInstance("I"))
        viewPager.adapter = adapter
    }

    private fun initTabs(){
        loadingHelper.setTitle("优惠券")
        selectTab(0);
        indicator_working.setOnClickListener { selectTab(0)}
        indicator_stop.setOnClickListener { selectTab(1) }

    }
}
