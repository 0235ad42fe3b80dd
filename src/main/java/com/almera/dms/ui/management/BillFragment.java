/*
 * Shows a paged list of bills under a bar of filters whose categories come with each first-page
 * response. Choosing a filter option stores its id in filterParams under the category's param key,
 * and every request sends that map, so a choice persists across refreshes and load-more. Reloads
 * come from a swipe, a filter choice, or a RefreshEvent on EventBus, which the fragment registers
 * for in initData and leaves in onDestroyView. The filter at index 1 acts as the status filter: it
 * starts on the REVIEWED option and is the only one rebuilt after the first build.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.R;
import com.almera.dms.adapter.BillAdapter;
import com.almera.dms.adapter.FilterOptionAdapter;
import com.almera.dms.api.ApiClient;
import com.almera.dms.api.callback.ApiRequest;
import com.almera.dms.api.callback.ResponseCallback;
import com.almera.dms.constant.BillStatus;
import com.almera.dms.event.RefreshEvent;
import com.almera.dms.util.DensityUtils;
import com.almera.dms.util.Logger;
import com.almera.dms.util.StringUtils;
import com.almera.dms.util.UrlRouter;
import com.almera.dms.model.response.BillList;
import com.almera.dms.model.response.Category;
import com.almera.dms.ui.BaseActivity;
import com.almera.dms.ui.BaseLoadingFragment;
import com.almera.dms.widget.decoration.SpaceItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillFragment extends BaseLoadingFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.bill_recycler_view)
    RecyclerView mBillRecyclerView;
    @BindView(R.id.bill_refresh_layout)
    SwipeRefreshLayout mBillRefreshLayout;
    @BindView(R.id.bill_filter)
    LinearLayout filterView;

    private BillAdapter adapter;
    /**
     * Maps a category param to the chosen option_id; choosing again in the same filter replaces
     * that key's value.
     */
    private Map<String, String> filterParams = new HashMap<>();
    /**
     * Becomes false at the first option choice and is passed to renderFilters as is_init, so the
     * whole bar is built once and later first-page loads rebuild only the status filter.
     */
    private boolean resetFilters = true;
    /**
     * Text of the option last chosen in the status filter, shown again whenever that filter view
     * is rebuilt.
     */
    private String statusTitle;

    @Override
    protected void onViewInflated(View view) {
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        loadBills();
    }


    @Override
    protected void onPrepared() {

    }

    /**
     * 筛选
     */
    private void showFilterPopup(final int filterPosition, final TextView anchorView, final String paramKey, List<Category.Option> options) {
        // The list's layout stays frozen while the popup is open and is unfrozen in the dismiss
        // listener below.
        mBillRecyclerView.setLayoutFrozen(true);
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop_window_type, null);
        popupView.findViewById(R.id.transparent_view).setBackgroundColor(getResources().getColor(R.color.bg_outside_popup_window));
        ListView listView = (ListView) popupView.findViewById(R.id.pop_list);
        int size = options.size();
        // Up to five options get 45dp each, so three options give 135dp; six or more are capped at
        // 248dp and the list scrolls. The -1 width is MATCH_PARENT.
        LinearLayout.LayoutParams layoutParams = size <= 5 ? new LinearLayout.LayoutParams(-1, DensityUtils.dp2px(size * 45)) : new LinearLayout.LayoutParams(-1, DensityUtils.dp2px(248));
        listView.setLayoutParams(layoutParams);
        final FilterOptionAdapter filterOptionAdapter = new FilterOptionAdapter(getActivity());
        filterOptionAdapter.setData(options);
        listView.setAdapter(filterOptionAdapter);

        final PopupWindow popupWindow = new PopupWindow(popupView, -1, -2, true);
        popupWindow.setAnimationStyle(R.style.AnimationFade);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAsDropDown(anchorView, 0, DensityUtils.dp2px(10));
        // Touches that reach the popup's root view rather than a list row close the popup and are
        // consumed.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return true;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View popupChildView, int position, long id) {
                popupWindow.dismiss();
                // Any choice ends the initial state, so later first-page responses no longer
                // rebuild the whole bar.
                resetFilters = false;
                Logger.debug("filterPosition:" + filterPosition);
                // Only the status filter, at position 1, records its chosen text for later
                // rebuilds.
                if (filterPosition == 1) {
                    statusTitle = ((Category.Option) filterOptionAdapter.getData().get(position)).text;
                    Logger.debug("statusTitle:" + statusTitle);
                }
                anchorView.setText(((Category.Option) filterOptionAdapter.getData().get(position)).text);
                anchorView.setTextColor(getResources().getColor(R.color.main));
                // The chosen filter shows the option text in the main color without its drop-down
                // icon, like the preset status filter.
                anchorView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                filterParams.put(paramKey, ((Category.Option) filterOptionAdapter.getItem(position)).option_id);
                startRefresh();
            }
        });

        /** 设置popup关闭监听 **/
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mBillRecyclerView.setLayoutFrozen(false);
            }
        });
    }

    private void showEmptyView(BillList model) {
        // Called only for the first page; sets the empty-bill view when that page has no bills.
        if (StringUtils.isEmpty(model.statement_list)) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_empty, null);
            TextView textView = (TextView) emptyView.findViewById(R.id.list_empty_text);
            textView.setText(R.string.str_empty_bill);
            adapter.setEmptyView(emptyView);
        }
    }

    private void renderFilters(boolean is_init, List<Category> categories) {
        if (is_init) {
            filterView.removeAllViews();
        }

        // Zero width with weight 1 splits the bar evenly among the filters, each with 10dp side
        // margins; one params object is shared by every view.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -1);
        lp.weight = 1.0f;
        lp.setMargins(DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10), 0);

        final int categoriesCount = categories.size();
        for (int i = 0; i < categoriesCount; i++) {
            final Category category = categories.get(i);
            final TextView textView = new TextView(getActivity());
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.bg_filter);
            textView.setPadding(DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10), 0);
            // The status filter, when it has options, is preset to the option whose id equals the
            // REVIEWED code; if no option matches, its text stays empty.
            if (i == 1 && StringUtils.isNotEmpty(category.option)) {
                textView.setTextColor(getResources().getColor(R.color.main));
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                for (Category.Option option : category.option) {
                    if (BillStatus.REVIEWED.getCode().equals(option.option_id)) {
                        textView.setText(option.text);
                        break;
                    }
                }
            } else {
                textView.setText(category.name);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_filter_black_show), null);
            }

            // When the whole bar is not being built, views made for other indices are never added,
            // so the existing views and their listeners stay.
            if (is_init) {
                filterView.addView(textView, lp);
            } else if (i == 1) {
                // The old status view is removed and the new one is added in its place at index 1,
                // so the other filters keep their positions.
                filterView.removeViewAt(1);
                // A status the user chose earlier overrides the REVIEWED preset on the rebuilt
                // view.
                if (StringUtils.hasText(statusTitle)) {
                    textView.setText(statusTitle);
                    textView.setTextColor(getResources().getColor(R.color.main));
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                filterView.addView(textView, 1, lp);
            }

            // Captured per view so the popup knows whether it is serving the status filter.
            final int filterPosition = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showFilterPopup(filterPosition, textView, category.param, category.option);
                }
            });
        }
    }

    private void loadBills() {
        // Requests currentPage with the current filterParams; total_page, statement_list, category
        // and secured_trans from the response drive the update.
        addSubscription(ApiClient.getInstance().getBillList(new ApiRequest(new ResponseCallback<BillList>(getActivity()) {
            @Override
            public void onSuccess(BillList model) {
                if (model != null) {
                    totalPages = model.total_page;
                    showContent();
                    if (isFirstPage()) {
                        // Filters, the adapter's secured_trans flag and the toolbar are updated
                        // only from a first-page response; later pages just append bills.
                        renderFilters(resetFilters, model.category);
                        adapter.setSecuredTrans(model.secured_trans);
                        adapter.setNewData(model.statement_list);
                        mBillRecyclerView.scrollToPosition(0);
                        // A secured_trans of 1 adds a toolbar action that opens
                        // UnableFundsFragment by its canonical class name; any other value shows
                        // the title alone.
                        if (model.secured_trans == 1) {
                            setToolbarTitleAndAction("结算单", R.drawable.ic_bill_uneable, new BaseActivity.OnMenuClickListener() {
                                @Override
                                public void onMenuClick() {
                                    UrlRouter.open("dms://fragment?fragmentName=" + UnableFundsFragment.class.getCanonicalName(), getActivity());
                                }
                            });
                        } else {
                            setToolbarTitle("结算单");
                        }
                        showEmptyView(model);
                    } else {
                        adapter.addData(model.statement_list);
                    }

                    onLoadComplete();
                    // Advanced only after success, so a failed page is requested again on the next
                    // load-more.
                    nextPage();
                }
            }

            @Override
            public void onError(Throwable e) {
                onLoadFailed();
                if (isFirstPage()) {
                    showError();
                } else {
                    onLoadFailed();
                }
                super.onError(e);
            }
        }), currentPage, filterParams));
    }

    private void onLoadFailed() {
        mBillRefreshLayout.setRefreshing(false);
        adapter.loadMoreFail();
    }

    private void initRecyclerView() {
        mBillRefreshLayout.setOnRefreshListener(this);
        // The host activity is cast to BaseActivity, so the fragment must be hosted by one.
        adapter = new BillAdapter((BaseActivity) getActivity());
        adapter.setOnLoadMoreListener(BillFragment.this, mBillRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mBillRecyclerView.setLayoutManager(linearLayoutManager);
        mBillRecyclerView.setAdapter(adapter);
        mBillRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(5), DensityUtils.dp2px(5), DensityUtils.dp2px(5), 0));
    }

    private void onLoadComplete() {
        mBillRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    private void startRefresh() {
        // The spinner is posted to the layout's queue; resetPage then makes loadBills request the
        // first page, so the response replaces the list and rebuilds filters.
        mBillRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mBillRefreshLayout.setRefreshing(true);
            }
        });
        resetPage();
        loadBills();
    }

    private void loadMoreData() {
        // With no pages left, no request is made and the adapter marks the list as ended.
        if (hasMorePages()) {
            loadBills();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected void loadFirstPage() {
        loadBills();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posted so loadMoreData runs from the list's message queue rather than inside the
        // adapter's callback.
        mBillRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadMoreData();
            }
        });
    }

    @Override
    public void onRefresh() {
        startRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent r) {
        if (r.isRefresh()) {
            startRefresh();
        }
    }
}
