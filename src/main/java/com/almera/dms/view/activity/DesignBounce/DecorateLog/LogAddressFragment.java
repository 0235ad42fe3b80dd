/*
 * Shows one status tab of construction addresses as a paged list with pull-to-refresh and
 * load-more. The status comes from the fragment arguments, and the search keyword is set from
 * outside through search. loadData snapshots the page it asks for and sends
 * getDecorationLogAddress with status, keyword and that page. A first-page response replaces the
 * list and may show an empty view, and later pages are appended. onRetry, which resets paging and
 * loads, is the entry point for refresh, search, lazyLoad and the host activity's reloads.
 */
package com.almera.dms.view.activity.DesignBounce.DecorateLog;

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
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.model.DecorateLog.DecorationLogAddressResult;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.view.activity.BaseLoadingFragment;
import com.almera.dms.view.adapter.DecorateLogAddressAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class LogAddressFragment extends BaseLoadingFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mGoodRecycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private DecorateLogAddressAdapter addressAdapter;
    /**
     * Read in initData from the "status" argument, with "" as the default. It is sent unchanged as
     * the request filter.
     */
    private String status;
    /**
     * null until search is first called, and sent as it stands.
     */
    private String keyword;

    private void setupViews(){
        BaseActivity baseActivity = (BaseActivity) getActivity();
        addressAdapter = new DecorateLogAddressAdapter(baseActivity,  this,null);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Fetches the next page only while the base class reports one; otherwise the
                // footer switches to its no-more-data state.
                if (hasNextPage()) {
                    loadData();
                } else {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // onRetry resets paging as well, so the reset here has no further effect.
                resetPage();
                onRetry();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mGoodRecycler.setLayoutManager(layoutManager);
        mGoodRecycler.setAdapter(addressAdapter);
        mGoodRecycler.setHasFixedSize(true);
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DecorationLogAddressResult.Decoration address = (DecorationLogAddressResult.Decoration) adapter
                        .getItem(position);
                // Opens the log list for the tapped row's project_id with request code 1.
                startActivityForResult(DecorateLogListActivity.createIntent(getActivity(),
                        address.project_id), 1);
            }
        });
    }



    /**
     * @param status 施工状态，V正在施工，I停止施工
     */
    public static LogAddressFragment newInstance(String status) {
        Bundle args = new Bundle();
        LogAddressFragment fragment = new LogAddressFragment();
        // The key "status" must match the one read back in initData.
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }


    private void loadData(){
        // Snapshots the page and the first-page flag before the async call, so the response is
        // applied to the page it asked for. For example, asking for page 2 leaves currentPage at 3
        // afterwards.
        final int requestedPage = currentPage;
        final boolean firstPage = isFirstPage();
        addSubscription(ApiClient.getInstance()
                .getDecorationLogAddress(new DelegateSubscriber<DecorationLogAddressResult>(
                        new ResponseCallback<DecorationLogAddressResult>() {
                            @Override
                            public void onNext(DecorationLogAddressResult orderResult) {
                                // A null result returns early, leaving the list, the page and the
                                // indicators as they are.
                                if (orderResult == null) {
                                    return;
                                }
                                showContainer();
                                // A first page replaces the data, scrolls to the top and sets the
                                // empty view. Later pages are appended.
                                if (firstPage) {
                                    addressAdapter.setNewData(orderResult.decoration);
                                    mGoodRecycler.scrollToPosition(0);
                                    showEmptyView(orderResult.decoration, "暂无内容~");
                                } else {
                                    addressAdapter.addData(orderResult.decoration);
                                }
                                currentPage = requestedPage + 1;
                                totalPages = orderResult.total_page;
                                refresh.finishLoadMore();
                                refresh.finishRefresh();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // isFirstPage is checked at error time, not taken from the
                                // snapshot. Only on the first page does it switch to the loading
                                // layout.
                                if (isFirstPage()) {
                                    showLoading();
                                }
                                refresh.finishLoadMore();
                                refresh.finishRefresh();
                            }
                        }), status, keyword, currentPage));
    }


    public void search(String keyword) {
        // A new keyword restarts from the first page through onRetry.
        this.keyword = keyword;
        onRetry();
    }

    /**
     * Sets the empty view only when data is empty. It inflates a simple layout with the given text
     * and the default image and hands it to the adapter; otherwise it does nothing.
     */
    public <T> void showEmptyView(List<T> data, String text) {
        if (CommonUtils.isListEmpty(data)) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.base_simple_empty, null);
            TextView empty_text = view.findViewById(R.id.empty_text);
            empty_text.setText(text);
            ImageView empty_icon = view.findViewById(R.id.empty_icon);
            empty_icon.setImageResource(R.mipmap.default_img);
            addressAdapter.setEmptyView(view);
        }
    }

    @Override
    protected void initData() {
        // Arguments are always set by newInstance, so getArguments is non-null when this fragment
        // is built that way.
        status = getArguments().getString("status", "");
        setupViews();
    }

    @Override
    protected void lazyLoad() {
        // Loads only when both base-class flags are true, then clears dataLoaded so later calls do
        // nothing until it is set again.
        if (dataLoaded && visibleToUser) {
            dataLoaded = false;
            onRetry();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initContentViews(View view) {
        // Keeps the Unbinder in the inherited field for later release.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void onRetry() {
        // Resetting first makes loadData take the first-page branch, which replaces the list.
        resetPage();
        loadData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_log_address_fragement;
    }
}
