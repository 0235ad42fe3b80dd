/*
 * Shows a paged list of unavailable funds. The data comes from getBillDetail with no filter params
 * and is shown in a BillDetailAdapter. BillFragment opens this screen by class name through a
 * fragment URL. A first-page response replaces the data and swaps the list header for one showing
 * the total and a help icon; later pages are appended. Refresh, RefreshBillListEB events and
 * load-more follow the same paging pattern as the bill list. The page state is inherited from
 * BaseLoadingFragment.
 */
package com.almera.dms.view.activity.home.bill;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.eventbus.RefreshBillListEB;
import com.almera.dms.model.response.Bill;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.BaseLoadingFragment;
import com.almera.dms.view.component.decoration.LineDecoration;
import com.almera.dms.view.component.dialog.MessageDialog;
import com.almera.dms.view.component.loading.TitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnableFundsFragment extends BaseLoadingFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.id_unable_funds_recyclerView)
    RecyclerView mUnableRecyclerView;

    @BindView(R.id.id_unable_funds_swipe_refresh_layout)
    SwipeRefreshLayout mUnableRefreshLayout;

    private BillDetailAdapter adapter;

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // The first request starts before the title bar is set up. The result arrives in the
        // callback, so the order does not affect what is shown.
        onRetry();
        getLoadingHelper().setRightIconOnly("不可用资金", R.drawable.ic_search, new TitleBar.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                // The search icon opens a search URL that carries the unavailable-funds search
                // key.
                String urlPath = DmsConstants.apiUrls.getSearchUrl() + "?searchType=" + DmsConstants.apiUrls.getSearchUnableFundsKey();
                NavigationUtils.openUrl(urlPath, getActivity());
            }
        });
    }

    private void initRecyclerView() {
        mUnableRefreshLayout.setOnRefreshListener(this);
        adapter = new BillDetailAdapter(true);
        // Load-more is tied to this recycler view, and reaching its end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mUnableRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mUnableRecyclerView.setLayoutManager(layoutManager);
        mUnableRecyclerView.setAdapter(adapter);
        mUnableRecyclerView.addItemDecoration(new LineDecoration(0, DisplayUtils.dimens.dp(5), 0, 0));
    }

    private void loadMore() {
        if (hasNextPage()) {
            loadUnableFunds();
        } else {
            adapter.loadMoreEnd();
        }
    }

    //加载不可用资金列表
    private void loadUnableFunds() {
        addSubscription(ApiClient.getInstance().getBillDetail(new DelegateSubscriber<>(new BaseErrorSubscriber<Bill>(getActivity()) {
            @Override
            public void onNext(Bill response) {
                if (response == null) return;
                totalPages = response.total_page;
                showContainer();
                if (isFirstPage()) {
                    adapter.setNewData(response.funds_list);
                    mUnableRecyclerView.scrollToPosition(0);
                    // The old header is removed before a new one is added, so repeated first-page
                    // loads do not stack headers.
                    adapter.removeAllHeaderView();
                    adapter.addHeaderView(createHeaderView(response.getSumPrice(), response.description_list));
                } else {
                    adapter.addData(response.funds_list);
                }
                // The empty view runs after every page here. It only sets an empty view when that
                // page's funds_list is empty.
                showEmptyView(response);
                finishRefresh();
                // The page advances only on success, so a failed page keeps its number for the
                // retry.
                nextPage();
            }

            @Override
            public void onError(Throwable e) {
                failLoadMore();
                if (isFirstPage()) {
                    showLoading();
                } else {
                    failLoadMore();
                }
                super.onError(e);
            }
        }), currentPage, null));
    }

    /**
     * Builds the header from the total text and the description lines. The lines are kept by the
     * click listener, and a new dialog listing them is built on each tap of the help icon.
     */
    private View createHeaderView(String sumPrice, List<String> description) {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.holder_bill_detail_header_item, null);
        TextView priceTextView = headerView.findViewById(R.id.id_sum_price);
        ImageView QAImageView = headerView.findViewById(R.id.id_question_and_answer_imageView);
        priceTextView.setText(sumPrice);
        QAImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog.Builder builder2 = new MessageDialog.Builder(getActivity());
                builder2.positiveButton("关闭", new MessageDialog.OnPositiveClickListener() {
                    @Override
                    public void onClick(MessageDialog dialog) {
                        // The only button just closes the dialog.
                        dialog.dismiss();
                    }
                });
                builder2.message("解释说明");
                builder2.items(description);
                builder2.show();
            }
        });
        return headerView;
    }

    private void finishRefresh() {
        mUnableRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    private void failLoadMore() {
        mUnableRefreshLayout.setRefreshing(false);
        adapter.loadMoreFail();
    }

    private void reloadFunds() {
        // The spinner is posted to the view's queue, then paging is reset, so the request asks for
        // the first page.
        mUnableRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mUnableRefreshLayout.setRefreshing(true);
            }
        });
        resetPage();
        loadUnableFunds();
    }

    private void showEmptyView(Bill response) {
        if (CommonUtils.isListEmpty(response.funds_list)) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_text_view, null);
            TextView textView = emptyView.findViewById(R.id.id_empty_msg);
            textView.setText(R.string.no_data);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Loading is posted so it runs after the adapter's load-more callback returns.
        mUnableRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadMore();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshBillListEB refreshBillListEB) {
        if (refreshBillListEB.isChange()) {
            reloadFunds();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_unable_funds;
    }

    @Override
    protected void initContentViews(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        initRecyclerView();
    }

    @Override
    protected void onRetry() {
        // A retry asks for the current page without resetting it, so only the failed page is
        // fetched again.
        loadUnableFunds();
    }

    @Override
    public void onRefresh() {
        reloadFunds();
    }

    @Override
    protected void lazyLoad() {

    }
}
