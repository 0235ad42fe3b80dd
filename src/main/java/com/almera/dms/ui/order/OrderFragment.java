/*
 * Shows a paged, filterable list of orders with pull-to-refresh and load-more, fetched through the
 * shared API client. Each request sends the current filter map and page number. The first page of
 * every response replaces the list and rebuilds the filter bar from the categories it returns,
 * while later pages are appended. Picking a filter option stores its id in the map, remembers its
 * label for the bar, resets paging and reloads. The page counters used here are not declared in
 * this class and are read and advanced around each response.
 */
package com.almera.dms.ui.order;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.R;
import com.almera.dms.adapter.FilterOptionAdapter;
import com.almera.dms.adapter.OrderAdapter;
import com.almera.dms.api.ApiClient;
import com.almera.dms.api.request.ApiRequest;
import com.almera.dms.api.request.ResponseCallback;
import com.almera.dms.event.BookingVerifyEvent;
import com.almera.dms.util.DensityUtils;
import com.almera.dms.util.StringUtils;
import com.almera.dms.model.response.Category;
import com.almera.dms.model.response.OrderList;
import com.almera.dms.ui.BaseActivity;
import com.almera.dms.ui.BaseFragment2;
import com.almera.dms.ui.MainActivity;
import com.almera.dms.widget.decoration.SpaceItemDecoration;
import com.lzh.nonview.router.Router;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.order_recycler_view)
    RecyclerView mOrderRecyclerView;

    @BindView(R.id.order_refresh_layout)
    SwipeRefreshLayout mOrderRefreshLayout;

    @BindView(R.id.order_filter)
    LinearLayout filterView;

    /**
     * Request query values keyed by each category's param name; they are sent with every page
     * request and survive refreshes until an option overwrites or removes them.
     */
    private Map<String, String> filterParams = new HashMap<>();
    /**
     * Chosen option labels for the first three filter categories; a null slot makes that bar item
     * show its default category name.
     */
    private Category[] filterSelections = new Category[3];
    /**
     * Row index and option type of the last pick in the second category, compared on the next pick
     * to decide whether the status filter must be dropped.
     */
    private int lastOptionIndex;
    private OrderAdapter adapter;
    private int filterType = 1;

    private boolean viewReady;

    public static OrderFragment newInstance() {
        Bundle args = new Bundle();
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadOrders() {
        // The page counter is advanced on every success, before the first-page check, so a later
        // load-more requests the following page.
        addSubscription(ApiClient.getInstance().getOrderList(new ApiRequest(new ResponseCallback<OrderList>(getActivity()) {
            @Override
            public void onSuccess(OrderList orderList) {
                if (orderList == null) {
                    return;
                }
                totalPages = orderList.total_page;
                nextPage();

                // The first page also rebuilds the filter bar, because the categories arrive with
                // the data, and scrolls back to the top after a filter change.
                if (isFirstPage()) {
                    adapter.setNewData(orderList.order);
                    renderFilterBar(orderList.category);
                    mOrderRecyclerView.scrollToPosition(0);
                } else {
                    adapter.addData(orderList.order);
                }

                showEmptyView(orderList);
                finishLoading();
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // A failed first page shows the error screen; a failed later page only marks
                // load-more as failed so the user can retry.
                if (isFirstPage()) {
                    showFirstPageError();
                } else {
                    showLoadFailure();
                }
                super.onError(e);
            }
        }), filterParams, currentPage));
    }

    /**
     * Opens a drop-down list of one category's options under its bar item and applies the picked
     * option. The list is sized to its rows: 3 options give 45 × 3 = 135dp, while 6 or more are
     * capped at 248dp and scroll.
     */
    private void showFilterPopup(final int filterIndex, final TextView filterItem, final String paramKey, final List<Category.Option> options) {
        // The list is frozen while the popup is open and unfrozen in the dismiss listener below.
        mOrderRecyclerView.setLayoutFrozen(true);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop_window_type, null);
        ListView listView = (ListView) view.findViewById(R.id.pop_list);
        int size = options.size();
        LinearLayout.LayoutParams params = size > 5
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(248))
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(45 * size));
        listView.setLayoutParams(params);
        final FilterOptionAdapter optionAdapter = new FilterOptionAdapter(getActivity());
        optionAdapter.setData(options);
        listView.setAdapter(optionAdapter);

        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationFade);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAsDropDown(filterItem, 0, DensityUtils.dp2px(10));
        // Any touch on the popup's root view closes it.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                popupWindow.dismiss();
                return true;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                popupWindow.dismiss();
                // The option id replaces any earlier value for this category's parameter.
                filterParams.put(paramKey, ((Category.Option) optionAdapter.getItem(i)).option_id);
                if (filterIndex == 0) {
                    filterSelections[0] = new Category();
                    filterSelections[0].name = ((Category.Option) optionAdapter.getData().get(i)).text;
                } else if (filterIndex == 1) {
                    filterSelections[1] = new Category();
                    filterSelections[1].name = ((Category.Option) optionAdapter.getData().get(i)).text;
                    // Some changes of the selected type invalidate the chosen status filter
                    if (((Category.Option) optionAdapter.getItem(i)).type == 2) {
                        if (filterType == 1) {
                            if (i > options.size() - 2 || lastOptionIndex == 0) {
                                // do nothing
                            } else {
                                if (filterParams.containsKey("status")) {
                                    filterParams.remove("status");
                                }
                                filterSelections[2] = null;
                            }
                        }
                    } else if (((Category.Option) optionAdapter.getItem(i)).type == 1) {
                        // Moving from type 2 to type 1 clears the status filter unless row 0 is
                        // picked; a type 1 pick after another type 1 pick always clears it.
                        if (filterType == 2) {
                            if (i == 0) {
                                // do nothing
                            } else {
                                if (filterParams.containsKey("status")) {
                                    filterParams.remove("status");
                                }
                                filterSelections[2] = null;
                            }
                        } else if (filterType == 1) {
                            if (filterParams.containsKey("status")) {
                                filterParams.remove("status");
                            }
                            filterSelections[2] = null;
                        }
                    }
                    lastOptionIndex = i;
                    filterType = ((Category.Option) optionAdapter.getItem(i)).type;
                } else if (filterIndex == 2) {
                    filterSelections[2] = new Category();
                    filterSelections[2].name = ((Category.Option) optionAdapter.getData().get(i)).text;
                }

                // Every pick restarts paging from the first page with the updated parameters.
                refreshOrders();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mOrderRecyclerView.setLayoutFrozen(false);
            }
        });
    }

    private void showLoadFailure() {
        mOrderRefreshLayout.setRefreshing(false);
        adapter.loadMoreFail();
    }

    /**
     * Wires pull-to-refresh and load-more to this fragment. The adapter starts with no data until
     * the first response.
     */
    private void initRecycler() {
        mOrderRefreshLayout.setOnRefreshListener(this);
        adapter = new OrderAdapter(null);
        adapter.setOnLoadMoreListener(this, mOrderRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mOrderRecyclerView.setLayoutManager(layoutManager);
        mOrderRecyclerView.setAdapter(adapter);
        mOrderRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(5), 0, 0));
    }

    private void finishLoading() {
        mOrderRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    /**
     * The empty view is attached only when a response has no orders.
     */
    private void showEmptyView(OrderList orderList) {
        if (StringUtils.isEmpty(orderList.order)) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_empty, null);
            TextView emptyText = (TextView) emptyView.findViewById(R.id.list_empty_text);
            emptyText.setText(R.string.str_empty_order);
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * Rebuilds the bar as one equally weighted item per category. An item whose category has a
     * stored selection shows that label in the main color without the drop-down icon. The second
     * category is highlighted whenever it has more than one option and falls back to its first
     * option's text. Categories past the third index keep their default look.
     */
    private void renderFilterBar(List<Category> category) {
        filterView.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1f;
        layoutParams.setMargins(DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10), 0);
        int size = category.size();
        for (int i = 0; i < size; i++) {
            final int j = i;
            final Category c = category.get(i);
            final TextView filterItem = new TextView(getActivity());
            filterItem.setGravity(Gravity.CENTER);
            filterItem.setBackgroundResource(R.drawable.bg_filter);
            filterItem.setPadding(DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10), 0);
            filterItem.setText(c.name);
            filterItem.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_filter_black_show), null);
            if (i == 0) {
                if (filterSelections[0] != null) {
                    filterItem.setTextColor(getResources().getColor(R.color.main));
                    filterItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    filterItem.setText(filterSelections[0].name);
                }
            } else if (i == 1) {
                if (StringUtils.isNotEmpty(c.option) && c.option.size() > 1) {
                    filterItem.setTextColor(getResources().getColor(R.color.main));
                    filterItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    if (filterSelections[1] != null) {
                        filterItem.setText(filterSelections[1].name);
                    } else {
                        filterItem.setText(c.option.get(0).text);
                    }
                }
            } else if (i == 2) {
                if (filterSelections[2] != null) {
                    filterItem.setTextColor(getResources().getColor(R.color.main));
                    filterItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    filterItem.setText(filterSelections[2].name);
                }
            }
            filterView.addView(filterItem, layoutParams);

            // Each click passes the category's position, parameter key and options, so picks map
            // back to the right slot and query key.
            filterItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showFilterPopup(j, filterItem, c.param, c.option);
                }
            });
        }
    }

    @Override
    protected void onInitView(View view) {
        // Marks the views as bound so the first-visible load can run.
        viewReady = true;
        unbinder = ButterKnife.bind(this, view);
        initRecycler();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onFirstVisible() {
        // Loads only once, after the views exist and the fragment is visible; clearing the flag
        // stops a second run.
        if (!viewReady || !visible) {
            return;
        }
        viewReady = false;
        loadOrders();
        // Points the toolbar's search action at the order search screen.
        setToolbarTitleAndAction(getString(R.string.tab_order), R.drawable.ic_search_large, new BaseActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                Router.create("dms://search?searchType=search_order").open(getActivity());
            }
        });
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The activity is cast to MainActivity, so this fragment assumes it is hosted there.
        if (getActivity() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((MainActivity) getActivity()).setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @Override
    protected void onUserVisible() {
        // Reloads the current filter and page each time the fragment becomes visible again.
        if (!getUserVisibleHint()) {
            return;
        }

        loadOrders();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in registerEventBus, so no events reach a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting defers the check and request to the recycler's message queue instead of running
        // them inside the adapter's scroll callback.
        mOrderRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (hasMorePages()) {
                    loadOrders();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        refreshOrders();
    }

    /**
     * Delivered on the main thread so the refresh can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(BookingVerifyEvent event) {
        if (event.needRefresh()) {
            refreshOrders();
        }
    }

    private void refreshOrders() {
        // The spinner is switched on through post so it still shows if the layout has not finished
        // measuring.
        mOrderRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mOrderRefreshLayout.setRefreshing(true);
            }
        });
        resetPage();
        loadOrders();
    }
}
