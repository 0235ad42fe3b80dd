/*
 * Shows a paged list of group-buy activities for one state and fetches each page from ApiClient
 * using the state type and the current page. newInstance stores the type in the arguments.
 * initData reads it back, registers with EventBus and builds the recycler, so it must run before
 * any fetch touches the adapter. On success, onRetry replaces the list for the first page or
 * appends for later pages, then advances the page. Load-more requests go back into onRetry while
 * hasNextPage holds. A RefreshPinTuanListEB event resets paging and reloads.
 */
package com.almera.dms.view.activity.home.promotionmanagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.chad.library.adapter.base.BaseQuickAdapter
import com.almera.dms.DmsConstants
import com.almera.dms.R
import com.almera.dms.network.api.ApiClient
import com.almera.dms.model.eventbus.RefreshPinTuanListEB
import com.almera.dms.model.response.PinTuanList
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.DelegateSubscriber
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.view.activity.BaseActivity
import com.almera.dms.view.activity.BaseLoadingFragment
import com.almera.dms.view.adapter.PinTuanAdapter
import com.almera.dms.view.component.decoration.LineDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PinTuanStateFragment : BaseLoadingFragment(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Assigned in initRecycler. loadMore, showEmptyView and the fetch callbacks all use it, so
     * they must not run before initData.
     */
    lateinit var adapter: PinTuanAdapter

    companion object Factory {
        /**
         * The type is stored under fragmentTypeKey, which is the key initData reads.
         */
        fun newInstance(type: String): PinTuanStateFragment {
            val args = Bundle()
            args.putString(DmsConstants.accessor.fragmentTypeKey, type)
            val fragment = PinTuanStateFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Null until initData runs. It is passed both to the adapter and to every list request.
     */
    private var pinTuanType: String? = null

    override fun getContentLayoutId(): Int {
        return R.layout.activity_home_promotionmgmt_bargain_state
    }

    /**
     * Builds the adapter with this fragment's type and registers this fragment as its load-more
     * listener on the recycler. It also adds a LineDecoration with 16/12/16/0 dp insets.
     */
    private fun initRecycler() {
        val context = activity as BaseActivity?
        adapter = PinTuanAdapter(context, pinTuanType, null)
        adapter.setOnLoadMoreListener(this, requireView().findViewById(R.id.bargain_recycler))
        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.bargain_recycler).addItemDecoration(LineDecoration(DisplayUtils.Dimens.dp(16), DisplayUtils.Dimens.dp(12), DisplayUtils.Dimens.dp(16), 0))
        requireView().findViewById<RecyclerView>(R.id.bargain_recycler).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.bargain_recycler).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.bargain_recycler).setHasFixedSize(true)
    }

    /**
     * If more pages remain, fetches currentPage, which the last successful response has already
     * advanced. Otherwise marks load-more as ended.
     */
    private fun loadMore() {
        if (hasNextPage()) {
            onRetry()
        } else {
            adapter.loadMoreEnd()
        }
    }

    /**
     * Sets the empty view only when the list is empty. A non-empty list leaves the adapter's empty
     * view as it was.
     */
    private fun <T> showEmptyView(list: List<T>, tip: String) {
        if (CommonUtils.isListEmpty(list)) {
            val emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_list_tip, null)
            val tv = emptyView.findViewById<TextView>(R.id.tv_tip)
            tv.text = tip
            adapter.setEmptyView(emptyView)
        }
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        // Yields "" when the key is missing, and null only when there are no arguments.
        pinTuanType = arguments?.getString(DmsConstants.accessor.fragmentTypeKey, "")
        initRecycler()
    }

    override fun lazyLoad() {
        // Clears dataLoaded before fetching, so later lazyLoad calls do not refetch until the flag
        // is set again.
        if (dataLoaded && visibleToUser) {
            dataLoaded = false
            resetPage()
            onRetry()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    override fun initContentViews(contentView: View) {
        unbinder = ButterKnife.bind(this, contentView)
    }

    override fun onLoadMoreRequested() {
        // The load runs in a later main-thread message rather than inside the adapter's callback.
        requireView().findViewById<RecyclerView>(R.id.bargain_recycler).post { loadMore() }
    }

    override fun onRetry() {
        // The request carries pinTuanType and currentPage. The subscription is handed to the base
        // class through addSubscription.
        addSubscription(ApiClient.getInstance().getPinTuanList(DelegateSubscriber<PinTuanList>(
                object : BaseErrorSubscriber<PinTuanList>(activity) {
                    override fun onNext(pinTuanList: PinTuanList?) {
                        showContainer()
                        // A null response only shows the container and leaves paging untouched.
                        if (pinTuanList == null) {
                            return
                        }
                        // For the first page, replaces the data, scrolls to the top and shows the
                        // empty tip if no items came back. Later pages are appended.
                        if (isFirstPage) {
                            adapter.setNewData(pinTuanList.groupon_list)
                            requireView().findViewById<RecyclerView>(R.id.bargain_recycler).scrollToPosition(0)
                            showEmptyView(pinTuanList.groupon_list, "还没有任何活动哦~")
                        } else {
                            adapter.addData(pinTuanList.groupon_list)
                        }
                        // totalPages is taken from the response before nextPage() moves the
                        // counter on for the next request.
                        totalPages = pinTuanList.total_page
                        adapter.loadMoreComplete()
                        nextPage()
                        showContainer()
                    }

                    override fun onError(e: Throwable) {
                        // A failure on the first page switches back to the loading state. Any
                        // failure marks load-more as failed, then falls through to the base error
                        // handling.
                        if (isFirstPage) {
                            showLoading()
                        }
                        adapter.loadMoreFail()
                        super.onError(e)
                    }
                }), pinTuanType, currentPage))
    }

    /**
     * Delivered on the main thread, so it can reset paging and touch the adapter. Only events with
     * isChange set trigger a reload from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(event: RefreshPinTuanListEB) {
        if (event.isChange) {
            resetPage()
            onRetry()
        }
    }
}
