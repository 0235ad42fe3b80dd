/*
 * Shows the paged statement detail lines of one bill. A header gives the order time range, and
 * reviewed bills get a bottom button that opens bill confirmation. Launch arguments arrive as
 * strings; initData fills defaults for missing ones, parses the bill list item JSON, sets up the
 * swipe-refresh list and loads the first page. Every load goes through onActivityResultOk, which
 * requests the current page, then replaces or appends data and advances the page. Refresh resets
 * the page first, and load-more only requests another page when one exists.
 */
package com.almera.dms.view.activity.home.bill

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.almera.dms.DmsConstants
import com.almera.dms.R
import com.almera.dms.network.api.ApiClient
import com.almera.dms.model.enums.BillStatusEnum
import com.almera.dms.model.response.Bill
import com.almera.dms.model.response.BillList
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.DelegateSubscriber
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.view.activity.BaseLoadingActivity
import com.almera.dms.view.component.decoration.LineDecoration
import com.almera.dms.view.component.dialog.MessageDialog
import com.almera.dms.view.component.BottomButton
import com.almera.dms.view.component.loading.TitleBar
import com.lzh.compiler.parceler.annotation.Arg
import com.lzh.nonview.router.Router
import kotlinx.android.synthetic.main.activity_bill_detail.*

class BillDetailActivity : BaseLoadingActivity(), BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    lateinit var mBillAdapter: BillDetailAdapter
    @Arg
    lateinit var billId: String        //订单id
    @Arg
    lateinit var billListItemModel: String
    @Arg
    lateinit var type: String       //售卖类型
    @Arg
    lateinit var securedTrans: String //是否是担保交易
    @Arg
    lateinit var timeInterval: String  //显示的订单时间

    override fun onLoadingLayoutReady() {
        loadingHelper.setRightIconOnly("结算单详情", R.drawable.ic_description_black_24dp, object : TitleBar.OnMenuClickListener {
            override fun onMenuClick() {
                val url = DmsConstants.accessor.searchUrl
                val paramFilter = "?searchType=" + DmsConstants.accessor.searchBillKey + "&billId=" + billId
                // Opens the search page filtered to this bill's id, using the search type key from
                // DmsConstants.
                Router.create(url + paramFilter).open(this@BillDetailActivity)
            }
        })
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_bill_detail
    }

    override fun getExtraLayoutId(): Int {
        return R.layout.view_loading_circle
    }

    override fun initContentViews() {

    }

    override fun initData() {
        // A lateinit argument that the caller did not pass would throw when read, so each one gets
        // a default here; type falls back to "S".
        if (!::securedTrans.isInitialized) securedTrans = ""
        if (!::timeInterval.isInitialized) timeInterval = ""
        if (!::billId.isInitialized) billId = ""
        if (!::type.isInitialized) type = "S"
        if (!::billListItemModel.isInitialized) billListItemModel = ""
        // The JSON string is turned back into a BillListItem through the TypeToken, and the result
        // is treated as nullable.
        val billListItem = CommonUtils.fromJsonType(billListItemModel, BillListItemTypeToken().type) as BillList.BillListItem?
        //初始化数据显示
        this.initRecyclerView()

        // Despite its name, this call fetches the first page of detail lines.
        onActivityResultOk()
        // The safe call means a missing list item does not throw here.
        if (BillStatusEnum.REVIEWED.status == billListItem?.status) { //已审核
            this.confirm_bill.setText("确认结算单")
            this.confirm_bill.visibility = View.VISIBLE
            this.confirm_bill.setOnClickListener(BottomButton.ClickListener { v ->
                NavigationUtils.confirmBill(this@BillDetailActivity, true, billListItem, type)
            })
            updateListMargin(true)
        } else {
            this.confirm_bill.visibility = View.GONE
            updateListMargin(false)
        }
    }

    /**
     * 为底部按钮预留列表下边距
     */
    private fun updateListMargin(show: Boolean) {
        // The cast requires the refresh layout's parent to be a FrameLayout; any other parent
        // would throw ClassCastException.
        val layoutParams = bill_detail_refresh_layout.layoutParams as FrameLayout.LayoutParams
        if (show) {
            layoutParams.setMargins(0, 0, 0, DisplayUtils.dimens.dp2px(60))
        } else {
            layoutParams.setMargins(0, 0, 0, DisplayUtils.dimens.dp2px(0))
        }
        bill_detail_refresh_layout.layoutParams = layoutParams
    }

    /**
     * 初始化列表数据
     */
    private fun initRecyclerView() {
        //设置下拉刷新
        bill_detail_refresh_layout.setOnRefreshListener(this)
        //适配器
        mBillAdapter = BillDetailAdapter()
        // Binds load-more to the recycler view, so scrolling to the end calls onLoadMoreRequested.
        mBillAdapter.setOnLoadMoreListener(this, bill_detail_recycler_view)
        //设置布局样式
        val layoutManager = LinearLayoutManager(this)
        bill_detail_recycler_view.layoutManager = layoutManager
        //设置适配器
        bill_detail_recycler_view.adapter = mBillAdapter
        //添加分割线
        bill_detail_recycler_view.addItemDecoration(LineDecoration(0,
                DisplayUtils.dimens.dp2px(12), 0, 0))
    }

    override fun onLoadMoreRequested() {
        // The load is posted to the view's queue instead of running inside the adapter's callback.
        bill_detail_recycler_view.post { this@BillDetailActivity.loadNextPageOrEnd() }
    }

    private fun loadNextPageOrEnd() {
        // When no page is left, loadMoreEnd stops the adapter from asking again.
        if (hasNextPage()) onActivityResultOk() else mBillAdapter.loadMoreEnd()
    }

    override fun onRefresh() {
        refreshData()
    }

    private fun refreshData() {
        bill_detail_refresh_layout.post { bill_detail_refresh_layout.isRefreshing = true }
        // Resetting the page before the fetch makes onNext treat the response as the first page,
        // so the data is replaced rather than appended.
        resetPage()
        onActivityResultOk()
    }

    /**
     * 完成加载、刷新
     */
    private fun completeRefreshAndLoadMore() {
        bill_detail_refresh_layout.isRefreshing = false
        mBillAdapter.loadMoreComplete()
    }

    /**
     * 加载、刷新失败
     */
    private fun failRefreshAndLoadMore() {
        bill_detail_refresh_layout.isRefreshing = false
        mBillAdapter.loadMoreFail()
    }


    override fun onActivityResultOk() {
        // The request carries currentPage, billId and type. The returned subscription goes to
        // addSubscription.
        val observable = ApiClient.getInstance().getBillByType(DelegateSubscriber<Bill>(object : BaseErrorSubscriber<Bill>(this@BillDetailActivity) {
            override fun onNext(bill: Bill?) {
                if (bill == null) return
                // totalPages is updated from every response before the first-page check.
                totalPages = bill!!.total_page
                showContent()
                // isFirstPage still refers to the page just received, because nextPage runs only
                // at the end of this callback.
                if (isFirstPage) {
                    mBillAdapter.setNewData(bill.statement_detail_list)
                    bill_detail_recycler_view.scrollToPosition(0)
                    buildHeaderView()
                } else {
                    mBillAdapter.addData(bill.statement_detail_list)
                }
                // Sets the empty view only when this response has no detail lines.
                showEmptyView(bill)
                completeRefreshAndLoadMore()
                nextPage()
            }

            override fun onError(e: Throwable) {
                // If the first page fails, the whole screen shows the empty state; if a later page
                // fails, load-more is marked failed so the list keeps what it has.
                if (isFirstPage) showEmpty() else failRefreshAndLoadMore()
                super.onError(e)
            }
        }), currentPage, billId, null, type)
        addSubscription(observable)
    }

    /**
     * 为空的view
     *
     * @param bill
     */
    private fun showEmptyView(bill: Bill) {
        if (!CommonUtils.isListEmpty(bill.statement_detail_list)) {
            return
        }
        val view = LayoutInflater.from(this)
                .inflate(R.layout.layout_empty_view, null)
        val viewById = view.findViewById<View>(R.id.tv_msg) as TextView
        viewById.setText(R.string.no_data)
        mBillAdapter.setEmptyView(view)
    }

    /**
     * 构造Header数据
     */
    private fun buildHeaderView() {
        // Old headers are cleared first so that repeated first-page loads, such as refreshes, do
        // not stack headers.
        mBillAdapter.removeAllHeaderView()
        val inflate = LayoutInflater.from(this).inflate(R.layout.item_timing_hint, null)
        val time_interval = inflate.findViewById<View>(R.id.time_interval) as TextView
        time_interval.text = timeInterval
        // Only when securedTrans is "0" does the time text get a help icon and a dialog on tap;
        // any other value shows plain text.
        if ("0" == securedTrans) {
            time_interval.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_help_outline_grey_light_24dp, 0)
            time_interval.setOnClickListener {
                val builder = MessageDialog.Builder(this@BillDetailActivity)
                builder.iconAndTitle(R.drawable.ic_info_black_24dp, "拼团订单将在成团后进行结算")
                builder.negativeButton("确定") { builder.dismiss() }
                builder.show()
            }
        }
        //添加headView
        mBillAdapter.addHeaderView(inflate)

    }
}
