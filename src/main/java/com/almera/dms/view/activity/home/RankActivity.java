/*
 * One screen serves three rankings chosen by the rankType argument: "share", "flow" and "content".
 * initData builds the adapter and list headers for that mode, wires pull-to-refresh and load-more,
 * and starts the first load. onActivityResultOk is the single entry point for fetching: refresh,
 * load-more, date changes and filter changes all end up there. Each mode calls a different
 * ApiClient method, and the callback fills the adapter and the empty view. Only "content" reads
 * total_page and advances the page, using the paging state and helpers inherited from
 * BaseActivity.
 */
package com.almera.dms.view.activity.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.response.Category;
import com.almera.dms.model.response.ShareRankList;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DateUtil;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.view.adapter.ShareContentAdapter;
import com.almera.dms.view.adapter.ShareRankAdapter;
import com.almera.dms.view.component.ContentRankItemView;
import com.almera.dms.view.component.CustomLoadMoreView;
import com.almera.dms.view.component.DateIntervalView;
import com.almera.dms.view.component.RankFilterView;
import com.almera.dms.view.component.decoration.LineDecoration;
import com.lzh.compiler.parceler.annotation.Arg;

import java.util.Calendar;
import java.util.List;

/**
 * 排行版界面
 */
public class RankActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Read in both initData and onActivityResultOk; a value other than the three handled cases
     * leaves both adapters null.
     */
    @Arg
    String rankType;


    @BindView(R.id.rank_refresh)
    SwipeRefreshLayout mRankRefresh;

    @BindView(R.id.rank_recycler)
    RecyclerView mRankRecycler;

    @BindView(R.id.content_rank_total)
    FrameLayout mContentRankTotal;

    @BindView(R.id.content_rank_click_total)
    TextView mContentRankClickTotal;
    @BindView(R.id.content_rank_share_total)
    TextView mContentRankShareTotal;
    @BindView(R.id.content_rank_percent_total)
    TextView mContentRankPercentTotal;

    @BindView(R.id.rank_content)
    FrameLayout mRankContent;

    /**
     * Inflated once and moved in and out of mRankContent by updateEmptyState.
     */
    private View emptyView;

    private ShareRankAdapter mRankAdapter;

    private ShareContentAdapter mContentAdapter;

    private RankFilterView mRankFilter;

    /**
     * The selected date range. While these are null, requests send empty strings for the dates. In
     * "content" mode they are overwritten with the range the server returns.
     */
    private Calendar mBeginTime;
    private Calendar mEndTime;
    private DateIntervalView mDateInterval;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_rank;
    }

    /**
     * Puts a date-range picker at the top of whichever adapter exists. Picking a range stores it
     * and calls onRefresh, which resets paging and fetches again.
     */
    private void addDateIntervalHeader() {
        mDateInterval = new DateIntervalView(this);
        mDateInterval.setOnSelectedDateListener(new DateIntervalView.OnDateRangeSelectedListener() {
            @Override
            public void onDateRangeSelected(Calendar begin, Calendar end) {
                mBeginTime = begin;
                mEndTime = end;
                onRefresh();
            }
        });

        if (mRankAdapter != null) {
            mRankAdapter.addHeaderView(mDateInterval);
        } else {
            mContentAdapter.addHeaderView(mDateInterval);
        }
        int height = DisplayUtils.dimens.toPx(107);
    }

    @Override
    protected void initData() {
        // A null parent means the empty view is inflated without layout params from a container.
        LayoutInflater li = LayoutInflater.from(this);
        emptyView = li.inflate(R.layout.layout_list_empty, null);

        mRankRefresh.setOnRefreshListener(this);

        // The totals bar stays hidden until the first "content" page arrives.
        mContentRankTotal.setVisibility(View.GONE);

        ContentRankItemView crView = null;
        // Exactly one of mRankAdapter ("share", "flow") and mContentAdapter ("content") is created
        // here. Later code tests mRankAdapter != null to choose between them.
        switch (rankType) {
            case "share":
                getLoadingHelper().setTitle("分享点击排行");
                mRankAdapter = new ShareRankAdapter("share");
                mRankAdapter.setLoadMoreView(new CustomLoadMoreView());
                mRankAdapter.setOnLoadMoreListener(this, mRankRecycler);

                addDateIntervalHeader();

                break;
            case "flow":
                getLoadingHelper().setTitle("引流报名排行");

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dimens.toPx(50));
                mRankFilter = new RankFilterView(this);
                mRankFilter.setOnSelectedListener(new RankFilterView.OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(Category.Option option) {
                        // A filter change fetches directly without resetting the page, which the
                        // "flow" request does not send anyway.
                        onActivityResultOk();
                    }
                });
                mRankFilter.setLayoutParams(layoutParams);

                mRankAdapter = new ShareRankAdapter("flow");
                mRankAdapter.setLoadMoreView(new CustomLoadMoreView());
                mRankAdapter.setOnLoadMoreListener(this, mRankRecycler);
                mRankAdapter.addHeaderView(mRankFilter);
                int height = DisplayUtils.dimens.toPx(60);

                break;
            case "content":
                getLoadingHelper().setTitle("内容点击排行");
                mContentAdapter = new ShareContentAdapter(false);
                mContentAdapter.setLoadMoreView(new CustomLoadMoreView());
                mContentAdapter.setOnLoadMoreListener(this, mRankRecycler);

                addDateIntervalHeader();

                crView = new ContentRankItemView(this);
                crView.setTextSize(12);
                mRankRefresh.setPadding(0, 0, 0, DisplayUtils.dimens.toPx(41));
                crView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dimens.toPx(54)));
        }

        // A spacer added after the date or filter header. For "content" it is followed by crView,
        // so the header order is picker, spacer, column row.
        View dv = new View(this);
        dv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dimens.toPx(10)));

        if (mRankAdapter != null) {
            mRankAdapter.addHeaderView(dv);
        } else {
            mContentAdapter.addHeaderView(dv);
        }
        if (crView != null) {
            mContentAdapter.addHeaderView(crView);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRankRecycler.setLayoutManager(layoutManager);
        mRankRecycler.addItemDecoration(new LineDecoration(getResources().getColor(R.color.rank_divider), 0, 0, 0, 1));

        if (mRankAdapter != null) {
            mRankRecycler.setAdapter(mRankAdapter);
        } else {
            mRankRecycler.setAdapter(mContentAdapter);
            // Only content rows are clickable. The click opens a URL carrying the current date
            // range in formatDate form and the row's content, name and type values.
            mContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ShareRankList.Rank rank = (ShareRankList.Rank) adapter.getData().get(position);
                    NavigationUtils.openUrl(DmsConstants.accessor.getHomeContentRankDetailUrl() +
                            "?beginTime=" + DateUtil.formatYmdMillis(mBeginTime.getTimeInMillis()) +
                            "&endTime=" + DateUtil.formatYmdMillis(mEndTime.getTimeInMillis()) +
                            "&content=" + rank.content +
                            "&name=" + rank.name +
                            "&type=" + rank.type,
                            RankActivity.this
                    );
                }
            });
        }

        // First load, through the same path that refresh and load-more use.
        onActivityResultOk();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting runs the load on a later main-looper pass rather than inside the adapter's
        // load-more callback, which avoids changing the adapter while RecyclerView is scrolling or
        // laying out.
        mRankRecycler.post(new Runnable() {
            @Override
            public void run() {
                loadMoreOrFinish();
            }
        });
    }

    /**
     * Fetches again while the inherited paging reports another page; otherwise marks the list as
     * fully loaded on whichever adapter exists.
     */
    private void loadMoreOrFinish() {
        if (hasNextPage()) {
            onActivityResultOk();
        } else {
            if (mContentAdapter != null) {
                mContentAdapter.loadMoreEnd();
            } else {
                mRankAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Resets the inherited page counter before fetching so "content" mode replaces its data
     * instead of appending.
     */
    @Override
    public void onRefresh() {
        resetPage();
        onActivityResultOk();
    }

    /**
     * Shows the empty view when the list is null or empty. Removing it before adding ensures it is
     * attached at most once, since adding a view that already has a parent throws.
     */
    private <T> void updateEmptyState(List<T> list) {
        if (CommonUtils.isListEmpty(list)) {
            TextView textEmpty = emptyView.findViewById(R.id.text_empty);
            textEmpty.setText("列表是空的");
            mRankContent.removeView(emptyView);
            mRankContent.addView(emptyView);
        } else {
            mRankContent.removeView(emptyView);
        }
    }


    /**
     * Sends the request for the current mode. A null date or filter is sent as an empty string.
     */
    @Override
    protected void onActivityResultOk() {
        switch (rankType) {
            case "share":
                // "share" sends only the date range. The returned begin_time and end_time are
                // shown in the picker but are not stored in mBeginTime or mEndTime.
                addSubscription(ApiClient.getInstance().getShareRankByDate(new DelegateSubscriber<>(new BaseErrorSubscriber<ShareRankList>(this) {
                    @Override
                    public void onNext(ShareRankList rankList) {
                        mRankRefresh.setRefreshing(false);
                        // mDateInterval is always created for "share", so the new data is set
                        // here.
                        if (mDateInterval != null) {
                            Calendar beginTime = DateUtil.parseDate(rankList.begin_time);
                            Calendar endTime = DateUtil.parseDate(rankList.end_time);
                            mDateInterval.setDateRange(beginTime, endTime);
                            mRankAdapter.setNewData(rankList.rank_list);
                        }

                        updateEmptyState(rankList.rank_list);
                        mRankAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The adapter's load-more state is failed first, then the base subscriber
                        // handles the error, then the refresh spinner stops.
                        mRankAdapter.loadMoreFail();
                        super.onError(e);
                        mRankRefresh.setRefreshing(false);
                    }
                }), mBeginTime == null ? "" : DateUtil.formatYmdMillis(mBeginTime.getTimeInMillis()), mEndTime == null ? "" : DateUtil.formatYmdMillis(mEndTime.getTimeInMillis())));
                break;
            case "flow":
                // "flow" sends only the selected option_id. Each response replaces the filter's
                // options and the whole list, since no page is sent.
                addSubscription(ApiClient.getInstance().getShareRankList(new DelegateSubscriber<>(new BaseErrorSubscriber<ShareRankList>(this) {
                    @Override
                    public void onNext(ShareRankList rankList) {
                        mRankRefresh.setRefreshing(false);
                        if (mRankFilter != null) {
                            mRankFilter.setRankFilter(rankList.option_list);
                            mRankAdapter.setNewData(rankList.rank_list);
                        }

                        updateEmptyState(rankList.rank_list);
                        mRankAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRankAdapter.loadMoreFail();
                        super.onError(e);
                        mRankRefresh.setRefreshing(false);
                    }
                }), mRankFilter != null && mRankFilter.getSelectedOption() != null ? mRankFilter.getSelectedOption().option_id : ""));
                break;
            case "content":
                addSubscription(ApiClient.getInstance().getShareRankByPeriod(new DelegateSubscriber<>(new BaseErrorSubscriber<ShareRankList>(this) {
                    @Override
                    public void onNext(ShareRankList rankList) {
                        // total_page feeds the inherited hasNextPage check used by
                        // loadMoreOrFinish.
                        totalPages = rankList.total_page;
                        if (mDateInterval != null) {
                            // The server's range is stored back, so later pages and row clicks use
                            // the same dates shown in the picker.
                            mBeginTime = DateUtil.parseDate(rankList.begin_time);
                            mEndTime = DateUtil.parseDate(rankList.end_time);
                            mDateInterval.setDateRange(mBeginTime, mEndTime);
                        }
                        // The first page replaces the data and fills the totals; later pages are
                        // appended, and only the first page updates the empty state.
                        if (isFirstPage()) {
                            mContentAdapter.setNewData(rankList.rank_list);

                            mContentRankTotal.setVisibility(View.VISIBLE);
                            mContentRankShareTotal.setText(rankList.total.share_num);
                            mContentRankClickTotal.setText(rankList.total.valid_view_num);
                            // Click-through percentage: valid views divided by shares, times 100.
                            // For example, 30 valid views and 120 shares give 0.25, which becomes
                            // 25, is passed to formatPrice and gets "%" appended.
                            mContentRankPercentTotal.setText(CommonUtils.formatPrice(CommonUtils.divideDecimalStrings(rankList.total.valid_view_num, rankList.total.share_num) * 100) + "%");

                            updateEmptyState(rankList.rank_list);
                        } else {
                            mContentAdapter.addData(rankList.rank_list);
                        }

                        mRankRefresh.setRefreshing(false);
                        mContentAdapter.loadMoreComplete();
                        // The page is advanced only after a successful response, so a failed page
                        // is requested again on the next load-more.
                        nextPage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Paging is not advanced on failure; the adapter shows its retry state.
                        mContentAdapter.loadMoreFail();
                        super.onError(e);
                        mRankRefresh.setRefreshing(false);
                    }
                }), mBeginTime == null ? "" : DateUtil.formatYmdMillis(mBeginTime.getTimeInMillis()), mEndTime == null ? "" : DateUtil.formatYmdMillis(mEndTime.getTimeInMillis()), currentPage));
                break;
        }
    }
}
