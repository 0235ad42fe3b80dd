/*
 * Runs the message tab: each load asks ApiClient.getMessageGroups for the groups, then rebuilds
 * the header with the system group and fills the list with the boards. A load starts on
 * pull-to-refresh, on lazyLoad, on any activity result, and on a RefreshMessageEB or
 * NotifyAdminStatusChangeNewMsgEB whose isChange is true. EventBus is registered in initData and
 * unregistered in onDestroyView. Every load path touches refreshLayout and adapter, so initViews
 * must have run before any of them.
 */
package com.almera.dms.view.activity.message;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.eventbus.RefreshMessageEB;
import com.almera.dms.model.eventbus.websocket.NotifyAdminStatusChangeNewMsgEB;
import com.almera.dms.model.response.Messages;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.BaseLazyFragment;
import com.almera.dms.view.adapter.MessageAdapter;
import com.almera.dms.view.component.MessageItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息 tab: the system messages on top (their groups open from there), then the customers' message boards, with
 * their unread counts (list_message_group.php). Reloads when a board is read or a new message arrives.
 */
public class MessageFragment extends BaseLazyFragment {
    private SwipeRefreshLayout refreshLayout;
    private MessageAdapter adapter;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_messages;
    }

    @Override
    protected void initViews(View view) {
        refreshLayout = view.findViewById(R.id.message_refresh);
        refreshLayout.setOnRefreshListener(this::loadMessages);
        RecyclerView list = view.findViewById(R.id.message_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MessageAdapter(null);
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getLoadingHelper().setRightMenu("消息", null, R.drawable.ic_com_search, () -> NavigationUtils.openUrl(
                DmsConstants.accessor.getSearchUrl() + "?searchType=" + DmsConstants.accessor.getSearchMessageKey(), getActivity()));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void lazyLoad() {
        // lazyLoad can be called before initViews has built the adapter. The null check skips that
        // early call so that loadMessages does not touch views that are not there yet.
        if (adapter != null) {
            loadMessages();
        }
    }

    private void loadMessages() {
        // The spinner is switched on before the request and switched off in both onNext and
        // onError. A failed load therefore never leaves it spinning.
        refreshLayout.setRefreshing(true);
        addSubscription(ApiClient.getInstance().getMessageGroups(new DelegateSubscriber<>(new BaseErrorSubscriber<Messages>(getActivity()) {
            @Override
            public void onNext(Messages messages) {
                refreshLayout.setRefreshing(false);
                // Old headers are cleared first. Otherwise each reload would stack one more
                // system-group row above the list.
                adapter.removeAllHeaderView();
                // When the response has no sys_msg, no header is added, but the list below is
                // still replaced.
                if (messages.sys_msg != null) {
                    addGroup(messages.sys_msg, DmsConstants.accessor.getMessageSystemMessageUrl());
                }
                adapter.setNewData(messages.msg_list);
            }

            @Override
            public void onError(Throwable error) {
                refreshLayout.setRefreshing(false);
                super.onError(error);
            }
        })));
    }

    private void addGroup(Messages.Message group, String url) {
        MessageItem item = new MessageItem(getActivity());
        item.setItem(group);
        // Each header keeps the url it was given, so a tap opens that group's page in
        // NavigationUtils.openUrl.
        item.setOnClickListener(v -> NavigationUtils.openUrl(url, v.getContext()));
        adapter.addHeaderView(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagesRead(RefreshMessageEB event) {
        if (event.isChange()) {
            loadMessages();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessages(NotifyAdminStatusChangeNewMsgEB event) {
        if (event.isChange()) {
            loadMessages();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after every result, whatever the request or result code, so counts changed on
        // the opened screen show up on return.
        loadMessages();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view goes stops later events from calling loadMessages on views
        // that no longer exist.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
