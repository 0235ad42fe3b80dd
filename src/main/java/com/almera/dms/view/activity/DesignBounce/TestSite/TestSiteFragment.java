/*
 * Lists the appointments of one status, page by page, with pull-to-refresh and load-more;
 * TestSiteListActivity passes S or F through newInstance. Refresh, keyword changes, lazy loading
 * and a RESULT_OK return from the detail screen all end in onRetry. onRetry calls loadAppointments
 * with the current status, keyword and page. A first-page reply replaces the adapter's data, a
 * later reply appends to it, and the request counter lets only the newest request's reply take
 * effect.
 */
package com.almera.dms.view.activity.DesignBounce.TestSite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.R;
import com.almera.dms.model.TestSite.AppointmentResult;
import com.almera.dms.model.TestSite.AppointmentResult.Appointment;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.view.activity.BaseLoadingFragment;
import com.almera.dms.view.adapter.TestSiteAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TestSiteFragment extends BaseLoadingFragment {

  @BindView(R.id.m_good_recycler)
  RecyclerView mGoodRecycler;
  @BindView(R.id.refresh)
  SmartRefreshLayout refresh;

  private TestSiteAdapter adapter;
  private String status;
  private String keyword;
  /**
   * Incremented by every loadAppointments call; a reply is applied only if its captured number
   * still equals this field, so replies to superseded requests are ignored.
   */
  private int requestSeq;


  private void initRecycler() {
    BaseActivity baseActivity = ((BaseActivity) getActivity());
    adapter = new TestSiteAdapter(baseActivity, new ArrayList<>());

    refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout layout) {
        // When another page exists, onRetry loads it using the already advanced currentPage;
        // otherwise the footer is closed in its no-more-data state.
        if (hasNextPage()) {
          Log.d("mPageNummPageNum", "" + currentPage);
          onRetry();
        } else {
          refresh.finishLoadMoreWithNoMoreData();
        }
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout layout) {
        // Resetting before the load means both the request and the isFirstPage check in onNext see
        // the reset page, so the list is replaced rather than appended to.
        resetPage();
        onRetry();
      }
    });
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    mGoodRecycler.setLayoutManager(linearLayoutManager);
    mGoodRecycler.setAdapter(adapter);
    mGoodRecycler.setHasFixedSize(true);

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // Request code 0x01 is matched in onActivityResult to reload after the detail screen
        // reports success.
        Appointment appointment = (Appointment) quickAdapter.getItem(position);
        //跳转到详情页
        startActivityForResult(TestSiteDetailActivity.createIntent(getActivity(), appointment), 0x01);
      }
    });
  }

  public static TestSiteFragment newInstance(String status) {
    Bundle arguments = new Bundle();
    TestSiteFragment mFragment = new TestSiteFragment();
    arguments.putString("status", status);
    mFragment.setArguments(arguments);
    return mFragment;
  }

  private void loadAppointments() {
    // Example: if two loads start back to back, they capture seq 1 and 2; when the reply for 1
    // arrives, requestSeq is already 2, so that reply is dropped.
    final int seq = ++requestSeq;
    addSubscription(ApiClient.getInstance().getAppointmentResult(new DelegateSubscriber<>(new ResponseCallback<AppointmentResult>() {
              @Override
              public void onNext(AppointmentResult appointmentResult) {
                // Only the most recent request updates the list.
                if (seq != requestSeq) return;
                if (appointmentResult == null) return;
                showContainer();
                if (isFirstPage()) {
                  adapter.setNewData(appointmentResult.appointment);
                  mGoodRecycler.scrollToPosition(0);
                  showEmptyView(appointmentResult.appointment, "暂无内容~");
                } else {
                  adapter.addData(appointmentResult.appointment);
                }
                // The page counter advances only after a successful reply, so after a failure the
                // next load asks for the same page again; totalPages is taken from each reply.
                currentPage++;
                totalPages = appointmentResult.total_page;
                refresh.finishLoadMore();
                refresh.finishRefresh();
              }

              @Override
              public void onError(Throwable e) {
                // On failure, only a first-page load calls showLoading; a failed later page leaves
                // the list already shown in place.
                if (isFirstPage()) {
                  showLoading();
                }
                refresh.finishLoadMore();
                refresh.finishRefresh();

              }
            }),
            status, keyword, currentPage));

  }

  /**
   * Called by TestSiteListActivity on each text change; the keyword is stored before the reload so
   * that loadAppointments sends it.
   */
  public void setKeyword(String keyword) {
    this.keyword = keyword;
    resetPage();
    onRetry();
  }

  /**
   * Installs an empty view on the adapter only when the list is empty; a non-empty list leaves the
   * adapter's empty view as it was.
   */
  public <T> void showEmptyView(List<T> data, String message) {
    if (CommonUtils.isListEmpty(data)) {
      View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.base_empty_view, null);
      TextView messageTV = emptyView.findViewById(R.id.base_message);
      messageTV.setText(message);
      ImageView imageView = emptyView.findViewById(R.id.base_image);
      imageView.setImageResource(R.drawable.icon_empty);
      adapter.setEmptyView(emptyView);
    }
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.fragment_test_site_list;
  }

  @Override
  protected void initData() {
    // A missing status argument becomes an empty string.
    status = getArguments().getString("status", "");
    initRecycler();
  }

  @Override
  protected void lazyLoad() {
    // Loads only when both base-class flags are set; clearing dataLoaded then keeps later calls
    // from loading again until it is set once more.
    if (!dataLoaded || !visibleToUser) {
      return;
    }
    dataLoaded = false;
    onRetry();

  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 0x01 && resultCode == Activity.RESULT_OK) {
      resetPage();
      onRetry();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  protected void initContentViews(View rootView) {
    unbinder = ButterKnife.bind(this, rootView);
  }

  @Override
  protected void onRetry() {
    loadAppointments();
  }
}
