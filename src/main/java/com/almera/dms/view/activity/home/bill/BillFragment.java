/*
 * Shows a paged, filterable list of bills. The view setup builds the adapter and the data setup
 * registers for events and requests the first page. loadBills sends currentPage and the filter
 * params. A first-page response replaces the adapter data, rebuilds the filter and sets the title
 * bar; later pages are appended. Pull-to-refresh, a filter choice and a RefreshBillListEB event
 * all go through reloadBills, which resets paging first. Reaching the list end goes through
 * loadMore. The paging state (currentPage, totalPages, isFirstPage, nextPage, resetPage) is
 * inherited from BaseLoadingFragment.
 */
package com.almera.dms.view.activity.home.bill;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.almera.dms.model.response.BillList;
import com.almera.dms.model.response.Category;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.view.activity.BaseLoadingFragment;
import com.almera.dms.view.component.HomeFilterView;
import com.almera.dms.view.component.loading.TitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillFragment extends BaseLoadingFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.id_bill_list_recyclerView)
    RecyclerView mBillRecyclerView;

    @BindView(R.id.id_bill_list_refresh_layout)
    SwipeRefreshLayout mBillRefreshLayout;
    @BindView(R.id.id_filter)
    HomeFilterView filterView;
    private BillAdapter adapter;
    /**
     * Holds the chosen filter options keyed by category param, at most one value per key. A later
     * choice for the same key replaces the earlier one, and the map is kept across reloads.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Starts as "S" and is replaced when the user picks an option under the "type" param. It is
     * handed to the adapter only when a first page loads.
     */
    private String type = "S";

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroyView, so the RefreshBillListEB handler only
        // runs while the view exists.
        EventBus.getDefault().register(this);
        loadBills();
    }

    private void initViews() {
        mBillRefreshLayout.setOnRefreshListener(this);
        adapter = new BillAdapter((BaseActivity) getActivity());
        adapter.setOnLoadMoreListener(this, mBillRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mBillRecyclerView.setLayoutManager(layoutManager);
        mBillRecyclerView.setAdapter(adapter);
    }

    private void initFilter(List<Category> categoryList) {
        filterView.setCategories(categoryList, false);
        // Picking option "X" under param "type" sets type to "X" and params to {type=X}. The list
        // is then reloaded from the first page. The listener returns true to the filter view.
        filterView.setOnSelectListener((view, position, category, extra) -> {
            if (category.param.equals("type")) {
                type = category.option_id;
            }
            params.put(category.param, category.option_id);
            onRefresh();
            return true;
        });
    }

    private void loadMore() {
        // When no pages are left, loadMoreEnd tells the adapter to stop asking for more.
        if (hasNextPage()) {
            loadBills();
        } else {
            adapter.loadMoreEnd();
        }
    }

    //加载结算单列表
    private void loadBills() {
        addSubscription(ApiClient.getInstance().getBillListPaged(new DelegateSubscriber<>(new BaseErrorSubscriber<BillList>(getActivity()) {
            @Override
            public void onNext(BillList response) {
                // A null response is ignored: no page is added, no indicator is stopped and the
                // page number does not advance.
                if (response == null) return;
                // totalPages is updated before nextPage, so the next hasNextPage check uses the
                // server's latest count.
                totalPages = response.total_page;
                showContainer();
                if (isFirstPage()) {
                    // The filter categories are rebuilt from each first-page response, so a
                    // refresh also picks up changed categories.
                    initFilter(response.category);
                    adapter.setSecuredTrans(response.secured_trans);
                    adapter.setNewData(response.statement_list);
                    adapter.setType(type);
                    mBillRecyclerView.scrollToPosition(0);
                    // The constant is compared first, so a null secured_trans takes the plain
                    // title branch.
                    if ("1".equals(response.secured_trans)) {
                        getLoadingHelper().setRightText("结算单", "不可用资金", new TitleBar.OnMenuClickListener() {
                            @Override
                            public void onMenuClick() {
                                String urlPath = DmsConstants.apiUrls.getFragmentUrl() + "?fragmentName=" + UnableFundsFragment.class.getCanonicalName();
                                NavigationUtils.openUrl(urlPath, getActivity());
                            }
                        });
                        // This local params shadows the filter map field; it only widens the right
                        // menu to 112dp to fit the longer label.
                        ViewGroup.LayoutParams params = getLoadingHelper().getRightMenu().getLayoutParams();
                        params.width = DisplayUtils.dimens.dp(112);
                        getLoadingHelper().getRightMenu().setLayoutParams(params);
                    } else {
                        getLoadingHelper().setTitle("结算单");
                    }
                    // The empty view is checked only for the first page; an empty later page
                    // leaves the list as it is.
                    showEmptyView(response);
                } else {
                    adapter.addData(response.statement_list);
                }
                finishRefresh();
                // The page number advances only after a success, so a failed page is asked for
                // again with the same number.
                nextPage();
            }

            @Override
            public void onError(Throwable e) {
                failRefresh();
                if (isFirstPage()) {
                    showLoading();
                } else {
                    failRefresh();
                }
                super.onError(e);
            }
        }), currentPage, params));
    }

    private void finishRefresh() {
        mBillRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    private void failRefresh() {
        mBillRefreshLayout.setRefreshing(false);
        adapter.loadMoreFail();
    }

    private void reloadBills() {
        // The refresh spinner is posted to the view's queue rather than set at once. Paging is
        // reset before the request, so it asks for the first page.
        mBillRefreshLayout.post(() -> mBillRefreshLayout.setRefreshing(true));
        resetPage();
        loadBills();
    }

    private void showEmptyView(BillList response) {
        if (CommonUtils.isListEmpty(response.statement_list)) {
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
        mBillRecyclerView.post(() -> loadMore());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshBillListEB refreshBillListEB) {
        // Only events flagged as a change trigger a reload.
        if (refreshBillListEB.isChange()) {
            reloadBills();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_bill_management;
    }

    @Override
    protected void initContentViews(View rootView) {
        // The unbinder is kept in the inherited field, where the base class can release the
        // bindings.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
    }

    @Override
    protected void onRetry() {
        // A retry asks for the current page without resetting it, so a failed later page is
        // fetched again.
        loadBills();
    }

    @Override
    public void onRefresh() {
        reloadBills();
    }

    @Override
    protected void lazyLoad() {

    }
}
