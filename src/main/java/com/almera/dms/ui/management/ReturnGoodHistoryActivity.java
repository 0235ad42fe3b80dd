/*
 * Shows a paged list of handling-history entries for one return, identified by returnId. onRetry
 * requests the page held in currentPage, fills the adapter on success and then advances the page.
 * The adapter's load-more callback goes through loadNextPage, which either fetches again or marks
 * the list as ended. Paging state such as currentPage and totalPages is shared with the inherited
 * helpers.
 */
package com.almera.dms.ui.management;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.R;
import com.almera.dms.adapter.ReturnHistoryAdapter;
import com.almera.dms.api.ApiClient;
import com.almera.dms.api.request.ApiRequest;
import com.almera.dms.api.request.ResponseCallback;
import com.almera.dms.model.response.ReturnHistoryList;
import com.almera.dms.ui.BaseLoadingActivity;
import com.lzh.compiler.parceler.annotation.Arg;

public class ReturnGoodHistoryActivity extends BaseLoadingActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private ReturnHistoryAdapter adapter;
    @BindView(R.id.list_history)
    RecyclerView mListHistory;
    /**
     * Filled from the launching bundle under the key "returnId" by
     * ReturnGoodHistoryActivity$$Injector, and sent with every page request.
     */
    @Arg
    String returnId;


    /**
     * Fetches again only while hasMorePages reports more; otherwise loadMoreEnd marks the
     * adapter's list as ended.
     */
    private void loadNextPage() {
        if (hasMorePages()) {
            onRetry();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected void onRetry() {
        addSubscription(ApiClient.getInstance().getReturnHistory(new ApiRequest(new ResponseCallback<ReturnHistoryList>(this) {
            @Override
            public void onSuccess(ReturnHistoryList data) {
                showContent();
                // A null body leaves the list, the page counter and the adapter's loading state
                // unchanged.
                if (data != null) {
                    totalPages = data.total_page;
                    if (isFirstPage()) {
                        adapter.setNewData(data.log_list);
                    } else {
                        adapter.addData(data.log_list);
                    }
                    adapter.loadMoreComplete();
                    if (isFirstPage()) {
                        mListHistory.scrollToPosition(0);
                    }
                    // Advanced only after both isFirstPage checks above, so those checks see the
                    // page just loaded.
                    nextPage();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only a failed first page swaps in the error view; a failed later page keeps the
                // rows already shown.
                if (isFirstPage()) {
                    showError();
                }
                adapter.loadMoreFail();

                super.onError(e);
            }
        }), currentPage, returnId));
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData() {
        onRetry();
        ButterKnife.bind(this);
        adapter = new ReturnHistoryAdapter();
        adapter.setOnLoadMoreListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mListHistory.setLayoutManager(mLayoutManager);
        mListHistory.setAdapter(adapter);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_return_good_history;
    }

    @Override
    protected void onContentInflated() {
        setToolbarTitle("处理历史");
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_main;
    }

    @Override
    public void onLoadMoreRequested() {
        // Posted to the list's message queue, so the fetch starts after the adapter's current
        // callback returns rather than inside it.
        mListHistory.post(new Runnable() {
            @Override
            public void run() {
                loadNextPage();
            }
        });
    }
}
