/*
 * Lists a project's material-money requests under its approved and unapproved totals. The totals
 * come first from the intent and are refreshed from every page reply. initData loads the page
 * named by the inherited currentPage. The first page replaces the adapter's data and picks the
 * content or empty state; later pages append. Each reply stores total_page and advances the page,
 * so the adapter's load-more calls initData again for the next one.
 */
package com.almera.dms.view.activity.DesignBounce.Renovation;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.model.DesignBounce.PayApplyResult;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.PayRequestAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * All payment requests of a project, a page at a time, under the approved and waiting material money.
 */
public class PaymentRequestDetailsActivity extends BaseLoadingActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private String projectId;
    private PayRequestAdapter adapter;

    /**
     * The two totals are shown from these extras at once, before any request returns.
     */
    public static Intent createIntent(Context context, String projectId, String checkMaterialPrice, String noCheckMaterialPrice) {
        IntentBuilder intentBuilder = new IntentBuilder();
        intentBuilder.setTargetClass(context, PaymentRequestDetailsActivity.class);
        intentBuilder.putString("project_id", projectId);
        intentBuilder.putString("check_material_price", checkMaterialPrice);
        intentBuilder.putString("no_check_material_price", noCheckMaterialPrice);
        return intentBuilder.getIntent();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_payment_request_details;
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
        getLoadingHelper().setTitle("材料款申请");
        projectId = getIntent().getStringExtra("project_id");
        // A missing total shows as "0元".
        showPrices(getIntent().getStringExtra("check_material_price"), getIntent().getStringExtra("no_check_material_price"));
        RecyclerView list = findViewById(R.id.payment_request_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and is filled only by initData's replies.
        adapter = new PayRequestAdapter(this, new ArrayList<>(), projectId);
        list.setAdapter(adapter);
        // Tying the listener to the RecyclerView lets the adapter call onLoadMoreRequested when
        // the user scrolls to the end.
        adapter.setOnLoadMoreListener(this, list);
    }

    private void showPrices(String checkPrice, String noCheckPrice) {
        ((TextView) findViewById(R.id.check_material)).setText((checkPrice == null ? "0" : checkPrice) + "元");
        ((TextView) findViewById(R.id.no_check_material)).setText((noCheckPrice == null ? "0" : noCheckPrice) + "元");
    }

    @Override
    protected void initData() {
        addSubscription(ApiClient.getInstance().getPayApplyList(new DelegateSubscriber<PayApplyResult>(new ResponseCallback<PayApplyResult>() {
            @Override
            public void onError(Throwable e) {
                // The failure marks load-more as failed so it can be retried. Only a failure on
                // the first page replaces the screen with the empty state.
                adapter.loadMoreFail();
                if (isFirstPage()) {
                    showEmpty();
                }
            }

            @Override
            public void onNext(PayApplyResult result) {
                // Every page carries the totals, so they are refreshed on each reply.
                showPrices(result.check_material_price, result.no_check_material_price);
                if (isFirstPage()) {
                    adapter.setNewData(result.material);
                    if (CommonUtils.isListNotEmptyRaw(result.material)) {
                        showContent();
                    } else {
                        showEmpty();
                    }
                } else {
                    adapter.addData(result.material);
                }
                // total_page is stored before nextPage, so hasNextPage compares the advanced page
                // with the new total. Its answer tells the adapter whether to keep offering more
                // or show the end.
                totalPages = result.total_page;
                nextPage();
                if (hasNextPage()) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }), currentPage, projectId));
    }

    @Override
    public void onLoadMoreRequested() {
        // Loads the page currentPage points at, which the last successful reply has already
        // advanced.
        initData();
    }
}
