/*
 * Shows bargain entries for one status, loading them page by page from the server into a
 * BargainAdapter. newInstance stores the status in the arguments, and initData reads it back and
 * builds the list. onRetry fetches the page currentPage points at, so a refresh is resetPage then
 * onRetry, and load-more is onRetry alone. Loads start from lazyLoad, the adapter's load-more
 * callback, or a RefreshBargainListEB event on the EventBus, which the fragment joins in initData
 * and leaves in onDestroy.
 */
package com.almera.dms.view.activity.home.promotionmanagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.almera.dms.DmsConstants
import com.almera.dms.R
import com.almera.dms.model.eventbus.RefreshBargainListEB
import com.almera.dms.model.response.BargainList
import com.almera.dms.network.api.ApiClient
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.DelegateSubscriber
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.view.activity.BaseActivity
import com.almera.dms.view.activity.BaseLoadingFragment
import com.almera.dms.view.adapter.BargainAdapter
import com.almera.dms.view.component.decoration.LineDecoration

import kotlinx.android.synthetic.main.fra_bargain_state.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BargainStateFragment : BaseLoadingFragment(), BaseQuickAdapter.RequestLoadMoreListener {
    override fun getContentLayoutId(): Int {
        return R.layout.fra_bargain_state
    }

    override fun initContentViews(view: View) {
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        // A missing arguments bundle or a missing key both give an empty status, and mStatus must
        // be set before initRecycler, which passes it to the adapter.
        mStatus = arguments?.getString(DmsConstants.accessor.fragmentTypeKey, "") ?: ""
        initRecycler()

    }

    override fun lazyLoad() {
        // Clears dataLoaded before loading, so later calls do nothing until the flag is set true
        // again.
        if (dataLoaded && visibleToUser) {
            dataLoaded = false
            resetPage()
            onRetry()
        }
    }

    private fun initRecycler() {
        mAdapter = BargainAdapter((activity as BaseActivity?), mStatus, null)
        mAdapter.setOnLoadMoreListener(this, bargain_recycler)
        val layoutManager = LinearLayoutManager(activity)
        bargain_recycler.addItemDecoration(LineDecoration(DisplayUtils.dp(16), DisplayUtils.dp(12),
                DisplayUtils.dp(16), 0))
        bargain_recycler.layoutManager = layoutManager
        bargain_recycler.adapter = mAdapter
        bargain_recycler.setHasFixedSize(true)
    }

    lateinit var mAdapter:BargainAdapter
    lateinit var mStatus:String

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onLoadMoreRequested() {
        // Posting runs loadMore on a later main-thread pass rather than inside the adapter's
        // callback.
        bargain_recycler.post {
            loadMore()
        }
    }

    private fun loadMore() {
        // When no page is left, loadMoreEnd marks the list as ended; otherwise onRetry fetches
        // currentPage.
        if (hasNextPage()) {
            onRetry()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(event: RefreshBargainListEB) {
        // Only events with isChange set cause a reload, and that reload starts over from the first
        // page.
        if (event.isChange) {
            resetPage()
            onRetry()
        }
    }

    override fun onRetry() {
        val apiClient = ApiClient.getInstance()
        val subscriber = DelegateSubscriber(object : BaseErrorSubscriber<BargainList>(activity) {
            override fun onNext(item: BargainList?) {
                showContainer()
                if (item == null) {
                    return
                }
                // The first page replaces the data, scrolls to the top and may show the empty
                // view; later pages are appended.
                if (isFirstPage()) {
                    mAdapter.setNewData(item.bargain_list)
                    bargain_recycler.scrollToPosition(0)
                    showEmpty(item.bargain_list,"还没有任何活动哦~")
                } else {
                    mAdapter.addData(item.bargain_list)
                }

                // totalPages is refreshed from each response, and nextPage advances only after a
                // successful page, so a failed load fetches the same page again on retry.
                totalPages = item.total_page
                mAdapter.loadMoreComplete()
                nextPage()
                showContainer()
            }

            override fun onError(e: Throwable) {
                // A failed first page returns the fragment to its loading state; any failure also
                // marks the load-more footer failed before the base subscriber handles the error.
                if (isFirstPage()) {
                    showLoading()
                }
                mAdapter.loadMoreFail()
                super.onError(e)
            }
        })
        addSubscription(apiClient.getBargainList(subscriber,mStatus,currentPage))
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Sets an empty view only for an empty list; a non-empty result leaves any earlier empty view
     * in place.
     */
    private fun <T> showEmpty(result: List<T>, text: String) {
        if (CommonUtils.isListEmpty(result)) {
            val view = LayoutInflater.from(activity).inflate(R.layout.item_no_more, null)
            val textView = view.findViewById<View>(R.id.item_no_more) as TextView
            textView.text = text
            mAdapter.setEmptyView(view)
        }
    }

    companion object {
        fun newInstance(type: String): BargainStateFragment {
            val args = Bundle()
            args.putString(DmsConstants.accessor.fragmentTypeKey, type)
            val fragment = BargainStateFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
