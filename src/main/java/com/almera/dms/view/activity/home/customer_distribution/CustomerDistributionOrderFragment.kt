/*
 * Shows a paged, pull-to-refresh list of distribution orders that runs in one of two modes, set by
 * the filter argument. When filter is non-empty, the toolbar is shown with its own title, each row
 * shows the shop name instead of the phone, and the first row gets extra top spacing.
 * requestOrders asks ApiClient for currentPage with keyword and filter. On the first page the
 * reply replaces the list; on later pages it is appended. In both cases total_page is stored and
 * the page is advanced, using page state inherited from CustomerDistributionFragment. Tapping a
 * row opens the detail URL with that order serialized to JSON as its `order` parameter.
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
import com.almera.dms.model.response.CustomerDistributionOrderList
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.DelegateSubscriber
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.utils.NavigationUtils

class CustomerDistributionOrderFragment : CustomerDistributionFragment(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Assigned in initContentViews, so views must be created before initData, which reads toolbar,
     * or any request reaches onNext.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var toolbar: View
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Created in initRecyclerView; load-more, empty view and item clicks all go through this one
     * instance.
     */
    lateinit var adapter: BaseQuickAdapter<CustomerDistributionOrderList.Order, BaseViewHolder>

    /**
     * Sent unchanged with each request; setKeyword replaces it and reloads from the first page.
     */
    private var keyword: String? = ""
    /**
     * Sent with each request, and a non-empty value switches the fragment into its filtered mode
     * through hasFilter.
     */
    private var filter: String? = ""

    private fun initRecyclerView(view: View) {
        recyclerView = view.findViewById(R.id.recyclerview)
        // The decoration is added only when none exists, so rebuilding the list does not stack
        // duplicate spacing.
        if (recyclerView.itemDecorationCount <= 0) {
            recyclerView.addItemDecoration(object : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: android.graphics.Rect, view: View, parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State) {
                    if (hasFilter()) {
                        // Only the view currently laid out at position 0 gets the 16dp top inset,
                        // and only in filtered mode.
                        if (parent.layoutManager?.findViewByPosition(0) == view) {
                            outRect.top = DisplayUtils.dpToPx(16)
                        }
                    }
                    outRect.bottom = DisplayUtils.dpToPx(12)
                    outRect.left = DisplayUtils.dpToPx(16)
                    outRect.right = DisplayUtils.dpToPx(16)
                }
            })
        }
        adapter = object : BaseQuickAdapter<CustomerDistributionOrderList.Order, BaseViewHolder>(R.layout.row_customer_distribution) {
            override fun convert(helper: BaseViewHolder?, order: CustomerDistributionOrderList.Order?) {
                helper?.setText(R.id.row_order_id, "订单号：${order?.order_id}")
                helper?.setText(R.id.row_order_time, order?.add_time)
                // The reward block is hidden when the reward is empty, but its text is still set
                // below.
                if(CommonUtils.isEmptyString(order?.reward)) {
                    helper?.setVisible(R.id.row_order_reward_layout, false)
                } else {
                    helper?.setVisible(R.id.row_order_reward_layout, true)
                }
                helper?.setText(R.id.row_order_reward, "¥${order?.reward}")
                if (hasFilter()) {
                    helper?.setText(R.id.row_customer_phone, order?.shop_name)
                } else {
                    helper?.setText(R.id.row_customer_phone, order?.phone)
                }
                // Both branches set the icon and both colors because rows are recycled, and a row
                // must not keep an earlier order's styling. Refunded rows use red for both label
                // and amount. Others use orange for the label and a light color for the amount.
                if("R" == order?.reward_status) {
                    // 已退款
                    helper?.setVisible(R.id.row_order_refund_icon, true)
                    val color = context?.resources?.getColor(R.color.red)
                    if (color != null) {
                        helper?.setTextColor(R.id.row_order_reward_label, color)
                        helper?.setTextColor(R.id.row_order_reward, color)
                    }
                } else {
                    // 未退款
                    helper?.setVisible(R.id.row_order_refund_icon, false)
                    val orange = context?.resources?.getColor(R.color.orange)
                    val colorOther = context?.resources?.getColor(R.color.text_light)
                    if (orange != null) {
                        helper?.setTextColor(R.id.row_order_reward_label, orange)
                    }
                    if (colorOther != null) {
                        helper?.setTextColor(R.id.row_order_reward, colorOther)
                    }
                }
            }
        }
        adapter.setOnLoadMoreListener(this, recyclerView)
        // The clicked order is turned into JSON and encoded by NavigationUtils. It is then
        // appended as the `order` query value to the detail URL.
        adapter.setOnItemClickListener { adapter1, _, position ->
            NavigationUtils.openUrl(DmsConstants.accessor.customerDistributionOrderDetailUrl + "?order=" + NavigationUtils.encode(CommonUtils.toJson(adapter1.getItem(position))), context)
        }
        val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this.activity)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
    }

    private fun hasFilter(): Boolean {
        return CommonUtils.isNotEmptyString(filter)
    }

    /**
     * Past the last page, loadMoreEnd stops further load-more callbacks instead of issuing a
     * request.
     */
    private fun triggerLoadMore() {
        if (hasNextPage()) {
            requestOrders()
        } else {
            adapter.loadMoreEnd()
        }
    }

    private fun requestOrders() {
        addSubscription(ApiClient.getInstance().getDistributionOrders(DelegateSubscriber(object : BaseErrorSubscriber<CustomerDistributionOrderList>(activity) {
            override fun onNext(customerDistributionOrderList: CustomerDistributionOrderList?) {
                showContainer()
                // A null reply shows the container but leaves the page, the list and the load-more
                // footer untouched.
                if (customerDistributionOrderList == null) return
                val isFirstPage = isFirstPage()
                // isFirstPage is read before nextPage runs below, so it describes the page this
                // reply belongs to.
                if (isFirstPage) {
                    adapter.setNewData(customerDistributionOrderList.order)
                    recyclerView.scrollToPosition(0)
                    swipeRefreshLayout.isRefreshing = (false)
                    // The empty-view label depends on the mode, and the view is only installed
                    // when the first page has no orders.
                    showEmptyView(customerDistributionOrderList.order, if (hasFilter()) "暂无订单记录" else "暂无收益订单")
                } else {
                    adapter.addData(customerDistributionOrderList.order)
                }
                // totalPages is stored first and then the page advances, so hasNextPage compares
                // the next page number with the server's latest count.
                totalPages = customerDistributionOrderList.total_page
                adapter.loadMoreComplete()
                nextPage()
            }

            override fun onError(e: Throwable) {
                // A failed first page falls back to the loading layout, where onRetry can request
                // it again. A failed later page only marks the footer as failed.
                if (isFirstPage()) {
                    showLoading()
                }

                adapter.loadMoreFail()

                super.onError(e)
            }
        }), currentPage, keyword, filter))
    }

    private fun <T> showEmptyView(dataList: List<T>, label: String) {
        if (CommonUtils.isListEmpty(dataList)) {
            val emptyView = LayoutInflater.from(activity).inflate(R.layout.view_message_empty, null)
            emptyView.findViewById<TextView>(R.id.emptyTxt).text = label
            adapter.emptyView = emptyView
        }
    }

    /**
     * Resets paging to the first page before requesting, so the reply replaces the list rather
     * than appending to it.
     */
    override fun refreshData() {
        resetPage()
        requestOrders()
    }

    override fun setKeyword(value: String?) {
        keyword = value
        refreshData()
    }

    /**
     * Reads back the values that newInstance stored. A request goes out at once only when
     * dataLoaded is set, clearing it, or when a filter is present; otherwise loading waits for
     * lazyLoad.
     */
    override fun initData() {
        keyword = arguments?.getString(DmsConstants.accessor.mallIdKey)
        filter = arguments?.getString(DmsConstants.accessor.customerIdKey, "")
        if (dataLoaded) {
            dataLoaded = false
            requestOrders()
        } else if (CommonUtils.isNotEmptyString(filter)) {
            requestOrders()
        }

        if (hasFilter()) {
            toolbar.visibility = View.VISIBLE
            loadingHelper.setTitle("相关订单")
        } else {
            toolbar.visibility = View.GONE
        }
    }

    /**
     * Fires at most once per set flag, and only when the fragment is visible, because the flag is
     * cleared before the refresh.
     */
    override fun lazyLoad() {
        if (dataLoaded && visibleToUser) {
            dataLoaded = false
            refreshData()
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_integration_order
    }

    override fun initContentViews(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        // Pulling to refresh restarts from the first page. The spinner is stopped only when a
        // first-page reply arrives.
        swipeRefreshLayout.setOnRefreshListener { refreshData() }
        initRecyclerView(view)
    }

    /**
     * Repeats the request for the current page without resetting it.
     */
    override fun onRetry() {
        requestOrders()
    }

    override fun onLoadMoreRequested() {
        // Posting defers the page request out of the adapter's load-more callback to a later turn
        // of the main thread.
        recyclerView.post { triggerLoadMore() }
    }

    companion object {
        /**
         * keyword is stored under mallIdKey and filter under customerIdKey, the same keys initData
         * reads.
         */
        fun newInstance(keyword: String?, filter: String?): CustomerDistributionOrderFragment {
            val args = Bundle()
            val fragment = CustomerDistributionOrderFragment()
            args.putString(DmsConstants.accessor.mallIdKey, keyword)
            args.putString(DmsConstants.accessor.customerIdKey, filter)
            fragment.arguments = args
            return fragment
        }
    }
}
