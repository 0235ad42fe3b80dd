/*
 * Form screen for creating or editing a decoration project. initContentViews binds the views,
 * reads the project id and type from the intent, hides the section the type does not use, and
 * wires the pickers. initData then loads the design detail: for a new project only the house-type
 * choices are used, while for an edit fill copies every field into the form. Selections from
 * picker screens arrive in onActivityResult and are held in fields. submit checks the required
 * fields and then sends them all as one map.
 */
package com.almera.dms.view.activity.DesignBounce.NewRenovation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.model.DesignBounce.DesignDetail;
import com.almera.dms.model.DesignBounce.Leader;
import com.almera.dms.model.Supply.Filter;
import com.almera.dms.model.Supply.ManagerResult;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DateUtil;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.PayPlanAdapter;
import com.almera.dms.view.component.CreateInputLayout;
import com.almera.dms.view.component.dialog.FilterSelectDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates a decoration project of the chosen type, or edits one that was sent back for changes
 * (projectId given): owner, address, house, contract, designer shop, construction team and project
 * leaders, saved with save_decoration_project.php.
 */
public class NewRenovationActivity extends BaseLoadingActivity {

    @BindView(R.id.renovation_submit)
    TextView renovation_submit;
    @BindView(R.id.buttonLin)
    LinearLayout buttonLin;
    @BindView(R.id.userNameLayout)
    CreateInputLayout userNameLayout;
    @BindView(R.id.user_contact)
    CreateInputLayout user_contact;
    @BindView(R.id.userPhoneLayout)
    CreateInputLayout userPhoneLayout;
    @BindView(R.id.editLayout)
    CreateInputLayout decorationTypeLayout;
    @BindView(R.id.manageIdLayout)
    CreateInputLayout manageIdLayout;
    @BindView(R.id.estateEdit)
    EditText estateEdit;
    @BindView(R.id.blockEdit)
    EditText blockEdit;
    @BindView(R.id.cellEdit)
    EditText cellEdit;
    @BindView(R.id.roomEdit)
    EditText roomEdit;
    @BindView(R.id.houseAreaEdit)
    EditText houseAreaEdit;
    @BindView(R.id.houseTypeLayout)
    CreateInputLayout houseTypeLayout;
    @BindView(R.id.codeEdit)
    EditText codeEdit;
    @BindView(R.id.contract_price_desc)
    ImageView contractPriceDesc;
    @BindView(R.id.contractTimeLayout)
    CreateInputLayout contractTimeLayout;
    @BindView(R.id.designer_name)
    CreateInputLayout designer_name;
    @BindView(R.id.principal_layout)
    CreateInputLayout principal_layout;
    @BindView(R.id.paymentPlan)
    RecyclerView paymentPlan;
    @BindView(R.id.recordRemarkEdit)
    EditText recordRemarkEdit;
    @BindView(R.id.remarkEdit)
    EditText remarkEdit;
    @BindView(R.id.tabShadow)
    ImageView tabShadow;
    @BindView(R.id.priceText)
    TextView priceText;
    @BindView(R.id.project_result_layout)
    LinearLayout project_result_layout;
    @BindView(R.id.project_result)
    TextView project_result;
    @BindView(R.id.project_price)
    EditText project_price;
    @BindView(R.id.designer_layout)
    LinearLayout designer_layout;
    @BindView(R.id.record_remark_layout)
    RelativeLayout record_remark_layout;
    @BindView(R.id.project_price_layout)
    LinearLayout project_price_layout;
    @BindView(R.id.project_price_text)
    TextView project_price_text;
    @BindView(R.id.project_price_tip)
    TextView project_price_tip;
    @BindView(R.id.project_price_red)
    TextView project_price_red;
    @BindView(R.id.contract_desc)
    TextView contract_desc;
    @BindView(R.id.design_shop_layout)
    CreateInputLayout design_shop_layout;
    @BindView(R.id.contract_back)
    CreateInputLayout contract_back;
    @BindView(R.id.manageIdLayoutLine)
    View manage_id_layout_line;
    @BindView(R.id.supply_back_layout)
    LinearLayout supply_back_layout;

    /**
     * Request codes that tell onActivityResult which picker screen returned.
     */
    private static final int REQUEST_MANAGER = 1;
    private static final int REQUEST_DESIGNER = 2;
    private static final int REQUEST_LEADER = 3;

    /**
     * Null for a new project; otherwise sent as project_id on save.
     */
    private String projectId;
    private Filter decorationType;
    private ManagerResult.Manager selectedManager;
    private ManagerResult.Manager selectedDesigner;
    /**
     * Kept in pick order; submit joins their ids with commas and the form shows their names.
     */
    private List<Leader> selectedLeaders = new ArrayList<>();
    /**
     * House-type key to display name, filled from the server; while it is empty the house-type
     * dialog does not open.
     */
    private Map<String, String> houseTypes = new HashMap<>();
    /**
     * The key sent as house_type, separate from the displayed name; it stays an empty string until
     * a type is chosen or loaded.
     */
    private String houseTypeKey = "";
    private PayPlanAdapter payPlanAdapter;

    /**
     * projectId null starts a new project of the given type; otherwise the project is loaded and
     * edited (only the type's key is needed then).
     */
    public static Intent createIntent(Context context, String projectId, Filter decorationType) {
        IntentBuilder intentBuilder = new IntentBuilder();
        intentBuilder.setTargetClass(context, NewRenovationActivity.class);
        // decorationType must not be null, because initContentViews reads its value and key
        // straight away.
        intentBuilder.putString("project_id", projectId);
        intentBuilder.putSerializable("decoration_type", decorationType);
        return intentBuilder.getIntent();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_new_renovation;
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
        // Must run before any bound field is used below.
        ButterKnife.bind(this);
        projectId = getIntent().getStringExtra("project_id");
        decorationType = (Filter) getIntent().getSerializableExtra("decoration_type");
        getLoadingHelper().setTitle(projectId == null ? "新建项目" : "修改项目");
        decorationTypeLayout.setText(decorationType.value);
        // "D" is a design-only project (no construction team), "P" a construction-only one (no
        // designer shop).
        if ("D".equals(decorationType.key)) {
            manageIdLayout.setVisibility(View.GONE);
            manage_id_layout_line.setVisibility(View.GONE);
        } else if ("P".equals(decorationType.key)) {
            designer_layout.setVisibility(View.GONE);
        }
        // Hidden by default; fill shows it only when the project has a price review log.
        project_result_layout.setVisibility(View.GONE);
        paymentPlan.setLayoutManager(new LinearLayoutManager(this));
        payPlanAdapter = new PayPlanAdapter(new ArrayList<DesignDetail.PhaseDetail>());
        paymentPlan.setAdapter(payPlanAdapter);

        manageIdLayout.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(SelectManagerActivity.newIntent(NewRenovationActivity.this, selectedManager), REQUEST_MANAGER);
            }
        });
        designer_name.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(SelectManagerActivity.newDesignIntent(NewRenovationActivity.this, selectedDesigner, true), REQUEST_DESIGNER);
            }
        });
        principal_layout.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(SelectLeaderActivity.createIntent(NewRenovationActivity.this, 0, selectedLeaders), REQUEST_LEADER);
            }
        });
        houseTypeLayout.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHouseTypeDialog();
            }
        });
        contractTimeLayout.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContractTimePicker();
            }
        });
        renovation_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // An existing project stays in the loading state until its detail arrives in
        // onActivityResultOk.
        if (projectId == null) {
            showContent();
        }
    }

    @Override
    protected void initData() {
        onActivityResultOk();
    }

    @Override
    protected void onActivityResultOk() {
        // Called for new projects too (with a null id), so that the house-type choices are loaded.
        addSubscription(ApiClient.getInstance().getDesignDetail(new DelegateSubscriber<>(new ResponseCallback<DesignDetail>() {
            @Override
            public void onNext(DesignDetail detail) {
                showContent();
                if (detail.arr_house_type != null) {
                    houseTypes = detail.arr_house_type;
                }
                if (projectId != null) {
                    fill(detail);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed load leaves a new project's form usable and only replaces the screen
                // with the empty state when editing.
                if (projectId != null) {
                    showEmpty();
                }
            }
        }), projectId));
    }

    private void fill(DesignDetail detail) {
        userNameLayout.setText(detail.user_name);
        user_contact.setText(detail.user_contact);
        userPhoneLayout.setText(detail.user_phone);
        estateEdit.setText(detail.estate);
        blockEdit.setText(detail.block);
        cellEdit.setText(detail.cell);
        roomEdit.setText(detail.room);
        houseAreaEdit.setText(detail.house_area);
        codeEdit.setText(detail.code);
        project_price.setText(detail.price);
        contractTimeLayout.setText(detail.contract_time);
        recordRemarkEdit.setText(detail.record_remark);
        remarkEdit.setText(detail.remark);
        if (detail.arr_decoration_type != null) {
            // Shows the server's display name for the type's key in place of the name carried by
            // the intent.
            decorationTypeLayout.setText(detail.arr_decoration_type.get(decorationType.key));
        }
        houseTypeKey = detail.house_type == null ? "" : detail.house_type;
        houseTypeLayout.setText(detail.house_type_name);
        if (CommonUtils.isNotEmptyString(detail.designer_shop)) {
            // The designer shop is held as a Manager, so submit's required check passes and its
            // manager_id carries the shop id.
            selectedDesigner = new ManagerResult.Manager(detail.designer_shop, detail.designer_shop_name);
            designer_name.setText(detail.designer_shop_name);
        }
        if (CommonUtils.isNotEmptyString(detail.manager_id)) {
            selectedManager = new ManagerResult.Manager(detail.manager_id, detail.manager_name);
            manageIdLayout.setText(detail.manager_name);
        }
        if (detail.arr_leader != null) {
            // A copy, so later replacing or changing the selection leaves the detail's list
            // untouched.
            selectedLeaders = new ArrayList<>(detail.arr_leader);
            principal_layout.setText(leaderNames());
        }
        if (CommonUtils.isListNotEmptyRaw(detail.arr_phase_detail)) {
            payPlanAdapter.setNewData(detail.arr_phase_detail);
        }
        // A project sent back for changes shows why, from its last price review.
        if (CommonUtils.isListNotEmptyRaw(detail.arr_project_price_log)) {
            // The last entry of the log is taken as the latest review.
            DesignDetail.ProjectPriceLog log = detail.arr_project_price_log.get(detail.arr_project_price_log.size() - 1);
            project_result_layout.setVisibility(View.VISIBLE);
            project_result.setText(log.approve_status_name + "：" + (log.approve_remark == null ? "" : log.approve_remark));
        }
    }

    private String leaderNames() {
        // Names joined with "、", e.g. leaders A and B show as "A、B"; no leaders give "".
        StringBuilder names = new StringBuilder();
        for (Leader leader : selectedLeaders) {
            if (names.length() > 0) names.append("、");
            names.append(leader.leader_name);
        }
        return names.toString();
    }

    private String leaderIds() {
        // Ids joined with commas, e.g. 12 and 34 give "12,34"; no leaders give "".
        StringBuilder ids = new StringBuilder();
        for (Leader leader : selectedLeaders) {
            if (ids.length() > 0) ids.append(",");
            ids.append(leader.leader_id);
        }
        return ids.toString();
    }

    private void showHouseTypeDialog() {
        if (houseTypes.isEmpty()) {
            return;
        }
        final FilterSelectDialog.FilterSelectDialogBuilder builder = new FilterSelectDialog.FilterSelectDialogBuilder(this);
        builder.setTitle("户型选择");
        List<Filter> types = new ArrayList<>();
        // HashMap iteration order decides the order of the options, not the order the server sent.
        for (Map.Entry<String, String> entry : houseTypes.entrySet()) {
            types.add(new Filter(entry.getKey(), entry.getValue()));
        }
        builder.setItems(types);
        builder.setPositiveButton("确认", (dialog, which) -> {
            // Confirming without a selection changes nothing but still closes the dialog.
            if (builder.getSelectedFilter() != null) {
                houseTypeKey = builder.getSelectedFilter().key;
                houseTypeLayout.setText(builder.getSelectedFilter().value);
            }
            dialog.dismiss();
        });
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    private TimePickerView timePicker;

    private void showContractTimePicker() {
        // A new picker is built on each tap, and it always starts at today rather than at the date
        // already shown.
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                contractTimeLayout.setText(DateUtil.formatYmdMillis(date.getTime()));
            }
        }).build();
        timePicker.setDate(Calendar.getInstance());
        timePicker.show();
    }

    private void submit() {
        // The checks run in order and stop at the first failure with a toast, so at most one
        // message is shown per tap.
        String userName = userNameLayout.getString().trim();
        String userPhone = userPhoneLayout.getString().trim();
        if (CommonUtils.isEmptyString(userName)) {
            ToastUtil.showToastDefault("请输入业主姓名");
            return;
        }
        if (CommonUtils.isEmptyString(userPhone)) {
            ToastUtil.showToastDefault("请输入业主电话");
            return;
        }
        if (CommonUtils.isEmptyString(estateEdit.getText().toString().trim())) {
            ToastUtil.showToastDefault("请输入小区名称");
            return;
        }
        // The designer shop is required unless the type is P and the construction team unless it
        // is D, so D needs only a designer, P only a team, and any other type both.
        if (!"P".equals(decorationType.key) && selectedDesigner == null) {
            ToastUtil.showToastDefault("请选择设计师店铺");
            return;
        }
        if (!"D".equals(decorationType.key) && selectedManager == null) {
            ToastUtil.showToastDefault("请选择施工团队");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // project_id is included only when editing, so a new project is saved without it.
        if (projectId != null) {
            params.put("project_id", projectId);
        }
        params.put("decoration_type", decorationType.key);
        params.put("user_name", userName);
        params.put("user_contact", user_contact.getString().trim());
        params.put("user_phone", userPhone);
        params.put("estate", estateEdit.getText().toString().trim());
        params.put("block", blockEdit.getText().toString().trim());
        params.put("cell", cellEdit.getText().toString().trim());
        params.put("room", roomEdit.getText().toString().trim());
        params.put("house_area", houseAreaEdit.getText().toString().trim());
        params.put("house_type", houseTypeKey);
        params.put("code", codeEdit.getText().toString().trim());
        params.put("price", project_price.getText().toString().trim());
        // The contract date is sent untrimmed, exactly as the picker formatted it.
        params.put("contract_time", contractTimeLayout.getString());
        params.put("designer_shop", selectedDesigner == null ? "" : selectedDesigner.manager_id);
        params.put("manager_id", selectedManager == null ? "" : selectedManager.manager_id);
        params.put("leader_ids", leaderIds());
        params.put("record_remark", recordRemarkEdit.getText().toString().trim());
        params.put("remark", remarkEdit.getText().toString().trim());
        addSubscription(ApiClient.getInstance().saveDecorationProject(new ProgressSubscriber<>(getLoadingDialog(), new ResponseCallback<Boolean>() {
            @Override
            public void onNext(Boolean saved) {
                ToastUtil.showToastDefault("保存成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                NavigationUtils.showError(NewRenovationActivity.this, e);
            }
        }), params));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or one returning no data leaves the current selections unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_MANAGER) {
            // Both the team picker and the designer picker return their choice under the same
            // "manager" extra; the request code tells them apart.
            selectedManager = (ManagerResult.Manager) data.getSerializableExtra("manager");
            manageIdLayout.setText(selectedManager == null ? "" : selectedManager.manager_name);
        } else if (requestCode == REQUEST_DESIGNER) {
            selectedDesigner = (ManagerResult.Manager) data.getSerializableExtra("manager");
            designer_name.setText(selectedDesigner == null ? "" : selectedDesigner.manager_name);
        } else if (requestCode == REQUEST_LEADER) {
            Serializable leaders = data.getSerializableExtra("leaders");
            // The returned list is copied, and a missing extra clears the selection.
            selectedLeaders = leaders == null ? new ArrayList<Leader>() : new ArrayList<>((List<Leader>) leaders);
            principal_layout.setText(leaderNames());
        }
    }
}
