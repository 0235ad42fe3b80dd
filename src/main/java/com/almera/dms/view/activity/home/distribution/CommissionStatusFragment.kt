/*
 * Paged list of commission records for one status, shown through CommissionDetailAdapter. onRetry
 * requests currentPage through ApiClient. On success, a first page replaces the list or shows the
 * no-data state, a later page is appended, and the page counter then advances. Reaching the list
 * end calls onLoadMore, which fetches again only while hasNextPage() is true and otherwise ends
 * load-more. reload resets paging before fetching. Only the "I" fragment fetches during initData;
 * any other status waits for reload.
 */
package com.almera.dms.view.activity.home.distribution

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almera.dms.R
import com.almera.dms.model.response.CommissionRecord
import com.almera.dms.network.api.ApiClient
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.DelegateSubscriber
import com.almera.dms.net.session.UserSession
import com.almera.dms.view.activity.BaseLoadingFragment
import com.almera.dms.view.adapter.CommissionDetailAdapter

class CommissionStatusFragment : BaseLoadingFragment() {
    lateinit var status: String
    lateinit var mAdapter: CommissionDetailAdapter

    override fun lazyLoad() {
    }

    override fun initData() {
        // A missing argument becomes the text "null" through toString. That value is neither "I"
        // nor "O", so no initial fetch happens.
        status = arguments?.getString("status").toString()
        mAdapter = CommissionDetailAdapter()
        mAdapter.setStatus(status)
        requireView().findViewById<RecyclerView>(R.id.commission_recycler).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.commission_recycler).adapter = mAdapter
        mAdapter.setOnLoadMoreListener({
            onLoadMore()
        }, requireView().findViewById<RecyclerView>(R.id.commission_recycler))

        // Only the income list loads here; the expense list loads when its tab calls reload.
        if (status == "I") {
            onRetry()
        }
    }

    private fun onLoadMore() {
        if (this.hasNextPage()) {
            onRetry()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    private fun handleLoadMoreComplete() {
        mAdapter.loadMoreComplete()
    }

    private fun handleLoadMoreFail() {
        mAdapter.loadMoreFail()
    }

    fun reload() {
        this.resetPage()
        onRetry()
    }

    override fun onRetry() {
        clearSubscriptions()
        val api = ApiClient.getInstance()
        val subscriber = DelegateSubscriber(object : BaseErrorSubscriber<CommissionRecord>(activity) {
            override fun onNext(record: CommissionRecord) {
                // The page count is overwritten on every successful response, so it follows the
                // latest server value.
                this@CommissionStatusFragment.totalPages = record.total_page
                if (isFirstPage) {
                    // When a first page arrives, for example after reload, the list is scrolled
                    // back to the top before the data is replaced.
                    requireView().findViewById<RecyclerView>(R.id.commission_recycler).scrollToPosition(0)
                    requireView().findViewById<RecyclerView>(R.id.commission_recycler).scrollTo(0, 0)
                    requireView().findViewById<RecyclerView>(R.id.commission_recycler).scrollBy(0, 0)
                    // An empty first page shows the no-data state and leaves the adapter's
                    // previous data untouched.
                    if (record.trans.isEmpty()) {
                        showError(R.drawable.no_data_icon, R.string.no_data)
                    } else {
                        showContainer()
                        mAdapter.setNewData(record.trans)
                    }
                } else {
                    mAdapter.addData(record.trans)
                }
                handleLoadMoreComplete()
                // nextPage runs only after success. A failure leaves currentPage unchanged, so the
                // next attempt asks for the same page.
                nextPage()
            }

            override fun onError(e: Throwable) {
                // A first-page failure shows the loading view again; a later-page failure marks
                // the adapter's load-more as failed. Both cases then fall through to the base
                // error handling.
                if (isFirstPage) {
                    showLoading()
                } else {
                    handleLoadMoreFail()
                }
                super.onError(e)
            }
        })
        // currentPage comes from the paging state that resetPage and nextPage update. The mall id
        // is read from UserSession at call time, and the last two arguments are fixed literals.
        addSubscription(api.getCommissionRecord(subscriber, currentPage, status, UserSession.getMallId(),"0","C"))
    }

    override fun initContentViews(view: View?) {

    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_commission_status
    }

    companion object Factory {
        /**
         * The status is stored in the arguments bundle, so it is kept when the fragment is
         * recreated and is read back in initData.
         */
        fun newInstance(status: String): CommissionStatusFragment {
            val bundle = Bundle()
            val fragment = CommissionStatusFragment()
            bundle.putString("status", status)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
