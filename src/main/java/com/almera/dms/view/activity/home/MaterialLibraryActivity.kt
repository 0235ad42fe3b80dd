/*
 * Material library home screen: a two-page ViewPager2 for materials and posters, with a
 * MagicIndicator tab bar above it. Each page is a MaterialLibraryFragment built with its own page
 * tag. Pager callbacks are forwarded to the indicator, and a tap on a tab title sets the pager's
 * current item, so the pager and tabs stay in step in both directions. Selecting a tab also
 * updates searchType, which the search button appends to the search URL. onLoadingLayoutReady
 * wires the toolbar buttons and the indicator; initContentViews wires the pager.
 */
package com.almera.dms.view.activity.home

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.almera.dms.DmsConstants
import com.almera.dms.R
import com.almera.dms.utils.AppUtil
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.view.activity.BaseLoadingActivity
import com.almera.dms.view.component.MenuView

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 素材库主页
 */
class MaterialLibraryActivity : BaseLoadingActivity() {
    override fun getContentLayoutId(): Int {
        return R.layout.activity_material_library
    }

    override fun getExtraLayoutId(): Int {
        return R.layout.activity_material_toolbar
    }

    /**
     * Starts with the material key to match page 0; only a title's onSelected changes it
     * afterwards.
     */
    var searchType = DmsConstants.accessor.searchMaterialLibraryKey

    override fun initContentViews() {
        showContent()
        val viewPager2 = this.findViewById<ViewPager2>(R.id.viewPager)
        viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                // 素材 和海报
                return 2
            }

            // Position 0 gets the library tag and every other position gets the poster tag; with
            // an item count of 2, position 1 is the poster page.
            override fun createFragment(position: Int): Fragment {
                return MaterialLibraryFragment(
                        if (position == 0) MaterialLibraryFragment.getLibraryTag()
                        else MaterialLibraryFragment.getPosterTag())
            }
        }
        // Forwards every scroll state, offset and selection to the indicator so its line and
        // titles follow swipes; the indicator is looked up again on each callback.
        findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                findViewById<MagicIndicator>(R.id.materialLibraryIndicator).onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                findViewById<MagicIndicator>(R.id.materialLibraryIndicator).onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                findViewById<MagicIndicator>(R.id.materialLibraryIndicator).onPageSelected(position)
            }
        })
    }

    override fun onLoadingLayoutReady() {
        findViewById<MenuView>(R.id.left_menu).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                this@MaterialLibraryActivity.finish()
            }
        })
        // The URL carries the key of the most recently selected tab; for example, after tab 1 is
        // selected it ends with "?searchType=" plus the poster key.
        findViewById<MenuView>(R.id.materialLibrarySearch).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                AppUtil.openUrl(DmsConstants.accessor.searchUrl + "?searchType=" + searchType, this@MaterialLibraryActivity)
            }
        })
        // The order must match the pager: index 0 "素材" is the material page and index 1 "海报" is
        // the poster page.
        val commonTitleList = arrayListOf("素材", "海报")
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                // The line is 3dp tall and 32dp wide with a 1.5dp corner radius, each converted to
                // pixels.
                indicator.lineHeight = DisplayUtils.dpToPx(3).toFloat()
                indicator.roundRadius = DisplayUtils.dpToPxFloat(1.5f).toFloat()
                indicator.lineWidth = DisplayUtils.dpToPx(32).toFloat()
                indicator.setColors(Color.parseColor("#3577F2"))
                return indicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = object : net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView(context) {
                    override fun onDeselected(i: Int, i1: Int) {
                        super.onDeselected(i, i1)
                        // Deselected titles go back to 18, the same size set at creation, while
                        // the selected title grows to 20.
                        textSize = 18f
                    }

                    override fun onSelected(i: Int, i1: Int) {
                        super.onSelected(i, i1)
                        // Index 0 selects the material search key and index 1 the poster key; any
                        // other index leaves searchType unchanged.
                        if (i == 0) {
                            searchType = DmsConstants.accessor.searchMaterialLibraryKey
                        } else if (1 == i) {
                            searchType = DmsConstants.accessor.searchMaterialLibraryPosterKey
                        }
                        textSize = 20f
                    }
                }

                titleView.setPadding(0, 0, 0, 0)
                titleView.text = commonTitleList[index]
                titleView.normalColor = Color.parseColor("#8F8F90")
                titleView.selectedColor = Color.parseColor("#2C2C2D")
                titleView.textSize = 18f
                // A tap only moves the pager; the selection then reaches the indicator through the
                // page change callback registered in initContentViews.
                titleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        val viewPager2 = this@MaterialLibraryActivity.findViewById<ViewPager2>(R.id.viewPager)
                        viewPager2.currentItem = index
                    }
                })
                return titleView
            }

            override fun getCount(): Int {
                return commonTitleList.size
            }
        }
        // Adjust mode lets the two titles share the bar's width instead of scrolling.
        commonNavigator.isAdjustMode = true
        val indicator = findViewById<MagicIndicator>(R.id.materialLibraryIndicator)
        indicator.navigator = commonNavigator
    }

    override fun initData() {
    }

    override fun onActivityResultOk() {
    }
}
