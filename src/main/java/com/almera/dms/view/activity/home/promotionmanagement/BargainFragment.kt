/*
 * Hosts three bargain lists in a pager with paging switched off, so pages change only through the
 * tab row, and offers a button that opens the bargain detail page. initData sets up the tabs,
 * builds the adapter with one BargainStateFragment per state, and keeps every page alive.
 * selectTab keeps the tab highlights and the pager's current page in step.
 */
package com.almera.dms.view.activity.home.promotionmanagement

import android.view.View

import androidx.viewpager.widget.ViewPager

import butterknife.ButterKnife

import com.almera.dms.DmsConstants
import com.almera.dms.R
import com.almera.dms.model.enums.BargainTypeEnum
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.view.activity.BaseFragment
import com.almera.dms.view.adapter.FragmentAdapter
import com.almera.dms.view.component.BottomButton

import kotlinx.android.synthetic.main.fra_bargain.*

class BargainFragment:BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fra_bargain
    }
    override fun initViews(view: View) {
        unbinder = ButterKnife.bind(this, view)

    }
    override fun initData() {
        initTabs();
        bargain_pager.setPagingEnabled(false)
        setupViewPager(bargain_pager)
        // With three pages, a limit of 3 covers both neighbours of any page, so all three lists
        // stay loaded while switching tabs.
        bargain_pager.offscreenPageLimit = 3

        /**
         * 新增砍价活动
         */
        bargain_add.setText("新增砍价活动")
        bargain_add.setOnClickListener(object : BottomButton.ClickListener{
            override fun onClick(v: View?) {
                NavigationUtils.open(DmsConstants.accessor.bargainDetailUrl,activity)
            }

        })
    }

    // Clears every indicator and tab, then selects the pair for index i; an index other than 0, 1
    // or 2 leaves none selected. The page jump runs without a smooth scroll.
    private fun selectTab(i:Int){
        indicator_pending.isSelected = false;
        indicator_working.isSelected = false;
        indicator_finish.isSelected= false;
        tab_pending.setSelected(false);
        tab_working.setSelected(false);
        tab_finish.setSelected(false);
        if(i == 0){
            indicator_pending.setSelected(true);
            tab_pending.setSelected(true);
        }else if(i == 1){
            indicator_working.setSelected(true);
            tab_working.setSelected(true);
        }else if(i == 2){
            indicator_finish.setSelected(true);
            tab_finish.setSelected(true);
        }
        bargain_pager.setCurrentItem(i,false)
    }

    private fun setupViewPager(viewPager:ViewPager){
        val adapter = FragmentAdapter(childFragmentManager)
        // Page order must match the indices in selectTab: 0 pending, 1 working, 2 finish.
        adapter.addFragment(BargainStateFragment.newInstance(BargainTypeEnum.PENDING.type))
        adapter.addFragment(BargainStateFragment.newInstance(BargainTypeEnum.WORKING.type))
        adapter.addFragment(BargainStateFragment.newInstance(BargainTypeEnum.FINISH.type))
        viewPager.adapter = adapter
    }

    private fun initTabs(){
        loadingHelper.setTitle("分享砍价")
        selectTab(0);
        // Only the indicator views take clicks; the tab views just mirror the selection.
        indicator_pending.setOnClickListener({selectTab(0)})
        indicator_working.setOnClickListener { selectTab(1) }
        indicator_finish.setOnClickListener { selectTab(2) }

    }
}
