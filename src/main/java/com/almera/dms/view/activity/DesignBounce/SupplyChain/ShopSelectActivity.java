/*
 * Lets the user pick shops from a paged, searchable server list and returns them under the extra
 * "shops" with RESULT_OK. Shops passed in are split: those with no status or status "3" start out
 * selected in the adapter, while all others go to linkedShops, and their ids are filtered out of
 * every result page. loadShops records the keyword and page at call time and drops any response
 * for which either has since changed. Page 1 shows the selected shops followed by the new results,
 * and later pages append filtered results. currentPage, totalPages, resetPage and hasNextPage are
 * shared with the base class and the refresh listener.
 */
package com.almera.dms.view.activity.DesignBounce.SupplyChain;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.model.Supply.Shop;
import com.almera.dms.model.Supply.ShopList;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.SelectShopsAdapter;
import com.almera.dms.view.component.decoration.Divider;
import com.almera.dms.view.component.dialog.IconMessageDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择店铺
 */
public class ShopSelectActivity extends BaseLoadingActivity {

    @BindView(R.id.shop_search_edit)
    EditText shopSearchEdit;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.shops_list)
    RecyclerView shopsList;
    @BindView(R.id.base_empty)
    LinearLayout base_empty;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Replaced in initContentViews by the list from the intent, or by an empty list when that
     * extra is missing.
     */
    private List<Shop> shops = new ArrayList<>();
    /**
     * Shops whose status is neither null nor "3"; their shop_id values are excluded from every
     * page of results and they are never shown.
     */
    private List<Shop> linkedShops = new ArrayList<>();//已详情id的店铺
    /**
     * Snapshot of the adapter's selected ids, taken only when page 1 loads; the later pages filter
     * against this snapshot rather than against the live selection.
     */
    private List<String> selectedShopIds = new ArrayList<>();
    private SelectShopsAdapter adapter;
    /**
     * The keyword of the most recent loadShops call; a response is accepted only if its captured
     * keyword still equals this value.
     */
    private String searchKeyword = "";

    /**
     * The list is cast to Serializable, so the caller must pass a List implementation that is
     * serializable (for example ArrayList), or the cast throws ClassCastException.
     */
    public static Intent createIntent(Context context, List<Shop> shops) {
        IntentBuilder builder = new IntentBuilder();
        builder.setTargetClass(context, ShopSelectActivity.class);
        builder.putSerializable("shops", (Serializable) shops);
        return builder.getIntent();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.base_edit_recy;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.base_empty;
    }

    @Override
    protected void initContentViews() {
        ButterKnife.bind(this);
        getTitleBar().setTitle("选择店铺");
        getIntent().getStringExtra("record_id");
        // Unchecked cast of the extra written by createIntent; it is null when the extra is
        // absent, which the next check handles.
        shops = (List<Shop>) getIntent().getSerializableExtra("shops");
        if (shops == null) {
            shops = new ArrayList<>();
        }
        linkedShops = new ArrayList<>();
        List<Shop> shopList = new ArrayList<>();
        // Example: statuses null, "3" and "1" put the first two shops into shopList (preselected)
        // and the third into linkedShops.
        for (int i = 0; i < shops.size(); i++) {
            if (shops.get(i).status == null) {
                shopList.add(shops.get(i));
            } else if (shops.get(i).status.equals("3")) {
                shopList.add(shops.get(i));
            } else {
                linkedShops.add(shops.get(i));
            }
        }
        //店铺列表初始化
        shopsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with no rows and only a preset selection; the selected shops become
        // visible when page 1 arrives, because that page puts adapter.getSelectedShops() first.
        adapter = new SelectShopsAdapter(new ArrayList<Shop>());
        adapter.setSelectedShops(shopList);
        shopsList.setAdapter(adapter);
        // Thin 0.5dp divider in light grey, inset 16dp on both sides.
        shopsList.addItemDecoration(new Divider.Builder().height(DisplayUtils.Dimens.dpToPxFloat(0.5f)).color(Color.parseColor("#E5E5E5")).leftInset(DisplayUtils.Dimens.dpToPx(16)).rightInset(DisplayUtils.Dimens.dpToPx(16)).build());
        shopSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //查询店铺
                resetPage();
                // The keyword is passed in here because searchKeyword only takes its new value
                // inside loadShops.
                loadShops(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Shop> shopList = adapter.getSelectedShops();

                // Limit of 20: with 21 selected shops the dialog appears and the screen stays
                // open, while with 20 the result is returned.
                if (shopList.size() > 20) {
                    IconMessageDialog.IconMessageDialogBuilder builder = new IconMessageDialog.IconMessageDialogBuilder(ShopSelectActivity.this);
                    builder.setMessage("未匹配供应链订单的店铺最多为20家请删减后重试！");
                    builder.setNegativeVisibility(View.GONE);
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    Intent intent = new Intent();
                    // Returned under the same "shops" key that createIntent uses for the input
                    // list.
                    intent.putExtra("shops", (Serializable) shopList);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        adapter.setSelectionListener(new SelectShopsAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged() {
                // Submit is enabled only while at least one shop id is selected in the adapter.
                if (adapter.getSelectedIds().size() > 0) {
                    submit.setEnabled(true);
                } else {
                    submit.setEnabled(false);
                }
            }
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // hasNextPage compares the shared page counters; onNext has already advanced
                // currentPage, so this requests the following page.
                if (hasNextPage()) {
                    onActivityResultOk();
                } else {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull to refresh resets to page 1 but keeps the current searchKeyword.
                resetPage();
                onActivityResultOk();
            }
        });
    }

    @Override
    protected void initData() {
        // First load uses the empty initial keyword, page 1.
        onActivityResultOk();
    }

    @Override
    protected void onActivityResultOk() {
        // Serves as the common "load currentPage for searchKeyword" entry point for the initial
        // load, refresh and load more.
        loadShops(searchKeyword);
    }


    @Override
    protected void onLoadingLayoutReady() {
    }

    // 查询店铺列表
    private void loadShops(String keyword) {
        // Recorded before the request so that responses for earlier keywords fail the check in
        // onNext.
        searchKeyword = keyword;
        // Page and keyword are captured for comparison when this response arrives.
        final int requestPage = currentPage;
        final String requestKeyword = keyword;
        final BaseErrorSubscriber<ShopList> subscriber = new BaseErrorSubscriber<ShopList>(this) {
            @Override
            public void onNext(ShopList shopList) {
                // 忽略已过期的请求结果（页码或关键字已变化）
                if (requestPage != currentPage || !requestKeyword.equals(searchKeyword)) {
                    // Example: typing "a" then "ab" sends two requests; if the "a" response
                    // arrives after searchKeyword became "ab" it is ignored and changes no state.
                    return;
                }
                if (CommonUtils.isListNotEmptyRaw(shopList.list)) {
                    if (currentPage == 1) {
                        // On page 1 the base class content view is shown before the list is
                        // rebuilt.
                        showContent();
                        //当不是第一次搜索时，前面选中的商店不可被去除
                        selectedShopIds = adapter.getSelectedIds();
                        List<Shop> shops = new ArrayList<>();
                        // Currently selected shops go first so they stay visible and selected when
                        // the search keyword changes.
                        shops.addAll(adapter.getSelectedShops());
                        boolean result;
                        List<String> ids = new ArrayList<>();
                        ids.addAll(selectedShopIds);
                        // Linked shop ids join the exclusion set so those shops never appear as
                        // choices.
                        for (int i = 0; i < linkedShops.size(); i++) {
                            ids.add(linkedShops.get(i).shop_id);
                        }
                        // 当有选中的店铺的时候，过滤掉相同的店铺;
                        for (int i = 0; i < shopList.list.size(); i++) {
                            result = false;
                            for (int j = 0; j < ids.size(); j++) {
                                if (shopList.list.get(i).shop_id.equals(ids.get(j))) {
                                    result = true;
                                }
                            }
                            if (!result) {
                                shops.add(shopList.list.get(i));
                            }
                        }
                        // The list is empty only when nothing is selected and every result was
                        // filtered out; in that case the empty layout is shown instead.
                        if (CommonUtils.isListNotEmptyRaw(shops)) {
                            base_empty.setVisibility(View.GONE);
                            shopsList.setVisibility(View.VISIBLE);
                        } else {
                            shopsList.setVisibility(View.GONE);
                            base_empty.setVisibility(View.VISIBLE);
                        }
                        // Replaces all rows, discarding any earlier pages.
                        adapter.setNewData(shops);
                    } else {
                        //加载下一页时，过滤掉已选中的数据
                        List<String> ids = new ArrayList<>();
                        ids.addAll(selectedShopIds);
                        for (int i = 0; i < linkedShops.size(); i++) {
                            ids.add(linkedShops.get(i).shop_id);
                        }
                        List<Shop> shops = new ArrayList<>();
                        boolean result;
                        for (int i = 0; i < shopList.list.size(); i++) {
                            result = false;
                            for (int j = 0; j < ids.size(); j++) {
                                if (shopList.list.get(i).shop_id.equals(ids.get(j))) {
                                    result = true;
                                }
                            }
                            if (!result) {
                                shops.add(shopList.list.get(i));
                            }
                        }
                        // Appended even when filtering leaves it empty.
                        adapter.addData(shops);
                    }
                } else {
                    // An empty page 1 keeps the selected shops on screen; only when nothing is
                    // selected does the empty layout appear.
                    if (currentPage == 1) {
                        //当不是第一次搜索时，前面选中的商店不可被去除
                        selectedShopIds = adapter.getSelectedIds();
                        if (selectedShopIds.size() == 0) {
                            shopsList.setVisibility(View.GONE);
                            base_empty.setVisibility(View.VISIBLE);
                        } else {
                            adapter.setNewData(adapter.getSelectedShops());
                            shopsList.setVisibility(View.VISIBLE);
                            base_empty.setVisibility(View.GONE);
                        }
                    }
                }
                // The page advances on every accepted response, including empty or fully filtered
                // ones, so the next load more asks for the following page.
                currentPage++;
                // Server page count used by hasNextPage.
                totalPages = shopList.total_page;
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
                // Only a failure on the first page switches to the empty state; rows from earlier
                // pages stay shown.
                if (currentPage == 1) {
                    showEmpty();
                }
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        };
        final DelegateSubscriber<ShopList> delegateSubscriber = new DelegateSubscriber<>(subscriber);
        // currentPage and searchKeyword still hold the values captured above, so the request and
        // the stale check agree.
        addSubscription(ApiClient.getInstance().getShopList(delegateSubscriber, currentPage, searchKeyword));
    }
}
