/*
 * Shows the paged list of customers waiting to be assigned, with pull-to-refresh and load-more.
 * initData registers for RefreshAllotListEB events, sets the title, requests the current page and
 * sets up the list. Each response replaces the rows on the first page and appends them on later
 * pages, then advances the page. Pull-to-refresh and a change event both reset paging and reload,
 * and onDestroyView unregisters from the bus.
 */
package com.almera.dms.view.activity.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.R;
import com.almera.dms.model.eventbus.RefreshAllotListEB;
import com.almera.dms.model.response.CustomerList;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.view.activity.BaseLoadingFragment;
import com.almera.dms.view.adapter.CustomerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待分配列表
 */

public class AllotFragment extends BaseLoadingFragment implements BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.archiving_recycler_view)
  RecyclerView mArchivingRecyclerView;
  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout mSwipeRefreshLayout;
  private CustomerAdapter customerAdapter;

  @Override
  protected int getContentLayoutId() {
    return R.layout.allot_fragment_layout;
  }

  @Override
  protected void initContentViews(View mRootView) {
    unbinder = ButterKnife.bind(this, mRootView);
  }

  private void initRecyclerView() {
    mSwipeRefreshLayout.setOnRefreshListener(this);
    customerAdapter = new CustomerAdapter(null);
    // Unlike the list in AddPackGoodActivity, load-more is set without a RecyclerView argument.
    customerAdapter.setOnLoadMoreListener(this);
    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
    mArchivingRecyclerView.setLayoutManager(manager);
    mArchivingRecyclerView.setAdapter(customerAdapter);
    mArchivingRecyclerView.setHasFixedSize(true);
  }

  private void loadMoreCustomers() {
    // Uses totalPages from the last response and the page counter; when no page remains, the
    // adapter shows its end state.
    if (hasNextPage()) {
      requestCustomers();
    } else {
      customerAdapter.loadMoreEnd();
    }
  }

  private void finishLoading() {
    customerAdapter.loadMoreComplete();
    mSwipeRefreshLayout.setRefreshing(false);
  }

  public void requestCustomers() {
    addSubscription(ApiClient.getInstance().getCustomerList(new DelegateSubscriber<>(new BaseErrorSubscriber<CustomerList>(getActivity()) {
      @Override
      public void onNext(CustomerList data) {
        // A response without a customer list returns before finishLoading, leaving paging and both
        // spinners as they were.
        if (data.customer == null) {
          return;
        }
        totalPages = data.total_page;
        showContainer();
        // setNewData on the first page drops the rows from before a refresh, while later pages
        // append.
        if (isFirstPage()) {
          customerAdapter.setNewData(data.customer);
        } else {
          customerAdapter.addData(data.customer);
        }
        finishLoading();
        // Advances only after isFirstPage has been checked, so the branch above refers to the page
        // just shown.
        nextPage();
      }

      @Override
      public void onError(Throwable e) {
        // 请求出错
        showLoading();
        // Stops both the load-more and refresh spinners; the page counter is not advanced, so a
        // retry asks for the same page.
        finishLoading();
        super.onError(e);
      }
    }), currentPage));
  }

  @Override
  protected void lazyLoad() {

  }

  @Override
  protected void initData() {
    // Registered here and unregistered in onDestroyView.
    EventBus.getDefault().register(this);
    getTitleBar().setTitle("待指派客户");
    requestCustomers();
    initRecyclerView();
  }

  @Override
  protected void onRetry() {
    requestCustomers();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

  /**
   * 下拉刷新
   */
  @Override
  public void onRefresh() {
    resetPage();
    requestCustomers();
  }

  @Override
  public void onLoadMoreRequested() {
    // Defers loading to a later main-thread message instead of running it inside the adapter's
    // callback.
    mArchivingRecyclerView.post(new Runnable() {
      @Override
      public void run() {
        loadMoreCustomers();
      }
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefresh(RefreshAllotListEB eb) {
    // Only events whose isChange is true reload from the first page.
    if (eb.isChange()) {
      resetPage();
      requestCustomers();
    }
  }
}
