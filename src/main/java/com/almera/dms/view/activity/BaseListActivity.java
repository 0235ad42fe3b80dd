/*
 * List screen built on the loading shell. It wires a pull-to-refresh layout to a single-type
 * adapter whose rows are bound by convertItem, and it loads pages through the subclass's loadData.
 * Refresh resets to page 1 before loading, and load-more loads only while hasNextPage holds. The
 * subclass reports each page back through onDataLoaded, which replaces or appends data, settles
 * the refresh layout and shows or hides the end-of-list footer. Advancing currentPage is left to
 * the subclass.
 */
package com.almera.dms.view.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.utils.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public abstract class BaseListActivity<Data> extends BaseLoadingActivity {
    private BaseQuickAdapter<Data, BaseViewHolder> adapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View listEmptyView;
    private View footerView;

    /**
     * An empty list never shows the footer. Otherwise the footer shows once the current page is
     * the last. With totalPages 3, page 2 gives 3 > 3, false, and removes it. Page 3 gives 4 > 3
     * and adds it, unless it already has a parent, so it is never added twice.
     */
    private void updateFooterView(boolean empty) {
        if (empty) {
            adapter.removeFooterView(footerView);
        } else {
            if (currentPage + 1 > totalPages) {
                if (footerView != null && footerView.getParent() == null) {
                    adapter.addFooterView(footerView);
                }
            } else {
                adapter.removeFooterView(footerView);
            }
        }
    }

    @Override
    protected void initContentViews() {
        // Shows the content container right away instead of the loading state.
        showContent();
        refreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.list);
        listEmptyView = findViewById(R.id.empty);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (hasNextPage()) {
                    loadData();
                } else {
                    // Past the last page, the layout stops offering load-more and the footer is
                    // shown.
                    BaseListActivity.this.refreshLayout.finishLoadMoreWithNoMoreData();
                    BaseListActivity.this.refreshLayout.setEnableLoadMore(false);
                    updateFooterView(false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        adapter = new BaseQuickAdapter<Data, BaseViewHolder>(getItemLayoutId()) {
            @Override
            protected void convert(BaseViewHolder helper, Data item) {
                convertItem(helper, item);
            }
        };
        // A null empty view leaves the adapter with none.
        View emptyView = createEmptyView();
        if (emptyView != null) {
            // show empty view initial
            adapter.setEmptyView(emptyView);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(createLayoutManager());

        // The footer is only created here and is attached later by updateFooterView.
        footerView = createFooterView();
        onViewsReady(refreshLayout, recyclerView, listEmptyView);
    }

    protected View createFooterView() {
        return LayoutInflater.from(this).inflate(R.layout.layout_list_footer, null);
    }

    public LinearLayoutManager createLayoutManager() {
        // default use vertical layout manager
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    /**
     * refresh data, called from pull down refresh
     */
    public void refreshData() {
        resetPage();
        loadData();
    }

    /**
     * data fetched in call back function
     *
     * @param data a list of data ot show in current list
     */
    public void onDataLoaded(List<Data> data) {
        // On page 1 the list is replaced even when empty. Load-more is enabled and the refresh
        // ends as a success only if the page had items.
        if (isFirstPage()) {
            if (CommonUtils.isListNotEmptyRaw(data)) {
                adapter.setNewData(data);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.finishRefresh(true);
                updateFooterView(false);
            } else {
                adapter.setNewData(data);
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.finishRefresh(false);
                updateFooterView(true);
            }
        } else {
            // Later pages append their items and end the load-more as a success only when some
            // arrived. An empty page leaves the list as it is.
            updateFooterView(false);
            if (CommonUtils.isListNotEmptyRaw(data)) {
                adapter.addData(data);
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.finishLoadMore(false);
            }
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.layout_title_bar_toolbar;
    }

    protected abstract void loadData();

    protected abstract int getItemLayoutId();

    protected abstract void convertItem(BaseViewHolder helper, Data data);

    protected abstract View createEmptyView();

    /**
     * event called on views are ready
     */
    protected abstract void onViewsReady(SmartRefreshLayout refreshLayout, RecyclerView recyclerView, View emptyView);

}
