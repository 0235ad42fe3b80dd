/*
 * Lists the records of one PinTuanStatus page by page, for PinTuanFragment's pager. newInstance
 * puts the status in the arguments, and initData reads it back, registers on the EventBus and
 * builds the adapter with it. The first request waits for lazyLoad, which fires once after
 * bindViews while the page is visible. reloadData sends the status and currentPage, replaces the
 * list on the first page and appends later pages. Load-more callbacks and PinTuanRefreshEvent
 * reuse the same request.
 */
package com.almera.dms.ui.management.promotionmanagement;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.R;
import com.almera.dms.adapter.PinTuanAdapter;
import com.almera.dms.api.ApiClient;
import com.almera.dms.api.callback.ApiRequest;
import com.almera.dms.api.callback.ResponseCallback;
import com.almera.dms.event.PinTuanRefreshEvent;
import com.almera.dms.util.StringUtils;
import com.almera.dms.model.response.PinTuanList;
import com.almera.dms.ui.BaseActivity;
import com.almera.dms.ui.BaseListFragment;
import com.almera.dms.widget.decoration.SpaceItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拼团购列表
 *
 */

public class PinTuanStateFragment extends BaseListFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.bargain_recycler)
    RecyclerView mBargainRecycler;

    /**
     * initData reads the status back from the same fragment_type key.
     */
    public static PinTuanStateFragment newInstance(String fragmentType) {
        Bundle bundle = new Bundle();
        bundle.putString("fragment_type", fragmentType);
        PinTuanStateFragment fragment = new PinTuanStateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set in bindViews and cleared by lazyLoad, so the list loads on first visibility and not
     * again until the view is bound anew.
     */
    private boolean isPrepared;

    private String fragmentType;

    private PinTuanAdapter pinTuanAdapter;

    private <T> void showEmptyView(List<T> list, String emptyText) {
        if (StringUtils.isEmpty(list)) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_empty, null);
            TextView mEmptyText = (TextView) view.findViewById(R.id.list_empty_text);
            mEmptyText.setText(emptyText);
            pinTuanAdapter.setEmptyView(view);
        }
    }

    private void setupRecycler() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        pinTuanAdapter = new PinTuanAdapter(baseActivity, fragmentType, null);
        pinTuanAdapter.setOnLoadMoreListener(this, mBargainRecycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mBargainRecycler.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 1));
        mBargainRecycler.setLayoutManager(layoutManager);
        mBargainRecycler.setAdapter(pinTuanAdapter);
        mBargainRecycler.setHasFixedSize(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bargain_state;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(PinTuanStateFragment.this);
        // fragmentType must be read before setupRecycler, which passes it to the adapter, and
        // before any request, which sends it.
        fragmentType = getArguments().getString("fragment_type", "");
        setupRecycler();
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold. A page made visible before its views are bound does not load yet,
        // and clearing isPrepared stops later visibility changes from reloading.
        if (isPrepared && isVisibleToUser) {
            isPrepared = false;
            reloadData();
        }
    }

    @Override
    protected void bindViews(View view) {
        isPrepared = true;
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(PinTuanStateFragment.this);
    }

    @Override
    protected void reloadData() {
        addSubscription(ApiClient.getInstance().getPinTuanList(new ApiRequest(new ResponseCallback<PinTuanList>(getActivity()) {
            @Override
            public void onSuccess(PinTuanList pinTuanList) {
                showContent();
                if (pinTuanList != null) {
                    // The first page replaces the data, scrolls to the top and may show the empty
                    // view; later pages are appended below the rows already shown.
                    if (isFirstPage()) {
                        pinTuanAdapter.setNewData(pinTuanList.groupon_list);
                        mBargainRecycler.scrollToPosition(0);
                        showEmptyView(pinTuanList.groupon_list, "还没有任何活动哦~");
                    } else {
                        pinTuanAdapter.addData(pinTuanList.groupon_list);
                    }
                    // totalPage is stored before increasePage, so hasMorePage reads the fresh
                    // count on the next load-more request.
                    totalPage = pinTuanList.total_page;
                    pinTuanAdapter.loadMoreComplete();
                    // Only a non-null response advances the page; after an error, the next
                    // load-more asks for the same page again.
                    increasePage();
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error on the first page switches to the error state; later failures only mark
                // the load-more footer as failed.
                if (isFirstPage()) {
                    showError();
                }
                pinTuanAdapter.loadMoreFail();
                super.onError(e);
            }
        }), fragmentType, currentPage));
    }

    @Override
    public void onLoadMoreRequested() {
        mBargainRecycler.post(new Runnable() {
            @Override
            public void run() {
                loadMore();
            }
        });
    }

    private void loadMore() {
        if (hasMorePage()) {
            reloadData();
        } else {
            pinTuanAdapter.loadMoreEnd();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(PinTuanRefreshEvent event) {
        if (event.isRefresh()) {
            resetPage();
            reloadData();
        }
    }
}
