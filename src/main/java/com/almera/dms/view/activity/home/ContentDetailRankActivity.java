/*
 * Loads a ranking list from ApiClient.getShareRank and shows it in a RecyclerView below a fixed
 * header row. The five @Arg fields are filled from the launching bundle by
 * ContentDetailRankActivityBundleInjector. name becomes the title; beginTime, endTime, content and
 * type become the request. initData builds the list and then calls onActivityResultOk, which
 * fetches the rows and hands them to the adapter.
 */
package com.almera.dms.view.activity.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.model.response.ShareRankList;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.ShareContentAdapter;
import com.almera.dms.view.component.ContentRankItemView;
import com.almera.dms.view.component.decoration.LineDecoration;
import com.lzh.compiler.parceler.annotation.Arg;

public class ContentDetailRankActivity extends BaseLoadingActivity {

    @BindView(R.id.content_rank_recycler)
    RecyclerView mContentRankRecycler;

    @Arg
    String beginTime;

    @Arg
    String endTime;

    @Arg
    String type;

    @Arg
    String content;

    @Arg
    String name;

    private ShareContentAdapter adapter;

    @Override
    protected void onLoadingLayoutReady() {
        getLoadingHelper().setTitle(name);
    }

    @Override
    protected void initData() {
        // Views must be bound before the code below uses them; mContentRankRecycler is null until
        // this call.
        ButterKnife.bind(this);
        adapter = new ShareContentAdapter(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mContentRankRecycler.setLayoutManager(layoutManager);
        // Header row: a ContentRankItemView with text size 12, the header background color and the
        // guide label. It is added to the adapter ahead of the data rows.
        ContentRankItemView headerRank = new ContentRankItemView(this);
        headerRank.setTextSize(12.0F);
        headerRank.setBackgroundColor(getResources().getColor(R.color.content_rank_header_bg));
        headerRank.setGuideLabel();
        adapter.addHeaderView(headerRank);
        NavigationUtils.setViewSize(headerRank, -1.0F, 54.0F);
        mContentRankRecycler.addItemDecoration(new LineDecoration(getResources().getColor(R.color.rank_divider), 0, 0, 0, 1));
        mContentRankRecycler.setAdapter(adapter);
        // onActivityResultOk also serves as the loader, so the first fetch starts here.
        onActivityResultOk();
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.toolbar_main;
    }

    @Override
    protected void initContentViews() {

    }

    @Override
    protected void onActivityResultOk() {
        // Arguments go in the order beginTime, endTime, content, type, which differs from the
        // field order. On success the content view is shown and setNewData replaces the rows with
        // rank_list. Errors are left to BaseErrorSubscriber, since onError is not overridden.
        addSubscription(ApiClient.getInstance().getShareRank(
                new DelegateSubscriber<>(new BaseErrorSubscriber<ShareRankList>(this) {
                    @Override
                    public void onNext(ShareRankList shareRankList) {
                        showContent();
                        adapter.setNewData(shareRankList.rank_list);
                    }
                }), beginTime, endTime, content, type));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_content_rank_detail;
    }
}
