/*
 * Shows the paged processing history of one return, identified by returnId, in a RecyclerView.
 * initData starts the first request and then wires the adapter. Each response either replaces the
 * list (first page) or appends to it, then advances the inherited page counter. When the adapter
 * asks for more rows, loadMore either fetches the next page through the same request method or
 * marks loading as finished.
 */
package com.almera.dms.view.activity.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.model.response.ReturnHistoryList;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.ReturnHistoryAdapter;
import com.lzh.compiler.parceler.annotation.Arg;

public class ReturnGoodHistoryActivity extends BaseLoadingActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.list_history)
    RecyclerView mListHistory;

    /**
     * Filled from the launch Bundle by ReturnGoodHistoryActivityBundleInjector under the key
     * "returnId", and sent with every page request.
     */
    @Arg
    String returnId;

    private ReturnHistoryAdapter historyAdapter;

    /**
     * Reuses onActivityResultOk as the page fetch, so a next page is requested with the current
     * currentPage. Otherwise loadMoreEnd tells the adapter that no further pages exist.
     */
    private void loadMore() {
        if (hasNextPage()) onActivityResultOk();
        else historyAdapter.loadMoreEnd();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_return_good_history;
    }

    @Override
    protected void initContentViews() {

    }

    @Override
    protected void onLoadingLayoutReady() {
        // Sets the toolbar title once the loading layout from the base activity exists.
        getLoadingHelper().setTitle("处理历史");
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.toolbar_main;
    }

    @Override
    protected void initData() {
        // Starts the first page request before the views are bound. The callback uses
        // historyAdapter and mListHistory, which the following lines assign.
        onActivityResultOk();
        ButterKnife.bind(this);
        historyAdapter = new ReturnHistoryAdapter();
        // Registering this activity makes the adapter call onLoadMoreRequested when the list nears
        // its end.
        historyAdapter.setOnLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mListHistory.setLayoutManager(manager);
        mListHistory.setAdapter(historyAdapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // The load is deferred to the RecyclerView's message queue instead of running inside the
        // adapter's own callback.
        mListHistory.post(new Runnable() {
            @Override
            public void run() {
                loadMore();
            }
        });
    }

    @Override
    protected void onActivityResultOk() {
        // Requests the page numbered by the inherited currentPage for returnId. The subscription
        // is registered through addSubscription.
        addSubscription(ApiClient.getInstance().getReturnHistory(new DelegateSubscriber<>(new BaseErrorSubscriber<ReturnHistoryList>(this) {
            @Override
            public void onNext(ReturnHistoryList returnHistoryList) {
                // Content is shown before the null check, so a null body still leaves the content
                // view visible but changes nothing else.
                showContent();
                if (returnHistoryList == null) return;
                totalPages = returnHistoryList.total_page;
                // On the first page the list is replaced, and it is scrolled to the top below.
                // Later pages are appended, and currentPage then moves forward through nextPage.
                if (isFirstPage()) historyAdapter.setNewData(returnHistoryList.log_list);
                else historyAdapter.addData(returnHistoryList.log_list);
                historyAdapter.loadMoreComplete();
                if (isFirstPage()) mListHistory.scrollToPosition(0);
                nextPage();
            }

            @Override
            public void onError(Throwable e) {
                // Only a failed first page switches to the empty view. A failed later page keeps
                // the rows already shown and marks load-more as failed on the adapter.
                if (isFirstPage()) showEmpty();
                historyAdapter.loadMoreFail();
                super.onError(e);
            }
        }), currentPage, returnId));
    }

}
