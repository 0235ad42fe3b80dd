/*
 * Shows a paged, filterable customer list with a toolbar that shrinks as the list scrolls. A
 * filter pick from either the header filter or the floating filter view is written into
 * filterParams and triggers onRefresh, which resets paging and calls loadCustomers. The response
 * either replaces the list on the first page or is appended, and then the page is advanced.
 * Load-more requests go through loadMore, which fetches the next page or ends paging. EventBus
 * events either mark the list for a refresh on the next onResume or move an updated customer to
 * the top, and registration in initData pairs with unregistration in onDestroyView.
 */
package com.almera.dms.view.activity.customer;

import android.animation.IntEvaluator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.eventbus.CanRefreshCustomerListEB;
import com.almera.dms.model.eventbus.websocket.NotifyAdminCustomerActEB;
import com.almera.dms.model.response.Customer;
import com.almera.dms.model.response.CustomerList;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.StatusBarUtil;
import com.almera.dms.utils.ViewUtils;
import com.almera.dms.view.activity.BaseLoadingFragment;
import com.almera.dms.view.adapter.CustomerAdapter;
import com.almera.dms.view.component.HomeFilterView;
import com.almera.dms.view.component.TabHomeHeaderView;
import com.almera.dms.view.component.loading.TitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerFragment extends BaseLoadingFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.customer_content)
    ConstraintLayout mCustomerContent;

    @BindView(R.id.toolbar_divider)
    View mToolbarDivider;

    /**
     * Query parameters sent with every search. Each filter pick overwrites the entry for its
     * category's param key, so one option per category is kept and earlier picks stay until
     * replaced.
     */
    private Map<String, String> filterParams = new HashMap<>();

    private HomeFilterView filterView;
    private TabHomeHeaderView tabHeaderView;
    private CustomerAdapter customerAdapter;

    /**
     * Vertical scroll in pixels accumulated since the last reset. It is reset to 0 whenever the
     * list jumps back to the top, so the toolbar animation restarts from full size.
     */
    private int scrollDistance;
    private View emptyView;
    /**
     * Set by CanRefreshCustomerListEB and consumed in onResume, so a change reported while away
     * leads to one refresh on return.
     */
    private boolean needRefresh;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_customer;
    }

    /**
     * The flag is inverted: passing true disables the filter view. onRefresh passes true to block
     * filter picks while a request is pending, and both success and error on the first page pass
     * false to enable it again.
     */
    private void setFilterEnabled(boolean flag) {
        filterView.setEnabled(!flag);
    }

    private void initViews() {
        filterView = new HomeFilterView(getActivity());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_FF3D3D);
        mSwipeRefreshLayout.setProgressViewOffset(true, DisplayUtils.Companion.dpToPx(77), DisplayUtils.Companion.dpToPx(90));

        // Starts with no data; the first response fills it through setNewData.
        customerAdapter = new CustomerAdapter(null);
        customerAdapter.setOnLoadMoreListener(this, mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(customerAdapter);

        tabHeaderView = new TabHomeHeaderView(getActivity());
        // The tab header is added as the list's first row, so it scrolls away with the content.
        customerAdapter.addHeaderView(tabHeaderView);

        // Both selection listeners behave the same way and return true after starting a refresh.
        tabHeaderView.getTabHomeHeaderFilter().setOnSelectListener((view, position, category, filter) -> {
            filterParams.put(category.param, category.option_id);
            onRefresh();
            return true;
        });

        filterView.setOnSelectListener((view, position, category, filter) -> {
            filterParams.put(category.param, category.option_id);
            onRefresh();
            return true;
        });

        // 根据RecyclerView滚动距离改变Toolbar的高度和标题字体大小的动画
        final IntEvaluator evaluator = new IntEvaluator();
        // The back container's layout params are changed in place on every scroll and reapplied at
        // the end of onScrolled.
        final ConstraintLayout.LayoutParams backContainerParams =
                (ConstraintLayout.LayoutParams) getLoadingHelper().getBackContainer().getLayoutParams();
        // Scroll distance over which the toolbar goes from full to minimum size, 67 dp.
        final float scrollRange = (float) (1.0 * DisplayUtils.Companion.dpToPx(67));
        final int heightMax = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        final int heightMin = getResources().getDimensionPixelSize(R.dimen.toolbar_min_height);
        final ConstraintLayout.LayoutParams filterViewParams =
                new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, DisplayUtils.Companion.dpToPx(48));
        filterViewParams.topToBottom = R.id.title_bar;
        // IntEvaluator computes start + fraction × (end − start), truncated to int. A scroll of
        // half of scrollRange gives fraction 0.5 and titleSize 32 + 0.5 × (20 − 32) = 26, while
        // 1.5 × the range gives 14. Inside 20..32 the title tracks the scroll and the filter sits
        // in the header. Outside that range the title stays at 20, the right menu and divider
        // show, and the filter is pinned under the title bar in mCustomerContent.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDistance += dy;
                float scrollFraction = scrollDistance / scrollRange;
                int titleSize = evaluator.evaluate(scrollFraction, 32, 20);
                int headerHeight = evaluator.evaluate(scrollFraction, heightMax, heightMin);
                int textSize = 20;

                if (titleSize >= 20 && titleSize <= 32) {
                    getLoadingHelper().getRightMenu().setVisibility(View.GONE);
                    mToolbarDivider.setVisibility(View.GONE);
                    tabHeaderView.attachFilter("C", filterView);
                    textSize = titleSize;
                } else {
                    getLoadingHelper().getRightMenu().setVisibility(View.VISIBLE);
                    mToolbarDivider.setVisibility(View.VISIBLE);
                    // The filter is detached from its current parent before addView, because a
                    // view can have only one parent.
                    ViewUtils.removeFromParent(filterView);
                    mCustomerContent.addView(filterView, filterViewParams);
                }

                // A header height outside heightMin..heightMax, as happens past the scroll range
                // or with a negative accumulated distance, falls back to heightMin.
                if (headerHeight >= heightMin && headerHeight <= heightMax) {
                    backContainerParams.height = headerHeight;
                } else {
                    backContainerParams.height = heightMin;
                }
                getLoadingHelper().getTitleView().setTextSize(textSize);
                getLoadingHelper().getBackContainer().setLayoutParams(backContainerParams);
            }
        });
    }

    /**
     * Runs from the posted load-more callback. When hasNextPage() is false, the adapter is told
     * paging has ended so it stops asking for more.
     */
    private void loadMore() {
        if (hasNextPage()) {
            loadCustomers();
        } else {
            customerAdapter.loadMoreEnd();
        }
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static CustomerFragment newInstance() {
        Bundle args = new Bundle();
        CustomerFragment fragment = new CustomerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends filterParams and currentPage to searchCustomers and keeps the subscription through
     * addSubscription. On success totalPages is taken from the response, and nextPage runs only
     * after the data is applied, so the following call asks for the next page.
     */
    private void loadCustomers() {
        addSubscription(ApiClient.getInstance().searchCustomers(
                new DelegateSubscriber<>(new BaseErrorSubscriber<CustomerList>(getActivity()) {
                    @Override
                    public void onNext(CustomerList customerList) {
                        // A null body returns before any paging state or indicator changes.
                        if (customerList == null) {
                            return;
                        }
                        totalPages = customerList.total_page;

                        // The first page resets scroll tracking, re-enables the filter, takes it
                        // out of its pinned position, rebuilds its categories from the response
                        // and replaces the list. Later pages only append.
                        if (isFirstPage()) {
                            scrollDistance = 0;
                            showContainer();
                            setFilterEnabled(false);
                            mCustomerContent.removeView(filterView);
                            filterView.setCategoryItems(customerList.category, false);
                            mRecyclerView.scrollToPosition(0);
                            customerAdapter.setNewData(customerList.customer);
                        } else {
                            customerAdapter.addData(customerList.customer);
                        }
                        // Runs on every page, so the isCanAll() value of the latest page is what
                        // reaches setShowManager.
                        customerAdapter.setShowManager(customerList.isCanAll());

                        updateEmptyView(customerList);

                        finishLoading();
                        nextPage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure on the first page re-enables the filter and switches to the
                        // loading view, while a failure on a later page marks the load-more row as
                        // failed. super.onError then handles the error itself.
                        if (isFirstPage()) {
                            setFilterEnabled(false);
                            showLoading();
                        } else {
                            finishLoadingWithError();
                        }
                        super.onError(e);
                    }
                }), filterParams, currentPage));
    }

    /**
     * Stops both the pull-to-refresh spinner and the adapter's load-more row, whichever one
     * started the request.
     */
    private void finishLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
        customerAdapter.loadMoreComplete();
    }

    private void finishLoadingWithError() {
        mSwipeRefreshLayout.setRefreshing(false);
        customerAdapter.loadMoreFail();
    }

    /**
     * The spinner is turned on through post, so it runs on a later main-thread pass. The page is
     * reset before loading, so loadCustomers treats the request as the first page.
     */
    private void refreshData() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        resetPage();
        loadCustomers();
    }

    /**
     * Shows the empty view over the content when this page's customer list is empty, and removes
     * it otherwise. The view is removed before it is added because addView throws for a view that
     * already has a parent. The params stretch it across the parent with a 173 dp top margin.
     */
    private void updateEmptyView(CustomerList customerList) {
        if (CommonUtils.isListEmpty(customerList.customer)) {
            TextView vEmptyText = emptyView.findViewById(R.id.empty_text);
            vEmptyText.setText(R.string.empty_customer);
            ConstraintLayout.LayoutParams emptyViewParams =
                    new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            emptyViewParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            emptyViewParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            emptyViewParams.topMargin = DisplayUtils.Companion.dpToPx(173);
            emptyViewParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            emptyViewParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            mCustomerContent.removeView(emptyView);
            mCustomerContent.addView(emptyView, emptyViewParams);
        } else {
            mCustomerContent.removeView(emptyView);
        }
    }

    @Override
    protected void initData() {
        // Pairs with unregister in onDestroyView; initViews then builds the list, header and
        // filters.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void lazyLoad() {
        // Loads only when both inherited flags, dataLoaded and visibleToUser, are true. It clears
        // dataLoaded so later calls skip until that flag is true again.
        if (!dataLoaded || !visibleToUser) {
            return;
        }
        dataLoaded = false;
        loadCustomers();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Deferred with post, so loadMore runs after the adapter's callback returns rather than
        // inside it.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadMore();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(CanRefreshCustomerListEB eb) {
        if (eb.isChange()) {
            needRefresh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshByWebSocket(NotifyAdminCustomerActEB eb) {
        // Finds the first list entry whose customer_id matches the event and copies the act,
        // act_name, act_time, act_title and unread fields into it. It then moves that entry to the
        // top and scrolls there. For example, with list [A, B, C] and an event for C, C is updated
        // and the list becomes [C, A, B]. When nothing matches, including on an empty list, a full
        // refresh runs instead. Events that arrive before the adapter exists or without actBeen
        // are ignored.
        if (customerAdapter == null || eb.actBeen == null) {
            return;
        }
        if (eb.isChange()) {
            List<Customer> customerList = customerAdapter.getData();
            Customer customer = null;
            int position = -1;
            if (CommonUtils.isListNotEmptyRaw(customerList)) {
                for (int i = 0; i < customerList.size(); i++) {
                    Customer item = customerList.get(i);
                    if (item != null && TextUtils.equals(eb.actBeen.customer_id, item.customer_id)) {
                        customer = item;
                        position = i;
                        item.act = eb.actBeen.act;
                        item.act_name = eb.actBeen.act_name;
                        item.act_time = eb.actBeen.act_time;
                        item.act_title = eb.actBeen.act_title;
                        item.unread = eb.actBeen.unread;
                        break;
                    }
                }
            }
            if (-1 != position) {
                // The adapter's own list is edited in place, so notifyDataSetChanged is what makes
                // the move visible.
                customerList.remove(position);
                customerList.add(0, customer);
                customerAdapter.notifyDataSetChanged();
                scrollDistance = 0;
                mRecyclerView.scrollToPosition(0);
            } else {
                refreshData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // The flag is cleared first, so one event leads to at most one refresh.
            needRefresh = false;
            refreshData();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        StatusBarUtil.setStatusBarColorCompat(getActivity(), -1);
    }

    @Override
    protected void initContentViews(View view) {
        // Binds the views into the inherited unbinder field. It also sets a search menu that opens
        // the search URL with the customer search key as the searchType query parameter. The empty
        // view is inflated without a parent, so updateEmptyView supplies its layout params.
        unbinder = ButterKnife.bind(this, view);

        getLoadingHelper().setRightIcon(getString(R.string.customer_search), R.drawable.ic_com_search, new TitleBar.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                String url = DmsConstants.Companion.getSearchUrl() + "?searchType=" + DmsConstants.Companion.getSearchCustomerKey();
                NavigationUtils.openUrl(url, getActivity());
            }
        });

        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
    }

    @Override
    protected void onRetry() {
        // Retries only while getUserVisibleHint() is true, and leaves the page counter as it is.
        if (getUserVisibleHint()) {
            loadCustomers();
        }
    }

    @Override
    public void onRefresh() {
        // Triggered by the swipe gesture and by every filter pick. It disables the filter, then
        // reloads from the first page.
        setFilterEnabled(true);
        refreshData();
    }
}
