/*
 * Shows a paged, searchable list of supply records with pull to refresh and load more, and opens
 * the detail or creation screen from it. Typing in the search box, pulling to refresh and
 * returning from either child screen with RESULT_OK all reset to page 1 and call
 * onActivityResultOk. onActivityResultOk requests the current page for the current keyword and
 * ignores the answer if either changed in the meantime. Page 1 replaces the adapter data and later
 * pages append to it. The share view and the button row are visible only for shop types "D" and
 * "C".
 */
package com.almera.dms.view.activity.DesignBounce.SupplyChain;

import android.app.Activity;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.R;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.model.Supply.Supply;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.SupplyAdapter;
import com.almera.dms.view.component.decoration.Divider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * 供应链归档
 */

public class SupplyChainFilingActivity extends BaseLoadingActivity {

    @BindView(R.id.supply_chain_list)
    RecyclerView supplyChainList;
    @BindView(R.id.add_supply)
    TextView add_supply;
    @BindView(R.id.supply_chain_edit)
    EditText supplyChainEdit;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.base_empty)
    LinearLayout base_empty;
    @BindView(R.id.button_lin)
    LinearLayout buttonLin;

    private SupplyAdapter adapter;
    /**
     * Current search filter; onNext compares it with the copy captured when the request was sent.
     */
    private String keyword = "";

    @Override
    public int getContentLayoutId() {
        return R.layout.base_recy_add_margin_edit;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.base_empty;
    }

    @Override
    protected void initContentViews() {
        ButterKnife.bind(this);
        getTitleBar().setTitle("供应链报备");
        // Content is shown at once; onNext later toggles between the list and the empty layout.
        showContent();
        if (UserSession.getShopType().equals("D") || UserSession.getShopType().equals("C")) {
            findViewById(R.id.base_share).setVisibility(View.VISIBLE);
            buttonLin.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.base_share).setVisibility(View.GONE);
            buttonLin.setVisibility(View.GONE);
        }
        //初始化列表
        supplyChainList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new SupplyAdapter(this, new ArrayList<Supply.SippyContent>());
        supplyChainList.setAdapter(adapter);
        // Divider used as a 12dp grey gap between records.
        supplyChainList.addItemDecoration(new Divider.Builder().height(DisplayUtils.Dimens.dpToPx(12)).color(Color.parseColor("#F5F5F6")).build());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter parameter hides the field, hence the qualified
                // this.adapter; request code 1 makes onActivityResult reload when the detail
                // screen returns RESULT_OK.
                startActivityForResult(CustomerDetailActivity.createIntent(SupplyChainFilingActivity.this).putExtra("record_id", SupplyChainFilingActivity.this.adapter.getData().get(position).record_id), 1);
            }
        });
        add_supply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are ignored so the creation screen is not opened twice.
                if (NavigationUtils.isFastClick()) {
                    return;
                }
                startActivityForResult(CreateSupplyChainActivity.createIntent(SupplyChainFilingActivity.this), 1);
            }
        });
        supplyChainEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change sets the keyword, resets to page 1 and reloads.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (hasNextPage()) {
                    onActivityResultOk();
                    // Closes the loading footer after at most 5000 ms; onNext and onError close it
                    // sooner when a response arrives.
                    refresh.finishLoadMore(5000);
                } else {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh indicator likewise capped at 5000 ms, then the list reloads from page 1.
                refresh.finishRefresh(5000);
                resetPage();
                onActivityResultOk();
            }
        });
    }

    private void filter(String key) {
        keyword = key;
        resetPage();
        onActivityResultOk();
    }

    @Override
    protected void initData() {
        onActivityResultOk();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens use request code 1, so a successful result from either reloads page 1
        // with the current keyword.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            resetPage();
            onActivityResultOk();
        }
    }

    @Override
    protected void onActivityResultOk() {
        /*
        供应链列表
         */
        final int requestPage = currentPage;
        // Page and keyword are captured so that a slow response to an older request is recognised
        // and dropped.
        final String requestKeyword = keyword;
        final BaseErrorSubscriber<Supply> subscriber = new BaseErrorSubscriber<Supply>(this) {
            @Override
            public void onNext(Supply supply) {
                if (requestPage != currentPage || !requestKeyword.equals(keyword)) {
                    return;
                }
                if (currentPage == 1) {
                    if (CommonUtils.isListNotEmptyRaw(supply.list)) {
                        adapter.setNewData(supply.list);
                        base_empty.setVisibility(View.GONE);
                        supplyChainList.setVisibility(View.VISIBLE);
                    } else {
                        // The adapter's old rows are not cleared here, only hidden behind the
                        // empty layout.
                        base_empty.setVisibility(View.VISIBLE);
                        supplyChainList.setVisibility(View.GONE);
                    }
                } else {
                    // An empty later page adds nothing, but the page counter still advances below.
                    if (CommonUtils.isListNotEmptyRaw(supply.list)) {
                        adapter.addData(supply.list);
                    }
                }
                // Advanced after every accepted response; together with totalPages it decides
                // hasNextPage.
                ++currentPage;
                totalPages = supply.total_page;
                refresh.finishLoadMore();
                refresh.finishRefresh();
            }

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
                // Only a failure on the first page switches to the empty state; rows from earlier
                // pages remain.
                if (currentPage == 1) {
                    showEmpty();
                }
                refresh.finishLoadMore();
                refresh.finishRefresh();
            }
        };
        final DelegateSubscriber<Supply> delegateSubscriber = new DelegateSubscriber<>(subscriber);
        ApiClient.getInstance().getSupplyDetail(delegateSubscriber, currentPage, keyword);
        // The delegate passed to getSupplyDetail is registered with the base class through
        // addSubscription.
        addSubscription(delegateSubscriber);
    }

    @Override
    protected void onLoadingLayoutReady() {

    }
}
