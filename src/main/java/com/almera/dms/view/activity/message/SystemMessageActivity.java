/*
 * Lists the message groups: one getMessageGroups call per load, with sys_msg placed first and
 * group_list after it, handed to the adapter as a single new list. The activity registers on
 * EventBus in initData and loads the groups once. It loads again on each RefreshMessageEB with
 * isChange true, and unregisters in onDestroy. Errors go to BaseErrorSubscriber, which is not
 * overridden here.
 */
package com.almera.dms.view.activity.message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.R;
import com.almera.dms.model.eventbus.RefreshMessageEB;
import com.almera.dms.model.response.Messages;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.view.adapter.SystemMessageAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息 (dms://message/system_message): the message groups, the system notices first, each with its latest
 * message and whether it has unread ones (list_message_group.php); a group opens its messages. Reloads when
 * messages have been read.
 */
public class SystemMessageActivity extends BaseActivity {
    private SystemMessageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_messages;
    }

    @Override
    protected void initViews() {
        RecyclerView list = findViewById(R.id.system_message_recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SystemMessageAdapter();
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getLoadingHelper().setTitle(getString(R.string.message_system_title));
        EventBus.getDefault().register(this);
        // Registration comes before the first load, so a read event posted while that load runs
        // still triggers a reload.
        loadGroups();
    }

    private void loadGroups() {
        addSubscription(ApiClient.getInstance().getMessageGroups(new DelegateSubscriber<>(new BaseErrorSubscriber<Messages>(this) {
            @Override
            public void onNext(Messages messages) {
                // A fresh list is built on every response. If both sys_msg and group_list are
                // null, it stays empty and setNewData clears the screen.
                List<Messages.Message> groups = new ArrayList<>();
                if (messages.sys_msg != null) {
                    groups.add(messages.sys_msg);
                }
                if (messages.group_list != null) {
                    groups.addAll(messages.group_list);
                }
                adapter.setNewData(groups);
            }
        })));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagesRead(RefreshMessageEB event) {
        if (event.isChange()) {
            loadGroups();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is gone, so no event reaches an adapter whose views are
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
