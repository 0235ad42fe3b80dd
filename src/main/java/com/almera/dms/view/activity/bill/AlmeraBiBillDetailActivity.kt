/*
 * Shows one settlement bill's detail lines as a paged list that can be refreshed by swiping and
 * extended by scrolling. Three string arguments arrive through @Arg: a time label, the bill id and
 * a JSON bill list item. initData parses the JSON item, builds the list and sends the first
 * request. Refresh and load-more both go through onActivityResultOk, which relies on page state
 * kept by BaseLoadingActivity (currentPage, totalPages, isFirstPage, nextPage). The bill's status
 * decides whether a confirm button is shown under the list.
 */
package com.almera.dms.view.activity.bill

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.reflect.TypeToken
import com.almera.dms.DmsConstants
import com.almera.dms.R
import com.almera.dms.model.enums.BillStatusEnum
import com.almera.dms.model.response.Bill
import com.almera.dms.model.response.BillList
import com.almera.dms.network.api.ApiClient
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.DelegateSubscriber
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.view.activity.BaseLoadingActivity
import com.almera.dms.view.activity.home.bill_almera_cash.AlmeraBiBillDetailAdapter
import com.almera.dms.view.component.BottomButton
import com.almera.dms.view.component.decoration.LineDecoration
import com.almera.dms.view.component.loading.TitleBar
import com.lzh.compiler.parceler.annotation.Arg
import com.lzh.nonview.router.Router
import kotlinx.android.synthetic.main.activity_common_recycler_view.*
import kotlinx.android.synthetic.main.layout_bill_confirm.*

/**
 * 结算单详情
 */
class AlmeraBiBillDetailActivity : BaseLoadingActivity(), BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    // 部分参数支持序列化传输
    @Arg
    lateinit var timeInterval: String

    // Sent as the bill id argument of every detail request and appended to the search URL; it
    // becomes an empty string when not passed.
    @Arg
    lateinit var billId: String

    // JSON text of a BillList.BillListItem; initData parses it to read the bill status and to hand
    // the item on to the confirm screen.
    @Arg
    lateinit var billListItemModel: String

    // Created in initRecyclerView, so it stays uninitialized when billListItemModel does not parse
    // to an item.
    lateinit var mBillAdapter: AlmeraBiBillDetailAdapter

    override fun getContentLayoutId(): Int {
        return R.layout.activity_common_recycler_view
    }

    override fun getExtraLayoutId(): Int {
        return R.layout.layout_bill_confirm
    }

    override fun onLoadingLayoutReady() {
        // Title bar with a single search icon on the right.
        loadingHelper.setRightIconOnly("结算单详情", R.mipmap.icon_search, object : TitleBar.OnMenuClickListener {
            override fun onMenuClick() {
                // Opens the search route with the bill search key and this bill's id as query
                // parameters.
                Router.create("${DmsConstants.accessor.searchUrl}?searchType=${DmsConstants.accessor.searchAlmeraBiBillKey}&billId=$billId").open(this@AlmeraBiBillDetailActivity)
            }
        })
    }

    override fun initContentViews() {
    }

    // Replaces missing arguments with empty strings so the lateinit fields can be read without
    // throwing.
    override fun initData() {
        // 未传入的参数使用空字符串
        if (!::timeInterval.isInitialized) {
            timeInterval = ""
        }
        if (!::billId.isInitialized) {
            billId = ""
        }
        if (!::billListItemModel.isInitialized) {
            billListItemModel = ""
        }
        // Nothing below runs if parsing yields null: no list is built, no request is sent and the
        // confirm button keeps its layout default.
        val b = CommonUtils.fromJsonType<BillList.BillListItem>(billListItemModel, BillListItemTypeToken().type)
        b?.let {
            initRecyclerView()
            onActivityResultOk()
            // Only a bill whose status equals REVIEWED gets the confirm button; any other status
            // hides it and removes the bottom margin.
            if (BillStatusEnum.REVIEWED.status == b.status) {
                confirm_bill.setText("确认结算单")
                confirm_bill.visibility = View.VISIBLE
                confirm_bill.setOnClickListener(object : BottomButton.ClickListener {
                    override fun onClick(view: View) {
                        NavigationUtils.toConfirmBill(this@AlmeraBiBillDetailActivity, true, b)
                    }
                })
                applyBottomMargin(true)
            } else {
                confirm_bill.visibility = View.GONE
                applyBottomMargin(false)
            }
        }
    }

    // Leaves 60dp below the refresh layout while the confirm button is visible, and 0dp otherwise.
    private fun applyBottomMargin(hasBottomMargin: Boolean) {
        val layoutParams = bill_detail_refresh_layout.layoutParams as FrameLayout.LayoutParams
        if (hasBottomMargin) {
            layoutParams.setMargins(0, 0, 0, DisplayUtils.dp(60))
        } else {
            layoutParams.setMargins(0, 0, 0, DisplayUtils.dp(0))
        }
        // Assigned back so the view picks up the changed margins.
        bill_detail_refresh_layout.layoutParams = layoutParams
    }

    /**
     * 初始化 View
     */
    private fun initRecyclerView() {
        bill_detail_refresh_layout.setOnRefreshListener(this)
        mBillAdapter = AlmeraBiBillDetailAdapter()
        mBillAdapter.setOnLoadMoreListener(this, bill_detail_recycler_view)
        val layoutManager = LinearLayoutManager(this)
        bill_detail_recycler_view.layoutManager = layoutManager
        bill_detail_recycler_view.adapter = mBillAdapter
        // Adds 12dp spacing on the top side of the item decoration.
        val decoration = LineDecoration(0, DisplayUtils.dp(12), 0, 0)
        bill_detail_recycler_view.addItemDecoration(decoration)
    }

    override fun onLoadMoreRequested() {
        // Posted so that the adapter changes happen after the RecyclerView callback that asked for
        // more data has returned.
        bill_detail_recycler_view.post { handleLoadMore() }
    }

    private fun handleLoadMore() {
        // On the last page the footer is told there is no more data, so no further request is
        // sent.
        if (hasNextPage()) {
            onActivityResultOk()
        } else {
            mBillAdapter.loadMoreEnd()
        }
    }

    /**
     * 数据加载成功
     */
    private fun finishLoadSuccess() {
        bill_detail_refresh_layout.isRefreshing = false
        mBillAdapter.loadMoreComplete()
    }

    private fun finishLoadFailure() {
        bill_detail_refresh_layout.isRefreshing = false
        mBillAdapter.loadMoreFail()
    }

    override fun onRefresh() {
        startRefresh()
    }

    /**
     * 开始刷新
     */
    private fun startRefresh() {
        // The spinner is turned on through the view's message queue, while the page reset and the
        // request below run immediately.
        bill_detail_refresh_layout.post {
            bill_detail_refresh_layout.isRefreshing = true
        }
        // Resetting first makes the next response count as the first page, so it replaces the list
        // instead of appending to it.
        resetPage()
        onActivityResultOk()
    }

    override fun onActivityResultOk() {
        addSubscription(ApiClient.getInstance().getBillDetailByDate(
                DelegateSubscriber(object : BaseErrorSubscriber<Bill>(this@AlmeraBiBillDetailActivity) {
                    override fun onNext(bill: Bill?) {
                        bill?.apply {
                            // total_page from each response keeps hasNextPage current for
                            // load-more.
                            totalPages = total_page
                            showContent()
                            // The first page replaces the data, scrolls to the top and rebuilds
                            // the date header; later pages are appended.
                            if (isFirstPage()) {
                                mBillAdapter.setNewData(statement_detail_list)
                                bill_detail_recycler_view.scrollToPosition(0)
                                refreshTimeHeader()
                            } else {
                                mBillAdapter.addData(statement_detail_list)
                            }
                            updateEmptyView(bill)
                            finishLoadSuccess()
                            // Advanced last, so the isFirstPage check above still refers to the
                            // page this response answers.
                            nextPage()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // A failed first page shows the empty state; a failed later page only
                        // marks load-more as failed and keeps the rows already shown.
                        if (isFirstPage()) {
                            showEmpty()
                        } else {
                            finishLoadFailure()
                        }
                        super.onError(e)
                    }
                }), currentPage, billId, null)
        )
    }

    private fun refreshTimeHeader() {
        // Old headers are cleared first, so repeated first-page loads keep exactly one date
        // header.
        mBillAdapter.removeAllHeaderView()
        val view = LayoutInflater.from(this).inflate(R.layout.item_bill_banner, null)
        val tvDate = view.findViewById<View>(R.id.tv_date) as TextView
        tvDate.text = timeInterval
        mBillAdapter.addHeaderView(view)
    }

    /**
     * 设置 EmptyView
     */
    private fun updateEmptyView(bill: Bill) {
        // The empty view is only set when the response list is empty, and this method never
        // removes it.
        if (CommonUtils.isListEmpty(bill.statement_detail_list)) {
            val view = LayoutInflater.from(this).inflate(R.layout.layout_bill_empty, null)
            val tvMsg = view.findViewById<View>(R.id.tv_message) as TextView
            tvMsg.setText(R.string.bill_detail_empty)
            mBillAdapter.setEmptyView(view)
        }
    }

    /** 用于解析 billListItemModel 的类型 */
    private class BillListItemTypeToken : TypeToken<BillList.BillListItem>()
}
