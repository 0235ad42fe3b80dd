/*
 * Edits an existing pack or creates a new one, each row a PackDetailView for one SKU. A type of
 * "modify" loads the saved detail by packId and builds the rows; "add" starts empty. The goods
 * picker opens with request code 123, and its result replaces both skuList and every row. skuList
 * is what the picker gets sent, but saving reads each row's own SKU values. Those values, with the
 * name and packId, are sent as JSON; on success two refresh events are posted and the screen
 * closes. Back is caught by a confirm dialog until exitConfirmed is set.
 */
package com.almera.dms.ui.management.promotionmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.api.ApiClient;
import com.almera.dms.api.request.ApiRequest2;
import com.almera.dms.api.request.ResponseCallback;
import com.almera.dms.event.CustomerRefreshEvent;
import com.almera.dms.event.RefreshEvent5;
import com.almera.dms.util.JsonUtils;
import com.almera.dms.util.StringUtils;
import com.almera.dms.util.ToastUtils;
import com.almera.dms.model.response.PreOrder;
import com.almera.dms.model.response.PreOrderDetail;
import com.almera.dms.model.response.SKU;
import com.almera.dms.ui.BaseActivity;
import com.almera.dms.widget.BottomButton;
import com.almera.dms.widget.ItemView;
import com.almera.dms.widget.PackDetailView;
import com.almera.dms.widget.dialog.ConfirmDialog;
import com.lzh.compiler.parceler.annotation.Arg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PackDetailActivity extends BaseActivity {

    @BindView(R.id.pack_groups)
    LinearLayout mPackGroups;
    @BindView(R.id.save_pack_detail)
    BottomButton mSavePackDetail;
    @BindView(R.id.show_pack_title)
    ItemView mShowPackTitle;
    @BindView(R.id.add_pack)
    TextView mAddPack;

    /**
     * Filled from the launch arguments and defaulting to "0" when none is given; savePack sends it
     * as preorder_id.
     */
    @Arg
    String packId = "0";

    /**
     * Selects the mode; any value other than "modify" or "add" sets no title and no starting text
     * in the name field.
     */
    @Arg
    String type;

    /**
     * Read from the intent extra "pack"; modify mode reads its name, so that extra must be present
     * then. Add mode replaces it with a new PreOrder.
     */
    private PreOrder preOrder;

    /**
     * Set only by the exit dialog's confirm button; while false, onBackPressed shows the dialog
     * instead of leaving.
     */
    private boolean exitConfirmed;
    /**
     * Tracks the SKUs shown as rows: appended on load, shrunk on delete, and replaced wholesale by
     * the picker result.
     */
    private List<SKU> skuList = new ArrayList<>();

    /**
     * Appends the loaded SKUs to skuList and adds one row per SKU. Each row's delete listener
     * captures that row and its SKU, so the confirm dialog removes exactly that pair.
     */
    private void loadPackDetail() {
        addSubscription(ApiClient.getInstance().fetchPreOrderDetail(new ApiRequest2(createLoadingDialog(), new ResponseCallback<PreOrderDetail>(this) {
            @Override
            public void onSuccess(PreOrderDetail preOrderDetail) {
                if (preOrderDetail != null) {
                    skuList.addAll(preOrderDetail.sku);
                    for (int i = 0; i < preOrderDetail.sku.size(); i++) {
                        final SKU sku = preOrderDetail.sku.get(i);
                        final PackDetailView packView = new PackDetailView(PackDetailActivity.this);
                        packView.setPackDetail(sku);
                        mPackGroups.addView(packView);
                        packView.setOnDeleteListener(new PackDetailView.OnDeleteListener() {
                            @Override
                            public void onDelete() {
                                confirmDeletePack(packView, sku);
                            }
                        });
                    }
                }
            }
        }), packId));
    }

    /**
     * On confirm the row leaves the layout and its SKU object leaves skuList, keeping the two in
     * step; cancel only closes the dialog.
     */
    private void confirmDeletePack(final View view, final SKU sku) {
        final ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.setIconAndMessage(R.drawable.ic_dialog_save, "确定删除？");
        builder.setPositiveButton("确定", new ConfirmDialog.OnPositiveListener() {
            @Override
            public void onConfirm(ConfirmDialog dialog) {
                builder.dismiss();
                mPackGroups.removeView(view);
                skuList.remove(sku);
            }
        });

        builder.setNegativeButton("取消", new ConfirmDialog.OnNegativeListener() {
            @Override
            public void onCancel(ConfirmDialog dialog) {
                builder.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Validates before sending: an empty name, or any row with an empty quantity or price, shows a
     * toast and sends nothing. For example, with two rows and no price on the second, nothing is
     * posted. Each row's values are copied into a new SKU holding just id, name, quantity and
     * price, so only those four go into product_info.
     */
    private void savePack() {
        String packName = mShowPackTitle.getInput();
        if (StringUtils.isEmpty(packName)) {
            ToastUtils.show(R.string.str_empty_msg);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("preorder_id", packId);
        params.put("name", packName);
        List<SKU> products = new ArrayList<>();
        int childCount = mPackGroups.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Every child of the layout is cast to PackDetailView, which holds because only such
            // rows are added to it.
            PackDetailView view = (PackDetailView) mPackGroups.getChildAt(i);
            SKU sku = new SKU();
            SKU packSKU = view.getPackSKU();
            sku.sku_id = packSKU.sku_id;
            sku.name = packSKU.name;
            sku.quantity = packSKU.quantity;
            sku.price = packSKU.price;
            if (StringUtils.isEmpty(sku.quantity) || StringUtils.isEmpty(sku.price)) {
                ToastUtils.show(R.string.str_empty_msg);
                return;
            }
            products.add(sku);
        }
        String product_info = JsonUtils.toJson(products);
        params.put("product_info", product_info);
        addSubscription(ApiClient.getInstance().savePreOrder(new ApiRequest2(createLoadingDialog(), new ResponseCallback<Boolean>(this) {
            @Override
            public void onSuccess(Boolean o) {
                // The events go out before finish, so any screens subscribed to them can refresh.
                EventBus.getDefault().post(new RefreshEvent5(true));
                EventBus.getDefault().post(new CustomerRefreshEvent(true));
                finish();
            }
        }), params));
    }

    /**
     * Confirming sets exitConfirmed and calls onBackPressed again, which this time passes through
     * to the default back handling.
     */
    private void confirmExit() {
        final ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.setIconAndMessage(R.drawable.ic_dialog_save, "您还未保存,是否退出");
        builder.setPositiveButton("确定", new ConfirmDialog.OnPositiveListener() {
            @Override
            public void onConfirm(ConfirmDialog dialog) {
                builder.dismiss();
                exitConfirmed = true;
                onBackPressed();
            }
        });

        builder.setNegativeButton("取消", new ConfirmDialog.OnNegativeListener() {
            @Override
            public void onCancel(ConfirmDialog dialog) {
                builder.dismiss();
            }
        });
        builder.show();
    }

    @Override
    protected void handleIntent(Intent intent) {
        preOrder = (PreOrder) intent.getParcelableExtra("pack");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pack_modify;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // In modify mode the detail request runs asynchronously while the name field is filled at
        // once from preOrder.
        if ("modify".equals(type)) {
            setToolbarTitle("编辑套餐");
            loadPackDetail();
            mShowPackTitle.showInputByRes(R.string.str_pack_name, preOrder.name, 1);
        } else if ("add".equals(type)) {
            preOrder = new PreOrder();
            preOrder.preorder_id = "0";
            setToolbarTitle("新增套餐");
            mShowPackTitle.showInputByRes(R.string.str_pack_name, "", 1);
        }
        // The name field's limit of 20 applies in both modes.
        mShowPackTitle.setItemInputMaxLength(20);

        mSavePackDetail.setText("保存");
        mSavePackDetail.setOnClickListener(new BottomButton.ClickCallback() {
            @Override
            public void onClick2(View v) {
                savePack();
            }
        });

        mAddPack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // A copy of the current skuList goes to the picker as JSON in "select_skus", with
                // "extra_exclude_virtual" set to "1".
                bundle.putString("select_skus", JsonUtils.toJson(new ArrayList<>(skuList)));
                bundle.putString("extra_exclude_virtual", "1");
                // The request code 123 must match the check in onActivityResult.
                com.lzh.nonview.router.a_2.a("dms://pack/good/add").b().a(bundle).a(123).a(PackDetailActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the full selection, so all rows are removed and rebuilt from the
        // returned list. Each new row gets the same delete confirmation used after loading.
        if (resultCode == RESULT_OK && requestCode == 123) {
            String json = data.getStringExtra("select_skus");
            skuList = JsonUtils.fromJson(json, new com.a.a.c.a_2<List<SKU>>() {
            }.b());
            mPackGroups.removeAllViews();
            for (final SKU sku : skuList) {
                final PackDetailView packView = new PackDetailView(this);
                packView.setPackDetail(sku);
                mPackGroups.addView(packView);
                packView.setOnDeleteListener(new PackDetailView.OnDeleteListener() {
                    @Override
                    public void onDelete() {
                        confirmDeletePack(packView, sku);
                    }
                });
            }
        }
    }

    /**
     * Without the flag the first back press only shows the exit dialog.
     */
    @Override
    public void onBackPressed() {
        if (exitConfirmed) {
            super.onBackPressed();
        } else {
            confirmExit();
        }
    }
}
