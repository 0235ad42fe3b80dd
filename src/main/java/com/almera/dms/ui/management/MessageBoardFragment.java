/*
 * A paged list of message boards in a RecyclerView. Pull-down reloads it, scrolling extends it,
 * and it is marked stale when a chat message is sent elsewhere. Each request fetches the inherited
 * currentPage. The first page replaces the adapter data and scrolls to the top, later pages are
 * appended, and the counter then advances. A MessageSentEvent only sets needsRefresh, and the
 * reload runs on the next onResume. Registration with EventBus happens in initData and is undone
 * in onDestroyView.
 */
package com.almera.dms.ui.management;

import android.support.v4.widget.SwipeRefreshLayout;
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
import com.almera.dms.adapter.MessageListAdapter;
import com.almera.dms.api.subscriber.ApiRequest;
import com.almera.dms.api.subscriber.ResponseCallback;
import com.almera.dms.event.MessageSentEvent;
import com.almera.dms.util.DensityUtils;
import com.almera.dms.util.StringUtils;
import com.almera.dms.model.response.MessageBoard;
import com.almera.dms.ui.BaseActivity;
import com.almera.dms.ui.BaseFragment2;
import com.almera.dms.widget.decoration.SpaceItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageBoardFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.msg_recycler_view)
    RecyclerView mMsgRecyclerView;

    @BindView(R.id.msg_refresh_layout)
    SwipeRefreshLayout mMsgRefreshLayout;

    private MessageListAdapter adapter;
    
    /**
     * Set by a MessageSentEvent and consumed in onResume, so the reload waits until the list is
     * visible again.
     */
    private boolean needsRefresh;

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_board;
    }

    @Override
    protected void initData() {
        // Registration must come before any event is sent, and onDestroyView undoes it.
        EventBus.getDefault().register(this);
        initRecyclerView();
        // The search action opens the search screen with searchType set to search_message.
        setToolbarTitleAndAction(getString(R.string.message_board), R.drawable.ic_search_large, new BaseActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                com.lzh.nonview.router.a_2
                        .a("dms://search?searchType=search_message")
                        .a(getActivity());
            }
        });
        loadMessages();
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void onRetry() {
        refreshData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initData, so a recreated view registers once again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Defers loadMore to a later pass of the view's message queue rather than running it
        // inside the adapter's callback.
        mMsgRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadMore();
            }
        });
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    /**
     * Delivered on the main thread. Only events with isSent true mark the list stale.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(MessageSentEvent event) {
        if (event.isSent()) {
            needsRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared once the reload has started, so a later event marks the list stale
        // again.
        if (needsRefresh) {
            refreshData();
            needsRefresh = false;
        }
    }

    public void refreshData() {
        // setRefreshing is posted, so the spinner turns on in a later pass of the view's message
        // queue.
        mMsgRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mMsgRefreshLayout.setRefreshing(true);
            }
        });

        // Paging is reset before the request, so the reply takes the first-page branch and
        // replaces the list.
        resetPage();
        loadMessages();
    }

    private void initRecyclerView() {
        mMsgRefreshLayout.setOnRefreshListener(this);
        adapter = new MessageListAdapter((BaseActivity) getActivity(), null);
        adapter.setOnLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mMsgRecyclerView.setLayoutManager(layoutManager);
        mMsgRecyclerView.setAdapter(adapter);
        mMsgRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp(10), 0, 0));
    }

    /**
     * Loads the next page while pages remain; otherwise it tells the adapter that load-more has
     * ended.
     */
    private void loadMore() {
        if (hasMorePages()) {
            loadMessages();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void loadMessages() {
        this.addSubscription(ApiClient.getInstance().getMessageBoard(new ApiRequest<MessageBoard>(new ResponseCallback<MessageBoard>(getActivity()) {
            @Override
            public void onSuccess(MessageBoard result) {
                // Called before the null check, so the spinner and the load-more state clear even
                // when result is null.
                showLoadComplete();
                if (result != null) {
                    totalPages = result.total_page;
                    // The check runs before nextPage, so it still sees the page number that was
                    // just requested.
                    if (isFirstPage()) {
                        showContent();
                        adapter.setNewData(result.msg_list);
                        mMsgRecyclerView.scrollToPosition(0);
                    } else {
                        adapter.addData(result.msg_list);
                    }
                   
                    // Only sets an empty view when the returned page list is empty.
                    showEmptyView(result.msg_list);
                    nextPage();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stops the spinner and marks load-more as failed. On the first page it also shows
                // the error state, which onRetry resolves by refreshing.
                showLoadFailure();
                if (isFirstPage()) {
                    showLoadError();
                } else {
                    showLoadFailure();
                }
                super.onError(e);
            }
        }), null, currentPage));
    }


    private void showLoadFailure() {
        mMsgRefreshLayout.setRefreshing(false);
        adapter.loadMoreFail();
    }

    private void showLoadComplete() {
        mMsgRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    /**
     * Inflates the empty-state layout with the message-board text and hands it to the adapter.
     */
    private <T> void showEmptyView(List<T> list) {
        if (StringUtils.isEmpty(list)) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_empty, null);
            TextView textView = (TextView) view.findViewById(R.id.list_empty_text);
            textView.setText(R.string.str_empty_msg_board);
            adapter.setEmptyView(view);
        }
    }
}
