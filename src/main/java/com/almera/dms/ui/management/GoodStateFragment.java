/*
 * Shows the products for one status as a paged list with load-more. newInstance stores the status
 * in the arguments; initData reads it, registers with EventBus and builds the adapter; lazyLoad
 * fetches the first page once the fragment is visible. loadGoodList replaces or appends rows
 * depending on the page and advances the page after each success. Reaching the end of the list
 * requests the next page, and a RefreshEvent3, such as the one GoodModifyActivity posts after
 * saving, starts again from the first page.
 */
package com.almera.dms.ui.management;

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
import com.almera.dms.api.ApiClient;
import com.almera.dms.api.callback.ApiRequest;
import com.almera.dms.api.callback.ResponseCallback;
import com.almera.dms.event.RefreshEvent3;
import com.almera.dms.util.StringUtils;
import com.almera.dms.model.response.GoodList;
import com.almera.dms.ui.BaseActivity;
import com.almera.dms.ui.BaseFragment2;
import com.almera.dms.widget.decoration.SpaceItemDecoration;
import com.almera.dms.adapter.GoodListAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodStateFragment extends BaseFragment2 implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.good_recycler)
    RecyclerView mGoodRecycler;
    private String status;
    private GoodListAdapter adapter;
    /**
     * Set in initViews each time the view is created, and cleared by the first lazyLoad that
     * fetches. The first page is therefore requested once per view.
     */
    private boolean needsInitialLoad;


    private <T> void showEmptyView(List<T> result, String tip) {
        // Sets an empty view only when the list is empty; a non-empty result makes no call here.
        if (StringUtils.isEmpty(result)) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_empty, null);
            ((TextView) view.findViewById(R.id.list_empty_text)).setText(tip);
            adapter.setEmptyView(view);
        }
    }

    public static GoodStateFragment newInstance(String status) {
        Bundle args = new Bundle();
        GoodStateFragment fragment = new GoodStateFragment();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadGoodList() {
        addSubscription(ApiClient.getInstance().getGoodList(new ApiRequest(new ResponseCallback<GoodList>(getActivity()) {
            @Override
            public void onSuccess(GoodList result) {
                showContent();
                if (result != null) {
                    if (isFirstPage()) {
                        adapter.setNewData(result.product);
                        mGoodRecycler.scrollToPosition(0);
                        showEmptyView(result.product, "还没有任何商品哦~");
                    } else {
                        adapter.addData(result.product);
                    }
                    // totalPages is stored on every success, so hasMorePages can use it when the
                    // next load-more request arrives.
                    totalPages = result.total_page;
                    adapter.loadMoreComplete();
                    // The page advances after each success, so the next load-more asks for the
                    // following page.
                    nextPage();
                }
            }

            @Override
            public void onError(Throwable failure) {
                // A failed first page switches to the error view. A failed later page only marks
                // load-more as failed, and the rows already shown stay.
                if (isFirstPage()) {
                    showError();
                }
                adapter.loadMoreFail();
                super.onError(failure);
            }
        }), status, currentPage));
    }


    private void initRecycler() {
        BaseActivity activity = (BaseActivity) getActivity();
        adapter = new GoodListAdapter(activity, status, null);
        adapter.setOnLoadMoreListener(this, mGoodRecycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mGoodRecycler.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 1));
        mGoodRecycler.setLayoutManager(linearLayoutManager);
        mGoodRecycler.setAdapter(adapter);
        mGoodRecycler.setHasFixedSize(true);
    }

    private void loadMoreGoods() {
        if (hasMorePages()) {
            loadGoodList();
        } else {
            // No page is left, so the list is marked as fully loaded instead of sending another
            // request.
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected void initViews(View v) {
        needsInitialLoad = true;
        unbinder = ButterKnife.bind(this, v);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_good_state;
    }

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber registers twice, so each registration here
        // depends on the unregister in onDestroyView.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // Defaults to "" when the arguments lack "status". It must be read before initRecycler,
        // because the adapter is built with it.
        status = getArguments().getString("status", "");
        initRecycler();
    }

    @Override
    protected void lazyLoad() {
        if (needsInitialLoad && visibleToUser) {
            needsInitialLoad = false;
            loadGoodList();
        }
    }

    @Override
    protected void refreshData() {
        loadGoodList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }


    @Override
    public void onLoadMoreRequested() {
        // The page check and the request run later through post, not inside the adapter's
        // callback.
        mGoodRecycler.post(new Runnable() {
            @Override
            public void run() {
                loadMoreGoods();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent3 e) {
        if (e.isRefresh()) {
            // Paging is reset first so that the response counts as the first page and replaces the
            // list instead of being appended.
            resetPage();
            loadGoodList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
