/*
 * Shows a paged, filterable order list with pull-to-refresh and load-more, requesting each page
 * through ApiClient with the current filter map and page number. A swipe refresh, a filter
 * selection or a RefreshOrderListEB event restarts at the first page through refreshData, while
 * the adapter's load-more callback asks for further pages until hasNextPage is false. The first
 * page replaces the adapter data and resets the scroll state, and later pages are appended. As the
 * list scrolls, the title bar shrinks and the filter view moves from the list header into the
 * content layout, where it stays pinned.
 */
package com.almera.dms.view.activity.order;

import android.animation.IntEvaluator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.FilterCategory;
import com.almera.dms.model.eventbus.RefreshOrderListEB;
import com.almera.dms.model.response.OrderList;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.StatusBarUtil;
import com.almera.dms.utils.ViewUtils;
import com.almera.dms.view.activity.BaseLoadingFragment;
import com.almera.dms.view.adapter.OrderAdapter;
import com.almera.dms.view.component.HomeFilterView;
import com.almera.dms.view.component.TabHomeHeaderView;
import com.almera.dms.view.component.decoration.LineDecoration;
import com.almera.dms.view.component.loading.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseLoadingFragment implements BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.r_v_order)
  RecyclerView mOrderRecyclerView;
  @BindView(R.id.sf_order_list_refresh)
  SwipeRefreshLayout mOrderRefreshLayout;
  @BindView(R.id.con_order_content)
  ConstraintLayout mOrderContent;
  @BindView(R.id.view_title_bar_divider)
  View mToolbarDivider;
  private OrderAdapter orderAdapter;
  /**
   * Filter values keyed by category param; a new selection overwrites the old value for that
   * param, and the whole map goes with every page request.
   */
  private Map<String, String> queryParams = new HashMap<>();
  /**
   * Inflated once with no parent, so it carries no layout params of its own; updateEmptyState
   * supplies them each time it is added.
   */
  private View emptyView;

  /**
   * Moves between the list header and mOrderContent as the list scrolls; a view can have only one
   * parent, so each move detaches it first.
   */
  private HomeFilterView filterView;

  private TabHomeHeaderView headerView;
  /**
   * Running sum of vertical scroll deltas since the last first-page load; it drives the title
   * shrink factor.
   */
  private int scrollOffset; // 滚动偏移量

  public static OrderFragment newInstance() {
    Bundle args = new Bundle();
    OrderFragment fragment = new OrderFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.fragment_order;
  }

  @Override
  protected void initData() {
    // Pairs with the unregister in onDestroyView; RefreshOrderListEB events reach onRefresh below
    // only while registered.
    EventBus.getDefault().register(this);
    setupList();
  }

  @Override
  protected void lazyLoad() {
    // Requests only when the flag is set and the page is visible; clearing dataLoaded first makes
    // each set flag trigger at most one request.
    if (dataLoaded && visibleToUser) {
      dataLoaded = false;
      requestOrders();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onLoadMoreRequested() {
    // Deferred with post so loadMore, and the adapter changes it causes, run after the current
    // adapter callback returns instead of inside it.
    mOrderRecyclerView.post(new Runnable() {
      @Override
      public void run() {
        loadMore();
      }
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefresh(RefreshOrderListEB event) {
    // OrderSendActivity posts this with true after a successful shipment submit; a false flag
    // leaves the list as it is.
    if (event.isChange()) {
      refreshData();
    }
  }

  @Override
  public void onVisible() {
    super.onVisible();
    StatusBarUtil.setStatusBarColorCompat(getActivity(), Color.WHITE);
  }

  @Override
  protected void initContentViews(View view) {
    // Fills the four @BindView fields and keeps the returned Unbinder in the inherited unbinder
    // field.
    unbinder = ButterKnife.bind(this, view);

    getTitleBar().setRightIcon(getString(R.string.title_search), R.drawable.ic_filter_search, new TitleBar.OnMenuClickListener() {
      @Override
      public void onMenuClick() {
        // The search page URL is the configured search URL with the order search key added as the
        // searchType query parameter.
        NavigationUtils.openWebPage(DmsConstants.accessor.getSearchUrl() + "?searchType=" + DmsConstants.accessor.getSearchOrderKey(), getActivity());
      }
    });
    emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.container_empty, null);
  }

  @Override
  protected void onRetry() {
    // Retries only while the fragment is visible to the user; otherwise nothing is requested.
    if (getUserVisibleHint()) {
      requestOrders();
    }
  }

  @Override
  public void onRefresh() {
    // Passing true disables the filter view, because setFilterEnabled negates its argument, until
    // the first page arrives or fails.
    setFilterEnabled(true);
    refreshData();
  }

  private void setupList() {
    this.filterView = new HomeFilterView(getActivity());

    mOrderRefreshLayout.setOnRefreshListener(this);
    mOrderRefreshLayout.setColorSchemeResources(R.color.c_ff647b);
    // Places the refresh spinner between 77dp and 90dp from the top, with scaling on.
    mOrderRefreshLayout.setProgressViewOffset(true, DisplayUtils.Companion.dp2px(77), DisplayUtils.Companion.dp2px(90));
    orderAdapter = new OrderAdapter();
    orderAdapter.setOnLoadMoreListener(this, mOrderRecyclerView);
    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
    mOrderRecyclerView.setLayoutManager(manager);
    mOrderRecyclerView.setAdapter(orderAdapter);
    mOrderRecyclerView.addItemDecoration(new LineDecoration(0, 0, 0, DisplayUtils.Companion.dp2px(12)));

    headerView = new TabHomeHeaderView(getActivity());

    filterView.setOnSelectListener(new HomeFilterView.OnSelectListener() {
      @Override
      public boolean onSelect(View view, int position, FilterCategory category, String value) {
        // Stores or replaces this category's option, then restarts from page one with the new
        // filters.
        queryParams.put(category.param, category.option_id);
        OrderFragment.this.onRefresh();
        return true;
      }
    });

    // The header takes the first adapter position, above the order items.
    orderAdapter.addHeaderView(headerView);

    final IntEvaluator intEvaluator = new IntEvaluator();
    // This one LayoutParams instance is changed on every scroll event and set back on the
    // container, so the container height tracks the scroll.
    final ViewGroup.LayoutParams contentParams = getTitleBar().getBackContainer().getLayoutParams();
    final int startHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_height_large);
    final int endHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
    // totalOffset, 67dp in pixels, is the scroll distance over which the title goes from its large
    // size to its small size.
    double actionBarHeight = DisplayUtils.Companion.dp2px(67);
    final float totalOffset = (float) (actionBarHeight * 1D);

    // Layout for the pinned filter: full width, 48dp high, with its top anchored to the bottom of
    // mat_order_list_header.
    final ConstraintLayout.LayoutParams headerParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.Companion.dp2px(48));
    headerParams.topToBottom = R.id.mat_order_list_header;
    // Shrinks the title while scrolling and pins the filter bar once the header has scrolled away
    mOrderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrollOffset += dy;
        // Example: with totalOffset 200px and scrollOffset 100, factor is 0.5, so fontSize is 32 +
        // 0.5 * (20 - 32) = 26 and toolbarHeight falls midway between startHeight and endHeight.
        float factor = scrollOffset / totalOffset;
        int fontSize = intEvaluator.evaluate(factor, 32, 20);
        int toolbarHeight = intEvaluator.evaluate(factor, startHeight, endHeight);
        // fontSize leaves 20..32 only when factor is below 0 or above 1 (for example 1.01 gives
        // 19). The search menu and divider then show, the filter is pinned in mOrderContent and
        // the title is held at 20. Inside the range, the filter is handed back to the header.
        if (fontSize < 20 || fontSize > 32) {
          getTitleBar().getRightMenu().setVisibility(View.VISIBLE);
          mToolbarDivider.setVisibility(View.VISIBLE);
          // Detached first because addView throws when the child still has a parent.
          ViewUtils.removeFromParent(filterView);
          mOrderContent.addView(filterView, headerParams);
          fontSize = 20;
        } else {
          getTitleBar().getRightMenu().setVisibility(View.GONE);
          mToolbarDivider.setVisibility(View.GONE);
          headerView.attachFilter("B", filterView);
        }

        // Heights past either bound fall back to endHeight; otherwise the container follows the
        // interpolated height.
        if (toolbarHeight < endHeight || toolbarHeight > startHeight) {
          contentParams.height = endHeight;
        } else {
          contentParams.height = toolbarHeight;
        }
        // The one-argument setTextSize takes scaled pixels (sp).
        getTitleBar().getTitleView().setTextSize(fontSize);
        getTitleBar().getBackContainer().setLayoutParams(contentParams);
      }
    });

  }

  private void loadMore() {
    // hasNextPage depends on totalPages, which every response updates; when no page is left, the
    // adapter is told loading has ended.
    if (hasNextPage()) {
      requestOrders();
    } else {
      orderAdapter.loadMoreEnd(); // 结束加载更多
    }
  }

  private void requestOrders() {
    // Each request carries the current filter map and currentPage; the subscription is tracked
    // through addSubscription.
    addSubscription(ApiClient.getInstance().getOrderListByParams(new DelegateSubscriber<OrderList>(new BaseErrorSubscriber<OrderList>(getActivity()) {
      @Override
      public void onNext(OrderList orderList) {
        if (orderList == null) {
          return;
        }
        // Stored before nextPage so the next hasNextPage check sees this response's page count.
        totalPages = orderList.total_page;
        if (isFirstPage()) { // First Page of Loading
          // The list jumps back to the top below, so the accumulated offset starts again at zero.
          scrollOffset = 0;
          // Re-enables the filter view that onRefresh disabled, since the argument is negated.
          setFilterEnabled(false);
          showContainer();
          // Unpins the filter if the scroll listener had moved it into the content layout, until
          // the listener moves it again.
          mOrderContent.removeView(filterView);
          // Filter categories are rebuilt from each first-page response.
          filterView.setCategoryItems(orderList.category, false);
          mOrderRecyclerView.scrollToPosition(0);
          orderAdapter.setNewData(orderList.order); // First time loading
        } else {
          orderAdapter.addData(orderList.order); // Load more
        }
        // Runs for every page, so it reflects only this response's order list.
        updateEmptyState(orderList);
        finishLoading(); // Reset refresh status，hide progress bar
        // The page advances only after a successful response, so after a failure the same page is
        // requested again.
        nextPage();
      }

      @Override
      public void onError(Throwable e) {
        // A failed first page re-enables the filter and switches to the base loading state; a
        // failed later page marks load-more as failed in the adapter footer.
        if (isFirstPage()) {
          setFilterEnabled(false);
          showLoading();
        } else {
          finishLoadingWithError();
        }
        super.onError(e);
      }
    }), queryParams, currentPage));
  }

  private void finishLoading(){
    // Stops both indicators, because either a pull refresh or a load-more may have started the
    // request.
    mOrderRefreshLayout.setRefreshing(false);
    orderAdapter.loadMoreComplete();
  }

  private void finishLoadingWithError(){
    mOrderRefreshLayout.setRefreshing(false);
    orderAdapter.loadMoreFail();
  }

  private void refreshData() {
    // Posted rather than set directly, so the spinner is switched on after any pending layout pass
    // of the refresh layout.
    mOrderRefreshLayout.post(new Runnable() {
      @Override
      public void run() {
        mOrderRefreshLayout.setRefreshing(true);
      }
    });
    // The page reset must come before requestOrders so the response is handled as the first page
    // and replaces the list.
    resetPage();
    requestOrders();
  }

  private void updateEmptyState(OrderList orderList) {
    // An empty order list shows the empty view centered horizontally and 173dp from the top;
    // removing it first avoids adding a view that already has a parent.
    if (CommonUtils.isListEmpty(orderList.order)) {
      ((TextView)emptyView.findViewById(R.id.tv_empty_message)).setText(R.string.order_empty);
      ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      params.bottomToBottom  = ConstraintLayout.LayoutParams.PARENT_ID;
      params.topToTop  = ConstraintLayout.LayoutParams.PARENT_ID;
      params.topMargin = DisplayUtils.Companion.dp2px(173);
      params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
      params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
      mOrderContent.removeView(emptyView);
      mOrderContent.addView(emptyView, params);
    } else {
      mOrderContent.removeView(emptyView);
    }

  }

  public void setFilterEnabled(boolean enabled) {
    // Negated: true disables the filter view and false enables it.
    this.filterView.setEnabled(!enabled);
  }
}
