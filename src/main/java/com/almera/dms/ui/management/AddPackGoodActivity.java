/*
 * Lets the user pick SKUs from a paged list and returns the pick to the caller as JSON in the
 * result intent. With select_type "single", one SKU is held in selectedSku and returned as
 * "select_sku". Any other value keeps a list in selectedSkus, compared by sku_id, and returns it
 * as "select_skus". Pages come from ApiClient.getSkuList with currentPage and are appended to the
 * adapter, and more pages are fetched when the adapter asks for them. A search screen started with
 * request code 1000 sends back one SKU, which goes through the same selection logic as a tap.
 */
package com.almera.dms.ui.management;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.google.gson.reflect.TypeToken;
import com.almera.dms.R;
import com.almera.dms.adapter.SelectableSkuAdapter;
import com.almera.dms.api.ApiClient;
import com.almera.dms.api.callback.ApiRequest;
import com.almera.dms.api.callback.ResponseCallback;
import com.almera.dms.util.JsonUtils;
import com.almera.dms.util.StringUtils;
import com.almera.dms.util.ToastUtils;
import com.almera.dms.model.Wrapper;
import com.almera.dms.model.response.PreOrderDetail;
import com.almera.dms.model.response.SKU;
import com.almera.dms.ui.BaseActivity;
import com.almera.dms.ui.BaseLoadingActivity;
import com.almera.dms.widget.decoration.SpaceItemDecoration;
import com.lzh.nonview.router.Router;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddPackGoodActivity extends BaseLoadingActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    String title;
    /**
     * Multi-mode selection; handleIntent replaces this list with the one parsed from the intent.
     */
    List<SKU> selectedSkus = new ArrayList<>();
    private SKU selectedSku;
    String selectType;
    @BindView(R.id.good_recycler)
    RecyclerView mGoodRecycler;
    @BindView(R.id.selected_good_num)
    TextView mSelectedGoodNum;
    @BindView(R.id.confirm_view)
    View mConfirmView;
    @BindView(R.id.confirm_txt)
    TextView mConfirmTxt;


    private SelectableSkuAdapter adapter;
    /**
     * Sent with every page request and in the search route; initData sets it to "0" in single mode
     * and "1" otherwise just before it calls loadGoods.
     */
    private String excludeVirtual;

    @NonNull
    private List<Wrapper<SKU>> buildWrappers(List<SKU> list) {
        List<Wrapper<SKU>> wrappers;
        if (StringUtils.isEmpty(list)) {
            wrappers = new ArrayList<>();
        } else {
            wrappers = new ArrayList<>();
            for (SKU re : list) {
                Wrapper<SKU> wrapper = new Wrapper<>(false, re);
                wrappers.add(wrapper);
                // 选中那些启动页面里面已经选中的
                for (SKU sku : selectedSkus) {
                    if (re.sku_id.equals(sku.sku_id)) {
                        wrapper.setSelect(true);
                    }
                }
            }
        }
        return wrappers;
    }

    /**
     * Brings selectedSkus in line with data, whose select flag already holds the new state.
     * Selecting adds the SKU when the list is empty or when any entry has a different sku_id, so
     * with [A, B] selecting A adds a second A, which removeDuplicates then drops. Deselecting
     * removes every entry with that sku_id. Afterwards matching rows are marked, duplicates
     * dropped, the list redrawn and the count label updated.
     */
    private void toggleSelection(Wrapper<SKU> data) {
        SKU targetSku = data.getData();
        int selectedSkuSize = selectedSkus.size();
        SKU addSku = null;
        SKU removeSku = null;
        if (selectedSkuSize == 0) {
            if (data.isSelect()) {
                selectedSkus.add(targetSku);
            }
        } else if (selectedSkuSize > 0) {
            for (SKU selectedSku : selectedSkus) {
                // 匹配到商品
                if (data.isSelect() && !selectedSku.sku_id.equals(targetSku.sku_id)) {
                    addSku = targetSku;
                }
                if (!data.isSelect() && selectedSku.sku_id.equals(targetSku.sku_id)) {
                    removeSku = targetSku;
                }
            }
        }
        if (addSku != null) {
            selectedSkus.add(addSku);
        }
        if (removeSku != null) {
            for (Iterator<SKU> iterator = selectedSkus.iterator(); iterator.hasNext(); ) {
                if (iterator.next().sku_id.equals(removeSku.sku_id)) {
                    iterator.remove();
                }
            }
        }
        // Only marks rows, never clears them; a wrapper from search is not in the adapter, so this
        // is what ticks its matching row.
        List<Wrapper<SKU>> wrappers = adapter.getData();
        for (Wrapper<SKU> wrapper : wrappers) {
            if (data.isSelect() && data.getData().sku_id.equals(wrapper.getData().sku_id)) {
                wrapper.setSelect(true);
            }
        }
        removeDuplicates(selectedSkus);
        adapter.notifyDataSetChanged();
        mSelectedGoodNum.setText("已选择" + selectedSkus.size() + "款商品");
    }

    private void appendDetail(PreOrderDetail detail) {
        List<Wrapper<SKU>> itemList = buildWrappers(detail.sku);
        adapter.addData(itemList);
    }

    /**
     * 去除重复的SKU
     */
    private void removeDuplicates(List<SKU> list) {
        // Keeps the first entry of each sku_id in order: in [A, B, A, A] the A at index 2 is
        // removed, j steps back, and the A shifted there is removed too, leaving [A, B].
        for (int i = 0; i < list.size(); i++) {
            for (int j = i + 1; j < list.size(); j++) {
                if (list.get(i).sku_id.equals(list.get(j).sku_id)) {
                    list.remove(j);
                    j--; // 删除一个元素后，后面的元素会自动前移
                }
            }
        }
    }

    /**
     * Null or any value other than "single" means multi-select.
     */
    private boolean isSingleSelect() {
        return "single".equals(selectType);
    }

    /**
     * Requests page currentPage and registers the call through addSubscription. A non-empty reply
     * updates totalPages, appends rows, ends the load-more state, scrolls to the top on the first
     * page and advances the page. A null or empty reply only shows content and leaves the page
     * counter as it was.
     */
    private void loadGoods() {
        addSubscription(ApiClient.getInstance()
                .getSkuList(new ApiRequest(new ResponseCallback<PreOrderDetail>(this) {
                    @Override
                    public void onSuccess(PreOrderDetail detail) {
                        showContent();
                        if (detail != null && detail.sku != null && detail.sku.size() > 0) {
                            totalPages = detail.total_page;
                            appendDetail(detail);
                            adapter.loadMoreComplete();
                            // Checked before nextPage, so it refers to the page just received.
                            if (isFirstPage()) {
                                mGoodRecycler.scrollToPosition(0);
                            }
                            nextPage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a first-page failure replaces the screen with the error view; later
                        // pages show the adapter's load-more failure.
                        if (isFirstPage()) {
                            showError();
                        }
                        adapter.loadMoreFail();
                        super.onError(e);
                    }
                }), excludeVirtual, currentPage));
    }

    private void initRecycler() {
        adapter = new SelectableSkuAdapter(null);
        adapter.setOnLoadMoreListener(this, mGoodRecycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mGoodRecycler.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 1));
        mGoodRecycler.setLayoutManager(layoutManager);
        mGoodRecycler.setAdapter(adapter);
        mGoodRecycler.setHasFixedSize(true);
        mGoodRecycler.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Wrapper<SKU> data = adapter.getItem(i);
                // Clearing every row first means toggle always leaves the tapped row selected,
                // even if it was already selected, and selectedSku becomes that SKU.
                if (isSingleSelect()) {
                    List<Wrapper<SKU>> wrappers = adapter.getData();
                    for (Wrapper<SKU> wrapper : wrappers) {
                        wrapper.setSelect(false);
                    }
                    data.toggle();
                    selectedSku = data.getData();
                    adapter.notifyDataSetChanged();
                } else {
                    // Toggle comes first because toggleSelection reads the new select flag.
                    data.toggle();
                    toggleSelection(data);
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });

    }

    private void loadMoreGoods() {
        if (hasMorePages()) {
            loadGoods();
        } else {
            // Tells the adapter there is nothing more to load.
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected void onRetry() {
    }

    @Override
    protected void handleIntent(Intent intent) {
        selectType = intent.getStringExtra("select_type");
        excludeVirtual = intent.getStringExtra("extra_exclude_virtual");
        title = intent.getStringExtra("extra_title");
        // A null parse result is replaced on the next line, so selectedSkus is never null after
        // this.
        selectedSkus = JsonUtils.fromJson(intent.getStringExtra("select_skus"), new TypeToken<List<SKU>>() {
        }.getType());
        if (selectedSkus == null) selectedSkus = new ArrayList<>();
        String skuJson = intent.getStringExtra("select_sku");
        if (StringUtils.isNotEmpty(skuJson)) {
            selectedSku = (SKU) JsonUtils.parseJson(skuJson, new TypeToken<SKU>() {
            }.getType());
            // The preselected single SKU also goes into selectedSkus so that buildWrappers marks
            // its row.
            selectedSkus.add(selectedSku);
        }
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        initRecycler();
        if (isSingleSelect()) {
            excludeVirtual = "0";
            mConfirmTxt.setText("提交");
            mSelectedGoodNum.setVisibility(View.GONE);
        } else {
            excludeVirtual = "1";
            mSelectedGoodNum.setText("已选择" + selectedSkus.size() + "款商品");
        }
        loadGoods();
        mConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Single mode will not return until a SKU is picked; the toast shows and the
                // screen stays open.
                if (isSingleSelect()) {
                    if (selectedSku == null) {
                        ToastUtils.show("请选择一个商品");
                        return;
                    }
                    intent.putExtra("select_sku", JsonUtils.toJson(selectedSku, SKU.class));
                } else {
                    intent.putExtra("select_skus", JsonUtils.toJson(selectedSkus));
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_pack_good;
    }

    @Override
    protected void onContentInflated() {
        // The intent title is used only in single mode.
        setToolbarTitleAndAction(isSingleSelect() ? title : "新增套餐商品", R.drawable.ic_search_large, new BaseActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                // Request code 1000 ties the search result to onActivityResult, and the current
                // excludeVirtual is passed on to the search.
                Router.a("dms://search?searchType=search_sku&excludeVirtual=" + AddPackGoodActivity.this.excludeVirtual)
                        .b().a(1000).a(AddPackGoodActivity.this);
            }
        });
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_main;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                if (data != null) {
                    SKU sku = (SKU) JsonUtils.parseJson(data.getStringExtra("select_sku"), new TypeToken<SKU>() {
                    }.getType());
                    // Built already selected, so toggleSelection treats the search result as an
                    // addition.
                    Wrapper<SKU> wrapper = new Wrapper<>(true, sku);
                    // In single mode every loaded row is cleared and any row with the same sku_id
                    // is selected; if the SKU is not on a loaded page, selectedSku changes but no
                    // row is highlighted.
                    if (isSingleSelect()) {
                        selectedSku = wrapper.getData();
                        List<Wrapper<SKU>> wrappers = adapter.getData();
                        for (Wrapper<SKU> sku1 : wrappers) {
                            sku1.setSelect(false);
                            if (sku1.getData().sku_id.equals(selectedSku.sku_id)) {
                                sku1.setSelect(true);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        toggleSelection(wrapper);
                    }
                }
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting runs loadMoreGoods from the recycler's message queue rather than inside the
        // adapter's callback.
        mGoodRecycler.post(new Runnable() {
            @Override
            public void run() {
                loadMoreGoods();
            }
        });
    }
}
