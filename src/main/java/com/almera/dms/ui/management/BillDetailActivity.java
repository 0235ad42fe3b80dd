/*
 * Shows the entries of one bill as a paged list with pull-to-refresh and load-more, plus a header
 * with the bill's time range and, for reviewed bills, a confirm button. initData parses
 * billListItemModel and builds the list and requests the first page only when that yields an item.
 * onRetry fetches page currentPage for billId: the first page replaces the data and rebuilds the
 * header, later pages are appended, and each success advances the page counter, which refresh and
 * load-more share through the base class.
 */
package com.almera.dms.ui.management;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.almera.dms.R;
import com.almera.dms.adapter.BillListAdapter;
import com.almera.dms.api.ApiClient;
import com.almera.dms.api.callback.ApiRequest;
import com.almera.dms.api.callback.ResponseCallback;
import com.almera.dms.constant.BillStatus;
import com.almera.dms.util.DensityUtils;
import com.almera.dms.util.JsonUtils;
import com.almera.dms.util.StringUtils;
import com.almera.dms.util.UrlRouter;
import com.almera.dms.model.response.Bill;
import com.almera.dms.model.response.BillList;
import com.almera.dms.ui.BaseActivity;
import com.almera.dms.ui.BaseLoadingActivity;
import com.almera.dms.widget.BottomButton;
import com.almera.dms.widget.decoration.SpaceItemDecoration;
import com.almera.dms.widget.dialog.ConfirmDialog;
import com.lzh.compiler.parceler.annotation.Arg;
import com.lzh.nonview.router.Router;

public class BillDetailActivity extends BaseLoadingActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.bill_detail_recycler_view)
    RecyclerView mBillDetailRecyclerView;
    @BindView(R.id.bill_detail_refresh_layout)
    SwipeRefreshLayout mBillDetailRefreshLayout;
    @BindView(R.id.confirm_bill)
    BottomButton mConfirmBill;

    /**
     * Created in initRecyclerView, and every request callback uses it, so onRetry must not run
     * before that method; initData calls them in that order.
     */
    private BillListAdapter adapter;
    @Arg
    String billId;
    @Arg
    String timeInterval;
    @Arg
    String billListItemModel;
    /**
     * Stays -1 when no securedTrans value is supplied; addDetailHeader adds the warning icon and
     * dialog only when it is exactly 0.
     */
    @Arg
    int securedTrans = -1;

    /**
     * Sets the empty-bill view only when the page's detail list is empty; a non-empty page does
     * not remove an empty view set earlier.
     */
    private void showEmptyView(Bill model) {
        if (StringUtils.isEmpty(model.statement_detail_list)) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_list_empty, null);
            TextView textView = (TextView) emptyView.findViewById(R.id.list_empty_text);
            textView.setText(R.string.str_empty_bill);
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * true gives the refresh layout a 60dp bottom margin and false sets it to 0; initData passes
     * true exactly when it makes the confirm button visible. The params are set again so the
     * changed margin is applied.
     */
    private void setBottomMargin(boolean b) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBillDetailRefreshLayout.getLayoutParams();
        if (b) {
            layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(60));
        } else {
            layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(0));
        }

        mBillDetailRefreshLayout.setLayoutParams(layoutParams);
    }

    private void addDetailHeader() {
        // Old headers are removed first because this runs on every first-page success, including
        // each refresh, and would otherwise stack a new header each time.
        adapter.removeAllHeaderView();
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_header_bill_detail, null);
        TextView timeTextView = (TextView) headerView.findViewById(R.id.header_bill_detail_time);
        timeTextView.setText(timeInterval);

        // Only securedTrans == 0 marks the time with a warning icon and makes it open a one-button
        // dialog whose button just dismisses it.
        if (securedTrans == 0) {
            timeTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_warn, 0);
            timeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ConfirmDialog.Builder builder = new ConfirmDialog.Builder(BillDetailActivity.this);
                    builder.setMessage(R.drawable.ic_dialog_save, "拼团订单将在成团后进行结算");
                    builder.setPositiveButton("确定", new ConfirmDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            builder.dismiss();
                        }
                    });
                    builder.show();
                }
            });
        }

        adapter.addHeaderView(headerView);
    }

    private void onLoadFailed() {
        mBillDetailRefreshLayout.setRefreshing(false);
        adapter.loadMoreFail();
    }

    private void initRecyclerView() {
        mBillDetailRefreshLayout.setOnRefreshListener(this);
        adapter = new BillListAdapter();
        adapter.setOnLoadMoreListener(this, mBillDetailRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mBillDetailRecyclerView.setLayoutManager(linearLayoutManager);
        mBillDetailRecyclerView.setAdapter(adapter);
        mBillDetailRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(10), 0, 0));
    }

    private void onLoadComplete() {
        mBillDetailRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    private void startRefresh() {
        mBillDetailRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mBillDetailRefreshLayout.setRefreshing(true);
            }
        });
        // resetPage must come before onRetry so the request asks for the first page and its
        // success takes the replace-and-rebuild-header branch.
        resetPage();
        onRetry();
    }

    private void loadMoreData() {
        // With no pages left, no request is made and the adapter is told the list has ended.
        if (hasMorePages()) {
            onRetry();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected void onRetry() {
        addSubscription(ApiClient.getInstance().getBillDetail(new ApiRequest(new ResponseCallback<Bill>(this) {
            @Override
            public void onSuccess(Bill model) {
                // A null model skips every update, including stopping the refresh indicator and
                // advancing the page.
                if (model != null) {
                    totalPages = model.total_page;
                    showContent();
                    if (isFirstPage()) {
                        adapter.setNewData(model.statement_detail_list);
                        mBillDetailRecyclerView.scrollToPosition(0);
                        addDetailHeader();
                    } else {
                        adapter.addData(model.statement_detail_list);
                    }

                    showEmptyView(model);
                    onLoadComplete();
                    // The page advances only after success, so after a failure the next load-more
                    // asks for the same page again.
                    nextPage();
                }

            }

            @Override
            public void onError(Throwable e) {
                // A failed first page switches to the error view; a failed later page keeps the
                // list and leaves load-more in its failed state.
                onLoadFailed();
                if (isFirstPage()) {
                    showError();
                } else {
                    onLoadFailed();
                }
                super.onError(e);
            }
        }), currentPage, billId, null));
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        // The argument is passed through UrlRouter.decode and then parsed as JSON into a
        // BillListItem; a null result leaves the screen with no list setup and no request.
        BillList.BillListItem item = (BillList.BillListItem) JsonUtils.fromJson(UrlRouter.decode(billListItemModel), new TypeToken<BillList.BillListItem>() {
        }.getType());
        if (item != null) {
            initRecyclerView();
            onRetry();
            // Only a status equal to the REVIEWED code shows the confirm button, whose click
            // passes the parsed item to UrlRouter.confirmBill; any other status hides it and sets
            // the bottom margin to 0.
            if (BillStatus.REVIEWED.getCode().equals(item.status)) {
                mConfirmBill.setText("确认结算单");
                mConfirmBill.setVisibility(View.VISIBLE);
                mConfirmBill.setOnClickListener(new BottomButton.ClickCallback() {
                    @Override
                    public void onClick(View view) {
                        UrlRouter.confirmBill(BillDetailActivity.this, true, item);
                    }
                });
                setBottomMargin(true);
            } else {
                mConfirmBill.setVisibility(View.GONE);
                setBottomMargin(false);
            }
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected void onContentInflated() {
        setToolbarTitleAndAction("结算单详情", R.drawable.ic_search_large, new BaseActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                Router.create("dms://search?searchType=search_bill&billId=" + billId).open(BillDetailActivity.this);
            }
        });
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_main;
    }

    @Override
    public void onLoadMoreRequested() {
        // Posted so loadMoreData runs from the list's message queue rather than inside the
        // adapter's load-more callback.
        mBillDetailRecyclerView.post(new Runnable() {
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
}
