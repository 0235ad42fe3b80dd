/*
 * Creates or edits a pack: a title plus one editable PackDetailView row per SKU, inside
 * `mPackGroups`. `type` selects the mode. In "modify" mode the rows are loaded by `packId` and the
 * title comes from the PreOrder read in `onIntentReceived`. The add button opens a SKU picker
 * preloaded with `skuList` (request code 123). Its result replaces every row and `skuList`. Saving
 * reads the title and each row, checks them, submits them as JSON and posts refresh events before
 * finishing. Back asks for confirmation first and only passes through once `exitConfirmed` is set.
 */
package com.almera.dms.view.activity.home.promotionmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lzh.nonview.router.Router;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.eventbus.RefreshPackListEB;
import com.almera.dms.model.eventbus.RefreshSearchEB;
import com.almera.dms.model.response.PreOrder;
import com.almera.dms.model.response.PreOrderDetail;
import com.almera.dms.model.response.SKU;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackDetailActivity extends BaseActivity {
  @BindView(R.id.pack_groups) LinearLayout mPackGroups;
  @BindView(R.id.add_pack) TextView mAddPack;
  @BindView(R.id.save_pack_detail) BottomButton mSavePackDetail;
  /**
   * Expected to be "modify" or "add". Any other value sets neither the title nor `preOrder` in
   * `initData`.
   */
  @Arg String type;
  @BindView(R.id.show_pack_title) ItemView mShowPackTitle;
  /**
   * Sent as `preorder_id` on save and used to fetch the pack in modify mode. It stays "0" when no
   * argument arrives.
   */
  @Arg String packId = "0";
  /**
   * Read from the intent in `onIntentReceived`. In modify mode its name seeds the title field.
   */
  private PreOrder preOrder;
  /**
   * Mirrors the rows shown, so the picker can preselect them. It is replaced wholesale by the
   * picker result and shrinks when a row is deleted.
   */
  private List<SKU> skuList = new ArrayList<>();
  /**
   * Gate for `onBackPressed`. It is set only by the exit dialog's confirm button.
   */
  private boolean exitConfirmed;

  // 保存套餐
  private void savePackDetail() {
    // An empty title stops the save with a hint toast before anything is built or sent.
    String packTitle = mShowPackTitle.getInput();
    if (CommonUtils.isEmptyString(packTitle)) {
      ToastUtil.showToastRes(R.string.pack_title_hint);
      return;
    }

    Map<String, String> param = new HashMap<>();
    param.put("preorder_id", packId);
    param.put("name", packTitle);

    // This local list shadows the field. It is built from the rows on screen, in view order, with
    // their current edited values, not from the field.
    List<SKU> skuList = new ArrayList<>();
    int childCount = mPackGroups.getChildCount();
    for (int i = 0; i < childCount; i++) {
      // Every child is a PackDetailView, because only those are ever added to `mPackGroups`.
      PackDetailView childAt = (PackDetailView) mPackGroups.getChildAt(i);
      SKU sku = new SKU();
      SKU packSKU = childAt.getPackSKU();
      sku.sku_id = packSKU.sku_id;
      sku.name = packSKU.name;
      sku.quantity = packSKU.quantity;
      sku.price = packSKU.price;
      // One row with an empty quantity or price aborts the whole save. It shows the same hint
      // toast as an empty title, and nothing is submitted.
      boolean skuEmpty = CommonUtils.isEmptyString(sku.quantity) || CommonUtils.isEmptyString(sku.price);
      if (skuEmpty) {
        ToastUtil.showToastRes(R.string.pack_title_hint);
        return;
      }

      skuList.add(sku);
    }

    param.put("product_info", CommonUtils.toJsonList(skuList));
    addSubscription(
        ApiClient.getInstance()
            .submitWithdraw(
                new ProgressSubscriber<Boolean>(
                    getLoadingDialog(),
                    new BaseErrorSubscriber<Boolean>(this) {
                      @Override
                      public void onNext(Boolean result) {
                        // On success the pack list and search screens are told to refresh.
                        // `finish` closes the screen directly and does not pass through
                        // `onBackPressed`, so no exit dialog appears.
                        EventBus.getDefault().post(new RefreshPackListEB(true));
                        EventBus.getDefault().post(new RefreshSearchEB(true));
                        finish();
                      }
                    }),
                param));
  }

  // 加载套餐详情
  private void loadPackDetail() {
    // Fetches the pack by `packId` behind the loading dialog. The returned SKUs are appended to
    // `skuList`, and one row per SKU is added in response order.
    addSubscription(
        ApiClient.getInstance()
            .getPreOrderDetail(
                new ProgressSubscriber<PreOrderDetail>(
                    getLoadingDialog(),
                    new BaseErrorSubscriber<PreOrderDetail>(this) {
                      @Override
                      public void onNext(PreOrderDetail packDetail) {
                        // A null detail is ignored, which leaves the rows empty.
                        if (packDetail == null) return;
                        skuList.addAll(packDetail.sku);
                        for (SKU sku : packDetail.sku) {
                          final PackDetailView packDetailView = new PackDetailView(PackDetailActivity.this);
                          packDetailView.setPackDetail(sku);
                          mPackGroups.addView(packDetailView);
                          // Each row's delete listener captures that row's own view and SKU, so
                          // the dialog removes exactly the pair it was opened for.
                          packDetailView.setOnDeleteListener(
                              new PackDetailView.OnDeleteListener() {
                                @Override
                                public void onDelete() {
                                  showDeleteSkuDialog(packDetailView, sku);
                                }
                              });
                        }
                      }
                    }),
                packId));
  }

  /**
   * The negative button, labelled as confirm, performs the delete. The positive button, labelled
   * as cancel, only dismisses. The delete removes the row from the layout and the SKU from
   * `skuList`, so the next picker launch no longer preselects it.
   */
  private void showDeleteSkuDialog(View packDetailView, SKU sku) {
    final MessageDialog.Builder builder = new MessageDialog.Builder(PackDetailActivity.this);
    builder.iconAndTitle(R.drawable.icon_tip, "确认删除该套餐商品？");
    builder.negativeButton(
        "确定",
        new MessageDialog.OnNegativeClickListener() {
          @Override
          public void onClick(MessageDialog dialog) {
            builder.dismiss();
            mPackGroups.removeView(packDetailView);
            skuList.remove(sku);
          }
        });
    builder.positiveButton(
        "取消",
        new MessageDialog.OnPositiveClickListener() {
          @Override
          public void onClick(MessageDialog dialog) {
            builder.dismiss();
          }
        });
    builder.show();
  }

  /**
   * Confirming sets `exitConfirmed` and calls `onBackPressed` again, which this time reaches the
   * default back handling.
   */
  private void showExitDialog() {
    final MessageDialog.Builder builder = new MessageDialog.Builder(PackDetailActivity.this);
    builder.iconAndTitle(R.drawable.icon_tip, "您还未保存,是否退出?");
    builder.negativeButton(
        "确定",
        new MessageDialog.OnNegativeClickListener() {
          @Override
          public void onClick(MessageDialog dialog) {
            builder.dismiss();
            exitConfirmed = true;
            onBackPressed();
          }
        });
    builder.positiveButton(
        "取消",
        new MessageDialog.OnPositiveClickListener() {
          @Override
          public void onClick(MessageDialog dialog) {
            builder.dismiss();
          }
        });
    builder.show();
  }

  @Override
  protected void initData() {
    // Modify mode reads `preOrder.name` right after starting the load, so `preOrder` must already
    // have been set from the intent. The title uses the intent's name, not the loaded detail.
    if ("modify".equals(type)) {
      getLoadingHelper().setTitle("编辑套餐");
      loadPackDetail();
      mShowPackTitle.setInputItemFromRes(R.string.show_pack_title_hint, preOrder.name, 1);
      mShowPackTitle.setValueSingleLine();
    } else if ("add".equals(type)) {
      // Add mode builds a blank PreOrder with id "0", matching the default `packId`, and starts
      // with an empty title.
      preOrder = new PreOrder();
      preOrder.preorder_id = "0";
      getLoadingHelper().setTitle("新增套餐");
      mShowPackTitle.setInputItemFromRes(R.string.show_pack_title_hint, "", 1);
    }

    // Caps the pack title at 20 characters in both modes.
    mShowPackTitle.setItemInputMaxLength(20);
    mSavePackDetail.setText("保存");
    mSavePackDetail.setOnClickListener(
        new BottomButton.ClickListener() {
          @Override
          public void onClick(View view) {
            savePackDetail();
          }
        });
    mAddPack.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Bundle bundle = new Bundle();
            // The picker gets a copy of `skuList` as JSON for preselection, a need-return flag of
            // "1" and its title. It answers under code 123.
            List<SKU> skuResult = new ArrayList<>(skuList);
            bundle.putString(DmsConstants.accessor.getSelectSkusKey(), CommonUtils.toJsonList(skuResult));
            bundle.putString(DmsConstants.accessor.getNeedReturnKey(), "1");
            bundle.putString(DmsConstants.accessor.getExtraTitleKey(), "新增套餐商品");
            Router.create(DmsConstants.accessor.getPackGoodAddUrl())
                .getActivityRoute()
                .addExtras(bundle)
                .requestCode(123)
                .open(PackDetailActivity.this);
          }
        });
  }

  @Override
  protected void initViews() {
    ButterKnife.bind(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results are ignored. For code 123 the intent is assumed present and to carry the
    // select key.
    if (resultCode != RESULT_OK) return;
    switch (requestCode) {
      case 123:
        // The parsed selection replaces `skuList` outright. The rows are then all removed and
        // rebuilt from it, so edits made to earlier rows are not kept.
        skuList = CommonUtils.fromJsonList(
            data.getStringExtra(DmsConstants.accessor.getSelectSkusKey()),
            new TypeToken<List<SKU>>() {}.getType());
        // The selection is reversed before display. A picker result of A, B, C becomes rows C, B,
        // A, and `skuList` keeps that reversed order too.
        Collections.reverse(skuList);
        mPackGroups.removeAllViews();
        for (SKU sku : skuList) {
          final PackDetailView packDetailView = new PackDetailView(PackDetailActivity.this);
          packDetailView.setPackDetail(sku);
          mPackGroups.addView(packDetailView);
          packDetailView.setOnDeleteListener(
              new PackDetailView.OnDeleteListener() {
                @Override
                public void onDelete() {
                  showDeleteSkuDialog(packDetailView, sku);
                }
              });
        }

        break;
      default:
        break;
    }
  }

  @Override
  public void onBackPressed() {
    // The first back press only shows the exit dialog. The screen closes after the dialog's
    // confirm sets the flag.
    if (exitConfirmed) {
      super.onBackPressed();
    } else {
      showExitDialog();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_pack_detail;
  }

  @Override
  protected void onIntentReceived(Intent intent) {
    // The pack arrives as a Parcelable extra under the pack key. `initData` in modify mode depends
    // on this having run.
    preOrder = intent.getParcelableExtra(DmsConstants.accessor.getPackKey());
  }
}
