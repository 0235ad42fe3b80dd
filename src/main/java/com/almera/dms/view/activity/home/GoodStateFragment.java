/*
 * Paged product list for one status value, shown in a RecyclerView through GoodAdapter. loadData
 * requests page currentPage for that status; the first page replaces the adapter's data, later
 * pages are appended, and each success stores the page count and advances the page. A
 * RefreshGoodListEB with its change flag set restarts from the first page; the EventBus
 * registration in initData is paired with the unregister in onDestroyView.
 */
package com.almera.dms.view.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.R;
import com.almera.dms.model.eventbus.RefreshGoodListEB;
import com.almera.dms.model.response.GoodList;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.view.activity.BaseLoadingFragment;
import com.almera.dms.view.adapter.GoodAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodStateFragment extends BaseLoadingFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.good_recycler)
    RecyclerView mGoodRecycler;

    private String status;

    private GoodAdapter adapter;

    /**
     * The status travels in the arguments so it survives fragment re-creation; initData reads it
     * back, defaulting to an empty string.
     */
    public static GoodStateFragment newInstance(String status) {
        Bundle bundle = new Bundle();
        GoodStateFragment goodStateFragment = new GoodStateFragment();
        bundle.putString("status", status);
        goodStateFragment.setArguments(bundle);
        return goodStateFragment;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        status = getArguments().getString("status", "");
        initRecycler();
    }

    private void initRecycler() {
        adapter = new GoodAdapter((BaseActivity) getActivity(), status, null);
        adapter.setOnLoadMoreListener(this, mGoodRecycler);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mGoodRecycler.setLayoutManager(layoutManager);
        mGoodRecycler.setAdapter(adapter);
        mGoodRecycler.setHasFixedSize(true);
    }

    @Override
    protected void initContentViews(View v) {
        unbinder = ButterKnife.bind(this, v);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting defers loadMore until the current adapter callback has returned, running it on a
        // later turn of the UI thread.
        mGoodRecycler.post(new Runnable() {
            @Override
            public void run() {
                loadMore();
            }
        });
    }

    private void loadMore() {
        // When no page remains, loadMoreEnd marks the list as finished instead of sending another
        // request.
        if (hasNextPage()) {
            loadData();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // Loads only when both flags are set, and clears dataLoaded so later lazyLoad calls do
        // nothing until it is set again.
        if (dataLoaded && visibleToUser) {
            dataLoaded = false;
            loadData();
        }
    }

    private void loadData() {
        addSubscription(ApiClient.getInstance().getGoodList(new DelegateSubscriber<GoodList>(new BaseErrorSubscriber<GoodList>(getActivity()) {
            @Override
            public void onNext(GoodList goodList) {
                showContainer();
                // A null response only reveals the container and keeps the current page, so the
                // same page is requested next time.
                if (goodList == null) return ;

                if (isFirstPage()) {
                    adapter.setNewData(goodList.product);
                    mGoodRecycler.scrollToPosition(0);
                    showEmptyView(goodList.product, "还没有任何商品哦~");
                } else {
                    adapter.addData(goodList.product);
                }

                // nextPage runs last so that isFirstPage above still referred to the page just
                // loaded.
                totalPages = goodList.total_page;
                adapter.loadMoreComplete();
                nextPage();
            }

            @Override
            public void onError(Throwable e) {
                // A failed first page returns to the loading state, from which onRetry reloads; in
                // every case the adapter's load-more footer is marked as failed.
                if (isFirstPage()) {
                    showLoading();
                }
                adapter.loadMoreFail();
                super.onError(e);
            }
        }), status, currentPage));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshGoodListEB eb) {
        // A false flag is ignored; otherwise paging restarts and the first page is fetched again,
        // replacing the list.
        if (eb.isChange()) {
            resetPage();
            loadData();
        }
    }

    private <T> void showEmptyView(List<T> list, String str) {
        // The empty view is set only when the first page has no products; the adapter shows it
        // while it holds no data.
        if (CommonUtils.isListEmpty(list)) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
            TextView emptyTextView = emptyView.findViewById(R.id.empty_text);
            emptyTextView.setText(str);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    protected void onRetry() {
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_good_state;
    }

}
