/*
 * Lets the user change the amount and remark of each payment phase of a project and submit them as
 * one change. initContentViews shows the approval log passed in the intent. initData fetches the
 * project's change record, stores its change_id and phase list in fields, and showPlan inflates
 * one editable row per phase into planLayout. submit walks phases and planLayout's children by the
 * same index, copies each row's text back into its phase, and posts the whole list as JSON with
 * changeId and projectId. planLayout must therefore hold exactly one row per phase, in list order.
 */
package com.almera.dms.view.activity.DesignBounce.Renovation;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.model.DesignBounce.DecorationProjectChange;
import com.almera.dms.model.DesignBounce.DesignDetail;
import com.almera.dms.model.DesignBounce.PayChangePlan;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.AuditLoggingAdapter;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A change of a project's payment plan: each phase's amount and remark, sent for review as a whole, under the
 * project's price and its paid and unpaid money; the review log of the project's change below.
 */
public class ChangePaymentScheduleActivity extends BaseLoadingActivity {

    private String projectId;
    /**
     * Empty until the fetched change supplies an id; it is sent with every save.
     */
    private String changeId = "";
    /**
     * Shared by showPlan, which builds rows from it, and submit, which writes the edited values
     * back into these objects.
     */
    private List<DesignDetail.PhaseDetail> phases = new ArrayList<>();
    private LinearLayout planLayout;

    /**
     * Approve logs go in as a Serializable extra, with null replaced by an empty ArrayList.
     */
    public static Intent createIntent(Context context, String projectId, List<DesignDetail.ApproveLog> approveLogs, String decorationType) {
        IntentBuilder intentBuilder = new IntentBuilder();
        intentBuilder.setTargetClass(context, ChangePaymentScheduleActivity.class);
        intentBuilder.putString("project_id", projectId);
        intentBuilder.putSerializable("approve_log", approveLogs == null ? new ArrayList<DesignDetail.ApproveLog>() : (Serializable) approveLogs);
        return intentBuilder.getIntent();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_change_payment_schedule;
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
        getLoadingHelper().setTitle("变更付款计划");
        projectId = getIntent().getStringExtra("project_id");
        planLayout = findViewById(R.id.layout_change_plan);
        List<DesignDetail.ApproveLog> approveLogs = (List<DesignDetail.ApproveLog>) getIntent().getSerializableExtra("approve_log");
        RecyclerView auditList = findViewById(R.id.audit_list);
        auditList.setLayoutManager(new LinearLayoutManager(this));
        AuditLoggingAdapter auditAdapter = new AuditLoggingAdapter(approveLogs);
        auditAdapter.setAuditor("审核人：");
        auditList.setAdapter(auditAdapter);
        // The log list is hidden when it has no entries rather than leaving an empty area.
        auditList.setVisibility(CommonUtils.isListNotEmptyRaw(approveLogs) ? View.VISIBLE : View.GONE);
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {
        addSubscription(ApiClient.getInstance().getDecorationProjectChange(new DelegateSubscriber<DecorationProjectChange>(new ResponseCallback<DecorationProjectChange>() {
            @Override
            public void onError(Throwable e) {
                // After a failed fetch phases stays empty and the form is never shown.
                showEmpty();
            }

            @Override
            public void onNext(DecorationProjectChange change) {
                changeId = change.change_id == null ? "" : change.change_id;
                ((TextView) findViewById(R.id.price_text)).setText("项目金额：" + change.price + "元");
                ((TextView) findViewById(R.id.already_amount_pay)).setText("已付款：" + change.payment + "元");
                ((TextView) findViewById(R.id.no_amount_pay)).setText("未付款：" + change.no_payment + "元");
                // A project without a waiting change starts from its plan as it is.
                phases = CommonUtils.isListNotEmptyRaw(change.arr_phase_change_detail) ? change.arr_phase_change_detail : change.arr_phase_detail;
                // showPlan must run after phases is assigned, because it builds its rows from that
                // list.
                showPlan();
                showContent();
            }
        }), projectId));
    }

    /** One row per phase: its name and pay state, and its amount and remark to edit. */
    private void showPlan() {
        // Old rows are removed first so rows and phases stay aligned if showPlan runs again.
        planLayout.removeAllViews();
        // The fetched change may carry neither list. An empty list keeps showPlan and submit from
        // failing on null.
        if (phases == null) {
            phases = new ArrayList<>();
        }
        for (DesignDetail.PhaseDetail phase : phases) {
            // Inflated with attachToRoot false so the row takes planLayout's layout params, then
            // added explicitly below.
            View row = LayoutInflater.from(this).inflate(R.layout.list_item_pay_change, planLayout, false);
            ((TextView) row.findViewById(R.id.pay_change_text)).setText(phase.name + "（" + (phase.pay_status_name == null ? "" : phase.pay_status_name) + "）");
            ((EditText) row.findViewById(R.id.pay_change_price_text)).setText(phase.project_price == null ? "" : phase.project_price);
            ((EditText) row.findViewById(R.id.pay_change_remark_text)).setText(phase.remark == null ? "" : phase.remark);
            planLayout.addView(row);
        }
    }

    /** The phases go in plan order, each with the amount and remark of its row. */
    private void submit() {
        List<PayChangePlan> plans = new ArrayList<>();
        // Row i is taken to belong to phase i. This holds because showPlan adds rows in list order
        // and nothing else adds to planLayout. For example, with phases [A,B], child 1 is B's row.
        for (int i = 0; i < phases.size(); i++) {
            View row = planLayout.getChildAt(i);
            DesignDetail.PhaseDetail phase = phases.get(i);
            // Edits go into the phase objects themselves, so they stay in phases even if the save
            // fails.
            phase.project_price = ((EditText) row.findViewById(R.id.pay_change_price_text)).getText().toString();
            phase.remark = ((EditText) row.findViewById(R.id.pay_change_remark_text)).getText().toString();
            // PayChangePlan is built after the edits are copied in, so it carries the row's amount
            // and remark.
            plans.add(new PayChangePlan(phase));
        }
        // The plans go as one JSON array string made by Gson. Success returns RESULT_OK; failure
        // shows the error and leaves the edits on screen.
        addSubscription(ApiClient.getInstance().saveDecorationProjectChange(new ProgressSubscriber<Boolean>(getLoadingDialog(), new ResponseCallback<Boolean>() {
            @Override
            public void onError(Throwable e) {
                NavigationUtils.showError(ChangePaymentScheduleActivity.this, e);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                setResult(RESULT_OK);
                finish();
            }
        }), changeId, projectId, new Gson().toJson(plans)));
    }
}
