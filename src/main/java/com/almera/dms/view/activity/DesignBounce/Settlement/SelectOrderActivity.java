/*
 * Lets the user pick one or more orders from a paged, searchable list and hands them back to the
 * calling screen as the activity result. Orders chosen earlier arrive through the intent and
 * become the adapter's selection. Whenever page one reloads, those orders stay at the top of the
 * list, and later pages are appended without repeating them. Two search fields decide whether the
 * search button is enabled. Pressing it copies their text into searchPhone and searchId, which
 * every request then sends together with recordId, the shop id for shop type M, and currentPage.
 * onActivityResultOk is the single fetch path for the first load, search, pull-to-refresh and
 * load-more, and each success advances currentPage and stores total_page from the response.
 */
package com.almera.dms.view.activity.DesignBounce.Settlement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.model.Supply.ChainOrderResult;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.SelectOrderAdapter;
import com.almera.dms.view.component.decoration.Divider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectOrderActivity extends BaseLoadingActivity {

    @BindView(R.id.search_phone_edit)
    EditText searchPhoneEdit;
    @BindView(R.id.search_phone_delete)
    ImageView searchPhoneDelete;
    @BindView(R.id.search_id_edit)
    EditText searchIdEdit;
    @BindView(R.id.search_id_delete)
    ImageView searchIdDelete;
    @BindView(R.id.to_search)
    LinearLayout toSearch;
    @BindView(R.id.search_content)
    LinearLayout searchContent;
    @BindView(R.id.up_down)
    LinearLayout upDown;
    @BindView(R.id.order_list)
    RecyclerView orderList;
    @BindView(R.id.order_smart_refresh)
    SmartRefreshLayout orderSmartRefresh;
    @BindView(R.id.up_down_text)
    TextView upDownText;
    @BindView(R.id.select_sure)
    TextView select_sure;
    @BindView(R.id.empty_desc)
    TextView empty_desc;
    @BindView(R.id.base_empty)
    LinearLayout base_empty;
    @BindView(R.id.up_down_img)
    ImageView up_down_img;

    /**
     * Record id read from the "record_id" extra and passed unchanged with every search request.
     */
    private String recordId;
    /**
     * Committed phone criterion, changed only when the search button is pressed, so typing alone
     * never alters later load-more requests; it starts empty, so the first request sends an empty
     * string.
     */
    private String searchPhone = "";
    /**
     * Committed id criterion, set together with searchPhone from the id field when the search
     * button is pressed.
     */
    private String searchId = "";
    /**
     * Orders selected before this screen opened; after initContentViews it is never null and is
     * the same list object handed to the adapter as its selection.
     */
    private List<ChainOrderResult.Order> orders;
    private SelectOrderAdapter adapter;

    /**
     * Builds the intent that opens this screen with a record id and the pre-selected orders; the
     * list is cast to Serializable, so a list type that does not implement it fails here with a
     * ClassCastException.
     */
    public static Intent newIntent(Context context, String recordId, List<ChainOrderResult.Order> orders) {
        IntentBuilder builder = new IntentBuilder();
        builder.setTargetClass(context, SelectOrderActivity.class);
        builder.putString("record_id", recordId);
        builder.putSerializable("orders", (Serializable) orders);
        return builder.getIntent();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_select_order;
    }

    /**
     * 获取加载状态的页面
     */
    @Override
    protected int getExtraLayoutId() {
        return R.layout.toolbar_main;
    }

    @Override
    protected void onLoadingLayoutReady() {

    }

    /**
     * 初始化布局
     */
    @Override
    protected void initContentViews() {
        ButterKnife.bind(this);
        getLoadingHelper().setTitle("选择订单");
        showContent();
        // The search button starts disabled; the text watchers below enable it once the typed
        // fields satisfy the shop-type rule.
        toSearch.setEnabled(false);
        this.recordId = getIntent().getStringExtra("record_id");
        this.orders = (List<ChainOrderResult.Order>) getIntent().getSerializableExtra("orders");
        // A missing "orders" extra becomes an empty list, so the size check and adapter setup
        // below need no null checks.
        if (orders == null) {
            this.orders = new ArrayList<>();
        }

        // With pre-selected orders the confirm button is enabled and the list is shown at once;
        // with none, the views keep the states set by the layout.
        if (orders.size() > 0) {
            select_sure.setEnabled(true);
            base_empty.setVisibility(View.GONE);
            orderList.setVisibility(View.VISIBLE);
        }

        // Shop type D gets a message asking for search criteria, since only type M loads on entry;
        // every other type gets the plain empty text.
        if(UserSession.getShopType().equals("D")){
            empty_desc.setText("您需要输入搜索条件才能看到内容");
        }else{
            empty_desc.setText("暂无内容");
        }


        // 初始化列表
        orderList.setLayoutManager(new LinearLayoutManager(this));
        // The displayed list starts as a separate copy of the pre-selected orders, while the
        // original list object is passed as the selection, so both start with the same orders but
        // are distinct lists.
        List<ChainOrderResult.Order> orders1 = new ArrayList<>();
        orders1.addAll(orders);
        this.adapter = new SelectOrderAdapter(orders1);
        this.adapter.setSelectedOrders(orders);

        orderList.setAdapter(adapter);
        // Keeps the confirm button enabled exactly while the adapter reports at least one selected
        // order.
        adapter.setListener(new SelectOrderAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged() {
                if (adapter.getSelectedOrders().size() > 0) {
                    select_sure.setEnabled(true);
                } else {
                    select_sure.setEnabled(false);
                }
            }
        });

        // Divider is 0.5dp high in a light grey, inset 16dp on both sides.
        Divider.Builder dividerBuilder = new Divider.Builder();
        dividerBuilder.height(DisplayUtils.Dimens.dpToPx(0.5f));
        dividerBuilder.color(Color.parseColor("#E5E5E5"));
        dividerBuilder.leftInset(DisplayUtils.Dimens.dpToPxInt(16));
        dividerBuilder.rightInset(DisplayUtils.Dimens.dpToPxInt(16));
        orderList.addItemDecoration(dividerBuilder.build());

        // 输入监听
        searchPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Search-button rule: for shop type M either field having text is enough, for any
                // other type both fields need text. Example: a non-M user with phone "138" and an
                // empty id field leaves the button disabled at alpha 0.3, and typing one id
                // character enables it at alpha 1.
                if (s.toString().length() > 0) {
                    searchPhoneDelete.setVisibility(View.VISIBLE);
                    if (UserSession.getShopType().equals("M")) {
                        toSearch.setEnabled(true);
                        toSearch.setAlpha(1);
                    } else {
                        if (searchIdEdit.getText().toString().length() > 0) {
                            toSearch.setEnabled(true);
                            toSearch.setAlpha(1);
                        } else {
                            toSearch.setEnabled(false);
                            toSearch.setAlpha(0.3f);
                        }
                    }
                } else {
                    // When this field becomes empty, type M keeps the button enabled only if the
                    // id field still has text; other types always disable it because both fields
                    // are needed.
                    if (UserSession.getShopType().equals("M")) {
                        if (searchIdEdit.getText().toString().length() > 0) {
                            toSearch.setEnabled(true);
                            toSearch.setAlpha(1);
                        } else {
                            toSearch.setEnabled(false);
                            toSearch.setAlpha(0.3f);
                        }
                    } else {
                        toSearch.setEnabled(false);
                        toSearch.setAlpha(0.3f);
                    }

                    searchPhoneDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchIdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the phone watcher with the two fields swapped, so the same rule applies
                // whichever field changes.
                if (s.toString().length() > 0) {
                    searchIdDelete.setVisibility(View.VISIBLE);
                    if (UserSession.getShopType().equals("M")) {
                        toSearch.setEnabled(true);
                        toSearch.setAlpha(1);
                    } else {
                        if (searchPhoneEdit.getText().toString().length() > 0) {
                            toSearch.setEnabled(true);
                            toSearch.setAlpha(1);
                        } else {
                            toSearch.setEnabled(false);
                            toSearch.setAlpha(0.3f);
                        }
                    }

                } else {
                    if (UserSession.getShopType().equals("M")) {
                        if (searchPhoneEdit.getText().toString().length() > 0) {
                            toSearch.setEnabled(true);
                            toSearch.setAlpha(1);
                        } else {
                            toSearch.setEnabled(false);
                            toSearch.setAlpha(0.3f);
                        }
                    } else {
                        toSearch.setEnabled(false);
                        toSearch.setAlpha(0.3f);
                    }

                    searchIdDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 刷新与加载更多监听
        orderSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // hasNextPage from the base class decides between fetching the next page and
                // telling the layout there is no more data.
                if (hasNextPage()) {
                    onActivityResultOk();
                } else {
                    orderSmartRefresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets paging in the base class, issues a fetch, then clears the selection; a
                // result handled after this point sees no selection, so page one shows only the
                // fetched orders.
                resetPage();
                onActivityResultOk();
                adapter.setSelectedOrders(new ArrayList<ChainOrderResult.Order>());
            }
        });
    }

    /**
     * 仅 M 类型用户进入时直接加载订单
     */
    @Override
    protected void initData() {
        // Only shop type M loads on entry, sending its shop id as a filter; other types wait until
        // the search button is pressed.
        if (UserSession.getShopType().equals("M")) {
            onActivityResultOk();
        }
    }

    @OnClick({R.id.search_phone_delete, R.id.search_id_delete, R.id.to_search, R.id.up_down, R.id.select_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_phone_delete:
                // Clearing the text also fires this field's text watcher, which re-evaluates the
                // search button; the explicit hide keeps the delete icon hidden either way.
                searchPhoneEdit.setText("");
                searchPhoneDelete.setVisibility(View.GONE);
                break;
            case R.id.search_id_delete:
                searchIdEdit.setText("");
                searchIdDelete.setVisibility(View.GONE);
                break;
            case R.id.to_search:
                // The typed text is committed here, so load-more pages keep using these values
                // until the next search press.
                this.searchPhone = searchPhoneEdit.getText().toString();
                this.searchId = searchIdEdit.getText().toString();
                refreshList();
                break;
            case R.id.up_down:
                // Toggles the search area and swaps the toggle's label and arrow icon to match.
                if (searchContent.getVisibility() == View.VISIBLE) {
                    searchContent.setVisibility(View.GONE);
                    upDownText.setText("展开搜索条件");
                    up_down_img.setImageResource(R.drawable.ic_arrow_bottom);
                } else {
                    searchContent.setVisibility(View.VISIBLE);
                    upDownText.setText("收起搜索条件");
                    up_down_img.setImageResource(R.drawable.ic_arrow_top);
                }
                break;
            case R.id.select_sure:
                // Nothing is returned when no order is selected; otherwise the adapter's selected
                // list goes back under "orders" with RESULT_OK, cast to Serializable as in
                // newIntent.
                if (adapter.getSelectedOrders().size() == 0) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("orders", (Serializable) adapter.getSelectedOrders());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        resetPage();
        onActivityResultOk();
    }

    @Override
    protected void onActivityResultOk() {
        // Requests page currentPage with the committed criteria; only shop type M sends its shop
        // id, and every other type sends an empty string.
        addSubscription(ApiClient.getInstance().searchChainOrders(new DelegateSubscriber<>(new BaseErrorSubscriber<ChainOrderResult>(this) {
            @Override
            public void onNext(ChainOrderResult result) {
                // Page one replaces the list. With no selection the result is shown as is;
                // otherwise the selected orders come first, followed by each result order whose
                // order_id matches no selected order. Example: selected [A, B] and result [B, C]
                // give [A, B, C].
                if (currentPage == 1) {
                    if (CommonUtils.isListNotEmptyRaw(result.orders)) {

                        if (adapter.getSelectedOrders().size() == 0) {
                            adapter.setNewData(result.orders);
                        } else {
                            boolean sure;
                            List<ChainOrderResult.Order> orders_temp = new ArrayList<>();
                            orders_temp.addAll(adapter.getSelectedOrders());

                            // 已选中的订单不重复添加
                            for (int i = 0; i < result.orders.size(); i++) {
                                sure = false;
                                for (int j = 0; j < adapter.getSelectedOrders().size(); j++) {
                                    if (adapter.getSelectedOrders().get(j).order_id.equals(result.orders.get(i).order_id)) {
                                        sure = true;
                                    }
                                }

                                if (!sure) {
                                    orders_temp.add(result.orders.get(i));
                                }

                            }

                            adapter.setNewData(orders_temp);
                        }

                        base_empty.setVisibility(View.GONE);
                        orderList.setVisibility(View.VISIBLE);
                    } else {
                        // An empty page one shows the empty view only when nothing is selected;
                        // with a selection, the list shows just the selected orders so they stay
                        // visible and can still be confirmed.
                        if (adapter.getSelectedOrders().size() == 0) {
                            empty_desc.setText("暂无内容");
                            base_empty.setVisibility(View.VISIBLE);
                            orderList.setVisibility(View.GONE);
                        } else {
                            adapter.setNewData(adapter.getSelectedOrders());
                            base_empty.setVisibility(View.GONE);
                            orderList.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Later pages append result orders after dropping those whose order_id matches
                    // a selected order; they are checked against the selection only, not against
                    // orders already shown from earlier pages.
                    if (CommonUtils.isListNotEmptyRaw(result.orders)) {
                        boolean sure;
                        List<ChainOrderResult.Order> orders_temp = new ArrayList<>();

                        // 已选中的订单不重复添加
                        for (int i = 0; i < result.orders.size(); i++) {
                            sure = false;
                            for (int j = 0; j < adapter.getSelectedOrders().size(); j++) {
                                if (adapter.getSelectedOrders().get(j).order_id.equals(result.orders.get(i).order_id)) {
                                    sure = true;
                                }
                            }

                            if (!sure) {
                                orders_temp.add(result.orders.get(i));
                            }

                        }

                        adapter.addData(orders_temp);
                    }
                }
                // currentPage advances after every successful response, including an empty one,
                // and totalPages is replaced by the response's total_page; both indicators are
                // finished because either a refresh or a load-more may have started this request.
                currentPage++;
                // 设置总页数
                totalPages = result.total_page;
                orderSmartRefresh.finishRefresh();
                orderSmartRefresh.finishLoadMore();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // super reports the error, and on page one the base-class empty state is shown;
                // currentPage is not advanced, so a following load-more requests the same page
                // again.
                if (currentPage == 1) {
                    showEmpty();
                }

                orderSmartRefresh.finishRefresh();
                orderSmartRefresh.finishLoadMore();
            }
        }), recordId, searchPhone, searchId, UserSession.getShopType().equals("M") ? UserSession.getShopId() : "", currentPage));

    }
}
