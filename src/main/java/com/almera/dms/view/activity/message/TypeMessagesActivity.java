/*
 * Pages through one group's messages. loadMessages asks getMessages for currentPage of groupType,
 * stores total_page in totalPages, then replaces the rows on the first page and appends them on
 * later pages. Pull-to-refresh resets the page and loads again. The adapter's load-more calls
 * onLoadMoreRequested, which loads the next page while hasNextPage holds and otherwise shows the
 * end footer. Every successful page posts RefreshMessageEB(true), and the message tab and the
 * system message list reload on that event.
 */
package com.almera.dms.view.activity.message;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.model.eventbus.RefreshMessageEB;
import com.almera.dms.model.response.Messages;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.view.adapter.TypeMessageAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息列表 (dms://message?groupType=): the messages of one group, newest first, a page at a time
 * (list_message.php). The server marks the messages it answers read, so the message tab reloads its counts.
 */
public class TypeMessagesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.message_list)
    RecyclerView mMessageList;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;

    private String groupType;
    private TypeMessageAdapter adapter;

    @Override
    protected void onIntentReceived(Intent intent) {
        // The extra is read as it stands. When the intent carries none, groupType is null and is
        // passed to getMessages as null.
        groupType = intent.getStringExtra("groupType");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_type_messages;
    }

    @Override
    protected void initViews() {
        // Binds mMessageList and mSwipeLayout, which initData uses right after.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        getLoadingHelper().setTitle(getString(R.string.message_list_title));
        adapter = new TypeMessageAdapter(null);
        mMessageList.setLayoutManager(new LinearLayoutManager(this));
        mMessageList.setAdapter(adapter);
        // Load-more is wired to the list, so reaching its end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mMessageList);
        mSwipeLayout.setOnRefreshListener(this);
        loadMessages();
    }

    private void loadMessages() {
        mSwipeLayout.setRefreshing(true);
        addSubscription(ApiClient.getInstance().getMessages(new DelegateSubscriber<>(new BaseErrorSubscriber<Messages>(this) {
            @Override
            public void onNext(Messages messages) {
                mSwipeLayout.setRefreshing(false);
                totalPages = messages.total_page;
                // Example: right after onRefresh the first page arrives and replaces all rows. The
                // page after it is appended with addData.
                if (isFirstPage()) {
                    adapter.setNewData(messages.msg);
                } else {
                    adapter.addData(messages.msg);
                }
                adapter.loadMoreComplete();
                // The page only advances after a success. A failed page is therefore requested
                // again on the next load-more or retry.
                nextPage();
                EventBus.getDefault().post(new RefreshMessageEB(true));
            }

            @Override
            public void onError(Throwable e) {
                mSwipeLayout.setRefreshing(false);
                // loadMoreFail shows the footer's failed state, from which the user can retry.
                adapter.loadMoreFail();
                super.onError(e);
            }
        }), currentPage, groupType));
    }

    @Override
    public void onRefresh() {
        // Resetting before loading makes isFirstPage true in onNext, so the refreshed page
        // replaces the old rows instead of being appended.
        resetPage();
        loadMessages();
    }

    @Override
    public void onLoadMoreRequested() {
        if (hasNextPage()) {
            loadMessages();
        } else {
            // With no page left, loadMoreEnd shows the no-more footer instead of sending a
            // request.
            adapter.loadMoreEnd();
        }
    }
}
