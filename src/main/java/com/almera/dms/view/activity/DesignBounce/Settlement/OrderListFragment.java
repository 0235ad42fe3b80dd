/*
 * Shows a paged, pull-to-refresh list in one of two modes fixed at construction. Order mode
 * fetches orders through createOrder into a SettlementAdapter. Back mode fetches transactions
 * through getTransaction into a SettlementBackAdapter, whose selection the host can read. The
 * keyword and filter setters and the refresh gesture reset paging and then call onRetry, while
 * load-more calls onRetry without a reset. onRetry tags each request with a new requestSeq value
 * so only the newest reply updates the list, currentPage and totalPages, and it passes status and
 * type options from each reply to the host, which must be an OrderListActivity.
 */
package com.almera.dms.view.activity.DesignBounce.Settlement;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.model.Supply.Filter;
import com.almera.dms.model.Supply.OrderResult;
import com.almera.dms.model.Supply.TranResult;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.view.activity.BaseLoadingFragment;
import com.almera.dms.view.adapter.SettlementAdapter;
import com.almera.dms.view.adapter.SettlementBackAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseLoadingFragment {
    @BindView(R.id.order_list)
    RecyclerView orderList;
    @BindView(R.id.order_smart_refresh)
    SmartRefreshLayout orderSmartRefresh;
    SettlementAdapter orderAdapter;
    /**
     * Built in both modes, so getSelectedTrans works whichever adapter is on screen; it stays null
     * until initContentViews runs, so calling getSelectedTrans earlier throws.
     */
    public SettlementBackAdapter backAdapter;
    /**
     * Query values sent with every request; an empty string means no keyword or filter, and a null
     * Filter is stored as empty.
     */
    private String keyword = "";
    private String filterKey = "";
    /**
     * Second filter key, sent only in back mode and set only by setFilters.
     */
    private String filterKey2 = "";
    // 判断状态用
    private boolean isBackMode;
    /**
     * Counts requests: each onRetry takes the next value, and a reply whose captured value no
     * longer matches is dropped. Example: setKeyword starts request 5 and setFilter starts 6
     * before 5 replies; when 5 returns, 5 != 6, so it changes nothing.
     */
    private int requestSeq;

    /**
     * The mode is fixed here; initContentViews reads it to pick the adapter and onRetry reads it
     * to pick the endpoint.
     */
    public OrderListFragment(boolean isBackMode) {
        this.isBackMode = isBackMode;
    }

    public List<TranResult.Tran> getSelectedTrans() {
        return backAdapter.getSelectedTrans();
    }

    public void reload() {
        resetPage();
        onRetry();
    }

    public void setKeyword(String mKeyword) {
        this.keyword = mKeyword;
        resetPage();
        onRetry();
    }

    /**
     * Sets only the first key; filterKey2 keeps its previous value.
     */
    public void setFilter(Filter filter) {
        if (filter == null) {
            filterKey = "";
        } else {
            filterKey = filter.key;
        }
        // Paging is reset before the fetch because onRetry sends currentPage as the page number
        // and replaces the list, rather than appending, only when currentPage is 1.
        resetPage();
        onRetry();
    }

    public void setFilters(Filter filter1, Filter filter2) {
        if (filter1 == null) {
            filterKey = "";
        } else {
            filterKey = filter1.key;
        }

        if (filter2 == null) {
            filterKey2 = "";
        } else {
            filterKey2 = filter2.key;
        }

        resetPage();
        onRetry();
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initData() {
        // lazyLoad is empty, so this is the only automatic fetch.
        onRetry();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initContentViews(View contentView) {
        ButterKnife.bind(this, contentView);
        showContainer();
        orderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderAdapter = new SettlementAdapter(
                this,
                new ArrayList<>()
        );
        backAdapter = new SettlementBackAdapter(
                this,
                new ArrayList<>()
        );
        // Both adapters exist, but only the one for the current mode is attached to the list.
        if (isBackMode) {
            orderList.setAdapter(backAdapter);
        } else {
            orderList.setAdapter(orderAdapter);
        }

        // 监听列表
        orderSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // hasNextPage relies on totalPages from the last accepted reply; when no pages
                // remain, the footer switches to its no-more-data state instead of fetching.
                if (hasNextPage()) {
                    onRetry();
                } else {
                    orderSmartRefresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                resetPage();
                onRetry();

                // 刷新 同时设置 未选择
                if (isBackMode) {
                    // Clears checked transactions so the refreshed list does not keep selections
                    // from the old rows.
                    backAdapter.setSelectedTrans(new ArrayList<>());
                }
            }
        });
    }

    @Override
    protected void onRetry() {
        // Captured by the callbacks below so they can tell whether a newer request started
        // meanwhile.
        final int seq = ++requestSeq;
        if (!isBackMode) {
            addSubscription(
                    ApiClient.getInstance().createOrder(
                            new DelegateSubscriber<>(new BaseErrorSubscriber<OrderResult>(getActivity()) {
                                @Override
                                public void onNext(OrderResult baseResult) {
                                    // A stale reply leaves the list, page counter and indicators
                                    // for the newer request to settle.
                                    if (seq != requestSeq) {
                                        return;
                                    }
                                    // The cast requires the host to be OrderListActivity; any
                                    // other host throws ClassCastException.
                                    if (baseResult.arr_status != null) {
                                        ((OrderListActivity) getActivity()).setDesignerOptions(baseResult.arr_status);
                                    }
                                    // The first page replaces the list or, when empty or null,
                                    // shows the empty-content message; later pages append, and an
                                    // empty later page adds nothing.
                                    if (currentPage == 1) {
                                        if (CommonUtils.isListNotEmptyRaw(baseResult.orders)) {
                                            orderAdapter.setNewData(baseResult.orders);
                                            showContainer();
                                        } else {
                                            showErrorMessage(R.drawable.img_material_empty, "暂无内容");
                                        }
                                    } else {
                                        if (CommonUtils.isListNotEmptyRaw(baseResult.orders)) {
                                            orderAdapter.addData(baseResult.orders);
                                        }
                                    }
                                    // Advances on every accepted reply, even an empty one.
                                    // Example: a first reply with total_page 3 leaves currentPage
                                    // at 2 and totalPages at 3, so load-more fetches page 2 next.
                                    currentPage++;
                                    totalPages = baseResult.total_page;
                                    // Both indicators are finished because the same reply may
                                    // answer either a pull-to-refresh or a load-more.
                                    orderSmartRefresh.finishRefresh();
                                    orderSmartRefresh.finishLoadMore();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // A failed first page shows the loading view again; a failure
                                    // on a later page keeps the rows already shown.
                                    if (currentPage == 1) {
                                        showLoading();
                                    }
                                    orderSmartRefresh.finishRefresh();
                                    orderSmartRefresh.finishLoadMore();
                                }
                            }),
                            filterKey,
                            keyword,
                            currentPage
                    )
            );
        } else {
            // Back mode sends both filter keys, and its reply also carries type options for the
            // host.
            addSubscription(
                    ApiClient.getInstance().getTransaction(
                            new DelegateSubscriber<>(new BaseErrorSubscriber<TranResult>(getActivity()) {
                                @Override
                                public void onNext(TranResult baseResult) {
                                    if (seq != requestSeq) {
                                        return;
                                    }
                                    if (baseResult.arr_status != null) {
                                        ((OrderListActivity) getActivity()).setShopStateOptions(baseResult.arr_status);
                                    }
                                    if (baseResult.arr_type != null) {
                                        ((OrderListActivity) getActivity()).setShopTypeOptions(baseResult.arr_type);
                                    }

                                    if (currentPage == 1) {
                                        if (CommonUtils.isListNotEmptyRaw(baseResult.trans)) {
                                            backAdapter.setNewData(baseResult.trans);
                                            showContainer();
                                        } else {
                                            showErrorMessage(R.drawable.img_material_empty, "暂无内容");
                                        }
                                    } else {
                                        if (CommonUtils.isListNotEmptyRaw(baseResult.trans)) {
                                            backAdapter.addData(baseResult.trans);
                                        }
                                    }
                                    currentPage++;
                                    totalPages = baseResult.total_page;
                                    orderSmartRefresh.finishRefresh();
                                    orderSmartRefresh.finishLoadMore();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    if (currentPage == 1) {
                                        showLoading();
                                    }
                                    orderSmartRefresh.finishRefresh();
                                    orderSmartRefresh.finishLoadMore();
                                }
                            }),
                            filterKey,
                            filterKey2,
                            keyword,
                            currentPage
                    )
            );
        }
    }
}
