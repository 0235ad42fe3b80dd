/*
 * Lets the user search records returned by getRecord, pick one, and hand it back to the calling
 * screen. Typing, pull-to-refresh, load-more and the first load all go through loadRecords.
 * loadRecords stores the keyword, sends it with currentPage, and uses requestSeq so only the
 * newest reply updates the list and paging state. Selecting a row enables submit, which puts the
 * chosen record in the result under "record" with RESULT_OK and closes the screen.
 */
package com.almera.dms.view.activity.DesignBounce.Settlement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.model.Supply.RecordResult;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.ChainAdapter;
import com.almera.dms.view.component.decoration.Divider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class SelectChainActivity extends BaseLoadingActivity {
    @BindView(R.id.supple_edit)
    EditText chainEdit;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.supple_list)
    RecyclerView chainList;
    @BindView(R.id.base_empty)
    LinearLayout baseEmpty;
    @BindView(R.id.chain_refresh)
    SmartRefreshLayout chainRefresh;
    private ChainAdapter chainAdapter;

    /**
     * The last searched text; refresh and load-more reuse it through onActivityResultOk.
     */
    private String keyword = "";

    /**
     * Incremented per request; replies carrying an older value are ignored.
     */
    private int requestSeq = 0;

    /**
     * A plain intent with no extras; the picked record comes back through the activity result.
     */
    public static Intent createIntent(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.setTargetClass(context, SelectChainActivity.class);
        return builder.getIntent();
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.toolbar_main;
    }

    @Override
    protected void onLoadingLayoutReady() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_select_chain;
    }

    @Override
    protected void initContentViews() {
        ButterKnife.bind(this);
        getLoadingHelper().setTitle("选择供应链报备");
        showContent();
        chainEdit.addTextChangedListener(new TextWatcher() {
            // Each keystroke restarts from page 1 and fires a new request with the full current
            // text; replies to earlier requests are ignored when they come back.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                resetPage();
                loadRecords(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        chainList.setLayoutManager(new LinearLayoutManager(this));
        chainAdapter = new ChainAdapter(new ArrayList<>());
        chainList.setAdapter(chainAdapter);

        // 监听 判断 是否选中报备记录
        chainAdapter.setListener(new ChainAdapter.OnItemSelectListener() {
            @Override
            public void onSelected() {
                // Keeps submit enabled only while the adapter reports a selected record.
                if (chainAdapter.getSelected() != null) {
                    submit.setEnabled(true);
                } else {
                    submit.setEnabled(false);
                }
            }
        });

        // A 0.5dp separator between rows, inset 16dp on both sides.
        Divider.Builder builder = new Divider.Builder();
        builder.height(DisplayUtils.Dimens.dpToPx(0.5f));
        builder.color(Color.parseColor("#E5E5E5"));
        builder.leftInset(DisplayUtils.Dimens.dpToPx(16));
        builder.rightInset(DisplayUtils.Dimens.dpToPx(16));
        chainList.addItemDecoration(builder.build());

        // 监听刷新 存在搜索 刷新=页面重置+加载
        chainRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (hasNextPage()) {
                    // Here onActivityResultOk serves only as a reload with the stored keyword.
                    onActivityResultOk();
                } else {
                    chainRefresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                resetPage();
                onActivityResultOk();

                // Clears the selection because the refreshed rows replace the ones it pointed to.
                chainAdapter.setSelected(null);
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                // The caller reads the chosen record from the "record" extra.
                i.putExtra("record", chainAdapter.getSelected());
                setResult(Activity.RESULT_OK, i);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        onActivityResultOk();
    }

    /**
     * Reloads with the stored keyword; initData, refresh and load-more all call it.
     */
    @Override
    protected void onActivityResultOk() {
        loadRecords(keyword);
    }

    private void loadRecords(String s) {
        // Stored before the request so later pages and refreshes query the same text.
        this.keyword = s;
        final int seq = ++requestSeq;
        addSubscription(
                ApiClient.getInstance().getRecord(
                        new DelegateSubscriber<RecordResult>(new BaseErrorSubscriber<RecordResult>(this) {
                            @Override
                            public void onNext(RecordResult recordResult) {
                                if (seq != requestSeq) {
                                    return;
                                }

                                // A non-empty first page hides the empty view and shows the list;
                                // an empty or null first page does the reverse. Later pages only
                                // append.
                                if (currentPage == 1) {
                                    if (CommonUtils.isListNotEmptyRaw(recordResult.records)) {
                                        chainAdapter.setNewData(recordResult.records);

                                        baseEmpty.setVisibility(View.GONE);
                                        chainList.setVisibility(View.VISIBLE);
                                        showContent();
                                    } else {
                                        baseEmpty.setVisibility(View.VISIBLE);
                                        chainList.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (CommonUtils.isListNotEmptyRaw(recordResult.records)) {
                                        chainAdapter.addData(recordResult.records);
                                    }
                                }
                                // Advances on every accepted reply; totalPages from the reply
                                // feeds hasNextPage for the next load-more.
                                currentPage++;
                                totalPages = recordResult.total_page;
                                chainRefresh.finishRefresh();
                                chainRefresh.finishLoadMore();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // A failed first page shows the base empty state; later failures
                                // keep the rows already loaded.
                                if (currentPage == 1) {
                                    showEmpty();
                                }
                                chainRefresh.finishRefresh();
                                chainRefresh.finishLoadMore();
                            }
                        }),
                        keyword,
                        currentPage
                )
        );
    }
}
