/*
 * Fragment counterpart of the list screen. Once the loading shell has inflated the content layout,
 * it wires the refresh layout, adapter and layout manager and hands the views to onViewsReady.
 * Refresh resets to page 1 and calls loadData, and load-more calls loadData only while hasNextPage
 * holds. There is no data callback, so subclasses finish refresh and load-more on the layout they
 * receive.
 */
package com.almera.dms.view.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public abstract class BaseListFragment<Data> extends BaseLoadingFragment {
    private BaseQuickAdapter<Data, BaseViewHolder> adapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View emptyView;

    protected abstract void loadData();

    protected abstract int getItemLayoutId();

    protected abstract void convertItem(BaseViewHolder helper, Data data);

    protected abstract View createEmptyView();

    /**
     * event called on views are ready
     */
    protected abstract void onViewsReady(SmartRefreshLayout refreshLayout, RecyclerView recyclerView, View emptyView);

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_base_list;
    }

    public LinearLayoutManager createLayoutManager() {
        // default use vertical layout manager
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected void initContentViews(View viewIn) {
        // The shell starts on another state view, so the content container has to be shown here.
        showContainer();
        refreshLayout = viewIn.findViewById(R.id.smart_refresh_layout);
        recyclerView = viewIn.findViewById(R.id.list);
        emptyView = viewIn.findViewById(R.id.empty);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (hasNextPage()) {
                    loadData();
                } else {
                    // Unlike the activity version, load-more stays enabled and no footer is
                    // involved.
                    BaseListFragment.this.refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                resetPage();
                loadData();
            }
        });
        adapter = new BaseQuickAdapter<Data, BaseViewHolder>(getItemLayoutId()) {
            @Override
            protected void convert(BaseViewHolder helper, Data item) {
                convertItem(helper, item);
            }
        };
        // The result goes to the adapter unchecked, so whatever createEmptyView returns, null
        // included, is passed straight to setEmptyView.
        adapter.setEmptyView(createEmptyView());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(createLayoutManager());
        // emptyView here is the view found in the layout, not the one given to the adapter.
        onViewsReady(refreshLayout, recyclerView, emptyView);
    }
}
