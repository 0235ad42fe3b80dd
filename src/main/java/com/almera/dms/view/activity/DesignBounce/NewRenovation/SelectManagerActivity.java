/*
 * Lets the user pick one manager from a paged, searchable list and returns the pick to the caller
 * under the "manager" extra. In design mode the rows come from the designer endpoint, whose shops
 * are converted into Manager objects; otherwise they come from the manager endpoint.
 * initContentViews reads the intent and wires the listeners, then initData issues the first
 * request. Typing in the search box, pull-to-refresh and load-more all call onActivityResultOk,
 * which sends currentPage and searchKeyword and advances currentPage when a reply is applied. The
 * selection is kept in the adapter and decides whether submit is enabled.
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
import com.almera.dms.model.Supply.DesignerResult;
import com.almera.dms.model.Supply.ManagerResult;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.SelectManagerAdapter;
import com.almera.dms.view.component.decoration.Divider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SelectManagerActivity extends BaseLoadingActivity {

    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.manager_list)
    RecyclerView managerList;
    @BindView(R.id.manager_refresh)
    SmartRefreshLayout manager_refresh;
    @BindView(R.id.manager_search_edit)
    EditText managerSearchEdit;

    /**
     * Holds both the loaded rows and the current selection; the click handler and submit read the
     * selection back from here rather than from selectedManager.
     */
    private SelectManagerAdapter managerAdapter;
    /**
     * Read once from the intent; it chooses the title, which endpoint onActivityResultOk calls,
     * and whether a back press reports RESULT_OK.
     */
    private boolean isDesign;

    /**
     * The selection the caller passed in, or null when none was passed; it is only used to seed
     * the adapter.
     */
    private ManagerResult.Manager selectedManager;
    /**
     * Sent with every request, so load-more pages stay filtered by the same text; it stays empty
     * until the user types.
     */
    private String searchKeyword = "";
    /**
     * Counter tagging each request; a reply whose captured id no longer equals this value is
     * dropped.
     */
    private int lastRequestId;

    /**
     * No isDesign extra is stored, so initContentViews falls back to false and the screen runs in
     * manager mode.
     */
    public static Intent newIntent(Context context,ManagerResult.Manager selectedManager) {
        IntentBuilder intentBuilder = new IntentBuilder();
        intentBuilder.setTargetClass(context, SelectManagerActivity.class);
        intentBuilder.putSerializable("manager", selectedManager);
        return intentBuilder.getIntent();
    }

    /**
     * Stores the mode flag alongside the preselected manager; both are read back in
     * initContentViews.
     */
    public static Intent newDesignIntent(Context context,ManagerResult.Manager selectedManager, boolean isDesign) {
        IntentBuilder intentBuilder = new IntentBuilder();
        intentBuilder.setTargetClass(context, SelectManagerActivity.class);
        intentBuilder.putSerializable("isDesign", isDesign);
        intentBuilder.putSerializable("manager", selectedManager);
        return intentBuilder.getIntent();
    }



    @Override
    public int getContentLayoutId() {
        return R.layout.layout_start_from_design;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.toolbar_main;
    }

    @Override
    protected void onLoadingLayoutReady() {

    }

    @Override
    protected void initContentViews() {
        ButterKnife.bind(this);
        // Defaults to false when the extra is absent, which is the case for intents from
        // newIntent.
        isDesign = getIntent().getBooleanExtra("isDesign", false);
        selectedManager = (ManagerResult.Manager)getIntent().getSerializableExtra("manager");

        if (isDesign) {
            getLoadingHelper().setTitle("选择设计师店铺");
        } else {
            getLoadingHelper().setTitle("选择施工团队");
        }
        // The content is shown at once, before any data arrives, so the list starts empty and
        // fills when the first reply lands.
        showContent();

        managerList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        managerAdapter = new SelectManagerAdapter(new ArrayList<ManagerResult.Manager>());
        managerAdapter.setSelectedManager(selectedManager);
        // Submit is enabled here only for a preselection; with none, its state is left as the
        // layout sets it until a row is tapped.
        if (selectedManager != null) {
            submit.setEnabled(true);
        }

        managerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected row again clears the selection; rows are compared by
                // manager_id, not by object, so a preselection from the intent matches a freshly
                // loaded row with the same id. Example: preselected id "7", tapping the row with
                // id "7" clears it, tapping id "9" selects that row.
                if (managerAdapter.getSelectedManager()!= null && managerAdapter.getSelectedManager().manager_id.equals(managerAdapter.getData().get(position).manager_id)) {
                    managerAdapter.setSelectedManager(null);
                } else {
                    managerAdapter.setSelectedManager(managerAdapter.getData().get(position));
                }
                // A full refresh is needed so the previously selected row redraws as well as the
                // tapped one.
                managerAdapter.notifyDataSetChanged();
                // Keeps submit enabled exactly when a manager is selected.
                if (managerAdapter.getSelectedManager() != null) {
                    submit.setEnabled(true);
                } else {
                    submit.setEnabled(false);
                }

            }
        });
        managerList.setAdapter(managerAdapter);
        Divider.Builder dividerBuilder = new Divider.Builder();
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

                // Every keystroke restarts paging at the first page and fires a request; responses
                // are not cancelled, so a reply that lands after a newer request is ignored.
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
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When the paging check reports no further page, the footer is switched to its
                // no-more-data state instead of sending a request.
                if (hasNextPage()) {
                    onActivityResultOk();
                } else {
                    manager_refresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts again from the first page, so the reply replaces the list
                // instead of being appended.
                resetPage();
                onActivityResultOk();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Uses the same "manager" key as the intents, so the caller can hand the result
                // back as the preselection on the next launch; the button is only enabled with a
                // selection.
                intent.putExtra("manager", managerAdapter.getSelectedManager());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // First load, with the starting page and an empty keyword.
        onActivityResultOk();
    }

    @Override
    public void onBackPressed() {
        // In design mode backing out still reports RESULT_OK, but with no data intent; in manager
        // mode no result is set here.
        if (isDesign) {
            setResult(RESULT_OK);
        }
        finish();
        NavigationUtils.afterFinish(this);
    }

    @Override
    protected void onActivityResultOk() {
        // Pre-incremented so the id captured by this request equals lastRequestId until another
        // request starts. Example: a keystroke sends request 3 and the next keystroke sends 4;
        // when reply 3 arrives, 3 != 4 and it is dropped.
        final int requestId = ++lastRequestId;
        if (isDesign) {
            addSubscription(ApiClient.getInstance().getDesigner(new DelegateSubscriber<DesignerResult>(new ResponseCallback<DesignerResult>() {
                @Override
                public void onError(Throwable error) {
                    // Errors only stop the animations; the list and currentPage are untouched, so
                    // the next load-more asks for the same page again.
                    manager_refresh.finishRefresh();
                    manager_refresh.finishLoadMore();
                }

                @Override
                public void onNext(DesignerResult designerResult) {
                    // The animations are stopped before the staleness check so that a dropped
                    // reply still ends the spinner.
                    manager_refresh.finishRefresh();
                    manager_refresh.finishLoadMore();
                    if (requestId != lastRequestId) {
                        return;
                    }
                    if (CommonUtils.isListNotEmptyRaw(designerResult.shop)) {
                        List<ManagerResult.Manager> managerList = new ArrayList<>();
                        for (int i = 0; i < designerResult.shop.size(); i++) {
                            // Each shop is converted into a Manager from its shop_id and
                            // shop_name, so the same adapter and the manager_id comparison serve
                            // both modes.
                            managerList.add(new ManagerResult.Manager(designerResult.shop.get(i).shop_id,designerResult.shop.get(i).shop_name));
                        }
                        // Page 1 replaces the data and later pages append; an empty first page
                        // clears the list.
                        if (currentPage == 1) {
                            managerAdapter.setNewData(managerList);
                        } else {
                            managerAdapter.addData(managerList);
                        }

                    } else if (currentPage == 1) {
                        managerAdapter.setNewData(new ArrayList<ManagerResult.Manager>());
                    }
                    // currentPage advances even when the page came back empty; totalPages is
                    // stored for the paging check used by load-more.
                    currentPage++;
                    totalPages = designerResult.total_page;
                }
            }), currentPage, searchKeyword));
        } else {
            // Manager mode follows the same steps as design mode, except that the reply's list is
            // used without conversion.
            addSubscription(ApiClient.getInstance().getManager(new DelegateSubscriber<ManagerResult>(new ResponseCallback<ManagerResult>() {
                @Override
                public void onError(Throwable error) {
                    manager_refresh.finishRefresh();
                    manager_refresh.finishLoadMore();
                }

                @Override
                public void onNext(ManagerResult managerResult) {
                    manager_refresh.finishRefresh();
                    manager_refresh.finishLoadMore();
                    if (requestId != lastRequestId) {
                        return;
                    }
                    if (CommonUtils.isListNotEmptyRaw(managerResult.manager)) {
                        if (currentPage == 1) {
                            // The reply's own list object is handed to the adapter.
                            managerAdapter.setNewData(managerResult.manager);
                        } else {
                            managerAdapter.addData(managerResult.manager);
                        }

                    } else if (currentPage == 1) {
                        managerAdapter.setNewData(new ArrayList<ManagerResult.Manager>());
                    }
                    currentPage++;
                    // Paging total is taken from the reply after each applied page, so a search
                    // that narrows results also lowers it.
                    totalPages = managerResult.total_page;
                }
            }), currentPage, searchKeyword));
        }
    }
}
