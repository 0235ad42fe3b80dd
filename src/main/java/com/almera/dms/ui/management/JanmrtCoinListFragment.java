/*
 * Shows a paged list of coin issuance records, with a header for the current balance and a button
 * that opens the add screen. requestData is the one fetch path. A swipe refresh or a RefreshEvent4
 * resets paging and reloads from the first page, while reaching the end of the list fetches again
 * only when more pages remain. The first page also sets orderIdRequired, which the add button
 * passes along in its route.
 */
package com.almera.dms.ui.management;

import android.graphics.Typeface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.R;
import com.almera.dms.a.AlmeraCoinAdapter;
import com.almera.dms.b.ApiClient;
import com.almera.dms.b.b.ApiRequest;
import com.almera.dms.b.b.ResponseCallback;
import com.almera.dms.e.RefreshEvent4;
import com.almera.dms.f.DensityUtils;
import com.almera.dms.f.StringUtils;
import com.almera.dms.f.UrlRouter;
import com.almera.dms.model.response.AlmeraCoinList;
import com.almera.dms.ui.BaseFragment2;
import com.almera.dms.widget.BottomButton;
import com.almera.dms.widget.SpanTextView;
import com.almera.dms.widget.a.SpaceItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JanmrtCoinListFragment extends BaseFragment2 implements  SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.almera_coin_refresh)
    SwipeRefreshLayout mAlmeraRefresh;

    @BindView(R.id.almera_coin_total)
    SpanTextView mAlmeraCoinTotal;

    @BindView(R.id.almera_coin_recycler)
    RecyclerView mAlmeraCoinRecycler;

    @BindView(R.id.almera_coin_add)
    BottomButton mAlmeraCoinAdd;

    private AlmeraCoinAdapter adapter;
    /**
     * Taken from the first page's response and sent as the isRequired query value; it stays false
     * until that page has loaded.
     */
    boolean orderIdRequired;

    @Override
    protected void bindViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_janmartcoin_list;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroyView, so events reach the fragment only while its
        // views exist.
        EventBus.getDefault().register(this);
        initToolbar();
        setToolbarTitle("建玛特币发放");
        adapter = new AlmeraCoinAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mAlmeraCoinRecycler.setLayoutManager(linearLayoutManager);
        int space = DensityUtils.dp2px(10);
        mAlmeraCoinRecycler.addItemDecoration(new SpaceItemDecoration(space, space, space, 0));
        mAlmeraCoinRecycler.setAdapter(adapter);
        mAlmeraRefresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, mAlmeraCoinRecycler);
        requestData();

        mAlmeraCoinAdd.setOnClickListener(new BottomButton.ClickCallback() {
            @Override
            public void onClick2(View v) {
                UrlRouter.open("dms://almeraCoin/add?isRequired=" + orderIdRequired, getActivity());
            }
        });
        mAlmeraCoinAdd.setText("新增发放");
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void requestData() {
        addSubscription(ApiClient.getService().request(new ApiRequest(new ResponseCallback<AlmeraCoinList>(getActivity()) {
            @Override
            public void onSuccess(AlmeraCoinList data) {
                // A null body skips everything below, so the spinner and the load-more footer keep
                // their current state.
                if (data != null) {
                    // Stored on every page so that hasMorePages can decide whether another request
                    // is made.
                    totalPages = data.total_page;
                    // The first page replaces the rows and redraws the balance header; later pages
                    // only append rows.
                    if (isFirstPage()) {
                        orderIdRequired = data.orderIdIsRequired();
                        adapter.setNewData(data.give_list);
                        showEmptyView(data.give_list);
                        mAlmeraCoinTotal.setText("当前建玛特币额度:");
                        mAlmeraCoinTotal.span(data.balance).color(getResources().getColor(R.color.main))
                                .style(Typeface.BOLD).apply();
                        mAlmeraCoinTotal.span("元").color(getResources().getColor(R.color.main_gray_sub)).apply();
                    } else {
                        adapter.addData(data.give_list);
                    }
                    finishLoading();
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stops the spinner and marks load-more as failed before the callback's own error
                // handling runs.
                finishLoadingWithError();
                super.onError(e);
            }
        }), requestTag));
    }

    private <T> void showEmptyView(List<T> list) {
        // The empty view is set only for an empty list; otherwise the adapter keeps whatever empty
        // view it already has.
        if (StringUtils.isEmpty(list)) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_empty, null);
            TextView textView = (TextView) view.findViewById(R.id.list_empty_text);
            textView.setText(R.string.str_empty_janmartcoin_give);
            adapter.setEmptyView(view);
        }
    }

    private void finishLoading() {
        mAlmeraRefresh.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    private void finishLoadingWithError() {
        mAlmeraRefresh.setRefreshing(false);
        adapter.loadMoreFail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    private void refreshData() {
        // Posted to the view's queue, so the spinner turns on after the current pass.
        mAlmeraRefresh.post(new Runnable() {
            @Override
            public void run() {
                mAlmeraRefresh.setRefreshing(true);
            }
        });
        // The page must be reset before requestData so that the response counts as the first page
        // and replaces the list.
        resetPage();
        requestData();
    }

    private void loadMoreData() {
        if (hasMorePages()) {
            requestData();
        } else {
            // With no pages left, the footer switches to its end state and nothing is fetched.
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mAlmeraCoinRecycler.post(new Runnable() {
            @Override
            public void run() {
                loadMoreData();
            }
        });
    }

    /**
     * Delivered on the main thread, so refreshData can touch views directly; events whose
     * isRefresh is false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent4 event) {
        if (event.isRefresh()) {
            refreshData();
        }
    }
}
