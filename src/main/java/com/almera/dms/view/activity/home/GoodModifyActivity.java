/*
 * Screen for editing the price and stock of one product's SKUs. initData sets up the header and
 * starts loadGoodDetail, which fetches the detail for goodId and adds one PackDetailView row per
 * SKU to mGoodGroups. The save button runs saveGoodDetail, which reads those rows back, serializes
 * them and submits them, then posts refresh events and finishes. Back presses go through a
 * confirmation dialog until exitConfirmed is set.
 */
package com.almera.dms.view.activity.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.model.eventbus.RefreshGoodListEB;
import com.almera.dms.model.eventbus.RefreshSearchEB;
import com.almera.dms.model.response.PreOrderDetail;
import com.almera.dms.model.response.SKU;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.view.component.BottomButton;
import com.almera.dms.view.component.ItemView;
import com.almera.dms.view.component.PackDetailView;
import com.almera.dms.view.component.dialog.MessageDialog;
import com.lzh.compiler.parceler.annotation.Arg;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodModifyActivity extends BaseActivity {

    @BindView(R.id.good_price)
    ItemView mGoodPrice;

    @BindView(R.id.good_groups)
    LinearLayout mGoodGroups;

    @BindView(R.id.save_good_detail)
    BottomButton mSaveGoodDetail;

    /**
     * Filled from the launching bundle by GoodModifyActivityBundleInjector under the key "goodId";
     * it identifies the product both when loading and when saving.
     */
    @Arg
    String goodId;

    @Arg
    String goodName;

    // set once the user has confirmed leaving without saving
    private boolean exitConfirmed;

    @Override
    protected void initData() {
        getLoadingHelper().setTitle("改价库存");
        // The top item shows goodName, not a price.
        mGoodPrice.setTitleAndValue("商品名称", goodName);
        mSaveGoodDetail.setText("保存");
        loadGoodDetail();
        mSaveGoodDetail.setOnClickListener(new BottomButton.ClickListener() {
            @Override
            public void onClick(View v) {
                saveGoodDetail();
            }
        });
    }

    /**
     * Copies only sku_id, price, amount, code and ean from each row into fresh SKU objects, so any
     * other fields on a row's SKU are not sent.
     */
    private void saveGoodDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("product_id", goodId);
        List<SKU> skuList = new ArrayList<>();
        int childCount = mGoodGroups.getChildCount();
        // Every child of mGoodGroups must be a PackDetailView or the cast fails; loadGoodDetail is
        // what adds them.
        for (int i = 0; i < childCount; i++) {
            PackDetailView view = (PackDetailView) mGoodGroups.getChildAt(i);
            SKU sku = new SKU();
            SKU packSku = view.getPackSKU();
            sku.sku_id = packSku.sku_id;
            sku.price = packSku.price;
            sku.amount = packSku.amount;
            // The first row with an empty price or amount shows a hint and aborts the whole save,
            // so no request is sent and nothing is partly submitted.
            if (CommonUtils.isEmptyString(sku.price) || CommonUtils.isEmptyString(sku.amount)) {
                ToastUtil.showToastRes(R.string.add_price_hint);
                return;
            }
            sku.code = packSku.code;
            sku.ean = packSku.ean;
            skuList.add(sku);
        }
        // With no rows the loop adds nothing and an empty list is still submitted.
        String priceInfo = CommonUtils.toJsonList(skuList);
        params.put("price_info", priceInfo);
        addSubscription(ApiClient.getInstance().submitMaterial(new ProgressSubscriber<Boolean>(getLoadingDialog(), new BaseErrorSubscriber<Boolean>(this) {
            @Override
            public void onNext(Boolean isSuccess) {
                // RefreshGoodListEB is handled by GoodStateFragment.onRefresh, which resets paging
                // and reloads; finish() closes the screen without going through onBackPressed, so
                // no exit prompt appears.
                EventBus.getDefault().post(new RefreshGoodListEB(true));
                EventBus.getDefault().post(new RefreshSearchEB(true));
                finish();
            }
        }), params));
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
    }

    /**
     * Each SKU in the response becomes one editable row, appended in response order; existing rows
     * are not removed, and a null detail adds nothing.
     */
    private void loadGoodDetail() {
        addSubscription(ApiClient.getInstance().getPreOrderDetailStatus(new DelegateSubscriber<PreOrderDetail>(new BaseErrorSubscriber<PreOrderDetail>(this) {
            @Override
            public void onNext(PreOrderDetail preOrderDetail) {
                if (preOrderDetail == null) {
                    return;
                }
                List<SKU> skuList = preOrderDetail.sku;
                for (SKU sku : skuList) {
                    PackDetailView detailView = new PackDetailView(GoodModifyActivity.this);
                    detailView.setGoodSku(sku);
                    mGoodGroups.addView(detailView);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }), goodId));
    }

    @Override
    public void onBackPressed() {
        // The first press only shows the dialog; a press reaches super and closes the screen only
        // after the dialog's confirm button has set the flag.
        if (exitConfirmed) {
            super.onBackPressed();
        } else {
            showExitDialog();
        }
    }

    private void showExitDialog() {
        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.iconAndTitle(R.mipmap.icon_dialog, "您还未保存,是否退出?");
        builder.negativeButton("确定", new MessageDialog.OnNegativeClickListener() {
            @Override
            public void onClick(MessageDialog dialog) {
                // The flag must be set before re-entering onBackPressed, otherwise the call would
                // just open the dialog again.
                builder.dismiss();
                exitConfirmed = true;
                onBackPressed();
            }
        });
        builder.positiveButton("取消", new MessageDialog.OnPositiveClickListener() {
            @Override
            public void onClick(MessageDialog dialog) {
                // Cancel only closes the dialog; the flag stays false, so the next back press asks
                // again.
                builder.dismiss();
            }
        });
        builder.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_modify;
    }
}
