/*
 * Shows the cash account's totals in a header above a paged list of its transactions, with
 * pull-to-refresh and load-more at the bottom. initData builds the adapter, header and listeners,
 * then asks for the first page. loadTransactions is the only request path: the first load uses it,
 * onRefresh calls it after resetPage(), and onLoadMoreRequested calls it for later pages. The base
 * class holds the page counter and totalPages for all three paths. Each successful response
 * records total_page, fills or extends the list, then calls nextPage(); a failure leaves the
 * counter where it was.
 */
package com.almera.dms.view.activity.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.response.GetJmtcashAccountList;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;

/**
 * The coin cash account (home menu ALMERA_CASH): its totals on top and its transactions page by page; a
 * transaction opens AlmeraCashTransactionDetailActivity, which gets it as JSON in "detail".
 */
public class AlmeraCashTransactionListActivity extends BaseLoadingActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout statsView;
    private TransLogAdapter adapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_almera_cash_transaction_list;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.toolbar_main;
    }

    @Override
    protected void onLoadingLayoutReady() {
        getLoadingHelper().setTitle("现金交易");
    }

    @Override
    protected void initContentViews() {
        refreshLayout = findViewById(R.id.almera_cash_refresh);
        recyclerView = findViewById(R.id.almera_cash_recycler);
    }

    @Override
    protected void initData() {
        adapter = new TransLogAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The header is inflated without a parent and given to the adapter, which keeps it above
        // the rows. showStats refills its children on every first-page response.
        statsView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_almera_cash_stat, null);
        adapter.addHeaderView(statsView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // getItem returns null for a position outside the data list, so this check skips
                // taps that match no transaction. The whole TransLog then goes to the detail
                // screen inside the URL.
                GetJmtcashAccountList.TransLog transLog = adapter.getItem(position);
                if (transLog != null) {
                    NavigationUtils.openUrl(DmsConstants.accessor.getHomeAlmeraCashTranslationDetailUrl() + "?detail="
                            + NavigationUtils.encode(CommonUtils.toJson(transLog)), AlmeraCashTransactionListActivity.this);
                }
            }
        });
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
        loadTransactions();
    }

    private void loadTransactions() {
        // The request sends an empty parameter map and currentPage, so the page number is the only
        // thing that changes between calls.
        addSubscription(ApiClient.getInstance().getJmtcashAccountList(new DelegateSubscriber<>(new BaseErrorSubscriber<GetJmtcashAccountList>(this) {
            @Override
            public void onNext(GetJmtcashAccountList account) {
                showContent();
                refreshLayout.setRefreshing(false);
                // totalPages is taken from every response, not only the first, so hasNextPage()
                // judges against the latest count the server sent.
                totalPages = account.total_page;
                // The first page replaces the list and the totals, later pages append.
                if (isFirstPage()) {
                    showStats(account);
                    adapter.setNewData(account.trans_log);
                } else {
                    adapter.addData(account.trans_log);
                }
                // isFirstPage() above was read for the page just received; only after nextPage()
                // does currentPage point at the next page to request.
                adapter.loadMoreComplete();
                nextPage();
            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.setRefreshing(false);
                // loadMoreFail() puts the footer into its retry state. Because nextPage() was not
                // called, a retry asks for the same page again.
                adapter.loadMoreFail();
                super.onError(e);
            }
        }), new HashMap<String, String>(), currentPage));
    }

    /**
     * One line per total the server sends, as "name: value".
     */
    private void showStats(GetJmtcashAccountList account) {
        // Old lines are removed first so a refresh does not stack a second set; a null stat list
        // leaves the header empty.
        statsView.removeAllViews();
        if (account.stat == null) {
            return;
        }
        for (GetJmtcashAccountList.Stat stat : account.stat) {
            TextView line = new TextView(this);
            line.setText(stat.name + ": " + stat.value);
            statsView.addView(line);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The check is posted rather than run inside the adapter's callback, so loadMoreEnd() or a
        // new request happens after the current layout or scroll pass.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (hasNextPage()) {
                    loadTransactions();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // resetPage() must come first so that isFirstPage() is true in onNext, and the list and
        // totals are replaced rather than appended to.
        resetPage();
        loadTransactions();
    }

    @Override
    protected void onActivityResultOk() {
    }

    /**
     * A transaction row: its type, time and value.
     */
    private static class TransLogAdapter extends BaseQuickAdapter<GetJmtcashAccountList.TransLog, BaseViewHolder> {
        TransLogAdapter() {
            super(R.layout.item_almera_cash_transaction, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetJmtcashAccountList.TransLog item) {
            helper.setText(R.id.trans_type, item.type_desc);
            helper.setText(R.id.trans_time, item.add_time);
            helper.setText(R.id.trans_value, item.value);
        }
    }
}
