/*
 * One page of the material library, showing either materials or posters depending on the pageType
 * argument. Items appear in a two-column staggered grid with pull-to-refresh and load-more.
 * initContentViews builds the adapter, binding and refresh listeners; initData then creates the
 * view model, passes it the page type and observes its list data. initData uses binding, so
 * initContentViews has to run first. Each emission either replaces the list when it is the first
 * page or appends to it for later pages, and the refresh layout is told when each operation
 * finishes.
 */
package com.almera.dms.view.activity.home

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.almera.dms.R
import com.almera.dms.databinding.FragmentMaterialLibraryBinding
import com.almera.dms.model.response.MaterialLibraryList
import com.almera.dms.utils.AppUtil
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.view.activity.BaseActivity
import com.almera.dms.view.activity.BaseLoadingFragment
import com.almera.dms.view.adapter.ActivityMaterialLibraryAdapter
import com.almera.dms.view.component.decoration.Divider
import com.almera.dms.viewmodel.home.MaterialLibraryViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 素材库页面
 *
 */
class MaterialLibraryFragment() : BaseLoadingFragment() {
    // kept in the arguments, so the fragment the system makes again after a restore has it too
    private val pageType: String get() = arguments!!.getString("pageType")!!

    /**
     * Only stores the tag in the arguments; pageType reads it back with non-null assertions, so a
     * fragment made with the no-argument constructor and no arguments would throw on access.
     */
    constructor(pageType: String) : this() {
        arguments = Bundle().apply { putString("pageType", pageType) }
    }

    lateinit var binding: FragmentMaterialLibraryBinding
    lateinit var viewModel: MaterialLibraryViewModel
    lateinit var activityMaterialLibraryAdapter: ActivityMaterialLibraryAdapter

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_material_library
    }

    override fun initData() {
        viewModel = AppUtil.getViewModel(this, MaterialLibraryViewModel::class.java) as MaterialLibraryViewModel
        // The page type is handed to the view model before its data is observed.
        viewModel.setPageType(pageType)
        viewModel.materialLiveData.observe(this, object : Observer<MaterialLibraryList> {
            override fun onChanged(t: MaterialLibraryList) {
                // The first page decides between the list and the empty screen: an empty first
                // page shows the empty image and text instead of an empty list.
                if (viewModel.isFirstPage()) {
                    if (CommonUtils.isListNotEmptyRaw(t.material)) {
                        activityMaterialLibraryAdapter.setNewData(t.material)
                        binding.refreshLayout.finishRefresh(true)
                        // Load more is re-enabled after every non-empty first page, undoing the
                        // switch-off done when no more pages remain.
                        binding.refreshLayout.setEnableLoadMore(true)
                        showContainer()
                    } else {
                        showErrorWithTitle(R.drawable.img_material_empty, R.string.material_library_empty, 0)
                    }
                } else {
                    // A later page always ends the load-more spinner as successful and is appended
                    // only if it has items; an empty later page adds nothing.
                    binding.refreshLayout.finishLoadMore(true)
                    if (!CommonUtils.isListNotEmptyRaw(t.material)) {
                        return
                    }
                    activityMaterialLibraryAdapter.addData(t.material)
                }
            }
        })
        binding.setViewModel(viewModel)
    }

    override fun initContentViews(view: View?) {
        showContainer()
        activityMaterialLibraryAdapter = ActivityMaterialLibraryAdapter(activity as BaseActivity, pageType)
        binding = AppUtil.getViewBinding(contentView) as FragmentMaterialLibraryBinding
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                viewModel.refresh()
            }
        })

        binding.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // When more pages remain, the next one is requested and the observer ends the
                // load; otherwise the load ends as failed and load more stays off until a
                // non-empty first page re-enables it.
                if (viewModel.hasMorePages()) {
                    viewModel.requestMaterialList()
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                    binding.refreshLayout.setEnableLoadMore(false)
                }
            }
        })

        // Two vertical columns with transparent 12dp gaps both across and down.
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val dividerItemDecoration: Divider.Builder = Divider.Builder()
        dividerItemDecoration.width(DisplayUtils.dpToPx(12))
        dividerItemDecoration.height(DisplayUtils.dpToPx(12))
        dividerItemDecoration.transparent()
        binding.recyclerView.addItemDecoration(dividerItemDecoration.build())
        binding.recyclerView.adapter = activityMaterialLibraryAdapter
    }

    override fun lazyLoad() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRetry() {
    }

    companion object {
        /**
         * These values are the pageType strings; MaterialLibraryActivity picks one per pager
         * position.
         */
        private val LIBRARY_PAGE_TAG = "material_library"
        private val POSTER_PAGE_TAG = "material_library_poster"

        fun getLibraryTag(): String {
            return LIBRARY_PAGE_TAG
        }

        fun getPosterTag(): String {
            return POSTER_PAGE_TAG
        }
    }

}
