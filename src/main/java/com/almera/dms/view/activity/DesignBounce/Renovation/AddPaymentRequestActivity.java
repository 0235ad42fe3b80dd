/*
 * Edits or creates one material-money payment request of a project. initContentViews reads the two
 * ids from the intent and wires the mall picker and the submit button. initData then fetches the
 * request and fills the owner, designer, available money and editable fields. It keeps the reply
 * in request so selectMall can offer its arr_mall choices. The chosen mall's id lives in
 * saleMallId, apart from the label shown in mallText, and submit sends that id with the three text
 * fields. A successful save hands RESULT_OK back to the caller.
 */
package com.almera.dms.view.activity.DesignBounce.Renovation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.model.DesignBounce.PayRequestResult;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.BaseLoadingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A payment request (material money) of a project: the mall and shop the material is bought at, the money and a
 * remark, within the money the project has left. An empty materialId adds a new request.
 */
public class AddPaymentRequestActivity extends BaseLoadingActivity {

    private String materialId;
    private String projectId;
    /**
     * Empty until the reply or a pick sets it, so a submit before either sends no mall id.
     */
    private String saleMallId = "";
    /**
     * Null until initData's reply arrives; selectMall does nothing while it is null.
     */
    private PayRequestResult request;
    private TextView mallText;
    private EditText shopName;
    private EditText money;
    private EditText remark;

    /**
     * Both ids travel as string extras under the keys initContentViews reads back. Pass an empty
     * or null materialId to start a new request.
     */
    public static Intent createIntent(Context context, String materialId, String projectId) {
        IntentBuilder intentBuilder = new IntentBuilder();
        intentBuilder.setTargetClass(context, AddPaymentRequestActivity.class);
        intentBuilder.putString("material_id", materialId);
        intentBuilder.putString("project_id", projectId);
        return intentBuilder.getIntent();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_add_payment_request;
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
        materialId = getIntent().getStringExtra("material_id");
        projectId = getIntent().getStringExtra("project_id");
        // A null or empty materialId picks the "new request" title and any other value picks the
        // "change request" title. submit makes the same null test when it sends materialId.
        getLoadingHelper().setTitle(materialId == null || materialId.isEmpty() ? "发起材料款申请" : "修改材料款申请");
        mallText = findViewById(R.id.select_mall_text);
        shopName = findViewById(R.id.shop_name);
        money = findViewById(R.id.request_money);
        remark = findViewById(R.id.remark_edit);
        mallText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMall();
            }
        });
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {
        // The ids go out exactly as read from the intent. A failed fetch shows the empty state
        // instead of the form.
        addSubscription(ApiClient.getInstance().getPayRequest(new DelegateSubscriber<PayRequestResult>(new ResponseCallback<PayRequestResult>() {
            @Override
            public void onError(Throwable e) {
                showEmpty();
            }

            @Override
            public void onNext(PayRequestResult result) {
                request = result;
                ((TextView) findViewById(R.id.user_name)).setText("业主：" + (result.user_name == null ? "" : result.user_name));
                ((TextView) findViewById(R.id.designer_name)).setText("设计师：" + (result.designer_name == null ? "" : result.designer_name));
                ((TextView) findViewById(R.id.money_tip)).setText("可用金额：" + (result.can_use_money == null ? "0" : result.can_use_money) + "元");
                // Every nullable reply field becomes an empty string, or "0" for the available
                // money, so no view shows the text "null".
                saleMallId = result.mall_id == null ? "" : result.mall_id;
                mallText.setText(result.mall_name == null ? "" : result.mall_name);
                shopName.setText(result.shop_name == null ? "" : result.shop_name);
                money.setText(result.money == null ? "" : result.money);
                remark.setText(result.remark == null ? "" : result.remark);
                showContent();
            }
        }), materialId, projectId));
    }

    /** The malls of the reply, picked from a list by name. */
    private void selectMall() {
        if (request == null || request.arr_mall == null) {
            return;
        }
        // ids and names are filled in the same pass over the map's entries, so index which of the
        // dialog points at the same mall in both lists. For example, entries {"7"→A, "9"→B} give
        // ids [7,9] and names [A,B], and tapping B sets saleMallId to "9".
        final List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, String> mall : request.arr_mall.entrySet()) {
            ids.add(mall.getKey());
            names.add(mall.getValue());
        }
        final String[] items = names.toArray(new String[0]);
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saleMallId = ids.get(which);
                mallText.setText(items[which]);
            }
        }).show();
    }

    private void submit() {
        // The fields are sent as typed, with no checks here, while the page's loading dialog is
        // handed to ProgressSubscriber. An error is shown and the page stays open. Success sets
        // RESULT_OK and finishes.
        addSubscription(ApiClient.getInstance().savePayRequest(new ProgressSubscriber<Boolean>(getLoadingDialog(), new ResponseCallback<Boolean>() {
            @Override
            public void onError(Throwable e) {
                NavigationUtils.showError(AddPaymentRequestActivity.this, e);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                setResult(RESULT_OK);
                finish();
            }
        }), projectId, saleMallId, shopName.getText().toString(), money.getText().toString(), remark.getText().toString(),
                materialId == null ? "" : materialId));
    }
}
