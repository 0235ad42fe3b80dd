/*
 * Loads one renovation project by its id from the server and renders it across many sections:
 * customer and house data, prices, leaders, acceptance steps, payment plans, payment requests and
 * attachment lists. onActivityResultOk fetches a DesignDetail and hands it to bindDetail, which
 * fills the views and also derives shared state (leaderRole, leaderSelectRole, selectedLeaders,
 * isDesignConfirm, currentCheck) that the click handlers and submitReview read later. Child
 * screens are started for a result, and request codes 12 (on success) and 11 (on any other result)
 * lead back into onActivityResultOk for a full reload. Picked images pass through
 * compressAndUpload and then saveAttachments, which sets isRefresh and tmpType so the next
 * bindDetail refreshes only one attachment list and returns early. initViews2 creates the adapters
 * that bindDetail writes into, so it has to run before the first load.
 */
package com.almera.dms.view.activity.DesignBounce.Renovation;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.model.DesignBounce.AttachPicture;
import com.almera.dms.model.DesignBounce.BuilderLeader;
import com.almera.dms.model.DesignBounce.DesignDetail;
import com.almera.dms.model.DesignBounce.DesignLeader;
import com.almera.dms.model.DesignBounce.Leader;
import com.almera.dms.model.response.ImageItem;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.DrawableUtils;
import com.almera.dms.utils.LogUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.activity.DesignBounce.DecorateLog.DecorateLogListActivity;
import com.almera.dms.view.activity.DesignBounce.NewRenovation.SelectLeaderActivity;
import com.almera.dms.view.adapter.PayPlanAdapter;
import com.almera.dms.view.adapter.PayRequestAdapter;
import com.almera.dms.view.adapter.PdfListAdapter;
import com.almera.dms.view.adapter.PictureAddAdapter;
import com.almera.dms.view.adapter.PlanDetailAdapter;
import com.almera.dms.view.adapter.RenovationStateAdapter;
import com.almera.dms.view.component.decoration.Divider;
import com.almera.dms.view.component.dialog.IconMessageDialog;
import com.almera.dms.view.component.dialog.InputDialog;
import com.almera.dms.view.component.dialog.PlainDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The annotated views below are injected by ButterKnife.bind in initContentViews and are null
 * until that call. The plain fields after them hold state derived from the last loaded
 * DesignDetail, and the upload bookkeeping shared between compressAndUpload and saveAttachments.
 */
public class RenovationDetailActivity extends BaseLoadingActivity {

    @BindView(R.id.supply_desc)
    TextView supply_desc;
    @BindView(R.id.designer_price_text)
    TextView designer_price_text;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.price_name)
    TextView price_name;
    @BindView(R.id.receive_time_text)
    TextView receiveTimeText;
    @BindView(R.id.receive_time_state)
    TextView receiveTimeState;
    @BindView(R.id.state_list)
    RecyclerView stateList;
    @BindView(R.id.do_sure_title)
    TextView do_sure_title;
    @BindView(R.id.do_sure_name)
    TextView do_sure_name;
    @BindView(R.id.do_sure_tip1)
    TextView do_sure_tip1;
    @BindView(R.id.do_sure_tip2)
    TextView do_sure_tip2;
    @BindView(R.id.increase_decrease_list)
    RecyclerView increase_decrease_list;
    @BindView(R.id.base_hint_layout1)
    LinearLayout base_hint_layout1;
    @BindView(R.id.base_hint_layout2)
    LinearLayout base_hint_layout2;
    @BindView(R.id.pdf_list)
    RecyclerView pdf_list;
    @BindView(R.id.material_layout)
    LinearLayout material_layout;
    @BindView(R.id.other_layout)
    LinearLayout other_layout;
    @BindView(R.id.to_all_layout)
    LinearLayout to_all_layout;
    @BindView(R.id.to_audit_layout)
    LinearLayout to_audit_layout;
    @BindView(R.id.design_scheme_list)
    RecyclerView designSchemeList;
    @BindView(R.id.house_type_list)
    RecyclerView houseTypeList;
    @BindView(R.id.contract_list)
    RecyclerView contractList;
    @BindView(R.id.no_check_material)
    TextView no_check_material;
    @BindView(R.id.check_material)
    TextView check_material;
    @BindView(R.id.record_remark)
    TextView recordRemark;
    @BindView(R.id.record_remark_layout)
    RelativeLayout record_remark_layout;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.user_contact)
    TextView userContact;
    @BindView(R.id.decoration_type)
    TextView decorationType;
    @BindView(R.id.house_type)
    TextView houseType;
    @BindView(R.id.designer_name)
    TextView designerName;
    @BindView(R.id.manager_name)
    TextView managerName;
    @BindView(R.id.manager_name_show)
    TextView manager_name_show;
    @BindView(R.id.house_area)
    TextView houseArea;
    @BindView(R.id.code_text)
    TextView codeText;
    @BindView(R.id.sign_time)
    TextView signTime;
    @BindView(R.id.already_amount_pay)
    TextView alreadyAmountPay;
    @BindView(R.id.no_amount_pay)
    TextView noAmountPay;
    @BindView(R.id.decorate_address)
    TextView decorateAddress;
    @BindView(R.id.payment_request_list)
    RecyclerView paymentRequestList;
    @BindView(R.id.phase_status_layout)
    LinearLayout phase_status_layout;
    @BindView(R.id.phast_type_layout)
    LinearLayout phast_type_layout;
    @BindView(R.id.to_change_payment)
    TextView toChangePayment;
    @BindView(R.id.to_add_request)
    TextView toAddRequest;
    @BindView(R.id.pay_list)
    RecyclerView payList;
    @BindView(R.id.receive_time_layout)
    LinearLayout receiveTimeLayout;
    @BindView(R.id.change_work_state)
    TextView work_state;
    @BindView(R.id.to_all_request)
    TextView toAllRequest;
    @BindView(R.id.to_audit_logging)
    TextView toAuditLogging;
    @BindView(R.id.contract_title)
    TextView contractTitle;
    @BindView(R.id.design_scheme_title)
    TextView designSchemeTitle;
    @BindView(R.id.house_type_title)
    TextView houseTypeTitle;
    @BindView(R.id.manager_phone)
    ImageView manager_phone;
    @BindView(R.id.remark_text)
    TextView remarkText;
    @BindView(R.id.supply_layout)
    RelativeLayout supply_layout;
    @BindView(R.id.designer_price_layout)
    RelativeLayout designer_price_layout;
    @BindView(R.id.manager_price_manager)
    RelativeLayout manager_price_manager;
    @BindView(R.id.manager_name_show_layout)
    RelativeLayout manager_name_show_layout;
    @BindView(R.id.tj_layout)
    RelativeLayout tj_layout;
    @BindView(R.id.tj_desc)
    TextView tj_desc;
    @BindView(R.id.ys_layout)
    RelativeLayout ys_layout;
    @BindView(R.id.ys_desc)
    TextView ys_desc;
    @BindView(R.id.manager_price)
    TextView manager_price;
    @BindView(R.id.leader_name)
    TextView leader_name;
    @BindView(R.id.manager_layout)
    RelativeLayout manager_layout;
    @BindView(R.id.designer_layout)
    RelativeLayout designer_layout;
    @BindView(R.id.project_price_no)
    TextView project_price_no;
    @BindView(R.id.project_price_yes)
    TextView project_price_yes;
    @BindView(R.id.project_price)
    TextView project_price;
    @BindView(R.id.pd_leader_desc)
    TextView pd_leader_desc;
    @BindView(R.id.pd_leader_name)
    TextView pd_leader_name;
    @BindView(R.id.sure_leader_desc)
    TextView sure_leader_desc;
    @BindView(R.id.sure_leader_name)
    TextView sure_leader_name;
    @BindView(R.id.increase_decrease_layout)
    LinearLayout increase_decrease_layout;
    @BindView(R.id.housing_information)
    LinearLayout housingInformation;
    @BindView(R.id.housing_information_layout)
    LinearLayout housingInformationLayout;
    @BindView(R.id.housing_information_up)
    TextView housingInformationUp;
    @BindView(R.id.item_information)
    LinearLayout itemInformation;
    @BindView(R.id.item_information_layout)
    LinearLayout itemInformationLayout;
    @BindView(R.id.item_information_up)
    TextView itemInformationUp;
    @BindView(R.id.item_accessory)
    LinearLayout itemAccessory;
    @BindView(R.id.item_accessory_layout)
    LinearLayout itemAccessoryLayout;
    @BindView(R.id.item_accessory_up)
    TextView itemAccessoryUp;
    @BindView(R.id.pd_leader_layout)
    LinearLayout pd_leader_layout;
    @BindView(R.id.leader_layout)
    LinearLayout leader_layout;

    @BindView(R.id.designer_phone)
    ImageView designer_phone;
    @BindView(R.id.sure_leader_edit)
    TextView sure_leader_edit;
    @BindView(R.id.pd_leader_edit)
    TextView pd_leader_edit;

    @BindView(R.id.do_sure_layout)
    LinearLayout do_sure_layout;

    /**
     * Lists the non-image attachments, which bindDetail selects by a file_url ending in .pdf in
     * any letter case.
     */
    private PdfListAdapter pdfListAdapter;
    private PayRequestAdapter payRequestAdapter;
    /**
     * The three image grids share one adapter class and are told apart by the number given at
     * construction (1, 2, 3). The same numbers are the request codes handled in onActivityResult
     * and the types that compressAndUpload maps to attach types C, D and H.
     */
    private PictureAddAdapter contractPictureAdapter;
    private PictureAddAdapter designSchemePictureAdapter;
    private PictureAddAdapter houseTypePictureAdapter;

    /**
     * Holds the acceptance steps from arr_check; selecting an item routes to showCheckState.
     */
    private RenovationStateAdapter stateAdapter;
    /**
     * The last DesignDetail passed to bindDetail. It is null until the first load succeeds, which
     * is why some click branches check it before reading fields.
     */
    private DesignDetail designDetail;
    /**
     * The acceptance step last shown by showCheckState; the change_work_state click reads its
     * phase_type and status and does nothing while it is null.
     */
    private DesignDetail.Check currentCheck;
    private String projectId;
    /**
     * Set to true only in bindDetail's design-price confirmation branch, and nothing in the class
     * sets it back. It makes submitReview call submitTask instead of submitRecord.
     */
    private boolean isDesignConfirm = false;
    /**
     * Read from the can_log extra; when true, bindDetail adds a header action that opens the
     * construction log list.
     */
    private boolean canLog;
    /**
     * Read from the is_creator extra with default 0. The value 1 gates the rebate, introducer,
     * acceptance-ratio and code/price sections in bindDetail.
     */
    private int isCreator;
    /**
     * Set by saveAttachments just before it reloads. bindDetail then refreshes only the list named
     * by tmpType, clears this flag and returns before the rest of the page is rebound.
     */
    private boolean isRefresh = false;
    /**
     * Records which leader list bindDetail found: 1 when arr_designer has entries, 2 when only
     * arr_builder does, 0 otherwise. updateLeaders picks its endpoint from it and sends nothing
     * for 0.
     */
    private int leaderRole = 0;
    /**
     * Role passed to the selector for the confirmation leaders, and the value that words the
     * missing-leader toast. bindDetail assigns 2 or 1 only in its two W-status branches, so
     * otherwise it keeps its last value.
     */
    private int leaderSelectRole = 0;
    /**
     * The leaders currently chosen. It is rebuilt on every bindDetail, replaced by selector
     * results, and joined into a comma list of ids by submitReview and updateLeaders.
     */
    private List<Leader> selectedLeaders = new ArrayList<>();
    /**
     * Reset to zero at the start of each upload batch. When it equals the number of picked files,
     * the batch is saved with saveAttachments.
     */
    private int uploadedCount = 0; // 已上传成功的图片数量


    /**
     * One of C, D or H, set by compressAndUpload from the picker type. saveAttachments sends this
     * field rather than its own parameter.
     */
    private String attachType = "C"; // 附件类型
    /**
     * compressAndUpload replaces this with a new list for each batch, so only the pictures of the
     * current batch are serialized and submitted.
     */
    private List<AttachPicture> attachPictures = new ArrayList<>(); // 已上传成功的图片

    private PayPlanAdapter payPlanAdapter;

    /**
     * The extra keys written here (project_id, can_log, is_creator) are the ones initContentViews
     * reads back, so a rename has to change both places.
     */
    public static Intent createIntent(Context context, String projectId, boolean canLog, int isCreator) {
        IntentBuilder builder = new IntentBuilder();
        builder.setTargetClass(context, RenovationDetailActivity.class);
        builder.putString("project_id", projectId);
        builder.putSerializable("can_log", canLog);
        builder.putInt("is_creator", isCreator);
        return builder.getIntent();
    }

    @Override
    protected void initContentViews() {
        ButterKnife.bind(this);
        getLoadingHelper().setTitle("项目详情");
        // Missing extras fall back to is_creator 0 and can_log false, which hides every
        // creator-only section.
        isCreator = getIntent().getIntExtra("is_creator", 0);
        canLog = getIntent().getBooleanExtra("can_log", false);

        projectId = getIntent().getStringExtra("project_id");
        // Adapters are built here, before initData triggers the first request, because bindDetail
        // calls setNewData on them.
        initViews2();
    }

    @Override
    protected void initData() {
        // The first load uses the same path as the reloads after child screens return.
        onActivityResultOk();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_renovation_detail;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.toolbar_main;
    }

    @Override
    protected void onLoadingLayoutReady() {
    }

    private void initViews2() {
        // Shop types D and C get the same treatment: the designer dial icon is hidden and the
        // designer name is drawn in the dark text color.
        if (UserSession.getShopType().equals("D")) {
            designer_phone.setVisibility(View.GONE);
            designerName.setTextColor(Color.parseColor("#2C2C2D"));
        } else if (UserSession.getShopType().equals("C")) {
            designer_phone.setVisibility(View.GONE);
            designerName.setTextColor(Color.parseColor("#2C2C2D"));
        }

        // Acceptance steps scroll horizontally; tapping one calls showCheckState, which updates
        // currentCheck and the acceptance button.
        stateList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stateAdapter = new RenovationStateAdapter(new ArrayList<DesignDetail.Check>());
        stateAdapter.setOnStateSelectedListener(new RenovationStateAdapter.OnStateSelectedListener() {
            @Override
            public void onItemSelected(DesignDetail.Check item) {
                showCheckState(item);
            }
        });
        // The empty view is inflated without a parent and handed to the adapter, which shows it
        // when there are no steps; bindDetail sizes the list to 96dp for that case.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_decorate_state, null);
        stateAdapter.setEmptyView(emptyView);
        stateList.setAdapter(stateAdapter);


        payList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));
        // Two PayPlanAdapters share the same kind of listener. payList shows phases whose
        // phase_type is N and increase_decrease_list shows all others (split in bindDetail); both
        // open the same detail dialog.
        payPlanAdapter = new PayPlanAdapter(new ArrayList<DesignDetail.PhaseDetail>());

        payPlanAdapter.setOnPlanSelectedListener(new PayPlanAdapter.OnPlanSelectedListener() {
            @Override
            public void onPlanSelected(DesignDetail.PhaseDetail item,List<DesignDetail.PhaseDetail> allPhases) {
                showPhaseDetailDialog(item,allPhases);
            }
        });
        increasePayPlanAdapter = new PayPlanAdapter(new ArrayList<DesignDetail.PhaseDetail>());
        increasePayPlanAdapter.setOnPlanSelectedListener(new PayPlanAdapter.OnPlanSelectedListener() {
            @Override
            public void onPlanSelected(DesignDetail.PhaseDetail item, List<DesignDetail.PhaseDetail> allPhases) {
                showPhaseDetailDialog(item, allPhases);
            }
        });
        increase_decrease_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        increase_decrease_list.setAdapter(increasePayPlanAdapter);

        payList.setAdapter(payPlanAdapter);
        // A 0.5dp grey line separates payment plan rows.
        Divider.Builder payDivider = new Divider.Builder();
        payDivider.height(DisplayUtils.Dimens.dpToPxFloat(0.5f));
        payDivider.color(Color.parseColor("#E5E5E5"));
        payList.addItemDecoration(payDivider.build());

        paymentRequestList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter receives projectId here, which initContentViews reads just before calling
        // initViews2; reading it later would pass null.
        payRequestAdapter = new PayRequestAdapter(this, new ArrayList<>(), projectId);
        paymentRequestList.setAdapter(payRequestAdapter);
        // A 14dp white divider spaces out the payment request cards.
        Divider.Builder requestDivider = new Divider.Builder();
        requestDivider.height(DisplayUtils.Dimens.dpToPxFloat(14f));
        requestDivider.color(Color.parseColor("#FFFFFF"));
        paymentRequestList.addItemDecoration(requestDivider.build());

        // All three image grids use five columns.
        contractList.setLayoutManager(new GridLayoutManager(this, 5));
        designSchemeList.setLayoutManager(new GridLayoutManager(this, 5));
        houseTypeList.setLayoutManager(new GridLayoutManager(this, 5));

        // Each picture list starts with a single blank Attach. compressAndUpload inserts new
        // pictures at size - 1, which keeps this blank entry as the last item.
        List<DesignDetail.Attach> list_contract = new ArrayList<>();
        list_contract.add(new DesignDetail.Attach("", ""));
        List<DesignDetail.Attach> list_designs = new ArrayList<>();
        list_designs.add(new DesignDetail.Attach("", ""));
        List<DesignDetail.Attach> list_village = new ArrayList<>();
        list_village.add(new DesignDetail.Attach("", ""));
        contractPictureAdapter = new PictureAddAdapter(list_contract, this, 1);
        contractPictureAdapter.setDesignId(projectId);
        contractList.setAdapter(contractPictureAdapter);

        designSchemePictureAdapter = new PictureAddAdapter(list_designs, this, 2);
        designSchemePictureAdapter.setDesignId(projectId);
        houseTypePictureAdapter = new PictureAddAdapter(list_village, this, 3);
        houseTypePictureAdapter.setDesignId(projectId);
        designSchemeList.setAdapter(designSchemePictureAdapter);
        houseTypeList.setAdapter(houseTypePictureAdapter);

        // Vertical list for PDF attachments; its data arrives in bindDetail.
        pdf_list.setLayoutManager(new LinearLayoutManager(RenovationDetailActivity.this));
        pdfListAdapter = new PdfListAdapter(RenovationDetailActivity.this, new ArrayList<DesignDetail.Attach>());
        pdfListAdapter.setDesignId(projectId);
        pdf_list.setAdapter(pdfListAdapter);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are routed by request code. Any other result triggers a reload
        // only for request code 11, the code used to start DecorateLogListActivity.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    // isOriginal from the picker sets the compression size limit in
                    // compressAndUpload. Codes 1, 2 and 3 send the picked paths to the contract,
                    // design scheme and house type grids.
                    isOriginal = data.getBooleanExtra("isOriginal", false);
                    compressAndUpload(data.getStringArrayListExtra("select_result"), contractPictureAdapter, 1);
                    break;
                }
                case 2: {
                    isOriginal = data.getBooleanExtra("isOriginal", false);
                    compressAndUpload(data.getStringArrayListExtra("select_result"), designSchemePictureAdapter, 2);
                    break;
                }
                case 3: {
                    isOriginal = data.getBooleanExtra("isOriginal", false);
                    compressAndUpload(data.getStringArrayListExtra("select_result"), houseTypePictureAdapter, 3);
                    break;
                }
                case 4: {
                    // Leaders edited through pd_leader_edit come back here and are saved to the
                    // server right away by updateLeaders.
                    updateLeaders((List<Leader>) data.getSerializableExtra("leaders"));
                    break;
                }
                case 44: {
                    // Leaders for the confirmation block are only stored and shown here. They are
                    // sent later by submitReview, and both name labels get the same text.
                    selectedLeaders = (List<Leader>) data.getSerializableExtra("leaders");
                    showLeaderNames(selectedLeaders, sure_leader_name);
                    showLeaderNames(selectedLeaders, pd_leader_name);


                    break;
                }
                case 12: {
                    // Code 12 is used by the payment schedule, payment request and acceptance
                    // screens; a successful return reloads the whole detail.
                    onActivityResultOk();
                    break;
                }

            }
        } else {
            if (requestCode == 11) {
                onActivityResultOk();
            }
        }
    }

    /**
     * Sends the edited leader set to the server. A null list is ignored, and an empty list sends
     * an empty id string. selectedLeaders and the label change only in the success callback, so a
     * failed call leaves the previous leaders shown.
     */
    private void updateLeaders(final List<Leader> leaders) {
        if (leaders == null) {
            return;
        }
        // Joins ids with commas and no trailing separator; for example, ids 7 and 9 become "7,9".
        String leaderIds = "";
        for (int i = 0; i < leaders.size(); i++) {
            if (i == 0) {
                leaderIds = leaders.get(i).leader_id;
            } else {
                leaderIds += "," + leaders.get(i).leader_id;
            }
        }

        // leaderRole 1 (the designer list) posts through setFavorite and 2 (the builder list)
        // through updateStatusBy. With 0 no request is made and the picked leaders are not kept.
        if (leaderRole == 1) { // 设计师
            addSubscription(ApiClient.getInstance().setFavorite(new ProgressSubscriber<>(getLoadingDialog(), new ResponseCallback<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    selectedLeaders = leaders;
                    showLeaderNames(selectedLeaders, pd_leader_name);
                }

                @Override
                public void onError(Throwable e) {
                    // A failed save switches the whole screen to the empty state via showEmpty.
                    showEmpty();
                }
            }), projectId, leaderIds));
        } else if (leaderRole == 2) { // 施工
            addSubscription(ApiClient.getInstance().updateStatusBy(new ProgressSubscriber<>(getLoadingDialog(), new ResponseCallback<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    selectedLeaders = leaders;
                    showLeaderNames(selectedLeaders, pd_leader_name);
                }

                @Override
                public void onError(Throwable e) {
                    showEmpty();
                }
            }), projectId, leaderIds));
        }

    }

    /**
     * One handler serves every clickable view in the annotation. The branches that start child
     * screens with request code 12 rely on onActivityResult to reload after a successful return.
     */
    @OnClick({R.id.item_information, R.id.item_accessory, R.id.housing_information, R.id.to_change_payment, R.id.to_audit_logging, R.id.to_all_request, R.id.to_add_request, R.id.change_work_state, R.id.project_price_no, R.id.project_price_yes, R.id.designer_phone, R.id.manager_phone, R.id.pd_leader_edit, R.id.sure_leader_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.to_audit_logging: {
                // The change log comes from the loaded detail, so nothing opens before the first
                // load.
                if (designDetail != null)
                    startActivity(AuditLoggingActivity.createIntent(this, designDetail.arr_change_log));
                break;
            }
            case R.id.to_change_payment: {
                // Passes the approval log and decoration type from the loaded detail to the
                // payment schedule screen.
                startActivityForResult(ChangePaymentScheduleActivity.createIntent(RenovationDetailActivity.this, projectId, designDetail.arr_approve_log, designDetail.decoration_type), 12);
                break;
            }
            case R.id.to_add_request: {
                startActivityForResult(AddPaymentRequestActivity.createIntent(RenovationDetailActivity.this, "", projectId), 12);
                break;
            }
            case R.id.to_all_request: {
                // Passes both material price values so the request list can show them alongside
                // the requests.
                startActivityForResult(PaymentRequestDetailsActivity.createIntent(RenovationDetailActivity.this, projectId, designDetail.check_material_price, designDetail.no_check_material_price), 12);

                break;
            }
            case R.id.change_work_state: {
                // There is nothing to open until showCheckState has picked a step.
                if (currentCheck == null) {
                    return;
                }
                // The two boolean arguments are complements: a step whose status is P passes false
                // then true, and any other status passes true then false.
                startActivityForResult(AcceptanceActivity.newIntent(this
                        , projectId
                        , currentCheck.phase_type
                        , !(currentCheck.status.equals("P"))
                        , currentCheck.status.equals("P")
                        , designDetail.user_name
                        , designDetail.designer_name
                        , designDetail.manager_name
                        , designDetail.decoration_type)
                        , 12);


                break;
            }
            case R.id.item_information: {
                // Toggles the section, then sets the arrow from the new visibility. The two other
                // section toggles below follow the same pattern.
                itemInformationLayout.setVisibility(itemInformationLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                updateExpandArrow(itemInformationUp, itemInformationLayout);
                break;
            }
            case R.id.housing_information: {
                housingInformationLayout.setVisibility(housingInformationLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                updateExpandArrow(housingInformationUp, housingInformationLayout);
                break;
            }
            case R.id.item_accessory: {
                itemAccessoryLayout.setVisibility(itemAccessoryLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                updateExpandArrow(itemAccessoryUp, itemAccessoryLayout);
                break;
            }
            case R.id.designer_phone: {
                // Both the loaded detail and the phone number must be present. ACTION_DIAL only
                // opens the dialer with the number filled in and does not place the call.
                if (designDetail == null) {
                    return;
                }
                if (designDetail.designer_phone == null) {
                    return;
                }
                Intent intent_start_phone = new Intent(Intent.ACTION_DIAL);
                intent_start_phone.setData(Uri.parse("tel:" + designDetail.designer_phone));
                startActivity(intent_start_phone);
                break;
            }
            case R.id.manager_phone: {
                if (designDetail == null) {
                    return;
                }
                if (designDetail.manager_phone == null) {
                    return;
                }
                Intent manager_phone_intent_start_phone = new Intent(Intent.ACTION_DIAL);
                manager_phone_intent_start_phone.setData(Uri.parse("tel:" + designDetail.manager_phone));
                startActivity(manager_phone_intent_start_phone);
                break;
            }
            case R.id.pd_leader_edit: {
                // The picker for designer or builder leaders returns with request code 4.
                // leaderRole tells it which kind is being edited, and the current selection is
                // passed in.
                startActivityForResult(SelectLeaderActivity.createIntentWithDc(this, leaderRole, selectedLeaders, true), 4);
                break;
            }

            case R.id.sure_leader_edit: {
                // Confirmation leaders come back with request code 44 and are only stored, not
                // saved, until the review is submitted.
                startActivityForResult(SelectLeaderActivity.createIntent(this, leaderSelectRole, selectedLeaders), 44);
                break;
            }
            case R.id.project_price_no: { // 拒绝
                // Reject path. A blank reason shows a toast and returns without dismissing in this
                // handler. Otherwise status D and the reason, up to 100 characters, go to
                // submitReview.
                final InputDialog.InputDialogBuilder builder = new InputDialog.InputDialogBuilder(this);
                builder.setTitle("结果说明");
                builder.setHint("请输入原因（必填）");
                builder.setMaxLength(100);
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String reviewStr = builder.getInputText();
                        if (reviewStr.length() == 0) {
                            ToastUtil.showToastDefault("请输入原因");
                            return;
                        }
                        submitReview("D", reviewStr);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            }
            case R.id.project_price_yes: { // 确认
                // Confirming needs at least one selected leader. Without one, the toast asks for a
                // design leader when leaderSelectRole is 1 and a construction leader for any other
                // value.
                if (!CommonUtils.isListEmptyRaw(selectedLeaders)) {
                    IconMessageDialog.IconMessageDialogBuilder builder = new IconMessageDialog.IconMessageDialogBuilder(this);
                    builder.setTitle("确认款项无误？");

                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The confirm path sends status P with an empty message.
                            submitReview("P", "");
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();

                } else {
                    if (leaderSelectRole == 1) {
                        ToastUtil.showToastDefault("请选择设计负责人");
                    } else {
                        ToastUtil.showToastDefault("请选择施工负责人");
                    }
                    return;
                }

                break;
            }
        }
    }


    @Override
    protected void onActivityResultOk() {
        // Fetches the detail for projectId. On success the content layout is shown before
        // bindDetail runs; a failure switches to the empty state.
        addSubscription(ApiClient.getInstance().getDesignDetail(new DelegateSubscriber<DesignDetail>(new ResponseCallback<DesignDetail>() {
            @Override
            public void onNext(DesignDetail designDetail) {
                showContent();
                bindDetail(designDetail);
            }

            @Override
            public void onError(Throwable e) {
                showEmpty();
            }
        }), projectId));
    }

    /**
     * Submits the price review together with the selected leader ids, joined by commas as in
     * updateLeaders. Status D closes the screen with RESULT_OK. Any other status keeps the screen
     * open, hides the confirmation block and shows a price row and the leader row.
     */
    private void submitReview(final String status, String message) {

        String leaderIds = "";
        for (int i = 0; i < selectedLeaders.size(); i++) {
            if (i == 0) {
                leaderIds = selectedLeaders.get(i).leader_id;
            } else {
                leaderIds += "," + selectedLeaders.get(i).leader_id;
            }
        }
        // submitTask is used in design-price confirmation mode and submitRecord otherwise. The
        // success paths differ only in which price row becomes visible: the designer price row or
        // the manager price row.
        if (isDesignConfirm) {
            addSubscription(ApiClient.getInstance().submitTask(new DelegateSubscriber<>(new ResponseCallback<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    if (status.equals("D")) {
                        // setResult(RESULT_OK) before finish lets the opening screen know that the
                        // review was submitted.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        setResult(RESULT_OK);
                        do_sure_layout.setVisibility(View.GONE);
                        designer_price_layout.setVisibility(View.VISIBLE);
                        pd_leader_layout.setVisibility(View.VISIBLE);
                    }

                }

                // Errors leave the screen unchanged; no message is shown from this callback.
                @Override
                public void onError(Throwable e) {

                }
            }), projectId, status, message, leaderIds));
        } else {
            addSubscription(ApiClient.getInstance().submitRecord(new DelegateSubscriber<>(new ResponseCallback<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    if (status.equals("D")) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        setResult(RESULT_OK);
                        do_sure_layout.setVisibility(View.GONE);
                        manager_price_manager.setVisibility(View.VISIBLE);
                        pd_leader_layout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }
            }), projectId, status, message, leaderIds));

        }
    }

    @Override
    public void onBackPressed() {
        // NavigationUtils.beforeFinish runs before finish, and super.onBackPressed is not called.
        NavigationUtils.beforeFinish(this);
        finish();
    }

    /**
     * Fills every section from one DesignDetail and recomputes the leader and role state. The
     * order matters: visibility set by early blocks is overridden by the later shop-type,
     * decoration-type and price-row blocks, and when isRefresh is set the method stops after the
     * attachment lists.
     */
    private void bindDetail(final DesignDetail designDetail) {
        this.designDetail = designDetail;
        base_hint_layout2.setVisibility(View.VISIBLE);
        // The rebate rows appear only for creators whose shop type is neither P nor T.
        // record_remark is visible only when is_rebate is "1", and a null is_rebate is shown as no
        // rebate.
        if (isCreator == 1) {
            if (UserSession.getShopType().equals("P") || UserSession.getShopType().equals("T")) {
                supply_layout.setVisibility(View.GONE);
                record_remark_layout.setVisibility(View.GONE);
            } else {
                supply_layout.setVisibility(View.VISIBLE);
                if (designDetail.is_rebate != null)
                    supply_desc.setText(designDetail.is_rebate.equals("1") ? "需要返点" : "无需返点");
                else
                    supply_desc.setText("无需返点");
                record_remark_layout.setVisibility(designDetail.is_rebate != null && designDetail.is_rebate.equals("1") ? View.VISIBLE : View.GONE);
            }
        } else {
            supply_layout.setVisibility(View.GONE);
            record_remark_layout.setVisibility(View.GONE);
        }
        if (isCreator == 1) {
            // The introducer line joins the flag text, name and phone with two spaces, and null
            // name or phone become empty strings.
            if (CommonUtils.isNotEmptyString(designDetail.is_introducer)) {
                tj_layout.setVisibility(View.VISIBLE);
                tj_desc.setText((designDetail.is_introducer.equals("1") ? "有推介人" : "无推介人") + "  " + (designDetail.introducer_name == null ? "" : designDetail.introducer_name) + "  " + (designDetail.introducer_phone == null ? "" : designDetail.introducer_phone));
            } else {
                tj_layout.setVisibility(View.GONE);
            }
            if (CommonUtils.isListNotEmptyRaw(designDetail.arr_build_check_detail)) {
                ys_layout.setVisibility(View.VISIBLE);
                // Builds one line per acceptance ratio entry joined by newlines; for example, name
                // A, ratio 30 and money 3000 give "A：30%（3000元）".
                String des = "";
                for (int i = 0; i < designDetail.arr_build_check_detail.size(); i++) {
                    DesignDetail.CheckDetail pdD = designDetail.arr_build_check_detail.get(i);
                    if (i == 0) {
                        des = pdD.name + "：" + pdD.ratio + "%（" + pdD.money + "元）";
                    } else {
                        des += "\n" + pdD.name + "：" + pdD.ratio + "%（" + pdD.money + "元）";
                    }
                }
                ys_desc.setText(des);
            } else {
                ys_layout.setVisibility(View.GONE);
            }
        } else {
            tj_layout.setVisibility(View.GONE);
            ys_layout.setVisibility(View.GONE);
        }
        boolean isModify;
        // can_attach 1 allows attachment edits. Only an exact 0 also hides the hint layout; any
        // other value just disables editing.
        if (designDetail.can_attach == 1) { // 1 可修改 0 不可修改
            isModify = true;
        } else {
            isModify = false;
            if (designDetail.can_attach == 0) {
                base_hint_layout2.setVisibility(View.GONE);
            }
        }

        // can_check 0 hides the acceptance sections. Any other value shows them, but the
        // acceptance button only when arr_check has steps, and showCheckState may hide it again
        // for can_check 2.
        if (designDetail.can_check == 0) { // 验收单
            phase_status_layout.setVisibility(View.GONE);
            phast_type_layout.setVisibility(View.GONE);
            work_state.setVisibility(View.GONE); // 查看验收单
        } else {
            phase_status_layout.setVisibility(View.VISIBLE);
            phast_type_layout.setVisibility(View.VISIBLE);
            if (CommonUtils.isListNotEmptyRaw(designDetail.arr_check)) {
                work_state.setVisibility(View.VISIBLE); // 查看验收单
            }
        }

        // can_phase 0 both hides and disables the change payment button together with its hint.
        if (designDetail.can_phase == 0) { // 变更付款计划
            toChangePayment.setVisibility(View.GONE);
            toChangePayment.setEnabled(false);
            base_hint_layout1.setVisibility(View.GONE);
        } else {
            toChangePayment.setVisibility(View.VISIBLE);
            toChangePayment.setEnabled(true);
            base_hint_layout1.setVisibility(View.VISIBLE);
        }
        // can_material 0 hides the material section and its button, 1 shows both, and any other
        // value shows the section but hides and disables the button.
        if (designDetail.can_material == 0) {// 发起材料申请
            material_layout.setVisibility(View.GONE);
            toAddRequest.setEnabled(false);
            toAddRequest.setVisibility(View.GONE);
        } else if (designDetail.can_material == 1) {
            material_layout.setVisibility(View.VISIBLE);
            toAddRequest.setEnabled(true);
            toAddRequest.setVisibility(View.VISIBLE);
        } else {
            material_layout.setVisibility(View.VISIBLE);
            toAddRequest.setEnabled(false);
            toAddRequest.setVisibility(View.GONE);
        }

        // leaderList is cleared and then either left empty or replaced by the arr_leader list
        // itself. selectedLeaders is cleared in place, so a list taken earlier from a selector
        // result is emptied as well.
        leaderList.clear();
        selectedLeaders.clear();
        // The leader row is visible in both branches; it shows a placeholder text when arr_leader
        // is empty and the joined names otherwise.
        if (!CommonUtils.isListNotEmptyRaw(designDetail.arr_leader)) {
            leader_layout.setVisibility(View.VISIBLE);
            leader_name.setText("未选择");
        } else {
            leader_layout.setVisibility(View.VISIBLE);
            leaderList = designDetail.arr_leader;
            showLeaderNames(leaderList, leader_name);
        }
        // arr_designer takes priority over arr_builder. The edit icon appears only when
        // can_designer or can_builder equals 1, and the entries are copied into selectedLeaders as
        // Leader objects.
        if (CommonUtils.isListNotEmptyRaw(designDetail.arr_designer)) {
            pd_leader_layout.setVisibility(View.VISIBLE);
            pd_leader_desc.setText("设计负责人：");
            if (designDetail.can_designer == 1) {
                pd_leader_edit.setVisibility(View.VISIBLE);
            } else {
                pd_leader_edit.setVisibility(View.GONE);
            }
            leaderRole = 1;
            for (int i = 0; i < designDetail.arr_designer.size(); i++) {
                DesignLeader designLeader = designDetail.arr_designer.get(i);
                selectedLeaders.add(new Leader(designLeader.designer_id, designLeader.designer_name, designLeader.role_name));
            }
        } else if (CommonUtils.isListNotEmptyRaw(designDetail.arr_builder)) {
            pd_leader_layout.setVisibility(View.VISIBLE);
            pd_leader_desc.setText("施工负责人：");
            if (designDetail.can_builder == 1) {
                pd_leader_edit.setVisibility(View.VISIBLE);
            } else {
                pd_leader_edit.setVisibility(View.GONE);
            }
            leaderRole = 2;
            for (int i = 0; i < designDetail.arr_builder.size(); i++) {
                BuilderLeader builderLeader = designDetail.arr_builder.get(i);
                selectedLeaders.add(new Leader(builderLeader.builder_id, builderLeader.builder_name, builderLeader.role_name));
            }
        } else {
            pd_leader_layout.setVisibility(View.GONE);
            leaderRole = 0;
        }
        // Both labels start with the same names, taken from whichever leader list was found.
        showLeaderNames(selectedLeaders, pd_leader_name);
        showLeaderNames(selectedLeaders, sure_leader_name);


        // Adds the header action that opens the construction log list with request code 11. A
        // width of -2 is LayoutParams.WRAP_CONTENT, so the label sizes to its text.
        if (canLog) {
            TextView v = getLoadingHelper().getRightTextView();
            v.getLayoutParams().width = -2;
            v.setVisibility(View.VISIBLE);
            v.setBackground(null);
            v.setText("上传施工日志");
            v.setEnabled(true);
            v.setTextColor(Color.parseColor("#3577F2"));
            v.setTextSize(15);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(DecorateLogListActivity.createIntent(RenovationDetailActivity.this, projectId), 11);
                }
            });
        }
        // For decoration type D the project information block is expanded and moved from
        // all_layout into add_layout. The parent check makes the move happen only once; on later
        // binds the views already sit in add_layout and stay there.
        if (designDetail.decoration_type.equals("D")) {
            to_audit_layout.setVisibility(View.GONE);
            material_layout.setVisibility(View.GONE);

            LinearLayout sourceLayout = findViewById(R.id.all_layout);
            LinearLayout targetLayout = findViewById(R.id.add_layout);

            itemInformationLayout.setVisibility(View.VISIBLE); // 默认展开
            manager_layout.setVisibility(View.GONE);
            updateExpandArrow(itemInformationUp, itemInformationLayout);

            // 手动移动到对应位置
            if (itemInformation.getParent() == sourceLayout && itemInformationLayout.getParent() == sourceLayout) {
                // 从原布局中移除
                sourceLayout.removeView(itemInformation);
                // Each view is removed before it is added because Android throws when adding a
                // view that still has a parent.
                sourceLayout.removeView(itemInformationLayout);

                // 添加到目标布局
                targetLayout.addView(itemInformation);
                targetLayout.addView(itemInformationLayout);
            }

        } else if (designDetail.decoration_type.equals("H")) {
            // Types H and O only hide the material section and keep the other layouts.
            material_layout.setVisibility(View.GONE);
        } else if (designDetail.decoration_type.equals("O")) {
            material_layout.setVisibility(View.GONE);
        }

        // When project_status is F the image grids allow deletion according to isModify, and two
        // buttons get a fixed size of 160x36dp.
        if (CommonUtils.isNotEmptyString(designDetail.project_status)) {
            if (designDetail.project_status.equals("F")) {
                contractPictureAdapter.setDeletable(isModify);
                designSchemePictureAdapter.setDeletable(isModify);
                houseTypePictureAdapter.setDeletable(isModify);
                toAuditLogging.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.Dimens.dpToPx(160), DisplayUtils.Dimens.dpToPx(36)));
                toAllRequest.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.Dimens.dpToPx(160), DisplayUtils.Dimens.dpToPx(36)));
            }
        }
        // The confirmation block shows when can_design_price is 1, or when can_project_price is 1
        // and project_status is W.
        if (designDetail.can_design_price == 1 || (designDetail.can_project_price == 1 && designDetail.project_status.equals("W"))) {
            do_sure_layout.setVisibility(View.VISIBLE);
        } else {
            do_sure_layout.setVisibility(View.GONE);
        }

        // Shop types P and T: status W switches the wording to construction leaders and sets
        // leaderSelectRole to 2; the item and housing sections are always expanded for these
        // shops.
        if (UserSession.getShopType().equals("P") || UserSession.getShopType().equals("T")) {
            if (CommonUtils.isNotEmptyString(designDetail.project_status)) {
                if (designDetail.project_status.equals("W")) { // 施工确认价格确认
                    sure_leader_desc.setText("施工负责人：");
                    pd_leader_desc.setText("施工负责人：");
                    sure_leader_name.setHint("请选择施工负责人");
                    leaderSelectRole = 2;
                    other_layout.setVisibility(View.VISIBLE);

                }
            }
            itemInformationLayout.setVisibility(View.VISIBLE);
            updateExpandArrow(itemInformationUp, itemInformationLayout);

            housingInformationLayout.setVisibility(View.VISIBLE);
            updateExpandArrow(housingInformationUp, housingInformationLayout);

            // Decoration type P for these shops shows the manager row without its dial icon and
            // hides the designer and material rows.
            if (designDetail.decoration_type.equals("P")) {
                price_name.setText("工程款");
                itemAccessoryLayout.setVisibility(View.VISIBLE);
                updateExpandArrow(itemAccessoryUp, itemAccessoryLayout);
                material_layout.setVisibility(View.GONE);
                designer_layout.setVisibility(View.GONE);
                manager_layout.setVisibility(View.VISIBLE);
                other_layout.setVisibility(View.VISIBLE);
                managerName.setTextColor(Color.parseColor("#2C2C2D"));
                manager_phone.setVisibility(View.GONE);
            } else {
                manager_layout.setVisibility(View.GONE);
                other_layout.setVisibility(View.VISIBLE);
                // For type T a creator sees the manager row and others see the designer row; the
                // manager dial icon is hidden either way.
                if (designDetail.decoration_type.equals("T")) {
                    if (isCreator == 1) { // 我发起的
                        designer_layout.setVisibility(View.GONE);
                        manager_layout.setVisibility(View.VISIBLE);
                    } else {
                        designer_layout.setVisibility(View.VISIBLE);
                        manager_layout.setVisibility(View.GONE);
                    }
                    manager_phone.setVisibility(View.GONE);
                    managerName.setTextColor(Color.parseColor("#2C2C2D"));
                }
            }
        } else {
            // Other shops: type T shows the manager row without the dial icon, and any type except
            // D shows the manager row, since D hid it earlier.
            other_layout.setVisibility(View.VISIBLE);
            if (designDetail.decoration_type.equals("T")) {
                designer_layout.setVisibility(View.GONE);
                manager_layout.setVisibility(View.VISIBLE);
                manager_phone.setVisibility(View.GONE);
                managerName.setTextColor(Color.parseColor("#2C2C2D"));
            } else if (!designDetail.decoration_type.equals("D")) {
                manager_layout.setVisibility(View.VISIBLE);
            }
        }

        // The code and price layout shows only for creators.
        if (isCreator == 1) {
            findViewById(R.id.code_price_layout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.code_price_layout).setVisibility(View.GONE);
        }

        // isSure is true when final_project_price is non-empty. It also decides
        // designer_price_text further down, even though that row shows final_design_price.
        boolean isSure = CommonUtils.isNotEmptyString(designDetail.final_project_price);

        if (isSure) {
            manager_price.setText(designDetail.final_project_price + "元");
            project_price.setText(designDetail.final_project_price + "元");

        }
        // Shops D and C with decoration type P and status W enter design-price confirmation mode.
        // This sets isDesignConfirm and leaderSelectRole 1, rewrites the confirmation texts, and
        // overwrites project_price with final_design_price.
        if (UserSession.getShopType().equals("D") || UserSession.getShopType().equals("C")) {
            if (designDetail.decoration_type.equals("P")) {
                if (CommonUtils.isNotEmptyString(designDetail.project_status)) {
                    if (designDetail.project_status.equals("W")) { // 项目设计接单确认价格
                        isDesignConfirm = true;
                        leaderSelectRole = 1;
                        sure_leader_desc.setText("设计负责人：");
                        pd_leader_desc.setText("设计负责人：");
                        sure_leader_name.setHint("请选择设计负责人");
                        do_sure_title.setText("项目设计师服务费确认");

                        do_sure_name.setText("设计师服务费：");
                        do_sure_tip1.setText("指结算给设计师所属店铺的总金额");
                        do_sure_tip2.setText("项目设计师服务费确认通过后将以该价格结算给设计师所属店铺");

                        manager_name_show_layout.setVisibility(View.GONE);
                        designer_layout.setVisibility(View.GONE);
                        manager_layout.setVisibility(View.VISIBLE);
                        itemInformationLayout.setVisibility(View.VISIBLE);
                        housingInformationLayout.setVisibility(View.VISIBLE);
                        project_price.setText(designDetail.final_design_price + "元");

                    } else {
                        manager_name_show_layout.setVisibility(View.GONE);
                        designer_layout.setVisibility(View.GONE);
                        manager_layout.setVisibility(View.VISIBLE);
                        itemInformationLayout.setVisibility(View.VISIBLE);
                        housingInformationLayout.setVisibility(View.VISIBLE);
                    }

                    // The arrows are synced for both sections whenever project_status is
                    // non-empty, in both branches above.
                    updateExpandArrow(itemInformationUp, itemInformationLayout);
                    updateExpandArrow(housingInformationUp, housingInformationLayout);
                }
            }
        }
        // Splits the attachments into PDFs and the three image groups, then feeds the adapters.
        if (CommonUtils.isListNotEmptyRaw(designDetail.arr_attach)) {
            List<DesignDetail.Attach> list = new ArrayList<>();
            List<DesignDetail.Attach> list_designs = new ArrayList<>();
            List<DesignDetail.Attach> list_village = new ArrayList<>();

            List<DesignDetail.Attach> listPdf = new ArrayList<>();


            // PDFs are picked by a file_url suffix in any letter case, for example "plan.PDF".
            // Other files go by type C, D or H, and files with any other or empty type are
            // dropped.
            for (int i = 0; i < designDetail.arr_attach.size(); i++) {
                if (designDetail.arr_attach.get(i).file_url.toLowerCase().endsWith(".pdf")) {
                    listPdf.add(designDetail.arr_attach.get(i));
                } else {
                    if (CommonUtils.isNotEmptyString(designDetail.arr_attach.get(i).type)) {

                        String type = designDetail.arr_attach.get(i).type;
                        switch (type) {
                            case "C": {
                                list.add(designDetail.arr_attach.get(i));
                                break;
                            }
                            case "D": {
                                list_designs.add(designDetail.arr_attach.get(i));
                                break;
                            }
                            case "H": {
                                list_village.add(designDetail.arr_attach.get(i));
                                break;
                            }

                        }
                    }
                }

            }

            // The PDF title and list hide together when there are no PDFs.
            pdfListAdapter.setNewData(listPdf);
            if (listPdf.size() == 0) {
                findViewById(R.id.pdf_list_title).setVisibility(View.GONE);
                pdf_list.setVisibility(View.GONE);
            } else {
                findViewById(R.id.pdf_list_title).setVisibility(View.VISIBLE);
                pdf_list.setVisibility(View.VISIBLE);
            }
            // Each image group is shown in the reverse of the server order.
            Collections.reverse(list);
            Collections.reverse(list_designs);
            Collections.reverse(list_village);

            // When editing is allowed, each grid gets the same blank trailing Attach that
            // initViews2 created, and PDF rows show a delete action.
            if (isModify) {

                list.add(new DesignDetail.Attach("", ""));
                list_designs.add(new DesignDetail.Attach("", ""));
                list_village.add(new DesignDetail.Attach("", ""));


                pdfListAdapter.setShowDelete(true);
            } else {
                pdfListAdapter.setShowDelete(false);
            }
            // A grid can be empty here only when editing is off, because the blank entry otherwise
            // gives each list at least one item.
            if (list.size() == 0) {
                contractTitle.setVisibility(View.GONE);
                contractList.setVisibility(View.GONE);
            }
            if (list_designs.size() == 0) {
                designSchemeTitle.setVisibility(View.GONE);
                designSchemeList.setVisibility(View.GONE);
            }
            if (list_village.size() == 0) {
                houseTypeTitle.setVisibility(View.GONE);
                houseTypeList.setVisibility(View.GONE);
            }
            // This title text is replaced by the no-attachments text when all three groups are
            // empty; in that case contractList is already hidden but its title stays visible.
            contractTitle.setText("合同以及附件: (如需上传pdf文件可在后台上传)");


            if (list.size() == 0 && list_designs.size() == 0 && list_village.size() == 0) {
                contractTitle.setVisibility(View.VISIBLE);
                contractTitle.setText("暂无附件");
            }

            // After an upload only the adapter named by tmpType gets new data and the other grids
            // keep their current items; tmpType is then cleared.
            if (isRefresh) {
                switch (tmpType) {
                    case "C": {
                        contractPictureAdapter.setNewData(list);
                        break;
                    }
                    case "D": {
                        designSchemePictureAdapter.setNewData(list_designs);
                        break;
                    }
                    case "H": {
                        houseTypePictureAdapter.setNewData(list_village);
                        break;
                    }

                }
                tmpType = "";
            } else {
                // A full load replaces all three grids.
                contractPictureAdapter.setNewData(list);
                designSchemePictureAdapter.setNewData(list_designs);
                houseTypePictureAdapter.setNewData(list_village);
            }

        } else {
            // 不可修改时移除表头
            if (!isModify) {
                // With no attachments and editing off, all grids are hidden and the contract title
                // is reused for the empty message. When editing is on, the grids keep whatever
                // data they already had, such as the blank entry from initViews2.
                contractTitle.setVisibility(View.GONE);
                contractList.setVisibility(View.GONE);
                designSchemeTitle.setVisibility(View.GONE);
                designSchemeList.setVisibility(View.GONE);
                houseTypeTitle.setVisibility(View.GONE);
                houseTypeList.setVisibility(View.GONE);
                contractTitle.setVisibility(View.VISIBLE);
                contractTitle.setText("暂无附件");
            }
            findViewById(R.id.pdf_list_title).setVisibility(View.GONE);
        }

        // 上传附件后的刷新只更新附件列表
        if (isRefresh) {
            // isRefresh is cleared so the next load binds the whole page. The early return leaves
            // prices, contacts, steps and payments with their previous values.
            isRefresh = false;
            return;
        }
        // The designer price shows final_design_price only when final_project_price is set;
        // otherwise it shows the placeholder text.
        if (isSure) {
            designer_price_text.setText(designDetail.final_design_price + "元");
        } else {
            designer_price_text.setText("未填写");
        }
        if (CommonUtils.isNotEmptyString(designDetail.final_price)) {
            priceText.setText(designDetail.final_price + "元");
        }


        // phase_change_status N, P and D give the button their own text, color and border. Any
        // other non-empty value leaves the button as it was.
        if (CommonUtils.isNotEmptyString(designDetail.phase_change_status)) {
            String explainChange = designDetail.phase_change_status;
            switch (explainChange) {
                case "N": { // 待审核
                    toChangePayment.setText("变更付款计划(待审核）");
                    toChangePayment.setTextColor(Color.parseColor("#3577F2"));
                    toChangePayment.setBackground(DrawableUtils.createStrokedDrawable(Color.parseColor("#3577F2"), 2, 1));

                    break;
                }
                case "P": { // 通过
                    toChangePayment.setText("变更付款计划(已通过）");
                    toChangePayment.setTextColor(Color.parseColor("#2C2C2D"));
                    toChangePayment.setBackground(DrawableUtils.createStrokedDrawable(Color.parseColor("#E5E5E5"), 2, 1));

                    break;
                }
                case "D": { // 拒绝
                    toChangePayment.setText("变更付款计划(未通过）");
                    toChangePayment.setTextColor(Color.parseColor("#F23548"));
                    toChangePayment.setBackground(DrawableUtils.createStrokedDrawable(Color.parseColor("#F23548"), 2, 1));
                    break;
                }

            }
        } else {
            toChangePayment.setText("变更付款计划");
            toChangePayment.setTextColor(Color.parseColor("#3577F2"));
            toChangePayment.setBackground(DrawableUtils.createStrokedDrawable(Color.parseColor("#3577F2"), 2, 1));
        }

        // The material prices are parsed as doubles and formatted with a unit; a null price shows
        // empty text.
        no_check_material.setText(designDetail.no_check_material_price == null ? "" : CommonUtils.formatPrice(Double.parseDouble(designDetail.no_check_material_price)) + "元");
        check_material.setText(designDetail.check_material_price == null ? "" : CommonUtils.formatPrice(Double.parseDouble(designDetail.check_material_price)) + "元");
        userName.setText(designDetail.user_name == null ? "" : designDetail.user_name);
        userPhone.setText(designDetail.user_phone == null ? "" : designDetail.user_phone);
        String contact = CommonUtils.isNotEmptyString(designDetail.user_contact) ? designDetail.user_contact : "未填写";
        userContact.setText(contact);
        decorationType.setText(designDetail.decoration_type_name == null ? "" : designDetail.decoration_type_name);
        // house_type is used as the key into arr_house_type to get the displayed name.
        houseType.setText(designDetail.house_type == null ? "" : designDetail.arr_house_type.get(designDetail.house_type));
        designerName.setText(designDetail.designer_name == null ? "" : designDetail.designer_name);
        managerName.setText(designDetail.manager_name == null ? "" : designDetail.manager_name);

        // When the manager is the current shop and the shop type is C, the manager dial icon and
        // manager price row are hidden.
        if (designDetail.manager_id != null && designDetail.manager_id.equals(UserSession.getShopId()) && UserSession.getShopType().equals("C")) { // manager_id 与当前店铺一致时隐藏相关布局
            managerName.setTextColor(Color.parseColor("#2C2C2D"));
            manager_phone.setVisibility(View.GONE);
            manager_price_manager.setVisibility(View.GONE);

        } else {
            // Price rows: type D or no project_status hides both, and status W or E hides both.
            // Type P shows the designer price only when designer_shop_name is present; every other
            // case shows the manager price.
            if (designDetail.decoration_type.equals("D") || !CommonUtils.isNotEmptyString(designDetail.project_status)) {
                designer_price_layout.setVisibility(View.GONE);
                manager_price_manager.setVisibility(View.GONE);
            } else if (designDetail.project_status.equals("W") || designDetail.project_status.equals("E")) {
                designer_price_layout.setVisibility(View.GONE);
                manager_price_manager.setVisibility(View.GONE);

            } else if (designDetail.decoration_type.equals("P")) {
                if (designDetail.designer_shop_name != null) { // 设计公司不为空的情况下才显示 设计服务费
                    designer_price_layout.setVisibility(View.VISIBLE);
                }
                manager_price_manager.setVisibility(View.GONE); // 隐藏工程管理费
            } else {
                designer_price_layout.setVisibility(View.GONE);
                manager_price_manager.setVisibility(View.VISIBLE);
            }

        }


        manager_name_show.setText(designDetail.manager_name == null ? "" : designDetail.manager_name);
        houseArea.setText(designDetail.house_area == null ? "" : designDetail.house_area + "m\u00b2");
        codeText.setText(designDetail.code == null ? "" : designDetail.code);
        signTime.setText(designDetail.contract_time == null ? "" : designDetail.contract_time);
        recordRemark.setText(CommonUtils.isNotEmptyString(designDetail.record_remark) ? designDetail.record_remark : "未填写");
        remarkText.setText(CommonUtils.isNotEmptyString(designDetail.remark) ? designDetail.remark : "未填写");

        // The step list is 75dp tall with steps and 96dp when only the empty view shows.
        if (CommonUtils.isListNotEmptyRaw(designDetail.arr_check)) {
            stateList.getLayoutParams().height = DisplayUtils.Dimens.dpToPx(75);

            stateAdapter.setNewData(designDetail.arr_check);
            // Selects the last step whose step_status is "1", or the last step when none is. For
            // example, statuses 1, 1, 0 select index 1, and 0, 0 select index 1 as the last one.
            int current = -1;
            for (int i = 0; i < designDetail.arr_check.size(); i++) {
                if (designDetail.arr_check.get(i).step_status.equals("1")) {
                    current = i;
                }
            }
            if (current == -1) {
                current = designDetail.arr_check.size() - 1;
            }
            stateAdapter.setPosition(current);
            showCheckState(designDetail.arr_check.get(current));
        } else {
            stateList.getLayoutParams().height = DisplayUtils.Dimens.dpToPx(96);
        }

        // payment and no_payment are parsed as doubles and formatted with a unit.
        alreadyAmountPay.setText(CommonUtils.formatPrice(Double.parseDouble(designDetail.payment)) + "元");
        noAmountPay.setText(CommonUtils.formatPrice(Double.parseDouble(designDetail.no_payment)) + "元");

        // Builds the address from estate, block, optional cell and room; with an empty cell,
        // estate A, block 3 and room 501 give "A小区3幢501室".
        if (CommonUtils.isEmptyString(designDetail.cell)) {
            decorateAddress.setText(designDetail.estate + "小区" + designDetail.block + "幢" + designDetail.room + "室");
        } else {
            decorateAddress.setText(designDetail.estate + "小区" + designDetail.block + "幢" + designDetail.cell + "单元" + designDetail.room + "室");
        }


        // 分开两个列表
        if (CommonUtils.isListNotEmptyRaw(designDetail.arr_phase_detail)) {
            // Phases with phase_type N go to the main plan list and every other phase goes to the
            // increase/decrease list.
            List<DesignDetail.PhaseDetail> listNormal = new ArrayList<>();
            List<DesignDetail.PhaseDetail> listIncrease = new ArrayList<>();
            for (int i = 0; i < designDetail.arr_phase_detail.size(); i++) {
                if (designDetail.arr_phase_detail.get(i).phase_type.equals("N")){
                    listNormal.add(designDetail.arr_phase_detail.get(i));
                }else{
                    listIncrease.add(designDetail.arr_phase_detail.get(i));
                }
            }

            // Both adapters receive the full phase list, so the detail dialog can list and total
            // every phase, not only those of its own section.
            payPlanAdapter.setAllPhases(designDetail.arr_phase_detail);
            increasePayPlanAdapter.setAllPhases(designDetail.arr_phase_detail);
            payPlanAdapter.setNewData(listNormal);
            increasePayPlanAdapter.setNewData(listIncrease);

            // The increase/decrease section appears only when at least one phase is not N.
            if (listIncrease.size() == 0) {
                increase_decrease_layout.setVisibility(View.GONE);
            } else {
                increase_decrease_layout.setVisibility(View.VISIBLE);
            }
        } else {
            increase_decrease_layout.setVisibility(View.GONE);
        }

        // Payment requests are replaced only when the list is non-empty; otherwise the adapter
        // keeps its previous data.
        if (CommonUtils.isListNotEmptyRaw(designDetail.arr_pay_apply)) {
            payRequestAdapter.setNewData(designDetail.arr_pay_apply);
        }
    }
    /**
     * Created in initViews2 next to payPlanAdapter and fed the phases that are not N.
     */
    private PayPlanAdapter increasePayPlanAdapter;
    /**
     * Taken from the last picker result; true raises the compression size limit from 500 to 1000.
     */
    private boolean isOriginal;
    /**
     * Leaders from arr_leader shown in leader_name; bindDetail clears or replaces it on each load.
     */
    private List<Leader> leaderList = new ArrayList<>();

    /**
     * Shows a dialog listing the tapped phase and the other phases, with a total at the top. The
     * dialog is closed only through its sure button as wired here.
     */
    private void showPhaseDetailDialog(DesignDetail.PhaseDetail mainItem, List<DesignDetail.PhaseDetail> allPhases) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Dialog dialog = new Dialog(this, R.style.DesignDialog);
        View dialogContent = inflater.inflate(R.layout.dialog_price_detail, null);

        TextView payment_amount_maim = dialogContent.findViewById(R.id.price_sum);
        RecyclerView recyclerView_phase_detail = dialogContent.findViewById(R.id.price_detail_list);
        recyclerView_phase_detail.setLayoutManager(new LinearLayoutManager(this));
        
        // The dialog rows are the tapped phase first, followed by the other entries of allPhases.
        List<DesignDetail.PhaseDetail> detailList = new ArrayList<>();
        detailList.add(mainItem);
        for (DesignDetail.PhaseDetail phase : allPhases) {
            // The comparison uses object identity, so the tapped entry is skipped only if it is
            // the same object that allPhases holds.
            if (phase != mainItem) {
                detailList.add(phase);
            }
        }
        
        PlanDetailAdapter detailAdapter = new PlanDetailAdapter(detailList);
        recyclerView_phase_detail.setAdapter(detailAdapter);
        
        dialogContent.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        
        // 计算总金额
        double totalAmount = 0;
        // Sums project, design and material price over every row and skips empty values. For
        // example, rows with project 1000 and design 200, plus a row with material 50, give 1250.
        for(DesignDetail.PhaseDetail item : detailList) {
            if (CommonUtils.isNotEmptyString(item.project_price)) {
                totalAmount += Double.parseDouble(item.project_price);
            }
            if (CommonUtils.isNotEmptyString(item.design_price)) {
                totalAmount += Double.parseDouble(item.design_price);
            }
            if (CommonUtils.isNotEmptyString(item.material_price)) {
                totalAmount += Double.parseDouble(item.material_price);
            }
        }
        
        payment_amount_maim.setText(CommonUtils.formatPrice(totalAmount) + "元");

        dialog.setContentView(dialogContent);
        dialog.show();
    }

    /**
     * Joins leader names with commas into the given label; an empty list sets empty text, which
     * clears the label.
     */
    private void showLeaderNames(List<Leader> leaders, TextView textView) {
        String desc = "";
        for (int i = 0; i < leaders.size(); i++) {
            if (i == 0) {
                desc = leaders.get(i).leader_name;
            } else {
                desc = desc + "," + leaders.get(i).leader_name;
            }
        }
        textView.setText(desc);
    }

    /**
     * Shows one acceptance step: it stores currentCheck for the change_work_state click and styles
     * the button from check.status. It reads designDetail.can_check, so it must run after
     * bindDetail has stored the detail.
     */
    private void showCheckState(DesignDetail.Check check) {
        this.currentCheck = check;
        receiveTimeText.setText(check.check_time + "");
        // The time rows are hidden first and reappear only for status P.
        receiveTimeLayout.setVisibility(View.GONE);
        receiveTimeState.setVisibility(View.GONE);
        // can_check 1: D shows a failed state, P shows the view action and the time, and any other
        // status shows the upload action.
        if (designDetail.can_check == 1) {
            switch (check.status) {
                case "D": {
                    work_state.setTextColor(Color.parseColor("#F23548"));
                    work_state.setBackground(DrawableUtils.createStrokedDrawable(Color.parseColor("#F23548"), 2, 1));
                    work_state.setText("验收单未通过");

                    break;
                }
                case "P": {
                    // 查看验收单
                    receiveTimeLayout.setVisibility(View.VISIBLE);
                    // Status P shows the view-acceptance action with a neutral style and makes the
                    // time rows visible.
                    work_state.setText("查看验收单");
                    work_state.setTextColor(Color.parseColor("#2C2C2D"));
                    work_state.setBackground(DrawableUtils.createStrokedDrawable(Color.parseColor("#E5E5E5"), 2, 1));
                    receiveTimeState.setVisibility(View.VISIBLE);
                    break;
                }
                default: {
                    // 上传验收单
                    work_state.setText("上传验收单");
                    // Any status other than D and P gets the upload action in the accent style.
                    work_state.setTextColor(Color.parseColor("#3577F2"));
                    work_state.setBackground(DrawableUtils.createStrokedDrawable(Color.parseColor("#3577F2"), 2, 1));
                    break;
                }

            }
        } else if (designDetail.can_check == 2) {
            // 查看验收单
            switch (check.status) {
                // can_check 2 shows the button only for status P and hides it for all others. Any
                // other can_check value leaves the button untouched apart from the time rows.
                case "P": {
                    work_state.setVisibility(View.VISIBLE);
                    receiveTimeLayout.setVisibility(View.VISIBLE);
                    work_state.setText("查看验收单");
                    work_state.setTextColor(Color.parseColor("#2C2C2D"));
                    work_state.setBackground(DrawableUtils.createStrokedDrawable(Color.parseColor("#E5E5E5"), 2, 1));
                    receiveTimeState.setVisibility(View.VISIBLE);
                    break;
                }
                default: {
                    work_state.setVisibility(View.GONE);
                    break;
                }

            }


        }


    }

    /**
     * Compresses each picked file, uploads it, inserts it into the given grid and, once every file
     * of the batch has uploaded, saves the batch with saveAttachments. The picker type 1, 2 or 3
     * chooses attach type C, D or H.
     */
    private void compressAndUpload(final List<String> list, final PictureAddAdapter adapter, final int type) {
        switch (type) {
            case 1: {
                attachType = "C";
                break;
            }
            case 2: {
                attachType = "D";
                break;
            }
            case 3: {
                attachType = "H";
                break;
            }
        }
        // Each batch starts with a new list and a zero counter, so earlier batches are not resent.
        attachPictures = new ArrayList<>();
        final PlainDialog dialog = getLoadingDialog();

        dialog.show();
        uploadedCount = 0;
        // The size limit is 500, or 1000 when an original image was requested, with at most
        // 1080x1920 pixels.
        int size = 500;
        if (isOriginal)
            size = 1000;
        for (int i = 0; i < list.size(); i++) {
            me.shaohui.advancedluban.Luban compressor = me.shaohui.advancedluban.Luban.compress(this, new File(list.get(i)));
            compressor.setMaxSize(size);
            compressor.setMaxHeight(1920);
            compressor.setMaxWidth(1080);
            compressor.putGear(4);

            // Every file is compressed and uploaded on its own, so uploads can complete in a
            // different order from the picks.
            compressor.asObservable()
                    .subscribe(new io.reactivex.functions.Consumer<File>() {
                        @Override
                        public void accept(final File file) {
                            LogUtils.d(file.getAbsolutePath());
                            addSubscription(ApiClient.getInstance().uploadAvatar(new DelegateSubscriber<ImageItem>(new BaseErrorSubscriber<ImageItem>(RenovationDetailActivity.this) {
                                @Override
                                public void onNext(ImageItem object) {
                                    if (object == null) {
                                        return;
                                    }
                                    // Only successful uploads are counted toward the batch total.
                                    uploadedCount++;
                                    String path = object.path;
                                    // The image host is prefixed when the thumbnail does not
                                    // contain "http"; that test also covers "https".
                                    if (!(object.thumbnail.contains("http") || object.thumbnail.contains("https"))) {
                                        path = NavigationUtils.getImageHost() + path;
                                    }
                                    // The name comes from the current time in milliseconds.
                                    // Inserting at size - 1 keeps the blank trailing entry last.
                                    DesignDetail.Attach attach = new DesignDetail.Attach(System.currentTimeMillis() + "", path);
                                    adapter.addData(adapter.getData().size() - 1, attach);

                                    // The saved record keeps the server path without the host
                                    // prefix that the displayed Attach may carry.
                                    attachPictures.add(new AttachPicture(attach.file_name, object.path));
                                    // Saving happens only when every file has succeeded. If one
                                    // upload fails, the counter never reaches the batch size and
                                    // the batch is not saved.
                                    if (uploadedCount == list.size()) {
                                        dialog.dismiss();
                                        saveAttachments(attachType);
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    super.onError(throwable);
                                    // One failure dismisses the shared loading dialog even while
                                    // other uploads are still running.
                                    dialog.dismiss();
                                }
                            }), file));
                        }
                    }, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dialog.dismiss();
                            throwable.printStackTrace();
                        }
                    });
        }


    }

    /**
     * Sets the arrow text and icon from the section's current visibility, so callers change the
     * visibility first.
     */
    private void updateExpandArrow(TextView expandArrow, LinearLayout content) {
        boolean isExpanded = content.getVisibility() == View.VISIBLE;
        Drawable drawable = getResources().getDrawable(isExpanded ? R.drawable.ic_arrow_top : R.drawable.ic_arrow_bottom);
        expandArrow.setText(isExpanded ? "收起" : "展开");
        // setCompoundDrawables uses the bounds already set on the drawable, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        expandArrow.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * The attachment type whose grid should refresh after saveAttachments; bindDetail clears it
     * after use.
     */
    private String tmpType = "";

    /**
     * Sends the batch as JSON with projectId and attachType. On success it marks a partial refresh
     * for the given type and reloads the detail; an error leaves the uploaded pictures shown
     * without a reload.
     */
    private void saveAttachments(final String type) {
        String attachesJson = new Gson().toJson(attachPictures);
        addSubscription(ApiClient.getInstance().submitVerification(new DelegateSubscriber<>(new ResponseCallback<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                tmpType = type;
                isRefresh = true;
                onActivityResultOk();
            }

            @Override
            public void onError(Throwable e) {
            }
        }), projectId, attachType, attachesJson));
    }


}
