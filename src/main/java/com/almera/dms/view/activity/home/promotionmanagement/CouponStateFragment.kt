/*
 * Shows a paged list of coupons filtered by a status string passed in through the fragment
 * arguments. newInstance stores the status, and initData reads it, registers with EventBus and
 * builds the list, but the first request waits for lazyLoad. requestData asks ApiClient for
 * currentPage; the first page replaces the adapter contents, and later pages are appended. The
 * adapter's load-more callback pulls further pages through loadMore, and a RefreshCouponListEB
 * with isChange set restarts from the first page.
 */
package com.almera.dms.view.activity.home.promotionmanagement

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.almera.dms.R
import com.almera.dms.network.api.ApiClient
import com.almera.dms.model.eventbus.RefreshCouponListEB
import com.almera.dms.model.response.CouponList
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.DelegateSubscriber
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.view.activity.BaseActivity
import com.almera.dms.view.activity.BaseLoadingFragment
import com.almera.dms.view.adapter.CouponAdapter
import com.almera.dms.view.component.decoration.LineDecoration
import kotlinx.android.synthetic.main.fragment_coupon.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 优惠券列表（按状态）
 */

class CouponStateFragment : BaseLoadingFragment(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Sent with every list request and set in initData, so reading it earlier throws.
     */
    lateinit var status: String
    lateinit var adapter: CouponAdapter

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_coupon
    }

    override fun initContentViews(view: View) {}

    private fun initRecyclerview() {
        val activity = activity as BaseActivity
        adapter = CouponAdapter(activity, null)
        // The adapter calls onLoadMoreRequested when the user scrolls to the end of
        // coupon_recycler.
        adapter.setOnLoadMoreListener(this, coupon_recycler)
        val layoutManager = LinearLayoutManager(activity)
        coupon_recycler.addItemDecoration(LineDecoration(DisplayUtils.Dimens.dp(16), DisplayUtils.Dimens.dp(12), DisplayUtils.Dimens.dp(16), 0))
        coupon_recycler.layoutManager = layoutManager
        coupon_recycler.adapter = adapter
        coupon_recycler.setHasFixedSize(true)
    }

    private fun loadMore() {
        if (hasNextPage()) {
            requestData()
        } else {
            // When no page remains, the adapter shows its end state and stops asking for more.
            adapter.loadMoreEnd()
        }
    }

    private fun requestData() {
        val subscriber = object : BaseErrorSubscriber<CouponList>(activity) {
            override fun onNext(data: CouponList?) {
                showContainer()
                // showContainer runs before the null check, so a null response still switches to
                // the content view and leaves the list unchanged.
                if (data == null) return
                totalPages = data.total_page
                if (isFirstPage()) {
                    adapter.setNewData(data.coupon)
                    // A refresh can replace the list while the user is scrolled down, so the view
                    // returns to the top.
                    coupon_recycler.scrollToPosition(0)
                    NavigationUtils.showEmptyView(activity, adapter, data.coupon, "还没有任何优惠券哦")
                } else {
                    adapter.addData(data.coupon)
                }
                adapter.loadMoreComplete()
                // This is reached only on success, so after an error the same currentPage is sent
                // again.
                nextPage()
            }

            override fun onError(throwable: Throwable) {
                // A failed first page falls back to the loading view, from which onRetry re-sends
                // the request. A failed later page only marks the load-more footer as failed.
                if (isFirstPage()) showLoading()
                adapter.loadMoreFail()
                super.onError(throwable)
            }
        }
        addSubscription(ApiClient.getInstance().getCouponList(DelegateSubscriber(subscriber), status, currentPage))
    }

    override fun onLoadMoreRequested() {
        // Posting defers loadMore until the RecyclerView's current pass ends, so the adapter is
        // not changed inside its own callback.
        coupon_recycler.post { loadMore() }
    }

    override fun onRetry() {
        requestData()
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        status = arguments!!.getString("status", "")
        initRecyclerview()
    }

    override fun lazyLoad() {
        // This loads only when both flags are true. Clearing dataLoaded keeps later visibility
        // changes from reloading.
        if (!dataLoaded || !visibleToUser) {
            return
        }
        dataLoaded = false
        resetPage()
        requestData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the register call in initData.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(event: RefreshCouponListEB) {
        // Events with isChange false are ignored.
        if (event.isChange) {
            resetPage()
            requestData()
        }
    }

    companion object {
        fun newInstance(status: String): CouponStateFragment {
            val listFragment = CouponStateFragment()
            val bundle = Bundle()
            bundle.putString("status", status)
            listFragment.arguments = bundle
            return listFragment
        }
    }
}
