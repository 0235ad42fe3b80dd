/*
 * Lets the user pick goods from a paged SKU list and returns the choice to the caller as JSON in
 * the result Intent. In "single" mode the result is one SKU; in any other mode it is a set of
 * SKUs. onIntentReceived reads the mode, filter, title and any earlier selection, and initData
 * then builds the list and requests the first page. Each page is wrapped so SKUs already in
 * selectedSkus appear checked. Row taps and SKUs returned by the search screen (opened from the
 * title-bar icon) update selectedSku or selectedSkus together with the adapter's checked flags,
 * and the confirm view finishes with RESULT_OK.
 */
package com.almera.dms.view.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.google.gson.reflect.TypeToken;
import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.Wrapper;
import com.almera.dms.model.response.PreOrderDetail;
import com.almera.dms.model.response.SKU;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.SKUAdapter;
import com.almera.dms.view.component.loading.TitleBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.lzh.nonview.router.Router;

/**
 * 添加商品
 */
public class AddPackGoodActivity extends BaseLoadingActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.good_recycler)
    RecyclerView mGoodRecycler;
    /**
     * 已选择商品数量
     */
    @BindView(R.id.selected_good_num)
    TextView mSelectedGoodNum;
    @BindView(R.id.confirm_view)
    View mConfirmView;
    @BindView(R.id.confirm_txt)
    TextView mConfirmTxt;
    private SKUAdapter goodAdapter;
    /**
     * Multi-mode selection, matched by sku_id. It is seeded from the launching Intent, and
     * toggleSelection keeps it free of repeated ids.
     */
    List<SKU> selectedSkus = new ArrayList<>();
    /**
     * Single-mode selection. When it arrives in the Intent it is also appended to selectedSkus.
     */
    private SKU selectedSku;
    /**
     * Passed unchanged to the page request and the search route; initData forces "0" in single
     * mode, replacing the Intent value.
     */
    private String excludeVirtual;
    String title;
    /**
     * Only the exact value "single" selects single mode; any other value, including null, means
     * multi selection.
     */
    String selectMode;

    private void addPageData(PreOrderDetail data) {
        // Appends instead of replacing, so pages accumulate in load order.
        List<Wrapper<SKU>> sourceSkus = wrapSkus(data.sku);
        goodAdapter.addData(sourceSkus);
    }

    @NonNull
    private List<Wrapper<SKU>> wrapSkus(List<SKU> skus) {
        if (CommonUtils.isListEmpty(skus)) {
            return new ArrayList<>();
        }
        List<Wrapper<SKU>> list = new ArrayList<>();
        for (SKU sourceSku : skus) {
            Wrapper<SKU> wrapper = new Wrapper<>(false, sourceSku);
            list.add(wrapper);
            for (SKU sk : selectedSkus) {
                if (sourceSku.sku_id.equals(sk.sku_id)) {
                    wrapper.setSelect(true);
                }
            }
        }
        return list;
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.add_pack_good_layout;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.extra_empty_view_layout;
    }

    @Override
    protected void initContentViews() {
    }

    @Override
    protected void onLoadingLayoutReady() {
        // The plus icon opens the search screen with request code 1000. It passes the current
        // selection as joined ids, and the SKU chosen there comes back through onActivityResult.
        getTitleBar().setRightIconOnly(title, R.drawable.plus_signal, new TitleBar.OnMenuClickListener() {
            @Override
            public void onMenuClick() {

                Router.create(DmsConstants.ApiUrls.getSearchUrl()
                        + "?searchType=" + DmsConstants.ApiUrls.getSearchSkuKey()
                        + "&excludeVirtual=" + excludeVirtual
                        + "&selectedIds=" + CommonUtils.joinSkuIds(selectedSkus))
                        .getActivityRoute()
                        .requestCode(1000)
                        .open(AddPackGoodActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        // Views must be bound before initGoodList and the mode checks below touch the bound
        // fields.
        ButterKnife.bind(this);
        initGoodList();
        // Single mode sets excludeVirtual to "0" before the first request, so both the page
        // request and the search route use it.
        if (isSingleMode()) {
            excludeVirtual = "0";
            mConfirmTxt.setText("保存");
            mSelectedGoodNum.setVisibility(View.GONE);
        } else {
            mSelectedGoodNum.setVisibility(View.GONE);
        }
        requestGoods();
        // This title relabels the confirm button and overrides the single-mode "保存" label set
        // above.
        if ("发送商品".equals(title)) {
            mConfirmTxt.setText("发送");
        }
        mConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Single mode refuses to finish without a choice and returns one SKU; multi mode
                // returns the list even when it is empty.
                if (isSingleMode()) {
                    if (selectedSku == null) {
                        ToastUtil.showToastDefault("请选择一个商品");
                        return;
                    }
                    intent.putExtra(DmsConstants.ApiUrls.getSelectSkuKey(),
                            CommonUtils.toJsonAs(selectedSku, SKU.class));
                } else {
                    String json = CommonUtils.toJsonList(selectedSkus);
                    intent.putExtra(DmsConstants.ApiUrls.getSelectSkusKey(), json);
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResultOk() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer with data from the search screen (request code 1000) is handled.
        if (resultCode != Activity.RESULT_OK || requestCode != 1000 || data == null) {
            return;
        }
        String json = data.getStringExtra(DmsConstants.ApiUrls.getSelectSkuKey());
        // In multi mode, the select flag on the returned wrapper tells toggleSelection whether to
        // add the SKU or remove it.
        Wrapper<SKU> wrapper = CommonUtils.fromJsonType(json, new TypeToken<Wrapper<SKU>>() {
        }.getType());
        if (wrapper == null) {
            return;
        }
        if (isSingleMode()) {
            // Replaces the choice and checks only the rows whose sku_id matches. If that SKU is
            // not on a loaded page, no row is checked, but selectedSku still holds it.
            selectedSku = wrapper.getData();
            for (Wrapper<SKU> datum : goodAdapter.getData()) {
                datum.setSelect(false);
                if (datum.getData().sku_id.equals(selectedSku.sku_id)) {
                    datum.setSelect(true);
                }
            }
            goodAdapter.notifyDataSetChanged();
        } else {
            toggleSelection(wrapper);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Defers loading to a later main-thread message instead of running it inside the adapter's
        // load-more callback.
        mGoodRecycler.post(new Runnable() {
            @Override
            public void run() {
                loadMoreGoods();
            }
        });
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        // The earlier selection arrives as a JSON list, and a null parse result becomes an empty
        // list. A separately passed single SKU becomes selectedSku and is also added to
        // selectedSkus, so it shows checked and is included in the search route's selectedIds.
        selectMode = intent.getStringExtra(DmsConstants.ApiUrls.getSelectTypeKey());
        excludeVirtual = intent.getStringExtra(DmsConstants.ApiUrls.getExtraExcludeVirtualKey());
        title = intent.getStringExtra(DmsConstants.ApiUrls.getExtraTitleKey());
        selectedSkus = CommonUtils.fromJsonList(intent.getStringExtra(DmsConstants.ApiUrls.getSelectSkusKey()), new TypeToken<List<SKU>>() {
        }.getType());
        if (selectedSkus == null) {
            selectedSkus = new ArrayList<>();
        }
        String skuJson = intent.getStringExtra(DmsConstants.ApiUrls.getSelectSkuKey());
        if (CommonUtils.isNotEmpty(skuJson)) {
            selectedSku = CommonUtils.fromJsonType(skuJson, new TypeToken<SKU>() {
            }.getType());
            selectedSkus.add(selectedSku);
        }
    }

    /**
     * 初始化商品列表
     */
    private void initGoodList() {
        // The adapter starts empty, and addPageData appends rows page by page. Load-more is tied
        // to mGoodRecycler, so reaching the end calls onLoadMoreRequested.
        goodAdapter = new SKUAdapter(null);
        goodAdapter.setCheckedStyle(true);
        goodAdapter.setOnLoadMoreListener(this, mGoodRecycler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mGoodRecycler.setLayoutManager(manager);
        mGoodRecycler.setAdapter(goodAdapter);
        mGoodRecycler.setHasFixedSize(true);
        mGoodRecycler.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Wrapper<SKU> item = goodAdapter.getItem(position);
                if (isSingleMode()) {
                    // Every flag is cleared first, so toggle always leaves the tapped row checked;
                    // tapping it again does not uncheck it.
                    for (Wrapper<SKU> datum : goodAdapter.getData()) {
                        datum.setSelect(false);
                    }
                    item.toggle();
                    selectedSku = item.getData();
                    goodAdapter.notifyDataSetChanged();
                } else {
                    // The row is flipped first, so toggleSelection reads the new flag.
                    item.toggle();
                    toggleSelection(item);
                }
            }
        });

    }

    private boolean isSingleMode() {
        return "single".equals(selectMode);
    }

    private void loadMoreGoods() {
        // Relies on totalPages and the page counter that the response callback updates; when no
        // page remains, the adapter shows its end state.
        if (hasNextPage()) {
            requestGoods();
        } else {
            goodAdapter.loadMoreEnd();
        }
    }

    private void requestGoods() {
        requestSearchOrderGoods();
    }

    /**
     * 分页获取商品列表
     */
    private void requestSearchOrderGoods() {
        // Requests page currentPage with the excludeVirtual filter. On success it stores
        // total_page, appends the rows, ends the load-more state, scrolls to the top on the first
        // page and then advances the page. Advancing last means isFirstPage still refers to the
        // page just loaded. A null response or null sku list only shows the content layout and
        // leaves paging unchanged.
        addSubscription(ApiClient.getInstance().getPreOrderDetailByNo(new DelegateSubscriber<PreOrderDetail>(new BaseErrorSubscriber<PreOrderDetail>(this) {
            @Override
            public void onNext(PreOrderDetail detail) {
                showContent();
                if (detail == null || detail.sku == null) {
                    return;
                }
                // The empty message is installed only when this page's list is empty.
                showEmptyView(detail.sku, "没有任何商品");
                totalPages = detail.total_page;
                addPageData(detail);
                goodAdapter.loadMoreComplete();
                if (isFirstPage()) {
                    mGoodRecycler.scrollToPosition(0);
                }
                nextPage();
            }

            @Override
            public void onError(Throwable e) {
                // Only a failed first page switches to the empty layout. The page counter is not
                // advanced, so the next load asks for the same page.
                if (isFirstPage()) {
                    showEmpty();
                }
                goodAdapter.loadMoreFail();
                super.onError(e);
            }
        }), excludeVirtual, currentPage));
    }


    private void removeDuplicateSkus(List<SKU> skus) {
        // Keeps the first occurrence of each sku_id. j is decremented after a removal so the
        // element shifted into slot j is checked too. Example: ids [a, b, a, a] become [a, b].
        for (int i = 0; i < skus.size(); i++) {
            for (int j = i + 1; j < skus.size(); j++) {
                if (skus.get(i).sku_id.equals(skus.get(j).sku_id)) {
                    skus.remove(j);
                    j--;
                }
            }
        }
    }

    /**
     * Brings selectedSkus in line with the flag on good. If the flag is checked, the SKU is added
     * when any entry has a different id; if unchecked, every entry with its id is removed. An
     * empty selection only takes a checked SKU. Example: with [a, b], checking a again adds it
     * because b differs, giving [a, b, a], which removeDuplicateSkus reduces back to [a, b].
     * Finally, every row sharing the id takes good's flag and the counter text is refreshed.
     */
    private void toggleSelection(Wrapper<SKU> good) {
        SKU toAdd = null;
        SKU toRemove = null;
        SKU data = good.getData();
        if (selectedSkus.size() == 0) {
            if (good.isSelect()) {
                selectedSkus.add(data);
            }
        } else if (selectedSkus.size() > 0) {
            for (SKU sku : selectedSkus) {
                if (good.isSelect() && !sku.sku_id.equals(data.sku_id)) {
                    toAdd = data;
                }
                if (!good.isSelect() && sku.sku_id.equals(data.sku_id)) {
                    toRemove = data;
                }
            }
        }
        if (toAdd != null) {
            selectedSkus.add(toAdd);
        }
        if (toRemove != null) {
            for (Iterator<SKU> iterator = selectedSkus.iterator(); iterator.hasNext(); ) {
                SKU sk = iterator.next();
                if (sk.sku_id.equals(toRemove.sku_id)) {
                    iterator.remove();
                }
            }
        }

        for (Wrapper<SKU> wrapper : goodAdapter.getData()) {
            if (good.getData().sku_id.equals(wrapper.getData().sku_id)) {
                wrapper.setSelect(good.isSelect());
            }
        }
        removeDuplicateSkus(selectedSkus);
        goodAdapter.notifyDataSetChanged();
        mSelectedGoodNum.setText("已选择" + selectedSkus.size() + "款商品");
    }

    private <T> void showEmptyView(List<T> dataList, String msg) {
        // A non-empty page leaves any empty view installed earlier on the adapter.
        if (CommonUtils.isListEmpty(dataList)) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.listview_empty, null);
            TextView txt = emptyView.findViewById(R.id.empty_txt);
            txt.setText(msg);
            goodAdapter.setEmptyView(emptyView);
        }
    }

}
