/*
 * Shows a paged list of cash orders and lets the user narrow it through CashOrderFilterActivity.
 * The page type, compared with the UMS tag, picks the API call, the response list, the empty text
 * and the detail URL. initData reads the page type and the initial time range from the arguments,
 * starts the first request and sets up the adapter. onRetry serves both the first page and later
 * pages, using the paging state from the base class. Load-more requests come from the adapter, and
 * a filter result arrives in onActivityResult, which resets paging and reloads.
 */
package com.almera.dms.view.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.OrderFilter;
import com.almera.dms.model.response.CashOrder;
import com.almera.dms.model.response.CashOrderList;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.BaseLoadingFragment;
import com.almera.dms.view.adapter.CashOrderAdapter;
import com.almera.dms.view.component.loading.TitleBar;

import java.util.List;

public class CashOrderFragment extends BaseLoadingFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.mCashOrderRecycler)
    RecyclerView mCashOrderRecycler;

    private CashOrderAdapter adapter;
    private String pageType;
    /**
     * Begins with defaults and gets its begin and end times from the arguments; the whole object
     * is replaced by the filter screen's result.
     */
    private OrderFilter filter = new OrderFilter();

    /**
     * When the base class reports no further page, the adapter is told the list has ended instead
     * of a request being made.
     */
    private void loadMoreData() {
        if (hasNextPage()) {
            onRetry();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void showEmptyView(List<CashOrder> orders) {
        // The empty view is set only when the first page comes back empty; later pages never reach
        // this method.
        if (CommonUtils.isListEmpty(orders)) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_cash_order_empty_layout, null);
            TextView emptyText = emptyView.findViewById(R.id.mCashEmptyText);
            if (DmsConstants.accessor.getUmsTag().equals(pageType)) {
                emptyText.setText(R.string.empty_app_cash_order);
            } else {
                emptyText.setText(R.string.empty_cash_order);
            }
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_cash_order;
    }

    @Override
    protected void initContentViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initData() {
        // getArguments() is dereferenced directly here, so the fragment must be created with
        // arguments.
        pageType = getArguments().getString(DmsConstants.accessor.getFragmentTypeKey());
        filter.beginTime = getArguments().getString(DmsConstants.accessor.getCashOrderBeginTimeKey());
        filter.endTime = getArguments().getString(DmsConstants.accessor.getCashOrderEndTimeKey());
        getLoadingHelper().setRightText("收银订单", "筛选", new TitleBar.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                // Request code 1004 must match the check in onActivityResult.
                startActivityForResult(CashOrderFilterActivity.createIntent(getActivity(), pageType), 1004);
            }
        });

        onRetry();
        adapter = new CashOrderAdapter(pageType);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mCashOrderRecycler.setLayoutManager(mLayoutManager);
        mCashOrderRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the field adapter, which is the same adapter passed in as the parameter.
                CashOrder order = (CashOrder) CashOrderFragment.this.adapter.getItem(position);
                if (order != null) {
                    if (DmsConstants.accessor.getUmsTag().equals(pageType)) {
                        // The URL is built by plain concatenation; an empty pos_id becomes the
                        // text "null", as in posId=null.
                        NavigationUtils.openUrl(DmsConstants.accessor.getUnionpayCashOrderDetailUrl() + "?order_id="
                                + order.order_id
                                + "&ums_mid=" + order.ums_mid + "&posId=" +
                                (CommonUtils.isEmptyString(order.pos_id) ? null : order.pos_id)
                                + "&trans_id=" + order.trans_id, getActivity());
                    } else {
                        // Non-UMS details are opened by pos_id alone.
                        NavigationUtils.openUrl(DmsConstants.accessor.getCashOrderDetailUrl() + "?posId=" + order.pos_id, getActivity());
                    }
                }
            }
        });
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, mCashOrderRecycler);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: result of the filter screen opened from the title bar
        if (resultCode == Activity.RESULT_OK && requestCode == 1004 && data != null) {
            // The returned filter replaces the old one entirely, including its time range.
            // resetPage runs before onRetry, so the response counts as the first page and replaces
            // the list instead of appending to it.
            filter = data.getParcelableExtra(DmsConstants.accessor.getCashOrderFilterKey());
            showData();
            resetPage();
            onRetry();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The call is posted so that loadMoreData runs on a later pass of the main thread, not
        // inside the adapter's callback.
        mCashOrderRecycler.post(new Runnable() {
            @Override
            public void run() {
                loadMoreData();
            }
        });
    }

    @Override
    protected void onRetry() {
        DelegateSubscriber<CashOrderList> callback = new DelegateSubscriber<>(new BaseErrorSubscriber<CashOrderList>(getActivity()) {
            @Override
            public void onNext(CashOrderList consumerList) {
                List<CashOrder> orders;
                // totalPages is refreshed from every response, so hasNextPage follows the server's
                // latest count.
                totalPages = consumerList.total_page;
                if (DmsConstants.accessor.getUmsTag().equals(pageType)) {
                    orders = consumerList.ums_order_list;
                } else {
                    orders = consumerList.pos_order;
                }
                showContainer();
                // The first page replaces the data and may show the empty view; later pages
                // append. nextPage runs only on success, so a failed page is requested again with
                // the same number.
                if (isFirstPage()) {
                    adapter.setNewData(orders);
                    showEmptyView(orders);
                } else {
                    adapter.addData(orders);
                }
                nextPage();
                adapter.loadMoreComplete();
            }

            @Override
            public void onError(Throwable throwable) {
                // An error on the first page switches back to the loading state, while an error on
                // a later page marks load-more as failed so it can be retried.
                if (isFirstPage()) {
                    showLoading();
                } else {
                    adapter.loadMoreFail();
                }
                super.onError(throwable);
            }
        });
        // Both API calls take the same arguments; the UMS branch pairs with ums_order_list in
        // onNext, and the other branch pairs with pos_order.
        if (DmsConstants.accessor.getUmsTag().equals(pageType)) {
            addSubscription(ApiClient.getInstance().getCashOrderList(callback, currentPage,
                    filter.phone, filter.parperOrderId, filter.payType, filter.beginTime, filter.endTime));
        } else {
            addSubscription(ApiClient.getInstance().getCashOrderListByFilter(callback, currentPage,
                    filter.phone, filter.parperOrderId, filter.payType, filter.beginTime, filter.endTime));
        }
    }
}
