/*
 * Shows one paged list of coupons for the status passed to newInstance. initView marks the first
 * load as pending and binds the views; initData then registers on EventBus, reads the status and
 * builds the recycler. lazyLoad starts the first request only once and only when the page is
 * visible. Later pages go from the adapter's load-more callback through onLoadMoreRequested and
 * loadMore to loadData. A refreshing CouponChangedEvent resets paging and loads again. The paging
 * state comes from BaseFragment2 and only moves forward after a successful response.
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
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.almera.dms.R;
import com.almera.dms.adapter.CouponListAdapter;
import com.almera.dms.api.ApiClient;
import com.almera.dms.api.request.ApiRequest;
import com.almera.dms.api.request.ResponseCallback;
import com.almera.dms.event.CouponChangedEvent;
import com.almera.dms.util.Logger;
import com.almera.dms.util.StringUtils;
import com.almera.dms.model.response.CouponList;
import com.almera.dms.ui.BaseActivity;
import com.almera.dms.ui.BaseFragment2;
import com.almera.dms.widget.decoration.SpaceItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponStateFragment extends BaseFragment2 implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Created in initRecycler with no data; filled and grown by the responses in loadData.
     */
    private CouponListAdapter adapter;

    @BindView(R.id.coupon_recycler)
    RecyclerView mCouponRecycler;

    /**
     * Sent with every request; it is "" when the argument is missing.
     */
    private String status;

    /**
     * Set each time the view is built and cleared just before the first request, so lazyLoad loads
     * once per view even if it is called repeatedly.
     */
    private boolean lazyLoadPending;

    /**
     * Acts only when StringUtils.isEmpty reports the list empty. It inflates the empty layout,
     * puts the given message in it and hands it to the adapter; a non-empty list leaves the
     * adapter as it is.
     */
    private <T> void showEmptyView(List<T> list, String empty) {
        if (StringUtils.isEmpty(list)) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_empty, null);
            TextView emptyText = (TextView) view.findViewById(R.id.list_empty_text);
            emptyText.setText(empty);
            adapter.setEmptyView(view);
        }
    }

    /**
     * The status goes into the fragment arguments under "status", where initData reads it back, so
     * it survives the framework recreating the fragment.
     */
    public static CouponStateFragment newInstance(String status) {
        Bundle bundle = new Bundle();
        CouponStateFragment fragment = new CouponStateFragment();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The status and currentPage values at the time of the call are sent with the request.
     */
    private void loadData() {
        addSubscription(ApiClient.getInstance().getCoupons(new ApiRequest(new ResponseCallback<CouponList>(getActivity()) {
            @Override
            public void onSuccess(CouponList couponList) {
                hideLoading();
                // With a null body only the loading state is hidden: the page number does not
                // advance and the load-more state is unchanged.
                if (couponList != null) {
                    totalPages = couponList.total_page;
                    // Example: with total_page 3, the first response replaces the list and scrolls
                    // to the top. Each later one is appended, until hasMorePages turns false and
                    // loadMore ends the list instead of loading.
                    if (isFirstPage()) {
                        adapter.setNewData(couponList.coupon);
                        mCouponRecycler.scrollToPosition(0);
                        showEmptyView(couponList.coupon, "还没有任何优惠券哦~");
                    } else {
                        adapter.addData(couponList.coupon);
                    }
                    adapter.loadMoreComplete();
                    // The page moves forward only after success, so a failed page is asked for
                    // again under the same number.
                    nextPage();
                }
            }

            @Override
            public void onError(Throwable th) {
                // A failure on the first page shows the error state; a failure on a later page
                // only marks load-more as failed. Either way the error then goes to the base
                // callback.
                if (isFirstPage()) {
                    showError();
                }
                adapter.loadMoreFail();
                super.onError(th);
            }
        }), status, currentPage));
    }

    private void initRecycler() {
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        BaseActivity activity = (BaseActivity) getActivity();
        adapter = new CouponListAdapter(activity, null);
        adapter.setOnLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mCouponRecycler.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 1));
        mCouponRecycler.setLayoutManager(layoutManager);
        mCouponRecycler.setAdapter(adapter);
        mCouponRecycler.setHasFixedSize(true);
        mCouponRecycler.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });
    }

    private void loadMore() {
        if (hasMorePages()) {
            loadData();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected void initView(View view) {
        // Set on every view creation, so a rebuilt view loads its data again.
        lazyLoadPending = true;
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_state;
    }

    @Override
    protected void initData() {
        // Paired with unregister in onDestroyView; onRefresh receives events only in between.
        EventBus.getDefault().register(this);

        status = getArguments().getString("status", "");
        initRecycler();
    }

    @Override
    protected void lazyLoad() {
        // Both checks must pass: a hidden page waits until it becomes visible, and a page that is
        // already loaded is not fetched again.
        if (lazyLoadPending && visibleToUser) {
            lazyLoadPending = false;
            loadData();
            Logger.debug(status + "lazyLoad");
        }
    }

    @Override
    protected void reload() {
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting defers the load to a later main-thread message, so the adapter is not changed
        // inside the callback that asked for more.
        mCouponRecycler.post(new Runnable() {
            @Override
            public void run() {
                loadMore();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(CouponChangedEvent event) {
        // resetPage runs first, so the request is treated as the first page and replaces the whole
        // list.
        if (event.isRefresh()) {
            resetPage();
            loadData();
        }
    }
}
