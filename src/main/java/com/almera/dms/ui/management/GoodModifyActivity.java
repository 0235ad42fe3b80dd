/*
 * Edits the price and stock of each SKU of one product. initData shows the product name and calls
 * loadGoodDetail, which adds one PackDetailView per returned SKU to mGoodGroups. The save button
 * calls saveGoodDetail, which reads those views back, sends them as JSON and, on success, posts
 * refresh events and closes. Back presses go through a confirmation dialog until the user
 * confirms, which allowExit records.
 */
package com.almera.dms.ui.management;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.api.ApiClient;
import com.almera.dms.api.callback.ApiRequest;
import com.almera.dms.api.callback.ApiRequest2;
import com.almera.dms.api.callback.ResponseCallback;
import com.almera.dms.event.CustomerRefreshEvent;
import com.almera.dms.event.RefreshEvent3;
import com.almera.dms.util.JsonUtils;
import com.almera.dms.util.StringUtils;
import com.almera.dms.util.ToastUtils;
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

public class GoodModifyActivity extends BaseActivity {
    @Arg
    String goodId;
    @Arg
    String goodName;
    @BindView(R.id.good_price)
    ItemView mGoodPrice;
    @BindView(R.id.good_groups)
    LinearLayout mGoodGroups;
    @BindView(R.id.save_good_detail)
    BottomButton mSaveGoodDetail;

    /**
     * Starts false and is set only by the dialog's confirm button. After that, onBackPressed
     * passes straight to the default handling.
     */
    private boolean allowExit;

    private void saveGoodDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("product_id", goodId);
        List<SKU> skus = new ArrayList<>();
        // Every child is cast to PackDetailView, so mGoodGroups must hold only the rows that
        // loadGoodDetail added.
        int count = mGoodGroups.getChildCount();
        for (int i = 0; i < count; i++) {
            PackDetailView goodView = (PackDetailView) mGoodGroups.getChildAt(i);
            SKU tempSku = new SKU();
            SKU packSKU = goodView.getPackSKU();
            tempSku.sku_id = packSKU.sku_id;
            tempSku.price = packSKU.price;
            tempSku.amount = packSKU.amount;
            // The first SKU with an empty price or amount stops the whole save with a toast, and
            // no request is sent. SKUs copied before it are dropped along with the local list.
            if (StringUtils.isEmpty((CharSequence) tempSku.price) || StringUtils.isEmpty((CharSequence) tempSku.amount)) {
                ToastUtils.show(R.string.str_empty_msg);
                return;
            }
            tempSku.code = packSKU.code;
            tempSku.ean = packSKU.ean;
            skus.add(tempSku);
        }
        // The request map has two entries: "product_id", and "price_info", which is the SKU list
        // as JSON with sku_id, price, amount, code and ean for each SKU.
        map.put("price_info", JsonUtils.toJson(skus));
        addSubscription(ApiClient.getInstance().updateGoodPrice(new ApiRequest2(createLoadingDialog(), new ResponseCallback<Boolean>(this) {
            @Override
            public void onSuccess(Boolean result) {
                // GoodStateFragment.onRefresh handles RefreshEvent3 by resetting paging and
                // reloading. Calling finish here skips onBackPressed, so no exit dialog appears
                // after a successful save.
                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent3(true));
                org.greenrobot.eventbus.EventBus.getDefault().post(new CustomerRefreshEvent(true));
                GoodModifyActivity.this.finish();
            }
        }), map));
    }

    private void loadGoodDetail() {
        addSubscription(ApiClient.getInstance().getGoodDetail(new ApiRequest(new ResponseCallback<PreOrderDetail>(this) {
            @Override
            public void onSuccess(PreOrderDetail result) {
                if (result != null) {
                    // Adds one row per SKU in response order, without clearing first, so this
                    // should run only once; initData calls it once.
                    for (SKU sku : result.sku) {
                        PackDetailView goodView = new PackDetailView(GoodModifyActivity.this);
                        goodView.setGoodSku(sku);
                        mGoodGroups.addView(goodView);
                    }
                }
            }

            @Override
            public void onError(Throwable failure) {
                super.onError(failure);
            }
        }), goodId));
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_modify;
    }

    @Override
    protected void initViews() {
        // initData uses these bound views, so binding here has to happen before initData runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setToolbarTitle("改价库存");
        mGoodPrice.showKeyValue("商品名称", goodName);
        mSaveGoodDetail.setText("保存");
        loadGoodDetail();
        mSaveGoodDetail.setOnClickListener(new BottomButton.ClickCallback() {
            @Override
            public void onClick2(View v) {
                saveGoodDetail();
            }
        });
    }


    /**
     * The dialog appears on every back press until the user confirms, whether or not anything was
     * edited.
     */
    private void confirmExit() {
        final ConfirmDialog.Builder builder = new ConfirmDialog.Builder(GoodModifyActivity.this);
        builder.setContent(R.drawable.ic_dialog_save, "您还未保存,是否退出");
        builder.setPositiveButton("确定", new ConfirmDialog.OnPositiveListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                builder.dismiss();
                // The flag is set before onBackPressed is called again, so that second call
                // reaches super instead of reopening the dialog.
                allowExit = true;
                onBackPressed();
            }
        });
        builder.setNegativeButton("取消", new ConfirmDialog.OnNegativeListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                builder.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        if (allowExit) {
            super.onBackPressed();
            return;
        }
        confirmExit();
    }
}
