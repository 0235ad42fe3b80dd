/*
 * Lets the user pick one or more leaders of one kind from a paged, searchable server list and
 * returns the picks to the caller. The "from" extra sets the kind: 0 for project, 1 for design, 2
 * for construction. That kind chooses the title, the API call in onActivityResultOk, and how
 * appendLeaders turns the response into Leader items. Leaders passed in start out selected; they
 * are shown first on page one and filtered out of every server page, so each appears once. Typing
 * and pull-to-refresh restart from the first page, loading more fetches the next page, and submit
 * returns the adapter's selection as the "leaders" result extra.
 */
package com.almera.dms.view.activity.DesignBounce.NewRenovation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.model.DesignBounce.BuilderLeader;
import com.almera.dms.model.DesignBounce.DesignLeader;
import com.almera.dms.model.DesignBounce.Leader;
import com.almera.dms.model.DesignBounce.LeaderResult;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.SelectLeaderAdapter;
import com.almera.dms.view.component.decoration.Divider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectLeaderActivity extends BaseLoadingActivity {
    @BindView(R.id.managerList)
    RecyclerView managerList;
    @BindView(R.id.managerSearchEdit)
    EditText managerSearchEdit;
    @BindView(R.id.manager_refresh)
    SmartRefreshLayout manager_refresh;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.submit_sum)
    TextView submit_sum;
    private SelectLeaderAdapter leaderAdapter;
    // 搜索内容
    private String searchKeyword = "";
    // 负责人类型，0：项目负责人，1：设计负责人，2：施工负责人
    private int fromType = 0;
    /**
     * When true, submitting with an empty selection is refused with a toast.
     */
    private boolean isDc;

    /**
     * The leaders passed in by the caller. appendLeaders uses this list to skip duplicates and to
     * place these entries at the top of page one.
     */
    private List<Leader> selectedLeaders = new ArrayList<>();

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_select_leader;
    }

    /**
     * Only fromType 0, 1 or 2 makes onActivityResultOk load anything. leaders is cast to
     * Serializable, so the runtime list must be serializable (an ArrayList, for example) or the
     * cast throws ClassCastException.
     */
    public static Intent createIntent(Context context, int fromType, List<Leader> leaders) {
        IntentBuilder intentBuilder = new IntentBuilder();
        intentBuilder.setTargetClass(context, SelectLeaderActivity.class);
        intentBuilder.putInt("from", fromType);
        intentBuilder.putSerializable("fromLeaders", (Serializable) leaders);
        return intentBuilder.getIntent();
    }

    /**
     * Same as createIntent, plus the isDc flag. The flag goes in through putSerializable and is
     * read back with getBooleanExtra in initContentViews, which defaults to false when it is
     * absent.
     */
    public static Intent createIntentWithDc(Context context, int fromType, List<Leader> leaders, boolean isDc) {
        IntentBuilder intentBuilder = new IntentBuilder();
        intentBuilder.setTargetClass(context, SelectLeaderActivity.class);
        intentBuilder.putInt("from", fromType);
        intentBuilder.putSerializable("fromLeaders", (Serializable) leaders);
        intentBuilder.putSerializable("isDc", isDc);
        return intentBuilder.getIntent();
    }

    @Override
    protected void initContentViews() {
        ButterKnife.bind(this);
        // Any value other than 0 or 1 gets the construction-leader title, but of those values only
        // 2 also sends a request in onActivityResultOk.
        fromType = getIntent().getIntExtra("from", 0);
        if (fromType == 0) {
            getLoadingHelper().setTitle("选择项目负责人");
        } else if (fromType == 1) {
            getLoadingHelper().setTitle("选择设计负责人");
        } else {
            getLoadingHelper().setTitle("选择施工负责人");
        }
        // Unchecked cast of the incoming list. A missing extra leaves an empty selection instead
        // of null.
        selectedLeaders = (List<Leader>) getIntent().getSerializableExtra("fromLeaders");
        if (selectedLeaders == null) {
            selectedLeaders = new ArrayList<>();
        }
        isDc = getIntent().getBooleanExtra("isDc", false);
        showContent();
        managerList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        leaderAdapter = new SelectLeaderAdapter(new ArrayList<>());
        leaderAdapter.setSelectedLeaders(selectedLeaders);
        // Both labels show the current selection size; three passed-in leaders give "确认3/120" and
        // "3人". The item click handler rebuilds the same text after every tap.
        submit.setText("确认" + selectedLeaders.size() + "/120");
        submit_sum.setText(selectedLeaders.size() + "人");
        leaderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap toggles the row by leader_id. The whole selection is scanned; if the id is
                // found, the last match is removed, otherwise the row is appended. With selection
                // [A,B], tapping B leaves [A] and tapping C gives [A,B,C].
                Leader json = (Leader) leaderAdapter.getData().get(position);
                List<Leader> leaders = leaderAdapter.getSelectedLeaders();
                int deleteIndex = -1;
                for (int i = 0; i < leaders.size(); i++) {
                    if (json.leader_id.equals(leaders.get(i).leader_id)) {
                        deleteIndex = i;
                    }
                }
                if (deleteIndex >= 0) {
                    leaders.remove(deleteIndex);
                } else {
                    leaders.add(json);
                }
                leaderAdapter.setSelectedLeaders(leaders);
                // Full refresh, so every visible row redraws its checked state from the updated
                // selection.
                leaderAdapter.notifyDataSetChanged();
                submit.setText("确认" + leaderAdapter.getSelectedLeaders().size() + "/120");
                submit_sum.setText(leaderAdapter.getSelectedLeaders().size() + "人");
            }
        });
        managerList.setAdapter(leaderAdapter);
        Divider.Builder dividerBuilder = new Divider.Builder();
        // Half-dp light grey divider, inset 16dp on both sides.
        dividerBuilder.height(DisplayUtils.Dimens.dpToPx(0.5f));
        dividerBuilder.color(Color.parseColor("#E5E5E5"));
        dividerBuilder.leftInset(DisplayUtils.Dimens.dpToPxInt(16));
        dividerBuilder.rightInset(DisplayUtils.Dimens.dpToPxInt(16));
        managerList.addItemDecoration(dividerBuilder.build());

        managerSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change starts a new first-page search using the whole current text.
                searchKeyword = s.toString();
                resetPage();
                onActivityResultOk();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        manager_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // hasNextPage and currentPage belong to the base class. When there is no next
                // page, the footer shows the no-more-data state and no request is sent.
                if (hasNextPage()) {
                    onActivityResultOk();
                } else {
                    manager_refresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh restarts from the first page, and appendLeaders replaces the list with
                // that page's response.
                resetPage();
                onActivityResultOk();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-selection check applies only when isDc. The toast names design leaders
                // for type 1 and construction leaders for any other type.
                if (isDc) {
                    if (leaderAdapter.getSelectedLeaders().size() == 0) {
                        if (fromType == 1) {
                            ToastUtil.show("设计负责人至少选择一个");
                        } else {
                            ToastUtil.show("施工负责人至少选择一个");
                        }
                        return;
                    }
                }
                Intent intent = new Intent();
                // Returns the adapter's selection, cast to Serializable, as the "leaders" extra
                // together with RESULT_OK, then closes the screen.
                intent.putExtra("leaders", (Serializable) leaderAdapter.getSelectedLeaders());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.toolbar_main;
    }

    @Override
    protected void onLoadingLayoutReady() {

    }

    @Override
    protected void initData() {
        // The first load uses whatever page the base class starts at; appendLeaders treats page 1
        // as a fresh list.
        onActivityResultOk();
    }

    @Override
    protected void onActivityResultOk() {
        // The page is captured before the call, so the callback records the page that was actually
        // requested even if currentPage changes before the response arrives.
        final int page = currentPage;
        // The three branches differ only in the endpoint. Each passes the page and the keyword,
        // and on error only stops the refresh and load-more indicators, leaving the list and the
        // page unchanged.
        if (fromType == 0) {
            addSubscription(ApiClient.getInstance().getLeaderList(
                    new DelegateSubscriber<>(new ResponseCallback<LeaderResult>() {
                        @Override
                        public void onNext(LeaderResult leaderResult) {
                            appendLeaders(leaderResult, page);
                        }

                        @Override
                        public void onError(Throwable e) {
                            manager_refresh.finishRefresh();
                            manager_refresh.finishLoadMore();
                        }
                    }), currentPage, searchKeyword));
        } else if (fromType == 1) {
            addSubscription(ApiClient.getInstance().getLeaderRecord(
                    new DelegateSubscriber<>(new ResponseCallback<LeaderResult>() {
                        @Override
                        public void onNext(LeaderResult leaderResult) {
                            appendLeaders(leaderResult, page);
                        }

                        @Override
                        public void onError(Throwable e) {
                            manager_refresh.finishRefresh();
                            manager_refresh.finishLoadMore();
                        }
                    }), currentPage, searchKeyword));
        } else if (fromType == 2) {
            addSubscription(ApiClient.getInstance().getLeaderInfo(
                    new DelegateSubscriber<>(new ResponseCallback<LeaderResult>() {
                        @Override
                        public void onNext(LeaderResult leaderResult) {
                            appendLeaders(leaderResult, page);
                        }

                        @Override
                        public void onError(Throwable e) {
                            manager_refresh.finishRefresh();
                            manager_refresh.finishLoadMore();
                        }
                    }), currentPage, searchKeyword));
        }
    }

    /**
     * Turns one response page into Leader items and drops those already selected. It then replaces
     * the adapter's data on page 1 or appends on later pages, and advances the paging state.
     */
    private void appendLeaders(LeaderResult leaderResult, int page) {
        List<Leader> listSelect = new ArrayList<>();
        List<Leader> listAppend = new ArrayList<>();
        switch (fromType) {
            case 0:
                // Type 0 uses the response's leader list directly. Types 1 and 2 build Leader
                // objects from each designer's or builder's id, name and role name. Any other type
                // leaves the list empty.
                listAppend = leaderResult.leader;
                break;
            case 1:
                for (int i = 0; i < leaderResult.designers.size(); i++) {
                    DesignLeader designLeader = leaderResult.designers.get(i);
                    Leader leader = new Leader(designLeader.designer_id, designLeader.designer_name, designLeader.role_name);
                    listAppend.add(leader);
                }
                break;
            case 2:
                for (int i = 0; i < leaderResult.builders.size(); i++) {
                    BuilderLeader builderLeader = leaderResult.builders.get(i);
                    Leader leader = new Leader(builderLeader.builder_id, builderLeader.builder_name, builderLeader.role_name);
                    listAppend.add(leader);
                }
                break;
        }

        // 跳过已选中的负责人，第一页时把已选中的放在最前面
        for (int i = 0; i < listAppend.size(); i++) {
            boolean select = false;
            for (int k = 0; k < selectedLeaders.size(); k++) {
                if (selectedLeaders.get(k).leader_id.equals(listAppend.get(i).leader_id)) {
                    select = true;
                }
            }
            if (!select) {
                listSelect.add(listAppend.get(i));
            }
        }
        if (page == 1) {
            // Only page one receives the preselected leaders at index 0, so they are not repeated
            // when later pages are appended.
            listSelect.addAll(0, selectedLeaders);
            leaderAdapter.setNewData(listSelect);
        } else {
            leaderAdapter.addData(listSelect);
        }
        // After page 2 loads, currentPage becomes 3. totalPages is taken from the response's
        // total_page and stored for the base class's paging.
        currentPage = page + 1;
        totalPages = leaderResult.total_page;
        // Both indicators are stopped because this method serves refresh and load-more alike.
        manager_refresh.finishRefresh();
        manager_refresh.finishLoadMore();
    }

}
