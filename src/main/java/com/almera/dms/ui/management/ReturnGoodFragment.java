/*
 * Shows a paged, pull-to-refresh list of return requests under a row of filter chips whose options
 * come from first-page responses. loadReturnList sends the request with the shared filterParams
 * map. On success, the first page replaces the adapter data and rebuilds the chips, later pages
 * are appended, and the inherited page counters are advanced. Picking an option in a chip's popup
 * stores its option_id under that chip's parameter key and restarts from page one;
 * swipe-to-refresh and a ReturnRefreshEvent with shouldRefresh true restart the same way.
 * refreshFilters and statusTitle carry chip state across reloads, so the status chip at index 2
 * keeps the label that was picked.
 */
package com.almera.dms.ui.management;

import android.graphics.drawable.ColorDrawable;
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
import com.almera.dms.adapter.ReturnListAdapter;
import com.almera.dms.network.ApiClient;
import com.almera.dms.network.request.ApiRequest;
import com.almera.dms.network.request.ResponseCallback;
import com.almera.dms.event.ReturnRefreshEvent;
import com.almera.dms.util.DensityUtils;
import com.almera.dms.util.Logger;
import com.almera.dms.util.StringUtils;
import com.almera.dms.model.response.Category;
import com.almera.dms.model.response.ReturnList;
import com.almera.dms.ui.BaseActivity;
import com.almera.dms.ui.BaseFragment2;
import com.almera.dms.widget.decoration.SpaceItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReturnGoodFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.return_recycler_view)
    RecyclerView mReturnRecyclerView;
    @BindView(R.id.return_refresh_layout)
    SwipeRefreshLayout mReturnRefreshLayout;
    private ReturnListAdapter returnAdapter;
    /**
     * Query parameters sent with every list request, keyed by each Category's param. Picking an
     * option adds or overwrites an entry and nothing here removes one, so selections on different
     * chips accumulate.
     */
    private Map<String, String> filterParams = new HashMap<>();
    @BindView(R.id.return_filter)
    LinearLayout filterView;
    /**
     * Stays true until the first option is picked. While true, each first-page response rebuilds
     * every chip; after that, only the status chip at index 2 is replaced.
     */
    private boolean refreshFilters = true;
    /**
     * Text of the option last picked from the status chip (index 2), reapplied whenever that chip
     * is rebuilt. It is null until a status option is chosen.
     */
    private String statusTitle;

    /**
     * Opens a focusable drop-down under anchorView listing the given options. position is the
     * chip's index, and key is the request parameter that the chosen option_id is stored under.
     */
    private void showFilterPopup(final int position, final TextView anchorView, final String key, List<Category.Option> options) {
        // Freezing stops the list from laying out or scrolling while the popup is open. The
        // dismiss listener below unfreezes it, so every way of closing the popup must go through
        // PopupWindow.dismiss.
        mReturnRecyclerView.setLayoutFrozen(true);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop_window_type, null);
        View transparentView = contentView.findViewById(R.id.transparent_view);
        transparentView.setBackgroundColor(getResources().getColor(R.color.bg_outside_popup_window));
        ListView listView = (ListView) contentView.findViewById(R.id.pop_list);

        int dataSize = options.size();

        // Up to five rows the list wraps its items, beyond that it is capped
        if (dataSize <= 5) {
            // Each row is 45dp: three options give 135dp and five give 225dp. Six options would
            // need 270dp, so from six up the list is fixed at 248dp and scrolls.
            listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(dataSize * 45)));
        } else {
            listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(248)));
        }

        final FilterOptionAdapter adapter = new FilterOptionAdapter(getActivity());
        adapter.setData(options);
        listView.setAdapter(adapter);

        // The last argument makes the popup focusable so it takes touches and the back key. The
        // empty ColorDrawable background is what PopupWindow relies on to handle touches outside
        // it.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationFade);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Drops the popup 10dp below the tapped chip, at full width.
        popupWindow.showAsDropDown(anchorView, 0, DensityUtils.dp2px(10));
        // Touches that reach the content root rather than a list row, such as taps on the
        // transparent overlay, close the popup and are consumed.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return true;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                popupWindow.dismiss();
                // After any pick, later first-page loads replace only the status chip instead of
                // rebuilding the whole row.
                refreshFilters = false;
                Logger.debug("filterPosition:" + position);
                // Index 2 is the status filter. Its label is remembered because that chip is
                // recreated on every first-page response.
                if (position == 2) {
                    statusTitle = ((Category.Option) adapter.getData().get(i)).text;
                    Logger.debug("statusTitle:" + statusTitle);
                }
                anchorView.setText(((Category.Option) adapter.getData().get(i)).text);
                anchorView.setTextColor(getResources().getColor(R.color.main));
                // Removing the dropdown icon and colouring the text marks the chip as having an
                // active selection.
                anchorView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                // Overwrites any earlier value for this key, then reloads from page one with the
                // updated map.
                filterParams.put(key, ((Category.Option) adapter.getItem(i)).option_id);
                refreshData();
            }
        });
        // Runs on every dismissal, whether from an item pick or an outside touch, undoing the
        // freeze set at the start.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mReturnRecyclerView.setLayoutFrozen(false);
            }
        });
    }

    /**
     * Called after every successful load. It sets the adapter's empty view only when this
     * response's return_list is empty.
     */
    private void showEmptyView(ReturnList model) {
        if (StringUtils.isEmpty(model.return_list)) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_empty, null);
            TextView contentTextview = (TextView) contentView.findViewById(R.id.list_empty_text);
            contentTextview.setText(R.string.str_empty_return);
            returnAdapter.setEmptyView(contentView);
        }
    }

    /**
     * Builds one chip per category. On a first load the row is cleared and every chip is added.
     * Otherwise only the chip at index 2 is swapped in place, which needs filterView to already
     * hold at least three children; the other chips keep their existing views and selected labels.
     */
    private void renderFilters(boolean isFirstLoad, List<Category> categoryList) {
        if (isFirstLoad) {
            filterView.removeAllViews();
        }
        // Zero width with weight 1 splits the row evenly among the chips, each with 10dp side
        // margins. The single params object is shared by every chip added.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        params.setMargins(DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10), 0);
        for (int i = 0, size = categoryList.size(); i < size; i++) {
            final Category category = categoryList.get(i);
            final TextView filterItem = new TextView(getActivity());
            final int position = i;
            filterItem.setGravity(Gravity.CENTER);
            filterItem.setBackgroundResource(R.drawable.bg_filter);
            filterItem.setPadding(DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10), 0);

            // A status chip with two or more options starts out highlighted, showing option 1's
            // text; for example, options [A, B] show B. Other chips show the category name with a
            // dropdown icon.
            if (i == 2 && StringUtils.isNotEmpty(category.option) && category.option.size() > 1) {
                filterItem.setTextColor(getResources().getColor(R.color.main));
                filterItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                filterItem.setText(category.option.get(1).text);
            } else {
                filterItem.setText(category.name);
                filterItem.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_filter_black_show), null);
            }

            if (isFirstLoad) {
                filterView.addView(filterItem, params);
            } else if (i == 2) {//状态
                filterView.removeViewAt(2);
                if (StringUtils.hasText(statusTitle)) {
                    filterItem.setText(statusTitle);
                    filterItem.setTextColor(getResources().getColor(R.color.main));
                    filterItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                filterView.addView(filterItem, 2, params);
            }

            // Each chip captures its own index, param key and option list, so its popup lists the
            // options from the response that built that chip.
            filterItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFilterPopup(position, filterItem, category.param, category.option);
                }
            });
        }
    }

    /**
     * Fetches the current page using filterParams. total_page is stored and the page state updated
     * before isFirstPage chooses between replacing and appending. nextPage runs only after a
     * successful, non-null response.
     */
    private void loadReturnList() {
        addSubscription(ApiClient.getInstance().getReturnList(new ApiRequest(new ResponseCallback<ReturnList>(getActivity()) {
            @Override
            public void onSuccess(ReturnList model) {
                if (model != null) {
                    totalPages = model.total_page;
                    updatePageState();
                    if (isFirstPage()) {
                        renderFilters(refreshFilters, model.category);
                        returnAdapter.setNewData(model.return_list);
                        // After the data is replaced, the list jumps back to the top, so a refresh
                        // or a new filter starts at the first row.
                        mReturnRecyclerView.scrollToPosition(0);
                    } else {
                        returnAdapter.addData(model.return_list);
                    }
                    showEmptyView(model);
                    onLoadSuccess();
                    nextPage();
                }
            }

            // Stops the spinner and marks load-more as failed. On page one it also shows the
            // fragment's first-page error state.
            @Override
            public void onError(Throwable error) {
                onLoadFailed();
                if (isFirstPage()) {
                    showFirstPageError();
                } else onLoadFailed();
                super.onError(error);
            }
        }), requestTag, null, filterParams));
    }

    /**
     * Ends both progress indicators after a failed request, so neither pull-to-refresh nor
     * load-more keeps spinning.
     */
    private void onLoadFailed() {
        mReturnRefreshLayout.setRefreshing(false);
        returnAdapter.loadMoreFail();
    }

    /**
     * The adapter starts with null data and is filled by the first response. Registering load-more
     * against the RecyclerView lets the adapter call onLoadMoreRequested when the end of the list
     * is reached. Items get 5dp of spacing.
     */
    private void initRecyclerView() {
        mReturnRefreshLayout.setOnRefreshListener(this);
        returnAdapter = new ReturnListAdapter(null);
        returnAdapter.setOnLoadMoreListener(this, mReturnRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mReturnRecyclerView.setLayoutManager(layoutManager);
        mReturnRecyclerView.setAdapter(returnAdapter);
        mReturnRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(5), 0, 0));
    }

    private void onLoadSuccess() {
        mReturnRefreshLayout.setRefreshing(false);
        returnAdapter.loadMoreComplete();
    }

    /**
     * Shows the refresh spinner, resets to the first page and reloads. The spinner call is posted
     * so it takes effect even if the layout has not been laid out yet.
     */
    private void refreshData() {
        mReturnRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mReturnRefreshLayout.setRefreshing(true);
            }
        });
        resetPage();
        loadReturnList();
    }

    /**
     * Requests the next page only while pages remain. Otherwise it tells the adapter the list has
     * ended, so the adapter stops asking for more.
     */
    private void loadMoreData() {
        if (hasMorePages()) {
            loadReturnList();
        } else {
            returnAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void bindViews(View view) {
        // The Unbinder is kept in the inherited field. Views must be bound before initRecyclerView
        // uses them.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_return_good;
    }

    @Override
    protected void initData() {
        // Registers for ReturnRefreshEvent before the first load; onDestroyView undoes the
        // registration.
        EventBus.getDefault().register(this);
        loadReturnList();

        // The search menu opens the search route with searchType=search_return.
        initTitleMenu("退换货", R.drawable.ic_search_large, new BaseActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                com.lzh.nonview.router.a_2.a("dms://search?searchType=search_return")
                        .a(getActivity());
            }
        });

    }

    @Override
    protected void onLazyLoad() {
    }

    /**
     * Reloads without resetPage, so it fetches whatever page the counters currently point to.
     */
    @Override
    protected void onReloadData() {
        loadReturnList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posted to the RecyclerView's queue, so the adapter is not changed from inside its own
        // scroll or bind callback.
        mReturnRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadMoreData();
            }
        });
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    /**
     * Delivered on the main thread because refreshData touches views. Events whose shouldRefresh
     * is false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(ReturnRefreshEvent isRefresh) {
        if (isRefresh.shouldRefresh()) {
            refreshData();
        }
    }
}
