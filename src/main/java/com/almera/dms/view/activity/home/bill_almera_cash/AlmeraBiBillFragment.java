/*
 * Shows a paged bill list that supports pull-to-refresh, load-more, category filters and reloads
 * triggered by RefreshBillListEB events. Page counters such as currentPage and totalPages live in
 * the base fragment and are read through isFirstPage, hasNextPage, nextPage and resetPage.
 * initContentViews binds the views and builds the adapter, and initData then registers for events
 * and loads the first page. Each successful response replaces the data if it is the first page, or
 * appends it otherwise, and then advances the page. Every refresh path resets the page before
 * loading, so the next response replaces the list instead of adding to it.
 */
package com.almera.dms.view.activity.home.bill_almera_cash;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.R;
import com.almera.dms.model.eventbus.RefreshBillListEB;
import com.almera.dms.model.response.BillList;
import com.almera.dms.model.response.Category;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.view.activity.BaseLoadingFragment;
import com.almera.dms.view.component.HomeFilterView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own refresh and load-more listener, so both gestures end up in the same loadBillList
 * request path.
 */
public class AlmeraBiBillFragment extends BaseLoadingFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mall_list)
    RecyclerView mBillRecyclerView;
    @BindView(R.id.mall_refresh)
    SwipeRefreshLayout mBillRefreshLayout;
    @BindView(R.id.filter_view)
    HomeFilterView filterView;

    private AlmeraBiBillAdapter adapter;
    /**
     * Holds one option per filter param; picking a new option for the same param overwrites the
     * old one. The map is sent with every page request and is kept across refreshes.
     */
    private Map<String, String> filterParams = new HashMap<>();

    private void initRecyclerView() {
        mBillRefreshLayout.setOnRefreshListener(this);
        adapter = new AlmeraBiBillAdapter((BaseActivity) getActivity());
        // Ties load-more to this recycler view, so scrolling to the end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mBillRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mBillRecyclerView.setLayoutManager(manager);
        mBillRecyclerView.setAdapter(adapter);
    }

    private void initFilterView(List<Category> list) {
        filterView.setCategories(list, false);
        filterView.setOnSelectListener((view, position, item, isTab) -> {
            // The selection is stored before onRefresh so the reload from the first page already
            // carries the new filter.
            filterParams.put(item.param, item.option_id);
            onRefresh();
            return true;
        });
    }


    @Override
    protected void initData() {
        // Must be balanced by the unregister in onDestroyView; EventBus rejects a second
        // registration of the same subscriber.
        EventBus.getDefault().register(this);
        loadBillList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Deferred by a post so the request and any later adapter change run outside the adapter's
        // own load-more callback.
        mBillRecyclerView.post(this::loadMoreBills);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshBillListEB eb) {
        // Events whose change flag is not set are ignored.
        if (eb.isChange()) {
            refreshBillList();
        }
    }

    @Override
    protected void initContentViews(View view) {
        // Binding has to run before initRecyclerView, which uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
    }

    @Override
    protected void onRetry() {
        // Retries the current page without resetting it, so a failed first load asks for the first
        // page again.
        loadBillList();
    }

    //下拉刷新账单
    @Override
    public void onRefresh() {
        refreshBillList();
    }

    //上拉加载更多账单
    private void loadMoreBills() {
        // When no page is left, the adapter is told the list has ended, which stops further
        // load-more requests.
        if (hasNextPage()) {
            loadBillList();
        } else {
            adapter.loadMoreEnd();
        }
    }

    //加载账单列表
    private void loadBillList() {
        // The request carries the current page and the filter map; the subscription is added to
        // the base fragment so it can manage the request.
        addSubscription(ApiClient.getInstance().getBillList(new DelegateSubscriber<>(new BaseErrorSubscriber<BillList>(getActivity()) {
            @Override
            public void onNext(BillList list) {
                // A null body is dropped without advancing the page.
                if (list == null) {
                    return;
                }
                // Refreshed on every response, so hasNextPage follows the latest total from the
                // server.
                totalPages = list.total_page;
                showContainer();
                // Only a first-page response rebuilds the filters, replaces the rows, scrolls to
                // the top, sets the title and checks for the empty state.
                if (isFirstPage()) {
                    initFilterView(list.category);
                    adapter.setSecuredTrans(list.secured_trans);
                    adapter.setNewData(list.statement_list);
                    mBillRecyclerView.scrollToPosition(0);
                    getLoadingHelper().setTitle("建玛特币结算");
                    showEmptyView(list);
                } else {
                    adapter.addData(list.statement_list);
                }
                finishLoad();
                // The page advances only after a successful response, so a failed page is asked
                // for again on the next load-more or retry.
                nextPage();
            }

            @Override
            public void onError(Throwable e) {
                finishLoadWithError();
                if (isFirstPage()) {
                    // On a first-page failure, the loading state is shown again, since there is no
                    // list to fall back on.
                    showLoading();
                } else {
                    finishLoadWithError();
                }
                // The base subscriber runs after the indicators are stopped, so its own error
                // handling sees a settled UI.
                super.onError(e);
            }
        }), currentPage, filterParams));
    }

    //刷新完成
    private void finishLoad() {
        mBillRefreshLayout.setRefreshing(false);
        // Re-arms load-more so the next scroll to the end can request again.
        adapter.loadMoreComplete();
    }

    //刷新失败
    private void finishLoadWithError() {
        mBillRefreshLayout.setRefreshing(false);
        // Marks load-more as failed, so the adapter shows its failed state instead of a spinner.
        adapter.loadMoreFail();
    }

    //下拉刷新账单数据
    private void refreshBillList() {
        // Posted so the spinner is turned on after the layout has run, since the request below
        // starts at once.
        mBillRefreshLayout.post(() -> mBillRefreshLayout.setRefreshing(true));
        // Resetting first makes isFirstPage true in onNext, so the response replaces the list.
        resetPage();
        loadBillList();
    }

    private void showEmptyView(BillList list) {
        // The empty view is set only when the first page has no bills; the notice string is put in
        // its text.
        if (CommonUtils.isListEmpty(list.statement_list)) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
            TextView textView = emptyView.findViewById(R.id.empty);
            textView.setText(R.string.notice);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    protected int getContentLayoutId() {
        // This layout must hold the mall_list, mall_refresh and filter_view ids used by the
        // bindings.
        return R.layout.fragment_bill;
    }

    @Override
    protected void lazyLoad() {
    }
}
