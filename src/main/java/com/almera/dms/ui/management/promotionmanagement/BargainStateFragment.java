/*
 * Shows a paged list of bargain activities for the single status passed in its arguments. The
 * first page loads once, lazily, after the fragment becomes visible. Further pages load when the
 * adapter asks for more, and a BargainChangedEvent from EventBus starts over from the first page.
 * Every fetch goes through requestData, whose callback replaces the list for the first page or
 * appends to it for later pages, then updates the adapter's load-more footer.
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
import com.almera.dms.adapter.BargainAdapter;
import com.almera.dms.api.ApiClient;
import com.almera.dms.api.request.ApiRequest;
import com.almera.dms.api.request.ResponseCallback;
import com.almera.dms.event.BargainChangedEvent;
import com.almera.dms.util.StringUtils;
import com.almera.dms.model.response.BargainList;
import com.almera.dms.ui.BaseActivity;
import com.almera.dms.ui.LazyLoadFragment;
import com.almera.dms.widget.decoration.SpaceItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BargainStateFragment extends LazyLoadFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.bargain_recycler)
    RecyclerView mBargainRecycler;

    /**
     * The status string read from the arguments in initData. It is passed both to the adapter and
     * to each list request.
     */
    private String fragmentType;

    /**
     * Set to true on every view binding and cleared by the first lazy fetch, so a recreated view
     * loads once more.
     */
    private boolean needLoad;

    private BargainAdapter adapter;

    /**
     * The view is inflated with a null parent, so its root layout params are not applied. It is
     * installed only when the list is empty; otherwise the adapter keeps its current empty view.
     */
    private <T> void showEmptyView(List<T> list, String title) {
        if (StringUtils.isEmpty(list)) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_empty, null);
            ((TextView) view.findViewById(R.id.list_empty_text)).setText(title);
            adapter.setEmptyView(view);
        }
    }

    public static BargainStateFragment newInstance(String type) {
        Bundle fragmentArgs = new Bundle();
        // This key must match the one read in initData, which falls back to an empty string when
        // it is absent.
        String key = "fragment_type";
        fragmentArgs.putString(key, type);
        BargainStateFragment fragment = new BargainStateFragment();
        fragment.setArguments(fragmentArgs);
        return fragment;
    }

    private void setupRecycler() {
        BaseActivity activity = (BaseActivity) getActivity();
        adapter = new BargainAdapter(activity, fragmentType, null);
        // Registers this fragment as the load-more listener tied to the recycler, so reaching the
        // end of the list calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mBargainRecycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mBargainRecycler.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 1));
        mBargainRecycler.setLayoutManager(layoutManager);
        mBargainRecycler.setAdapter(adapter);
        mBargainRecycler.setHasFixedSize(true);
    }

    private void loadMore() {
        if (hasMorePages()) {
            requestData();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected void bindViews(View view) {
        needLoad = true;
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bargain_state;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        fragmentType = getArguments().getString("fragment_type", "");
        // setupRecycler passes fragmentType to the adapter, so the argument has to be read first.
        setupRecycler();
    }

    // Loads the first page only once, after the views are bound and the fragment is visible.
    @Override
    protected void lazyLoad() {
        if (needLoad && isVisible) {
            // Cleared before the request so that later visibility changes do not fetch the first
            // page again.
            needLoad = false;
            requestData();
        }
    }

    @Override
    protected void requestData() {
        // The request carries fragmentType and currentPage, and the resulting subscription is
        // handed to addSubscription.
        addSubscription(ApiClient.getService().fetchBargainList(new ApiRequest(new ResponseCallback<BargainList>(getActivity()) {
            @Override
            public void onSuccess(BargainList data) {
                hideLoading();
                BargainList bargainList = data;
                if (bargainList != null) {
                    // On the first page the data is replaced, the list jumps to the top, and the
                    // empty message appears if nothing came back; later pages are appended.
                    // Example: after a refresh on a scrolled list, the old rows are replaced and
                    // the view returns to position 0.
                    if (isFirstPage()) {
                        adapter.setNewData(bargainList.bargain_list);
                        mBargainRecycler.scrollToPosition(0);
                        showEmptyView(bargainList.bargain_list, "还没有任何活动哦~");
                    } else {
                        adapter.addData(bargainList.bargain_list);
                    }
                    // The server's total_page is stored for the paging checks, and then the
                    // load-more footer goes back to idle.
                    totalPages = bargainList.total_page;
                    adapter.loadMoreComplete();
                    finishLoading();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Only a failed first page shows the error display. A failed later page just marks
                // the load-more footer as failed.
                if (isFirstPage()) {
                    showError();
                }
                adapter.loadMoreFail();
                super.onFailure(e);
            }
        }), fragmentType, currentPage));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting defers loadMore to a later pass of the main thread's queue instead of running it
        // inside the adapter's callback.
        mBargainRecycler.post(new Runnable() {
            @Override
            public void run() {
                loadMore();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(BargainChangedEvent event) {
        // Each registered instance, one per status tab, receives the event. resetPage runs before
        // requestData so that the request uses the reset page state.
        if (event.isChanged()) {
            resetPage();
            requestData();
        }
    }
}
