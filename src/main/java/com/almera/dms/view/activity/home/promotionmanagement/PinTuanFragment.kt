/*
 * Shows the group-buy promotion screen as four tabs over a pager that holds one list fragment per
 * activity state. initData runs setupListeners first, which sets the title, selects tab 0 and
 * binds each tab indicator to a pager index. It then turns paging off on the pager and attaches
 * the adapter, whose fragment order fixes which page each index shows. Last, it sets up the bottom
 * button, which opens the detail URL. selectTab is the one place that keeps the text indicators,
 * the image tabs and the pager position in step.
 */
package com.almera.dms.view.activity.home.promotionmanagement

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.almera.dms.DmsConstants
import com.almera.dms.R
import com.almera.dms.model.enums.PinTuanTypeEnum
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.view.activity.BaseFragment
import com.almera.dms.view.adapter.FragmentAdapter
import com.almera.dms.view.component.BottomButton
import com.almera.dms.view.component.StillViewPager

class PinTuanFragment : BaseFragment() {

    /**
     * Layout resource for this screen, returned to BaseFragment.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_home_promotionmgmt_pintuan
    }

    override fun initViews(view: View) {

    }

    /**
     * Indices 0 to 3 passed here must match the order in which setupPagerAdapter adds the state
     * fragments.
     */
    private fun setupListeners() {
        loadingHelper.setTitle("拼团购")
        selectTab(0)
        requireView().findViewById<TextView>(R.id.indicator_pending).setOnClickListener {
            selectTab(0)
        }

        requireView().findViewById<TextView>(R.id.indicator_working).setOnClickListener {
            selectTab(1)
        }

        requireView().findViewById<TextView>(R.id.indicator_stop).setOnClickListener {
            selectTab(2)
        }

        requireView().findViewById<TextView>(R.id.indicator_finish).setOnClickListener {
            selectTab(3)
        }
    }

    /**
     * Clears the selected flag on all four indicators and all four tab images, then sets the pair
     * for the given position. For example, selectTab(2) selects indicator_stop and tab_stop and
     * shows pager page 2, the STOP list. Any other value leaves every tab unselected but is still
     * passed to setCurrentItem.
     */
    private fun selectTab(position: Int) {
        requireView().findViewById<TextView>(R.id.indicator_pending).isSelected = false
        requireView().findViewById<TextView>(R.id.indicator_working).isSelected = false
        requireView().findViewById<TextView>(R.id.indicator_stop).isSelected = false
        requireView().findViewById<TextView>(R.id.indicator_finish).isSelected = false
        requireView().findViewById<ImageView>(R.id.tab_pending).isSelected = false
        requireView().findViewById<ImageView>(R.id.tab_working).isSelected = false
        requireView().findViewById<ImageView>(R.id.tab_stop).isSelected = false
        requireView().findViewById<ImageView>(R.id.tab_finish).isSelected = false
        if (position == 0) {
            requireView().findViewById<TextView>(R.id.indicator_pending).isSelected = true
            requireView().findViewById<ImageView>(R.id.tab_pending).isSelected = true
        } else if (position == 1) {
            requireView().findViewById<TextView>(R.id.indicator_working).isSelected = true
            requireView().findViewById<ImageView>(R.id.tab_working).isSelected = true
        } else if (position == 2) {
            requireView().findViewById<TextView>(R.id.indicator_stop).isSelected = true
            requireView().findViewById<ImageView>(R.id.tab_stop).isSelected = true
        } else if (position == 3) {
            requireView().findViewById<TextView>(R.id.indicator_finish).isSelected = true
            requireView().findViewById<ImageView>(R.id.tab_finish).isSelected = true
        }
        // false moves to the page without a smooth-scroll animation.
        requireView().findViewById<StillViewPager>(R.id.pin_tuan_pager).setCurrentItem(position, false)
    }

    /**
     * The order of addFragment calls sets the page indices: 0 PENDING, 1 WORKING, 2 STOP, 3
     * FINISH. Each child is told its state through PinTuanStateFragment.newInstance.
     */
    private fun setupPagerAdapter(viewPager: androidx.viewpager.widget.ViewPager) {
        val adapter = FragmentAdapter(childFragmentManager)
        adapter.addFragment(PinTuanStateFragment.newInstance(PinTuanTypeEnum.PENDING.type))
        adapter.addFragment(PinTuanStateFragment.newInstance(PinTuanTypeEnum.WORKING.type))
        adapter.addFragment(PinTuanStateFragment.newInstance(PinTuanTypeEnum.STOP.type))
        adapter.addFragment(PinTuanStateFragment.newInstance(PinTuanTypeEnum.FINISH.type))
        viewPager.adapter = adapter
    }

    override fun initData() {
        setupListeners()
        // Paging is turned off, so this screen changes pages only through selectTab.
        requireView().findViewById<StillViewPager>(R.id.pin_tuan_pager).setPagingEnabled(false)
        setupPagerAdapter(requireView().findViewById(R.id.pin_tuan_pager))
        // ViewPager keeps up to this many pages on each side of the current one. With only four
        // pages, a state fragment is not destroyed again once it has been created.
        requireView().findViewById<StillViewPager>(R.id.pin_tuan_pager).offscreenPageLimit = 4
        requireView().findViewById<BottomButton>(R.id.pin_tuan_add).setText("新增拼团购活动")
        // Opens the configured detail URL in the host activity.
        requireView().findViewById<BottomButton>(R.id.pin_tuan_add).setOnClickListener(object : BottomButton.ClickListener {
            override fun onClick(view: View) {
                NavigationUtils.openUrl(DmsConstants.accessor.pinTuanDetailUrl, activity)
            }
        })
    }

}
