/*
 * Shows and edits the list of SKUs a coupon may be used with, keyed by a joined id string `skuIds`
 * received as a route argument. On every change `skuIds` is rewritten and `onActivityResultOk`
 * reloads the rows from the server. The rows come from a paged call that takes the current page,
 * the ids and their count. New ids come from a per-item picker (request code 1000) or a batch page
 * (request code 1001), each returning a selection that replaces `skuIds`. A title-bar toggle
 * switches between normal mode and manage mode. In manage mode rows show checkboxes and the bottom
 * button deletes checked rows. Back leaves manage mode first; otherwise it returns `skuIds` with
 * RESULT_OK.
 */
package com.almera.dms.view.activity.home.promotionmanagement;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.lzh.nonview.router.Router;
import com.lzh.nonview.router.route.IActivityRoute;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.Wrapper;
import com.almera.dms.model.response.PreOrderDetail;
import com.almera.dms.model.response.SKU;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.SKUAdapter;
import com.almera.dms.view.component.loading.TitleBar;
import com.lzh.compiler.parceler.annotation.Arg;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GoodsSkuListActivity extends BaseLoadingActivity {
  @BindView(R.id.goods_sku_recycler) RecyclerView mGoodsSkuRecycler;
  @BindView(R.id.goods_sku_add) TextView mGoodsSkuAdd;
  @BindView(R.id.goods_sku_del) TextView mGoodsSkuDel;
  /**
   * Joined SKU id string injected from the route bundle. It is rewritten after each pick or delete
   * and sent back as the "skuIds" result extra.
   */
  @Arg String skuIds;
  /**
   * Rebuilt by splitting `skuIds` each time the list reloads. Its size is passed to the detail
   * request.
   */
  private ArrayList<String> selectedSkuIds;
  /**
   * True while checkboxes are shown and the bottom button deletes instead of opening the batch
   * page.
   */
  private boolean manageMode;
  private SKUAdapter skuAdapter;
  /**
   * Request code for the per-item picker. The batch page uses the literal 1001, so the two results
   * can be told apart in `onActivityResult`.
   */
  private int requestCode = 1000;

  @Override
  protected int getExtraLayoutId() {
    return R.layout.loading_title;
  }

  /**
   * Restores the bottom button to its batch-add role. It swaps its listener back to
   * `selectSkuListener`, shows the add button and hides checkboxes. Callers still call
   * `notifyDataSetChanged` so rows redraw.
   */
  private void showNormalState() {
    mGoodsSkuDel.setText("批量新增");
    mGoodsSkuAdd.setVisibility(View.VISIBLE);
    skuAdapter.setShowCheck(false);
    getLoadingHelper().getRightMenu().setTitle("管理");
    mGoodsSkuDel.setTextColor(Color.WHITE);
    mGoodsSkuDel.setOnClickListener(selectSkuListener);
    mGoodsSkuDel.setBackgroundResource(R.drawable.shape_corner10_solid2889ff);
  }

  /**
   * Keeps only the unchecked wrappers, installs them as the adapter data and re-joins `skuIds`
   * from what remains. For example, rows A (checked), B and C leave B and C, and `skuIds` becomes
   * their two ids joined. Leaving with back then returns that reduced set.
   */
  private void deleteSelectedSkus() {
    if (!skuAdapter.getData().isEmpty()) {
      List<Wrapper<SKU>> newSkus = new ArrayList<>();
      for (Wrapper<SKU> wrapper : skuAdapter.getData()) {
        if (!wrapper.isSelect()) {
          newSkus.add(wrapper);
          selectedSkuIds.remove(wrapper.getData().sku_id);
        }
      }

      skuAdapter.setNewData(newSkus);
      skuIds = CommonUtils.joinWrappedSkuIds(newSkus);
    }

    // Runs even when nothing was removed, so an empty list still gets its hint view.
    updateEmptyView(skuAdapter.getData(), "没有任何商品");
  }

  /**
   * Installed on `mGoodsSkuDel` only while in manage mode. The same button carries
   * `selectSkuListener` otherwise.
   */
  private View.OnClickListener deleteSkuListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      deleteSelectedSkus();
    }
  };

  private View.OnClickListener selectSkuListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Passes the current ids as a query parameter. The batch page answers under code 1001 with a
      // "skuIds" extra that replaces the whole string.
      Router.create(DmsConstants.accessor.getCouponBatchGoodsSkuUrl() + "?skuIds=" + GoodsSkuListActivity.this.skuIds)
          .getActivityRoute()
          .requestCode(1001)
          .open(GoodsSkuListActivity.this);
    }
  };

  /**
   * Every row's selection flag is cleared, so each manage session starts with nothing checked.
   * `setNewData` is given the same list only to make the adapter redraw with checkboxes.
   */
  private void showManageState() {
    skuAdapter.setShowCheck(true);
    getLoadingHelper().getRightMenu().setTitle("完成");
    mGoodsSkuAdd.setVisibility(View.GONE);
    mGoodsSkuDel.setText("删除");
    mGoodsSkuDel.setTextColor(this.getResources().getColor(R.color.c232a35));
    mGoodsSkuDel.setOnClickListener(deleteSkuListener);
    mGoodsSkuDel.setBackgroundResource(R.drawable.shape_corner10_solid_d6e8ff);
    if (!skuAdapter.getData().isEmpty()) {
      Iterator<Wrapper<SKU>> iterator = skuAdapter.getData().iterator();
      while (iterator.hasNext()) {
        Wrapper<SKU> next = iterator.next();
        next.setSelect(false);
      }

      skuAdapter.setNewData(skuAdapter.getData());
    }

    updateEmptyView(skuAdapter.getData(), "没有任何商品");
  }

  @Override
  protected void onLoadingLayoutReady() {
    getLoadingHelper()
        .setRightText(
            "限定使用SKU商品",
            "管理",
            new TitleBar.OnMenuClickListener() {
              @Override
              public void onMenuClick() {
                // Flips the mode, then applies the matching state. The adapter is refreshed
                // afterwards because both state methods change how rows draw.
                manageMode = !manageMode;
                if (manageMode) {
                  showManageState();
                } else {
                  showNormalState();
                }

                skuAdapter.notifyDataSetChanged();
              }
            });
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_sku_list;
  }

  @Override
  protected void initContentViews() {}

  @Override
  protected void initData() {
    // Views are bound here rather than in `initContentViews`, which is empty. Binding has to come
    // before any of the bound fields is used below.
    ButterKnife.bind(this);

    // Starts with no data. `onActivityResultOk` then fills the list from the `skuIds` argument, or
    // shows the empty hint if it is blank.
    skuAdapter = new SKUAdapter(null);
    skuAdapter.setShowCheck(false);
    mGoodsSkuRecycler.setLayoutManager(new LinearLayoutManager(this));
    mGoodsSkuRecycler.setAdapter(skuAdapter);
    onActivityResultOk();
    mGoodsSkuAdd.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The picker gets the current SKUs as JSON under the select key, only when there are
            // rows, so it can preselect them. It also gets a need-return flag of "1" and its
            // title; the answer comes back under `requestCode`.
            Bundle bundle = new Bundle();
            List<Wrapper<SKU>> wrapSkuList = skuAdapter.getData();
            List<SKU> skuList = new ArrayList<>();
            if (!skuAdapter.getData().isEmpty()) {
              for (Wrapper<SKU> wrapper : skuAdapter.getData()) {
                skuList.add(wrapper.getData());
              }

              bundle.putString(DmsConstants.accessor.getSelectSkusKey(), CommonUtils.toJsonList(skuList));
            }

            bundle.putString(DmsConstants.accessor.getNeedReturnKey(), "1");
            bundle.putString(DmsConstants.accessor.getExtraTitleKey(), "选择SKU商品");
            ((IActivityRoute) Router.create(DmsConstants.accessor.getPackGoodAddUrl())
                .getActivityRoute()
                .addExtras(bundle))
                .requestCode(requestCode)
                .open(GoodsSkuListActivity.this);
          }
        });
    mGoodsSkuDel.setOnClickListener(selectSkuListener);
    skuAdapter.setOnItemClickListener(
        new BaseQuickAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // `getItem` may return null for a position outside the data, so the toggle is guarded.
            // The refresh still runs either way.
            Wrapper<SKU> item = skuAdapter.getItem(position);
            if (item != null) {
              item.toggle();
            }

            skuAdapter.notifyDataSetChanged();
          }
        });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Cancelled results and results without an intent are ignored for both request codes.
    if (resultCode != RESULT_OK || intent == null) return;
    if (requestCode == this.requestCode) {
      String json = intent.getStringExtra(DmsConstants.accessor.getSelectSkusKey());
      Type listType = new TypeToken<List<SKU>>() {}.getType();
      List<SKU> result = CommonUtils.fromJsonList(json, listType);
      List<String> newIds = new ArrayList<>();
      // An empty or unparsable selection clears `skuIds`. `onActivityResultOk` then takes its
      // blank branch and empties the list without a request.
      if (result == null || result.isEmpty()) {
        skuIds = "";
        onActivityResultOk();
        return;
      }

      for (SKU sku : result) {
        newIds.add(sku.sku_id);
      }

      // The picker opens with the current items preselected and returns the complete selection,
      // so its ids replace the old ones in the order returned.
      ArrayList<String> set = new ArrayList<>(newIds);
      skuIds = CommonUtils.joinStrings(set);
      onActivityResultOk();
    } else if (requestCode == 1001) {
      // The batch page returns an already joined id string, which replaces `skuIds` as is.
      skuIds = intent.getStringExtra("skuIds");
      onActivityResultOk();
    }
  }

  @Override
  public void onBackPressed() {
    // Back in manage mode only returns to normal mode. The flag is cleared after
    // `showNormalState`, which does not read it.
    if (manageMode) {
      showNormalState();
      skuAdapter.notifyDataSetChanged();
      manageMode = false;
    } else {
      // RESULT_OK is set on every normal exit, even with no edits, so the caller always receives
      // the current `skuIds`.
      Intent intent = new Intent();
      intent.putExtra("skuIds", skuIds);
      setResult(RESULT_OK, intent);

      super.onBackPressed();
    }
  }

  /**
   * Installs a fresh hint view only when the list is null or empty. A non-empty list leaves the
   * adapter's empty view as it was.
   */
  private <T> void updateEmptyView(List<T> datalist, String emptyHint) {
    if (CommonUtils.isListEmpty(datalist)) {
      View inflate = LayoutInflater.from(this).inflate(R.layout.layout_easy_empty, null);
      TextView emptyHintView = inflate.findViewById(R.id.empty_hint);
      emptyHintView.setText(emptyHint);
      skuAdapter.setEmptyView(inflate);
    }
  }

  @Override
  protected void onActivityResultOk() {
    // With ids present, the ids are re-split and one page is requested. Each returned SKU is
    // wrapped unselected. The first page replaces the adapter data and later pages append. A null
    // detail or a null sku list leaves the adapter untouched apart from `showContent`.
    if (CommonUtils.isNotEmptyString(skuIds)) {
      selectedSkuIds = CommonUtils.splitToList(skuIds);
      addSubscription(
          ApiClient.getInstance()
              .getPreOrderDetailByType(
                  new DelegateSubscriber<PreOrderDetail>(
                      new BaseErrorSubscriber<PreOrderDetail>(this) {
                        @Override
                        public void onNext(PreOrderDetail orderDetail) {
                          showContent();
                          if (orderDetail != null && orderDetail.sku != null) {
                            List<Wrapper<SKU>> wraList = new ArrayList<>();
                            for (SKU sku : orderDetail.sku) {
                              Wrapper<SKU> wrapper = new Wrapper<>(false, sku);
                              wraList.add(wrapper);
                            }

                            if (isFirstPage()) {
                              skuAdapter.setNewData(wraList);
                            } else {
                              skuAdapter.addData(wraList);
                            }

                            updateEmptyView(orderDetail.sku, "没有任何商品");
                          }
                        }
                      }),
                  currentPage,
                  skuIds,
                  selectedSkuIds.size()));
    } else {
      // With no ids, state is reset locally without a request. The adapter's list is cleared in
      // place and a null list is passed so the empty hint is always shown.
      skuIds = "";
      selectedSkuIds = new ArrayList<>();
      showContent();
      skuAdapter.getData().clear();
      skuAdapter.notifyDataSetChanged();
      updateEmptyView(null, "没有任何商品");
    }
  }
}
