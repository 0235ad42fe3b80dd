/*
 * Shows one status's commission records in a paged list, fetching each page from
 * ApiClient.getCommissionRecord and feeding it to CustomerDistributionRewardRecordAdapter.
 * initData reads the arguments and wires the adapter and its load-more listener. It starts loading
 * at once only for status "I"; other statuses wait for refresh() or a load-more request. Each
 * response sets totalPages, replaces the list on the first page or appends on later ones, then
 * advances the page. The page counter is therefore state shared by onRetry, the load-more path and
 * refresh(). The private helpers that take a fragment are always called with this one.
 */
package com.almera.dms.view.activity.home.customer_distribution

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.almera.dms.R
import com.almera.dms.model.response.CommissionRecord
import com.almera.dms.network.api.ApiClient
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.DelegateSubscriber
import com.almera.dms.utils.CommonUtils
import com.almera.dms.view.activity.BaseLoadingFragment
import kotlinx.android.synthetic.main.fragment_merchant_commission.*

class CustomerDistributionRewardRecordFragment : BaseLoadingFragment() {
    // Sent as the status parameter of each request and passed to the adapter; "I" is the only
    // value that loads on creation.
    lateinit var status: String
    private var mallId: String? = null
    private var activityId: String? = null
    private lateinit var mAdapter: CustomerDistributionRewardRecordAdapter

    override fun initData() {
        // A missing argument becomes the text "null" through toString(), not a Kotlin null, so
        // status is always initialised.
        status = arguments?.getString("status").toString()
        mallId = arguments?.getString("mall_id")
        activityId = arguments?.getString("activity_id")
        // A value that CommonUtils.isEmptyString reports as empty is replaced with an empty string
        // before any request is sent.
        if (CommonUtils.isEmptyString(activityId)) {
            activityId = ""
        }
        mAdapter = CustomerDistributionRewardRecordAdapter()
        mAdapter.setStatus(status)
        commission_recycler.layoutManager = LinearLayoutManager(activity)
        commission_recycler.adapter = mAdapter
        // Load-more goes through onLoadMoreRequest to showLoadMoreEnd. That fetches currentPage if
        // hasNextPage holds and otherwise marks the adapter's list as ended.
        mAdapter.setOnLoadMoreListener({ onLoadMoreRequest(this@CustomerDistributionRewardRecordFragment) }, commission_recycler)
        when (status) {
            "I" -> onRetry()
        }
    }

    override fun onRetry() {
        // Earlier subscriptions are cleared before a new one is added at the end of this method.
        clearSubscriptions()
        val apiClient: ApiClient = ApiClient.getInstance()
        val subscriber = object : BaseErrorSubscriber<CommissionRecord>(activity) {
            override fun onNext(record: CommissionRecord) {
                record.run {
                    // totalPages is updated from every response, so the next hasNextPage check in
                    // showLoadMoreEnd uses this response's count.
                    setTotalPage(this@CustomerDistributionRewardRecordFragment, total_page)
                    if (isFirstPage(this@CustomerDistributionRewardRecordFragment)) {
                        // On the first page the list is moved back to the top before its data is
                        // replaced.
                        commission_recycler.scrollToPosition(0)
                        commission_recycler.scrollTo(0, 0)
                        commission_recycler.scrollBy(0, 0)
                        // An empty first page shows the empty-state error. An empty later page
                        // just appends nothing.
                        if (trans.isEmpty()) {
                            showError(R.drawable.error_no_reward, R.string.error_empty_description01)
                        } else {
                            showContainer()
                            mAdapter.setNewData(trans)
                        }
                    } else {
                        mAdapter.addData(trans)
                    }
                    // The adapter's load-more state is settled first. finishLoading then calls
                    // nextPage, and only on success, so a failed page is requested again on retry.
                    onLoadMoreComplete(this@CustomerDistributionRewardRecordFragment)
                    finishLoading(this@CustomerDistributionRewardRecordFragment)
                }
            }

            override fun onError(e: Throwable) {
                // A first-page failure switches back to the loading view before the base
                // subscriber's handling runs. A later-page failure only marks load-more as failed
                // and keeps the rows already shown.
                if (isFirstPage(this@CustomerDistributionRewardRecordFragment)) {
                    showLoading()
                } else {
                    onLoadMoreFail(this@CustomerDistributionRewardRecordFragment)
                }
                super.onError(e)
            }
        }
        // Sends the current page, status, mall id, activity id and a fixed "D" argument, and
        // registers the subscription so clearSubscriptions can drop it.
        addSubscription(apiClient.getCommissionRecord(DelegateSubscriber(subscriber), currentPage, status, mallId, activityId, "D"))
    }

    override fun lazyLoad() {

    }

    override fun initContentViews(v: View?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_merchant_commission

    }

    fun getAdapter(): CustomerDistributionRewardRecordAdapter {
        return mAdapter
    }

    fun refresh() {
        // Paging is reset before fetching, so the response counts as the first page and replaces
        // the list instead of appending.
        resetPage()
        onRetry()
    }

    private fun onLoadMoreRequest(v: CustomerDistributionRewardRecordFragment) {
        v.showLoadMoreEnd()
    }

    private fun onLoadMoreComplete(v: CustomerDistributionRewardRecordFragment) {
        v.showLoadMoreComplete()
    }

    private fun onLoadMoreFail(v: CustomerDistributionRewardRecordFragment) {
        v.showLoadMoreFail()
    }
    private fun showLoadMoreEnd() {
        if (hasNextPage()) {
            onRetry()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    private fun showLoadMoreComplete() {
        mAdapter.loadMoreComplete()
    }

    private fun showLoadMoreFail() {
        mAdapter.loadMoreFail()
    }

    private fun finishLoading(v: CustomerDistributionRewardRecordFragment) {
        v.nextPage()
    }

    private fun isFirstPage(v: CustomerDistributionRewardRecordFragment): Boolean {
        return v.isFirstPage()
    }

    private fun setTotalPage(v: CustomerDistributionRewardRecordFragment, totalPage: Int) {
        v.totalPages = totalPage
    }

    companion object {
        /**
         * activity_id may be null; initData reads it back and turns an empty value into an empty
         * string.
         */
        fun newInstance(status: String, mall_id: String, activity_id: String?): CustomerDistributionRewardRecordFragment {
            val bundle = Bundle()
            val fragment = CustomerDistributionRewardRecordFragment()
            bundle.putString("status", status)
            bundle.putString("mall_id", mall_id)
            bundle.putString("activity_id", activity_id)
            fragment.arguments = bundle
            return fragment
        }
    }
}
