/*
 * Shows a paged list of coin grants with a balance header, loaded from the API page by page.
 * Pull-to-refresh, the scroll-triggered load-more callback and a RefreshAlmeraCoinListEB event all
 * end in onRetry, which requests currentPage. A successful response sets the page count, replaces
 * the list on the first page or appends to it otherwise, and then advances the page. Paging state
 * such as currentPage and totalPages comes from the base fragment. The isRequired flag from the
 * first page is passed as a query parameter when the add button opens the add screen.
 */
package com.almera.dms.view.activity.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.model.eventbus.RefreshAlmeraCoinListEB;
import com.almera.dms.model.response.AlmeraCoinList;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.BaseLoadingFragment;
import com.almera.dms.view.adapter.AlmeraCoinAdapter;
import com.almera.dms.view.component.BottomButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JanmrtCoinListFragment extends BaseLoadingFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.almera_refresh)
    SwipeRefreshLayout mAlmeraRefresh;
    @BindView(R.id.almera_coin_recycler)
    RecyclerView mAlmeraCoinRecycler;
    @BindView(R.id.almera_coin_add)
    BottomButton mAlmeraCoinAdd;
    /**
     * Filled from the header inflated in initHeaderView, which runs before the first request is
     * sent.
     */
    TextView balanceView;
    private AlmeraCoinAdapter coinAdapter;
    /**
     * Set only from first-page responses, so it stays false until the first page loads.
     */
    boolean isRequired;

    private void initHeaderView() {
        // The header is inflated with no parent, so the layout's root params are not applied. Full
        // width and a 100dp height are set explicitly below.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_header_list_almera_coin, null);
        balanceView = headerView.findViewById(R.id.coin_banlace);
        coinAdapter.addHeaderView(headerView);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.Dimens.dp2px(100)));
    }

    private void loadMore() {
        // onRetry requests currentPage, which onNext has already moved past the last loaded page.
        if (hasNextPage()) {
            onRetry();
        } else {
            coinAdapter.loadMoreEnd();
        }
    }

    private void finishLoadSuccess() {
        mAlmeraRefresh.setRefreshing(false);
        coinAdapter.loadMoreComplete();
    }

    private void finishLoadFailure() {
        mAlmeraRefresh.setRefreshing(false);
        coinAdapter.loadMoreFail();
    }

    private void refreshData() {
        mAlmeraRefresh.post(new Runnable() {
            @Override
            public void run() {
                mAlmeraRefresh.setRefreshing(true);
            }
        });
        // Resetting the page makes the next response count as the first page, so it replaces the
        // list instead of appending to it.
        resetPage();
        onRetry();
    }

    private <T> void showEmptyView(List<T> data) {
        // Only an empty list installs the empty view. A non-empty list leaves the adapter's empty
        // view as it is.
        if (CommonUtils.isListEmpty(data)) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_empty, null);
            TextView textView = view.findViewById(R.id.text);
            textView.setText(R.string.empty_coin_give);
            coinAdapter.setEmptyView(view);
        }
    }


    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        showContainer();
        getLoadingHelper().setTitle("云杉币发放");
        coinAdapter = new AlmeraCoinAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mAlmeraCoinRecycler.setLayoutManager(layoutManager);
        mAlmeraCoinRecycler.setAdapter(coinAdapter);
        mAlmeraRefresh.setOnRefreshListener(this);
        coinAdapter.setOnLoadMoreListener(this, mAlmeraCoinRecycler);
        initHeaderView();
        // Loads the first page. The adapter and header are set up before this call so that the
        // response can fill them.
        onRetry();
        mAlmeraCoinAdd.setOnClickListener(new BottomButton.ClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.openUrl(DmsConstants.accessor.getAlmeraCoinAddUrl() + "?isRequired=" + isRequired, getActivity());
            }
        });
        mAlmeraCoinAdd.setText("新增发放");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initContentViews(View contentView) {
        unbinder = ButterKnife.bind(this, contentView);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_janmartcoin_list;
    }

    @Override
    protected void onRetry() {
        addSubscription(ApiClient.getInstance().getCoinList(new DelegateSubscriber<AlmeraCoinList>(new BaseErrorSubscriber<AlmeraCoinList>(getActivity()) {
            @Override
            public void onNext(AlmeraCoinList o) {
                if (o == null) {
                    return;
                }
                // totalPages is overwritten on every page, not only on the first.
                JanmrtCoinListFragment.this.totalPages = o.total_page;
                if (isFirstPage()) {
                    isRequired = o.orderIdIsRequired();
                    coinAdapter.setNewData(o.give_list);
                    showEmptyView(o.give_list);
                    balanceView.setText(o.balance);
                } else {
                    coinAdapter.addData(o.give_list);
                }
                // The page advances only after a success. onError does not advance it, so the next
                // request asks for the same page again.
                finishLoadSuccess();
                nextPage();
            }

            @Override
            public void onError(Throwable e) {
                finishLoadFailure();
                // The loading indicators are cleared before the base subscriber handles the error.
                super.onError(e);
            }
        }), currentPage));
    }

    @Override
    public void onLoadMoreRequested() {
        // Deferred to the recycler's queue, so the adapter is not changed inside the scroll
        // callback that asked for more data.
        mAlmeraCoinRecycler.post(new Runnable() {
            @Override
            public void run() {
                loadMore();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshAlmeraCoinListEB eb) {
        // Events built with isChange() false are ignored.
        if (eb.isChange()) {
            refreshData();
        }
    }

    @Override
    public void onRefresh() {
        refreshData();
    }
}
