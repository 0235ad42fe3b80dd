/*
 * Shows a paged list of cash orders fetched through ApiClient, narrowed by an OrderFilter whose
 * time range first comes from the fragment arguments. refreshData asks for the page held in the
 * inherited currentPage. On success it replaces the list for the first page and appends for later
 * pages, then advances the page state. The adapter's load-more callback keeps calling refreshData
 * until hasMorePages is false. A result from the filter screen resets paging and reloads from the
 * first page.
 */
package com.almera.dms.ui.management;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.R;
import com.almera.dms.adapter.OrderListAdapter;
import com.almera.dms.api.ApiClient;
import com.almera.dms.api.subscriber.ApiRequest;
import com.almera.dms.api.subscriber.ResponseCallback;
import com.almera.dms.util.DensityUtils;
import com.almera.dms.util.StringUtils;
import com.almera.dms.util.UrlRouter;
import com.almera.dms.model.OrderFilter;
import com.almera.dms.model.response.CashOrder;
import com.almera.dms.model.response.CashOrderList;
import com.almera.dms.ui.BaseActivity;
import com.almera.dms.ui.BasePageFragment;
import com.almera.dms.widget.decoration.SpaceItemDecoration;

public class CashOrderFrgment extends BasePageFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private OrderListAdapter adapter;
    /**
     * Every request sends this filter field by field. The filter screen's result replaces the
     * whole object, so the times read in initData are kept only if that result carries them.
     */
    private OrderFilter filter = new OrderFilter();
    @BindView(R.id.cash_order_recycler)
    RecyclerView mCashOrderRecycler;

    /**
     * Called only for the first page, so the empty view is set at most once per fresh load. When
     * pos_order has rows, nothing is set here.
     */
    private void showEmptyView(CashOrderList data) {
        if (StringUtils.isEmpty(data.pos_order)) {
            View empty = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_empty, null);
            ((TextView) empty.findViewById(R.id.list_empty_text)).setText(R.string.str_empty_cash_order);
            adapter.setEmptyView(empty);
        }
    }

    /**
     * Runs from the posted load-more callback. While pages remain it issues another request;
     * otherwise loadMoreEnd tells the adapter that no more rows will come.
     */
    private void loadNextPage() {
        if (hasMorePages()) {
            refreshData();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cash_order;
    }

    @Override
    protected void initData() {
        // The arguments must be set before initData runs, because getArguments() is dereferenced
        // directly.
        filter.beginTime = getArguments().getString("cash_order_begin_time");
        filter.endTime = getArguments().getString("cash_order_end_time");
        setupToolbarRightTitleAction("收银订单", "筛选", new BaseActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                // 1004 is the request code that onActivityResult checks before it takes the new
                // filter.
                startActivityForResult(CashOrderFilterActivity.newIntent(getActivity()), 1004);
            }
        });
        refreshData();

        adapter = new OrderListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mCashOrderRecycler.setLayoutManager(layoutManager);
        mCashOrderRecycler.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dpToPx(10), 0, 0));
        mCashOrderRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads through the fragment's adapter field, because the callback parameter of
                // the same name hides it. A null item opens nothing.
                CashOrder cashOrder = CashOrderFrgment.this.adapter.getItem(position);
                if (cashOrder != null) {
                    UrlRouter.open("dms://cashOrder/detail?posId=" + cashOrder.pos_id, getActivity());
                }
            }
        });
        adapter.setEnableLoadMore(true);
        // The listener is bound to this recycler view, so reaching the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mCashOrderRecycler);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void refreshData() {
        addSubscription(ApiClient.getInstance().execute(new ApiRequest<CashOrderList>(new ResponseCallback<CashOrderList>(getActivity()) {
            @Override
            public void onSuccess(CashOrderList data) {
                // totalPages is taken from each response, so hasMorePages follows the latest count
                // from the server.
                totalPages = data.total_page;
                hideLoading();
                if (isFirstPage()) {
                    adapter.setNewData(data.pos_order);
                    showEmptyView(data);
                } else {
                    adapter.addData(data.pos_order);
                }
                // Paging state moves only on success. A failed page leaves currentPage unchanged,
                // so the next request asks for the same page.
                nextPage();
                adapter.loadMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                // A first-page failure swaps the screen for the error state. A later failure only
                // marks load-more as failed and keeps the rows already shown.
                if (isFirstPage()) {
                    showErrorState();
                } else {
                    adapter.loadMoreFail();
                }
                super.onError(e);
            }
        }), currentPage, filter.phone, filter.parperOrderId, filter.payType, filter.beginTime, filter.endTime));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass. A cancelled filter screen or a missing intent leaves the
        // current filter and list as they are.
        if (resultCode == Activity.RESULT_OK && requestCode == 1004 && data != null) {
            filter = data.getParcelableExtra("cash_order_filter");
            // resetPage runs before refreshData so the response takes the first-page branch and
            // replaces the list instead of appending to it.
            resetPage();
            showLoading();
            refreshData();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting defers the request to a later pass of the main thread instead of starting it
        // inside the adapter's own callback.
        mCashOrderRecycler.post(new Runnable() {
            @Override
            public void run() {
                loadNextPage();
            }
        });
    }
}
