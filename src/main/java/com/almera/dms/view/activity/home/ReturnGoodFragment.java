/*
 * Shows a paged, filterable list of return requests, with swipe-to-refresh and a filter bar in the
 * list header. initData registers for refresh events, sets up the title bar, builds the views and
 * requests the first page. loadData sends currentPage with filterParams, then either replaces the
 * list (first page) or appends to it, and advances the page. Pull-to-refresh, a filter choice and
 * a RefreshReturnGoodListEB change event all go through refreshData, which resets the page before
 * loading. A scroll listener moves the filter bar between the list header and a pinned spot under
 * the toolbar, based on scrollDistance.
 */
package com.almera.dms.view.activity.home;

import android.animation.IntEvaluator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.model.eventbus.RefreshReturnGoodListEB;
import com.almera.dms.model.response.ReturnList;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.LogUtils;
import com.almera.dms.utils.ViewUtils;
import com.almera.dms.view.activity.BaseLoadingFragment;
import com.almera.dms.view.adapter.ReturnGoodAdapter;
import com.almera.dms.view.component.HomeFilterView;
import com.almera.dms.view.component.TabHomeHeaderView;
import com.almera.dms.view.component.decoration.LineDecoration;
import com.almera.dms.view.component.loading.TitleBar;
import com.lzh.nonview.router.Router;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 退换货列表
 */
public class ReturnGoodFragment extends BaseLoadingFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.return_recycler_view)
    RecyclerView mReturnRecyclerView;
    @BindView(R.id.return_refresh_layout)
    SwipeRefreshLayout mReturnRefreshLayout;
    @BindView(R.id.v_return_content)
    CoordinatorLayout mReturnContent;
    private ReturnGoodAdapter adapter;
    private TabHomeHeaderView headerView;
    private HomeFilterView filterView;

    private View emptyView;
    /**
     * Sum of vertical scroll deltas since the last first-page load, where it is reset to 0 because
     * the list goes back to the top.
     */
    private int scrollDistance;

    /**
     * Filter values keyed by each filter's param name. A later choice for the same param replaces
     * the earlier one, and the whole map is sent with every page request.
     */
    private Map<String, String> filterParams = new HashMap<>();

    private void initViews() {
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_order_empty, null);
        filterView = new HomeFilterView(getActivity());
        mReturnRefreshLayout.setOnRefreshListener(this);
        adapter = new ReturnGoodAdapter(null);
        adapter.setOnLoadMoreListener(this, mReturnRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mReturnRecyclerView.setLayoutManager(layoutManager);
        mReturnRecyclerView.setAdapter(adapter);
        mReturnRecyclerView.addItemDecoration(new LineDecoration(0, DisplayUtils.Dimens.dp2px(5), 0, 0));

        headerView = new TabHomeHeaderView(getActivity());
        headerView.setPaddingTop(DisplayUtils.Dimens.dp2px(68));
        filterView.setOnSelectListener((view, position, item, isUri) -> {
            // Stores the chosen option, then restarts from the first page so the results match the
            // new filter.
            filterParams.put(item.param, item.option_id);
            onRefresh();
            return true;
        });
        adapter.addHeaderView(headerView);

        IntEvaluator intEvaluator = new IntEvaluator();
        // Captured once. Each scroll event sets this same object back on the container, which
        // requests a new layout after the filter bar moves.
        final ViewGroup.LayoutParams mContainerLayoutParams = getLoadingHelper().getContainer().getLayoutParams();
        int height = DisplayUtils.Dimens.dp2px(63);
        float animaEnd = (float) (height * 1.0);
        // One full-width, 48dp-tall params object reused each time the bar is pinned. Its top
        // margin is set to the toolbar height on every use.
        final CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(-1, DisplayUtils.Dimens.dp2px(48));
        // While the header is still partly visible the filter bar sits inside it; further down it is pinned to the content.
        mReturnRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDistance += dy;
                // IntEvaluator yields (int)(32 - 12 * f), which stays within 20..32 while
                // scrollDistance lies between just above -animaEnd/12 and animaEnd. For example,
                // with animaEnd at 189 px, a scrollDistance of 95 gives f 0.50 and value 25, so
                // the bar stays in the header. A scrollDistance of 200 gives f 1.06 and value 19,
                // so the bar is pinned.
                float f = scrollDistance / animaEnd;
                int value = intEvaluator.evaluate(f, 32, 20);
                LogUtils.debug(value);
                if (value >= 20 && value <= 32) {
                    getLoadingHelper().getToolbar().setVisibility(View.GONE);
                    // Clears the toolbar-height top margin the bar may still carry from being
                    // pinned.
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) filterView.getLayoutParams();
                    if (marginLayoutParams != null) {
                        marginLayoutParams.topMargin = 0;
                        filterView.setLayoutParams(marginLayoutParams);
                    }
                    headerView.attachFilterView("R", filterView);
                } else {
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
                    getLoadingHelper().getToolbar().setVisibility(View.VISIBLE);
                    // Detach first, because a view can have only one parent; adding it to
                    // mReturnContent while it still sits in the header would throw.
                    ViewUtils.removeFromParent(filterView);
                    filterView.setLayoutParams(params);
                    mReturnContent.addView(filterView);
                }
                getLoadingHelper().getContainer().setLayoutParams(mContainerLayoutParams);
            }
        });
    }


    @Override
    protected void initContentViews(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_return;
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        getLoadingHelper().setRightIconOnly("退换货", R.drawable.scan, new TitleBar.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                // Builds the search address from the accessor's base URL plus a searchType query
                // holding the return search key, then opens it through the router.
                String url = DmsConstants.accessor.getSearchUrl();
                url = url + "?searchType=" + DmsConstants.accessor.getSearchReturnKey();
                Router.create(url).open(getActivity());
            }
        });
        // The views must exist before loadData, whose callback fills the adapter and the filter
        // bar.
        initViews();
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Loading is posted to the list's message queue instead of running inside the adapter's
        // callback, so the adapter's data changes only after that callback returns.
        mReturnRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadMore();
            }
        });
    }

    private void loadMore() {
        if (hasNextPage()) {
            loadData();
        } else {
            // With no pages left, the adapter shows its end-of-list state instead of sending
            // another request.
            adapter.loadMoreEnd();
        }
    }

    private void loadData() {
        DelegateSubscriber<ReturnList> subscriber = new DelegateSubscriber<>(new BaseErrorSubscriber<ReturnList>(getActivity()) {
            @Override
            public void onNext(ReturnList returnList) {
                if (returnList == null) {
                    return;
                }
                totalPages = returnList.total_page;
                if (isFirstPage()) {
                    scrollDistance = 0;
                    showContainer();
                    // When exactly three categories come back, the third one's label is replaced
                    // with a fixed text before the filter bar shows it. Any other count keeps the
                    // server labels.
                    if (returnList.category.size() == 3) {
                        returnList.category.get(2).name = "待审核";
                    }
                    // Takes the bar out of its pinned spot. The next scroll event either puts it
                    // back in the header or pins it again.
                    mReturnContent.removeView(filterView);
                    filterView.setCategoryItems(returnList.category, false);
                    adapter.setNewData(returnList.return_list);
                    mReturnRecyclerView.scrollToPosition(0);
                    updateEmptyView(returnList);
                } else {
                    adapter.addData(returnList.return_list);
                }
                // The page number advances only after a successful response, so a failed load
                // retries the same page.
                onLoadComplete();
                nextPage();

            }

            @Override
            public void onError(Throwable e) {
                onLoadFailed();
                // A failed first page puts the screen back into its loading state. A failed later
                // page only marks load-more as failed.
                if (isFirstPage()) {
                    showLoading();
                } else {
                    onLoadFailed();
                }
                super.onError(e);
            }
        });
        addSubscription(ApiClient.getInstance().getReturnList(subscriber, currentPage, null, filterParams));
    }

    private void onLoadComplete() {
        mReturnRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    private void onLoadFailed() {
        mReturnRefreshLayout.setRefreshing(false);
        adapter.loadMoreFail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshReturnGoodListEB eb) {
        if (eb.isChange()) {
            refreshData();
        }
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    private void refreshData() {
        // Posted to the view's queue, so the spinner turns on after this call returns; the reload
        // below starts at once without waiting for it.
        mReturnRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mReturnRefreshLayout.setRefreshing(true);
            }
        });
        // Resetting first makes this request fetch page one, and makes its response take the
        // branch that replaces the list.
        resetPage();
        loadData();
    }

    @Override
    protected void onRetry() {
        loadData();
    }

    private void updateEmptyView(ReturnList returnList) {
        // The empty view is inflated once and reused. It is removed before being added, so it
        // never gets a second parent or a duplicate entry, and it is removed again as soon as a
        // page has items.
        if (CommonUtils.isListEmpty(returnList.return_list)) {
            TextView empty_tips = emptyView.findViewById(R.id.empty_tips);
            empty_tips.setText(R.string.empty_tips_c);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(-1, -1);
            params.bottomToBottom = 0;
            params.topToTop = 0;
            params.topMargin = DisplayUtils.Dimens.dp2px(152);
            params.leftToLeft = 0;
            params.rightToRight = 0;
            mReturnContent.removeView(emptyView);
            mReturnContent.addView(emptyView, params);
        } else {
            mReturnContent.removeView(emptyView);
        }
    }
}
