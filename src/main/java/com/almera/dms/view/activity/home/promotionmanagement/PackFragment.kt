/*
 * Shows a paged list of discount packages, with a bottom button that opens the form for adding
 * one. initData registers with EventBus, labels the button and the loading title, builds the list
 * and sends the first request at once, which is why lazyLoad is empty. requestData fetches
 * currentPage of preorders; the first page replaces the adapter contents and may install an empty
 * view, and later pages are appended. The adapter's load-more callback pulls further pages through
 * loadMore, and a RefreshPackListEB with isChange set restarts paging from the first page.
 */
package com.almera.dms.view.activity.home.promotionmanagement

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.SimpleClickListener
import com.almera.dms.DmsConstants
import com.almera.dms.R
import com.almera.dms.network.api.ApiClient
import com.almera.dms.model.eventbus.RefreshPackListEB
import com.almera.dms.model.response.PreOrderList
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.DelegateSubscriber
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.view.activity.BaseActivity
import com.almera.dms.view.activity.BaseLoadingFragment
import com.almera.dms.view.adapter.PackAdapter
import com.almera.dms.view.component.BottomButton
import com.almera.dms.view.component.decoration.LineDecoration
import kotlinx.android.synthetic.main.fragment_pack.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 优惠套餐列表
 */

class PackFragment : BaseLoadingFragment(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Created in initRecyclerview, which initData runs before the first requestData; touching it
     * earlier throws.
     */
    lateinit var adapter: PackAdapter

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_pack
    }

    override fun initContentViews(view: View) {}

    private fun initRecyclerview() {
        val activity = activity as BaseActivity?
        adapter = PackAdapter(activity, null)
        // The adapter calls onLoadMoreRequested when the user scrolls to the end of pack_recycler.
        adapter.setOnLoadMoreListener(this, pack_recycler)
        val layoutManager = LinearLayoutManager(this.activity)
        pack_recycler.addItemDecoration(LineDecoration(DisplayUtils.Dimens.dp(16), DisplayUtils.Dimens.dp(12), DisplayUtils.Dimens.dp(16), 0))
        pack_recycler.layoutManager = layoutManager
        pack_recycler.adapter = adapter
        pack_recycler.setHasFixedSize(true)
        pack_recycler.addOnItemTouchListener(object : SimpleClickListener() {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

            }

            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

            }

            override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

            }

            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

            }
        })
    }

    override fun onLoadMoreRequested() {
        // Posted so that loadMore runs after the RecyclerView's current pass, not inside the
        // callback that asked for it.
        pack_recycler.post { loadMore() }
    }

    private fun loadMore() {
        if (hasNextPage()) {
            requestData()
        } else {
            // No page remains, so the adapter shows its end state and stops requesting more.
            adapter.loadMoreEnd()
        }
    }

    private fun requestData() {
        val subscriber = object : BaseErrorSubscriber<PreOrderList>(activity) {
            override fun onNext(data: PreOrderList?) {
                showContainer()
                // showContainer runs first, so a null body still switches to the content view and
                // keeps the list as it was.
                if (data == null) return
                totalPages = data.total_page
                if (isFirstPage()) {
                    adapter.setNewData(data.preorder)
                    // An empty view is only installed when the first page holds no packages.
                    showEmptyView(data.preorder, "还没有任何优惠套餐哦~")
                } else {
                    adapter.addData(data.preorder)
                }
                adapter.loadMoreComplete()
                // The null check covers the synthetic view reference, which is null once the
                // fragment's view is gone. This runs before nextPage, so isFirstPage still refers
                // to this response's page.
                if (isFirstPage() && pack_recycler != null) pack_recycler.scrollToPosition(0)
                // This is reached only on success, so after a failure the same currentPage is
                // requested again.
                nextPage()
            }

            override fun onError(throwable: Throwable) {
                // A failed first page returns to the loading view, where onRetry sends the request
                // again. A failed later page only marks the load-more footer as failed.
                if (isFirstPage()) showLoading()
                adapter.loadMoreFail()
                super.onError(throwable)
            }
        }
        addSubscription(ApiClient.getInstance().getPreOrderList(DelegateSubscriber(subscriber), currentPage))
    }

    private fun <T> showEmptyView(data: List<T>, value: String?) {
        // For a non-empty list nothing happens, and an empty view set earlier stays on the
        // adapter.
        if (CommonUtils.isListEmpty(data)) {
            val emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_general_empty, null)
            (emptyView.findViewById<View>(R.id.tv_empty) as TextView).text = value
            adapter.emptyView = emptyView
        }
    }

    override fun onRetry() {
        requestData()
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        add_pack.setText("新增优惠套餐")
        add_pack.setOnClickListener(object : BottomButton.ClickListener {
            override fun onClick(v: View?) {
                // Opens the configured package edit URL in add mode by appending the type=add
                // query.
                NavigationUtils.openUrl(DmsConstants.accessor.packModifyUrl + "?type=add", activity)
            }
        })
        loadingHelper.setTitle("套餐")
        initRecyclerview()
        requestData()
    }

    /**
     * Left empty because initData already sends the first request.
     */
    override fun lazyLoad() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the register call in initData.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(event: RefreshPackListEB) {
        // Events with isChange false are ignored. Otherwise paging restarts and the first page
        // replaces the whole list.
        if (event.isChange) {
            resetPage()
            requestData()
        }
    }
}
