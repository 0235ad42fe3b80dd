/*
 * Shows one page-by-page list of construction team members for the status given to newInstance,
 * optionally filtered by a keyword. lazyLoad, pull-to-refresh, setKeyword and the host activity
 * all reach onRetry, which resets paging and calls loadData. loadData sends the status, keyword
 * and current page to the API. It then replaces or appends the adapter's rows and advances the
 * page count. Tapping a row opens the edit screen for that member.
 */
package com.almera.dms.view.activity.DesignBounce;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.R;
import com.almera.dms.model.DecorateLog.ConstructionListResult;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.view.activity.BaseLoadingFragment;
import com.almera.dms.view.adapter.ConstructionTeamAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class ConstructionTeamFragment extends BaseLoadingFragment {
    private ConstructionTeamAdapter adapter;

    @BindView(R.id.layout_recycler)
    RecyclerView mGoodRecycler;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * The status comes from the arguments and the keyword from setKeyword; both are sent with
     * every list request.
     */
    private String status;
    private String keyword;
    /**
     * Incremented by each loadData call, so a response can tell whether a newer request has been
     * sent since.
     */
    private int requestSeq;

    private void initView() {
        this.adapter = new ConstructionTeamAdapter(null);
        this.refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When no next page remains, finishLoadMoreWithNoMoreData() is called instead of requesting again.
                if (ConstructionTeamFragment.this.hasNextPage()) {
                    ConstructionTeamFragment.this.loadData();
                } else {
                    ConstructionTeamFragment.this.refresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ConstructionTeamFragment.this.resetPage();
                ConstructionTeamFragment.this.onRetry();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        this.mGoodRecycler.setLayoutManager(linearLayoutManager);
        this.mGoodRecycler.setAdapter(this.adapter);
        this.mGoodRecycler.setHasFixedSize(true);
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                ConstructionListResult.Team team = (ConstructionListResult.Team) baseQuickAdapter.getItem(i);
                ConstructionTeamFragment constructionTeamFragment = ConstructionTeamFragment.this;
                // Opens the edit screen for the tapped member's admin_id under request code 1. It
                // is started from the fragment, not the activity.
                constructionTeamFragment.startActivityForResult(AddConstructionActivity.newIntent(constructionTeamFragment.getActivity(), team.admin_id), 1);
            }
        });
    }

    public static ConstructionTeamFragment newInstance(String status) {
        Bundle bundle = new Bundle();
        ConstructionTeamFragment constructionTeamFragment = new ConstructionTeamFragment();
        bundle.putString("status", status);
        constructionTeamFragment.setArguments(bundle);
        return constructionTeamFragment;
    }

    private void loadData() {
        // Pre-increment example: the first call tags its request 1. If a second call follows
        // before that response arrives, requestSeq becomes 2 and the response tagged 1 is ignored.
        final int seq = ++requestSeq;
        addSubscription(ApiClient.getInstance().getConstructionList(new DelegateSubscriber<>(new ResponseCallback<ConstructionListResult>() {
            @Override
            public void onNext(ConstructionListResult constructionListResult) {
                // Only the most recent request updates the list.
                if (seq != ConstructionTeamFragment.this.requestSeq) {
                    return;
                }
                if (constructionListResult == null) {
                    return;
                }
                ConstructionTeamFragment.this.showContainer();
                // On the first page the rows replace the list, the view scrolls to the top and the
                // placeholder is set if no rows came back. Later pages are appended.
                if (ConstructionTeamFragment.this.isFirstPage()) {
                    ConstructionTeamFragment.this.adapter.setNewData(constructionListResult.builder);
                    ConstructionTeamFragment.this.mGoodRecycler.scrollToPosition(0);
                    ConstructionTeamFragment.this.showEmptyView(constructionListResult.builder, "暂无内容~");
                } else {
                    ConstructionTeamFragment.this.adapter.addData(constructionListResult.builder);
                }
                // The page counter advances only after a successful response, so a failed
                // load-more requests the same page again. totalPages is taken from each response's
                // total_page.
                ConstructionTeamFragment.this.currentPage++;
                ConstructionTeamFragment.this.totalPages = constructionListResult.total_page;
                SmartRefreshLayout smartRefreshLayout = ConstructionTeamFragment.this.refresh;
                // Both finishLoadMore() and finishRefresh() run on success and on error so neither refresh nor load-more
                // stays in its busy state.
                smartRefreshLayout.finishLoadMore();
                SmartRefreshLayout smartRefreshLayout2 = ConstructionTeamFragment.this.refresh;
                smartRefreshLayout2.finishRefresh();
            }

            @Override
            public void onError(Throwable th) {
                // A failure on the first page switches to the loading view; a failure on a later
                // page keeps the rows already shown.
                if (ConstructionTeamFragment.this.isFirstPage()) {
                    ConstructionTeamFragment.this.showLoading();
                }
                SmartRefreshLayout smartRefreshLayout = ConstructionTeamFragment.this.refresh;
                smartRefreshLayout.finishLoadMore();
                SmartRefreshLayout smartRefreshLayout2 = ConstructionTeamFragment.this.refresh;
                smartRefreshLayout2.finishRefresh();
            }
        }), this.status, this.keyword, this.currentPage));
    }

    /**
     * Stores the keyword and reloads from the first page, so the filter applies to the whole list,
     * not just to pages fetched later.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        onRetry();
    }

    // Shows a placeholder view with the given text when the list has no items
    public <T> void showEmptyView(List<T> list, String text) {
        // Only an empty list installs the placeholder; its layout is inflated with no parent and
        // handed to the adapter.
        if (CommonUtils.isListEmpty(list)) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_empty, null);
            ((TextView) view.findViewById(R.id.list_empty_text)).setText(text);
            ((ImageView) view.findViewById(R.id.list_empty_img)).setImageResource(R.drawable.audit_empty);
            this.adapter.setEmptyView(view);
        }
    }

    @Override
    protected void initData() {
        // initView calls into refresh and mGoodRecycler, so those views must already be bound by
        // initContentViews.
        this.status = getArguments().getString("status", "");
        initView();
    }

    @Override
    protected void lazyLoad() {
        // Loads only when both flags are set. It clears dataLoaded, so repeat calls do nothing
        // until that flag is set again.
        if (this.dataLoaded && this.visibleToUser) {
            this.dataLoaded = false;
            onRetry();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initContentViews(View view) {
        this.unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void onRetry() {
        // Paging returns to the first page before the request, so the response replaces the list
        // instead of adding to it.
        resetPage();
        loadData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_construction_team_fragment;
    }

}
