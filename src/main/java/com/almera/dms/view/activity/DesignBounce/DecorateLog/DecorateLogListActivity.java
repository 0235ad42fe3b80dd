/*
 * Shows a construction site's log entries page by page, filtered by a horizontal row of phase
 * types. onActivityResultOk fetches one page for projectId, phaseKey and currentPage. The first
 * page replaces the phase row and the list, later pages are appended, and each accepted response
 * advances currentPage and records total_page. Choosing a phase, refreshing, deleting a log and
 * returning from PhaseCraftActivity with RESULT_OK each call resetPage and reload. A status of 302
 * shows the server message and closes the screen when that dialog goes away.
 */
package com.almera.dms.view.activity.DesignBounce.DecorateLog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.model.DecorateLog.DecorateLog;
import com.almera.dms.model.Supply.Filter;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.DecorateLogAdapter;
import com.almera.dms.view.adapter.PhaseTypeAdapter;
import com.almera.dms.view.component.decoration.Divider;
import com.almera.dms.view.component.dialog.IconMessageDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class DecorateLogListActivity extends BaseLoadingActivity {
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.base_empty)
    LinearLayout baseEmpty;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tab_shadow)
    ImageView tabShadow;
    @BindView(R.id.add_decorate_log)
    TextView addDecorateLog;
    @BindView(R.id.button_lin)
    LinearLayout buttonLin;
    @BindView(R.id.phase_type_list)
    RecyclerView phase_type_list;
    @BindView(R.id.decorate_log_scroll)
    NestedScrollView decorate_log_scroll;
    private DecorateLogAdapter logAdapter;// 日志适配器
    private PhaseTypeAdapter phaseTypeAdapter;// 日志类型适配器
    /**
     * Holds the latest response that passed the 302 check.
     */
    private DecorateLog decorateLog;
    private String projectId;// 施工工地id
    /**
     * "" is the same key as the leading all-phases entry added to the phase row, and it is also
     * the value restored after a new log is added.
     */
    private String phaseKey = ""; // 装修阶段key

    public static Intent createIntent(Context context, String projectId) {
        IntentBuilder intentBuilder = new IntentBuilder();
        intentBuilder.setTargetClass(context, DecorateLogListActivity.class);
        intentBuilder.putString("project_id", projectId);
        return intentBuilder.getIntent();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_decorate_log_list;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.view_loading_frame;
    }

    @Override
    protected void onLoadingLayoutReady() {

    }

    @Override
    protected void initContentViews() {
        ButterKnife.bind(this);
        getLoadingHelper().setTitle("施工日志");
        projectId = getIntent().getStringExtra("project_id");
        phase_type_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The phase row scrolls horizontally with 10dp white gaps between chips.
        phase_type_list.addItemDecoration(new Divider.Builder().width(DisplayUtils.Dimens.dpToPx(10.0f)).color(Color.parseColor("#ffffff")).build());
        phaseTypeAdapter = new PhaseTypeAdapter(new ArrayList<Filter>());
        phase_type_list.setAdapter(phaseTypeAdapter);
        phaseTypeAdapter.setOnSelectListener(new PhaseTypeAdapter.OnSelectListener() {
            @Override
            public void onSelected(Filter filter) {
                // Stores the chosen phase and reloads starting from the first page.
                phaseKey = filter.key;
                resetPage();
                onActivityResultOk();
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.addItemDecoration(new Divider.Builder().height(DisplayUtils.Dimens.dpToPx(12.0f)).color(Color.parseColor("#F5F5F6")).build());
        logAdapter = new DecorateLogAdapter(this, new ArrayList<DecorateLog.Log>());
        logAdapter.setOnItemActionListener(new DecorateLogAdapter.OnItemActionListener() {
            @Override
            public void onItemAction(int position, final DecorateLog.Log logItem) {
                IconMessageDialog.IconMessageDialogBuilder builder = new IconMessageDialog.IconMessageDialogBuilder(DecorateLogListActivity.this);
                builder.setMessage("确认删除施工日志？");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The delete confirmation sends log_id and projectId under a progress
                        // dialog. The list reloads from the start only when the result is true,
                        // and an error switches to the empty state.
                        addSubscription(ApiClient.getInstance().updateAddress(new ProgressSubscriber<>(getLoadingDialog(), new ResponseCallback<Boolean>() {
                            @Override
                            public void onNext(Boolean isSuccess) {
                                if (isSuccess) {
                                    resetPage();
                                    onActivityResultOk();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                showEmpty();
                            }
                        }), logItem.log_id, projectId));
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        listView.setAdapter(logAdapter);

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // More pages are requested only while hasNextPage allows. Otherwise the layout is
                // told that no more data exists.
                if (hasNextPage()) {
                    onActivityResultOk();
                } else {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                resetPage();
                onActivityResultOk();
            }
        });

        addDecorateLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored, so one tap opens one PhaseCraftActivity.
                if (NavigationUtils.isFastClick()) {
                    return;
                }
                // Request code 1 must match the check in onActivityResult for the list to reload
                // on return.
                startActivityForResult(PhaseCraftActivity.newIntent(DecorateLogListActivity.this, projectId, null), 1);
            }
        });
    }

    @Override
    protected void initData() {
        onActivityResultOk();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // After a new log is saved, the phase filter is cleared. The first-page branch then
            // selects the all-phases entry again.
            phaseTypeAdapter.setSelectedFilter(null);
            phaseKey = "";
            resetPage();
            onActivityResultOk();
        }
    }

    @Override
    protected void onActivityResultOk() {
        addSubscription(ApiClient.getInstance().getDecorateLogByType(new DelegateSubscriber<>(new ResponseCallback<DecorateLog>() {
            @Override
            public void onNext(final DecorateLog model) {
                // Both loading indicators are stopped before any other check, so they also stop
                // when the model is null or has status 302.
                refresh.finishRefresh();
                refresh.finishLoadMore();
                if (model == null) {
                    return;
                }
                if (model.status == 302) {
                    IconMessageDialog.IconMessageDialogBuilder builder = new IconMessageDialog.IconMessageDialogBuilder(DecorateLogListActivity.this);
                    builder.setMessage(model.message);
                    builder.setNegativeVisibility(View.GONE);
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    Dialog dialog = builder.create();
                    // Finishing on dismiss rather than on the button closes the screen however the
                    // dialog is dismissed.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                    dialog.show();
                } else {
                    showContent();
                    DecorateLogListActivity.this.decorateLog = model;
                    // On the first page the screen scrolls to the top and an all-phases Filter
                    // with an empty key is put first. The selection is set only when none exists,
                    // so a chosen phase stays highlighted across its own reloads.
                    if (currentPage == 1) {
                        decorate_log_scroll.scrollTo(0, 0);
                        model.arr_phase_type.add(0, new Filter("", "全部"));
                        phaseTypeAdapter.setNewData(model.arr_phase_type);
                        if (phaseTypeAdapter.getSelectedFilter() == null) {
                            phaseTypeAdapter.setSelectedFilter(new Filter("", "全部"));
                        }
                        if (CommonUtils.isListNotEmptyRaw(model.log)) {
                            logAdapter.setNewData(model.log);
                            baseEmpty.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            // An empty first page hides the list and shows the empty view.
                            baseEmpty.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    } else {
                        if (CommonUtils.isListNotEmptyRaw(model.log)) {
                            logAdapter.addData(model.log);
                        }
                    }
                    // For example, page 1 with total_page 3 leaves currentPage at 2 and totalPages
                    // at 3 for the next hasNextPage check.
                    currentPage++;
                    totalPages = model.total_page;
                }
            }

            @Override
            public void onError(Throwable e) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // Only a first-page failure shows the empty state. A failed later page keeps the
                // rows already loaded.
                if (currentPage == 1) {
                    showEmpty();
                }
            }
        }), projectId, phaseKey, currentPage));
    }
}
