/*
 * Lists the customers of one mall in pages, with pull-to-refresh, load-more and an empty message,
 * inside a host page that can switch the mall. The mall id comes first from the arguments written
 * by newInstance and later from setKeyword, and every request sends it with currentPage.
 * requestCustomers is the only request path: initData, refreshData, onRetry and triggerLoadMore
 * all go through it. Its callbacks use the base class's page counter to choose between replacing
 * and appending. The lateinit views must be bound in initContentViews before initData reads them.
 */
package com.almera.dms.view.activity.home.customer_distribution

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.almera.dms.DmsConstants
import com.almera.dms.R
import com.almera.dms.network.api.ApiClient
import com.almera.dms.model.response.CustomerDistributionCustomerList
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.DelegateSubscriber
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.utils.NavigationUtils

/**
 * The customers tab of the customer distribution page: the customers that came through the
 * distributor in the chosen mall, a page at a time. A row opens the customer's sales people.
 */
class CustomerDistributionCustomerFragment : CustomerDistributionFragment(), BaseQuickAdapter.RequestLoadMoreListener {

    private lateinit var recyclerView: RecyclerView
    private lateinit var toolbar: View
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var adapter: BaseQuickAdapter<CustomerDistributionCustomerList.Customer, BaseViewHolder>

    private var mallId: String? = ""

    private fun initRecyclerView(view: View) {
        recyclerView = view.findViewById(R.id.recyclerview)
        // The guard keeps the margin decoration from being added twice to the same RecyclerView.
        // RecyclerView adds up the offsets of all its decorations, so a second one would make the
        // bottom gap 24dp instead of 12dp.
        if (recyclerView.itemDecorationCount <= 0) {
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: android.graphics.Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    outRect.bottom = DisplayUtils.dpToPx(12)
                    outRect.left = DisplayUtils.dpToPx(16)
                    outRect.right = DisplayUtils.dpToPx(16)
                }
            })
        }
        adapter = object : BaseQuickAdapter<CustomerDistributionCustomerList.Customer, BaseViewHolder>(R.layout.activity_customer_distribution_customer_item) {
            override fun convert(helper: BaseViewHolder?, customer: CustomerDistributionCustomerList.Customer?) {
                helper?.setText(R.id.customer_item_name, customer?.name)
                helper?.setText(R.id.customer_item_phone, customer?.phone)
                helper?.setText(R.id.customer_item_time, customer?.add_time)
            }
        }
        adapter.setOnLoadMoreListener(this, recyclerView)
        adapter.setOnItemClickListener { adapter1, _, position ->
            val customer = adapter1.getItem(position) as CustomerDistributionCustomerList.Customer
            // The customer's sales page opens through the generic fragment URL, named by its
            // class. The current mallId and the tapped customer_id go along as query values.
            NavigationUtils.openUrl(DmsConstants.accessor.fragmentUrl + "?fragmentName=" + CustomerDistributionCustomerSalesFragment::class.java.canonicalName + "&mallId=" + mallId + "&customerId=" + customer.customer_id, context)
        }
        recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this.activity)
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
    }

    private fun triggerLoadMore() {
        if (hasNextPage()) {
            requestCustomers()
        } else {
            adapter.loadMoreEnd()
        }
    }

    private fun requestCustomers() {
        addSubscription(ApiClient.getInstance().getDistributionCustomers(DelegateSubscriber(object : BaseErrorSubscriber<CustomerDistributionCustomerList>(activity) {
            override fun onNext(customerList: CustomerDistributionCustomerList?) {
                showContainer()
                // A null body still shows the container but changes neither the list nor the page
                // counter.
                if (customerList == null) return
                // Only the first page scrolls to the top, stops the pull spinner and may install
                // the empty message; later pages just append.
                if (isFirstPage()) {
                    adapter.setNewData(customerList.customer)
                    recyclerView.scrollToPosition(0)
                    swipeRefreshLayout.isRefreshing = false
                    showEmptyView(customerList.customer, "暂无客户")
                } else {
                    adapter.addData(customerList.customer)
                }
                // totalPages is refreshed from every response before nextPage() moves currentPage
                // on, and hasNextPage() in triggerLoadMore judges against both.
                totalPages = customerList.total_page
                adapter.loadMoreComplete()
                nextPage()
            }

            override fun onError(e: Throwable) {
                // A failed first page goes back to the base's loading state. onRetry then asks
                // again for currentPage, which nextPage() has not moved.
                if (isFirstPage()) {
                    showLoading()
                }
                adapter.loadMoreFail()
                super.onError(e)
            }
        }), currentPage, mallId))
    }

    /**
     * The empty view is only ever set, never cleared. BaseQuickAdapter shows it only while its
     * data list is empty, so it disappears once a later response brings customers.
     */
    private fun <T> showEmptyView(dataList: List<T>, label: String) {
        if (CommonUtils.isListEmpty(dataList)) {
            val emptyView = LayoutInflater.from(activity).inflate(R.layout.view_message_empty, null)
            emptyView.findViewById<TextView>(R.id.emptyTxt).text = label
            adapter.emptyView = emptyView
        }
    }

    override fun refreshData() {
        // resetPage() must come first so onNext sees the first page and replaces the previous
        // mall's rows instead of appending to them.
        resetPage()
        requestCustomers()
    }

    /**
     * The host passes the chosen mall here; the list starts again from its first page.
     */
    override fun setKeyword(keyword: String?) {
        mallId = keyword
        refreshData()
    }

    override fun initData() {
        mallId = arguments?.getString(DmsConstants.accessor.mallIdKey)
        // toolbar is lateinit, so this line throws UninitializedPropertyAccessException unless
        // initContentViews has already run.
        toolbar.visibility = View.GONE
        requestCustomers()
    }

    /**
     * Nothing is deferred to lazyLoad; the first request is made in initData.
     */
    override fun lazyLoad() {
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_integration_order
    }

    override fun initContentViews(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        swipeRefreshLayout.setOnRefreshListener { refreshData() }
        initRecyclerView(view)
    }

    override fun onRetry() {
        requestCustomers()
    }

    override fun onLoadMoreRequested() {
        // Posting moves the request, or loadMoreEnd(), out of the adapter's callback until after
        // the current layout pass.
        recyclerView.post { triggerLoadMore() }
    }

    companion object {
        fun newInstance(mallId: String?): CustomerDistributionCustomerFragment {
            val args = Bundle()
            val fragment = CustomerDistributionCustomerFragment()
            // initData reads mallId back from this same key.
            args.putString(DmsConstants.accessor.mallIdKey, mallId)
            fragment.arguments = args
            return fragment
        }
    }
}
