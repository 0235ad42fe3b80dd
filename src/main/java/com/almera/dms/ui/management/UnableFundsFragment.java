/*
 * Shows the unavailable-funds bill list with swipe-to-refresh and load-more paging. Views are
 * bound and the adapter created in onViewInflated, while initData registers for RefreshEvent2 on
 * the event bus, loads the current page and sets a search toolbar action. A swipe, or a
 * RefreshEvent2 whose isRefresh is true, resets paging and reloads; load-more fetches again only
 * while pages remain. A successful first page replaces the rows and rebuilds the header that shows
 * the summed amount and opens an explanation dialog.
 */
package com.almera.dms.ui.management;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.R;
import com.almera.dms.adapter.BillListAdapter;
import com.almera.dms.api.ApiClient;
import com.almera.dms.api.request.ApiRequest;
import com.almera.dms.api.request.ResponseCallback;
import com.almera.dms.event.RefreshEvent2;
import com.almera.dms.util.DensityUtils;
import com.almera.dms.util.StringUtils;
import com.almera.dms.util.UrlRouter;
import com.almera.dms.model.response.Bill;
import com.almera.dms.ui.BaseActivity;
import com.almera.dms.ui.BaseFragment2;
import com.almera.dms.widget.decoration.SpaceItemDecoration;
import com.almera.dms.widget.dialog.ConfirmDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnableFundsFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.unable_funds_recycler_view)
  RecyclerView mUnableRecyclerView;
  @BindView(R.id.unable_funds_refresh_layout)
  SwipeRefreshLayout mUnableRefreshLayout;

  private BillListAdapter adapter;

  @Override
  protected void onViewInflated(View view) {
    // Stored in the inherited unbinder field; initRecyclerView needs the bound views, so it must
    // follow this call.
    unbinder = ButterKnife.bind(this, view);
    initRecyclerView();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_unable_funds;
  }

  @Override
  protected void initData() {
    // Paired with the unregister in onDestroyView; EventBus throws when the same subscriber
    // registers twice, so removing that unregister would make a later register of this fragment
    // fail.
    EventBus.getDefault().register(this);
    loadFirstPage();
    setToolbarTitleAndAction("不可用资金", R.drawable.ic_search_large, new BaseActivity.OnMenuClickListener() {
      @Override
      public void onMenuClick() {
        UrlRouter.open("dms://search?searchType=search_unable_funds", getActivity());
      }
    });
  }

  @Override
  protected void onPrepared() {

  }

  /**
   * Loads whatever page currentPage holds; unlike refreshData, it does not reset paging first.
   */
  @Override
  protected void loadFirstPage() {
    loadBills();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onLoadMoreRequested() {
    mUnableRecyclerView.post(new Runnable() {
      @Override
      public void run() {
        loadMoreData();
      }
    });
  }

  @Override
  public void onRefresh() {
    refreshData();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefresh(RefreshEvent2 event) {
    if (event.isRefresh()) {
      refreshData();
    }
  }

  private void loadBills() {
    addSubscription(ApiClient.getInstance().getBills(new ApiRequest(new ResponseCallback<Bill>(getActivity()) {
      @Override
      public void onSuccess(Bill data) {
        if (data != null) {
          totalPages = data.total_page;
          // The page counter advances here, before the isFirstPage check below, so that check runs
          // against the advanced counter.
          nextPage();
          if (isFirstPage()) {
            adapter.setNewData(data.funds_list);
            mUnableRecyclerView.scrollToPosition(0);
            // Headers are removed first, so a refresh replaces the header instead of stacking a
            // second one.
            adapter.removeAllHeaderView();
            adapter.addHeaderView(createHeaderView(data.getSumPrice(), data.description_list));
          } else {
            adapter.addData(data.funds_list);
          }
          updateEmptyView(data);
          onLoadComplete();
          showContent();
        }
      }

      @Override
      public void onError(Throwable e) {
        onLoadFailed();
        if (isFirstPage()) {
          // Only a failed first page replaces the screen with the error view.
          showError();
        } else {
          onLoadFailed();
        }
        super.onError(e);
      }
    }), currentPage, null));
  }

  /**
   * The header is inflated without a parent and added to the adapter by the caller. description is
   * final because the click listener reads it only when the question mark is tapped, passing it to
   * a dialog whose single button closes it.
   */
  private View createHeaderView(String sumPrice, final List<String> description) {
    View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_header_unable_funds, null);
    TextView dmsHome = (TextView) headerView.findViewById(R.id.header_unable_funds);
    dmsHome.setText(sumPrice);

    ImageView questionMark = (ImageView) headerView.findViewById(R.id.funds_header_question_mark);
    questionMark.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        new ConfirmDialog.Builder(getActivity())
                .setNegativeButton("关闭", new ConfirmDialog.OnNegativeListener() {
                  @Override
                  public void onClick(ConfirmDialog dialog) {
                    dialog.dismiss();
                  }
                })
                .setTitle("解释说明")
                .setContent(description)
                .show();
      }
    });
    return headerView;
  }


  private void updateEmptyView(Bill data) {
    // The empty view is installed only when StringUtils.isEmpty reports no funds; a non-empty page
    // leaves any earlier empty view in place.
    if (StringUtils.isEmpty(data.funds_list)) {
      View mEmptyView2 = LayoutInflater.from(getActivity()).inflate(R.layout
          .layout_list_empty, null);
      TextView textView = (TextView) mEmptyView2.findViewById(R.id.list_empty_text);
      textView.setText(R.string.str_empty_bill);
      adapter.setEmptyView(mEmptyView2);
    }
  }

  private void onLoadFailed() {
    // Stops the pull-to-refresh spinner and puts the adapter's load-more footer into its failed
    // state.
    mUnableRefreshLayout.setRefreshing(false);
    adapter.loadMoreFail();
  }

  private void initRecyclerView() {
    mUnableRefreshLayout.setOnRefreshListener(this);
    // The response callbacks in loadBills write to adapter, so this must run before any loadBills
    // result arrives.
    adapter = new BillListAdapter(true);
    adapter.setOnLoadMoreListener(this, mUnableRecyclerView);
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
    mUnableRecyclerView.setLayoutManager(mLayoutManager);
    mUnableRecyclerView.setAdapter(adapter);
    // Each row gets a spacing of 5 dp, converted to pixels by dp2px.
    mUnableRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(5), 0, 0));
  }

  private void onLoadComplete() {
    mUnableRefreshLayout.setRefreshing(false);
    adapter.loadMoreComplete();
  }

  private void refreshData() {
    // The spinner is switched on through post, so it is set on a later main-thread turn rather
    // than during the current call.
    mUnableRefreshLayout.post(new Runnable() {
      @Override
      public void run() {
        mUnableRefreshLayout.setRefreshing(true);
      }
    });
    // resetPage runs before loadBills, so the request is sent with the reset page number.
    resetPage();
    loadBills();
  }

  private void loadMoreData() {
    // When no pages remain, loadMoreEnd marks the list as finished and no request is sent.
    if (hasMorePages()) {
      loadBills();
    } else {
      adapter.loadMoreEnd();
    }
  }
}
