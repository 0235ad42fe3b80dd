/*
 * Runs a single search screen whose behaviour depends on the searchType launch argument:
 * customers, orders, goods, SKUs, messages, returns, bills, funds, distributions, group-buy
 * leaders or material library items. initData picks an adapter, hint and layout for that type,
 * then wires the keyboard search action, the clear button and an optional immediate search. Every
 * search method issues one paged ApiClient request whose onNext stores totalPages, clears the list
 * on the first page, appends the new rows and advances the page. Load-more callbacks and EventBus
 * refresh events re-enter through searchByCurrentType, so the shared page counters and listAdapter
 * must match the current searchType.
 */
package com.almera.dms.view.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.model.MenuInfo;
import com.almera.dms.model.Wrapper;
import com.almera.dms.model.eventbus.RefreshSearchEB;
import com.almera.dms.model.response.Bill;
import com.almera.dms.model.response.CustomerList;
import com.almera.dms.model.response.Distribution;
import com.almera.dms.model.response.GoodList;
import com.almera.dms.model.response.MaterialLibraryList;
import com.almera.dms.model.response.Messages;
import com.almera.dms.model.response.OrderList;
import com.almera.dms.model.response.PinDanList;
import com.almera.dms.model.response.PreOrderDetail;
import com.almera.dms.model.response.ReturnList;
import com.almera.dms.model.response.SKU;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.home.MaterialLibraryFragment;
import com.almera.dms.view.activity.home.bill.BillDetailAdapter;
import com.almera.dms.view.activity.home.bill_almera_cash.AlmeraBiBillDetailAdapter;
import com.almera.dms.view.adapter.ActivityMaterialLibraryAdapter;
import com.almera.dms.view.adapter.CustomerAdapter;
import com.almera.dms.view.adapter.DistributionGoodsAdapter;
import com.almera.dms.view.adapter.GoodAdapter;
import com.almera.dms.view.adapter.MessageAdapter;
import com.almera.dms.view.adapter.OrderAdapter;
import com.almera.dms.view.adapter.ReturnGoodAdapter;
import com.almera.dms.view.adapter.SKUAdapter;
import com.almera.dms.view.adapter.SearchPinDanAdapter;
import com.almera.dms.view.component.ClearEditText;
import com.almera.dms.view.component.MenuView;
import com.almera.dms.view.component.decoration.Divider;
import com.almera.dms.view.component.decoration.LineDecoration;
import com.almera.dms.view.component.MenuPopup;
import com.lzh.compiler.parceler.annotation.Arg;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's load-more listener so scrolling to the list end asks for the next page
 * of whichever search type is active.
 */
public class SearchActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Key compared against the DmsConstants search keys in both initData and searchByCurrentType;
     * a value matching none of them leaves listAdapter null.
     */
    @Arg
    String searchType;

    @Arg
    String type;

    /**
     * Short code ("G", "R", "B", "C", "M" or "PINDAN") that starts a search as soon as the screen
     * opens; any other value waits for the user to search.
     */
    @Arg
    String immediatelySearchType;

    /**
     * Keyword put into the input before an immediate search, so that the first request uses it
     * through getSearchKeyword.
     */
    @Arg
    String searchContent;

    @Arg
    String goodStatus;

    /**
     * JSON list of Distribution.Mall entries for the mall selector, read only in distribution
     * mode.
     */
    @Arg
    String mallsStr;

    /**
     * Mall sent with distribution searches; showMallMenu replaces it when the user picks another
     * mall.
     */
    @Arg
    String currentMallId;

    @Arg
    String excludeVirtual;

    /**
     * SKU ids that arrive already selected; CommonUtils.splitToList turns the string into the ids
     * matched in searchSkus.
     */
    @Arg
    String selectedIds;

    @Arg
    String billId;

    @Arg
    String groupon_id;
    /**
     * Holds one Wrapper per SKU row, in the same order as the adapter's rows, so a clicked
     * position can be looked up here. The keyboard search clears it together with the page reset.
     */
    private List<Wrapper<SKU>> skuWrappers = new ArrayList<>();
    /**
     * Guards the SKU touch listener so that it is added only once, even though searchSkus runs for
     * every page.
     */
    private boolean skuItemClickAdded;

    @BindView(R.id.left_menu)
    MenuView mLeftMenu;

    @BindView(R.id.search_input)
    ClearEditText mSearchInput;

    @BindView(R.id.search_cancel)
    TextView mSearchCancel;

    @BindView(R.id.search_select_mall)
    TextView mSearchSelectMall;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Arg
    String onSaleId;


    /**
     * Created once in initData for the chosen searchType; every search callback, the empty views
     * and the clear button work through this adapter.
     */
    private BaseQuickAdapter listAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        // Binds the @BindView fields; initData relies on them being set, so this must run before
        // it.
        ButterKnife.bind(this);
    }


    /**
     * 初始化适配器
     */
    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy so onRefresh can receive RefreshSearchEB
        // events while the screen exists.
        EventBus.getDefault().register(this);
        mLeftMenu.setOnClickListener(v -> onBackPressed());
        // Each branch sets the hint, builds the adapter for one search type and attaches it. The
        // order, return, bill, funds and pindan lists also get a 10dp line decoration between
        // items.
        if (DmsConstants.Companion.getSearchCustomerKey().equals(searchType)) {
            setSearchHint(R.string.search_hint_customer);
            listAdapter = new CustomerAdapter(null);
            initLinearLayoutAdapter(listAdapter);
        } else if (DmsConstants.Companion.getSearchOrderKey().equals(searchType)) {
            setSearchHint(R.string.search_hint_order);
            listAdapter = new OrderAdapter();
            initLinearLayoutAdapter(listAdapter);
            mRecyclerView.addItemDecoration(new LineDecoration(0, DisplayUtils.Companion.dp2px(10), 0, 0));
        } else if (DmsConstants.Companion.getSearchGoodKey().equals(searchType)) {
            setSearchHint(R.string.search_hint_good);
            listAdapter = new GoodAdapter(SearchActivity.this, goodStatus, null);
            initLinearLayoutAdapter(listAdapter);
        } else if (DmsConstants.Companion.getSearchSkuKey().equals(searchType)) {
            setSearchHint(R.string.search_hint_sku);
            listAdapter = new SKUAdapter(null);
            ((SKUAdapter) listAdapter).setCheckedStyle(true);
            initLinearLayoutAdapter(listAdapter);
        } else if (DmsConstants.Companion.getSearchMessageKey().equals(searchType)) {
            setSearchHint(R.string.search_hint_message);
            listAdapter = new MessageAdapter(null);
            initLinearLayoutAdapter(listAdapter);
        } else if (DmsConstants.Companion.getSearchReturnKey().equals(searchType)) {
            setSearchHint(R.string.search_hint_return);
            listAdapter = new ReturnGoodAdapter(null);
            initLinearLayoutAdapter(listAdapter);
            mRecyclerView.addItemDecoration(new LineDecoration(0, DisplayUtils.Companion.dp2px(10), 0, 0));
        } else if (DmsConstants.Companion.getSearchBillKey().equals(searchType)) {
            setSearchHint(R.string.search_hint_bill);
            listAdapter = new BillDetailAdapter();
            initLinearLayoutAdapter(listAdapter);
            mRecyclerView.addItemDecoration(new LineDecoration(0, DisplayUtils.Companion.dp2px(10), 0, 0));
        } else if (DmsConstants.Companion.getSearchAlmeraBiBillKey().equals(searchType)) {
            setSearchHint(R.string.search_hint_bill);
            listAdapter = new AlmeraBiBillDetailAdapter();
            initLinearLayoutAdapter(listAdapter);
            mRecyclerView.addItemDecoration(new LineDecoration(0, DisplayUtils.Companion.dp2px(10), 0, 0));
        } else if (DmsConstants.Companion.getSearchUnableFundsKey().equals(searchType)) {
            setSearchHint(R.string.search_hint_bill);
            listAdapter = new BillDetailAdapter(true);
            initLinearLayoutAdapter(listAdapter);
            mRecyclerView.addItemDecoration(new LineDecoration(0, DisplayUtils.Companion.dp2px(10), 0, 0));
        } else if (DmsConstants.Companion.getSearchDistributionKey().equals(searchType)) {
            setSearchHint(R.string.search_hint_distribution);
            // Distribution mode swaps the back arrow for a cancel label that finishes the screen
            // and shows a mall selector next to the input.
            mSearchSelectMall.setVisibility(View.VISIBLE);
            mSearchCancel.setVisibility(View.VISIBLE);
            mSearchCancel.setOnClickListener(v -> finish());
            mLeftMenu.setVisibility(View.GONE);

            // The TypeToken keeps the generic element type, so Gson can build Distribution.Mall
            // objects instead of plain maps.
            Type type = new TypeToken<List<Distribution.Mall>>() {
            }.getType();
            List<Distribution.Mall> list = CommonUtils.fromJsonList(mallsStr, type);
            // Writes the name of the mall whose id equals currentMallId; the click listener reuses
            // the same parsed list.
            showMallName(list);
            mSearchSelectMall.setOnClickListener((view) -> showMallMenu(mSearchSelectMall, list));

            // Widens the input's margins to 93dp on the left and 50dp on the right, converted to
            // pixels for the current density.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mSearchInput.getLayoutParams();
            layoutParams.leftMargin = DisplayUtils.Companion.dp2px(93);
            layoutParams.rightMargin = DisplayUtils.Companion.dp2px(50);
            mSearchInput.setLayoutParams(layoutParams);
            listAdapter = new DistributionGoodsAdapter(this);
            initLinearLayoutAdapter(listAdapter);
        } else if (DmsConstants.Companion.getSearchPindanKey().equals(searchType)) {
            setSearchHint(R.string.search_hint_pindan);
            listAdapter = new SearchPinDanAdapter(this);
            ((SearchPinDanAdapter) listAdapter).setGroupSuccessCallback(() -> {
                // After a successful group action the leader list is fetched again from the first
                // page.
                resetPage();
                searchPinDan();
                // The callback is a Kotlin function type, so it has to return Unit.INSTANCE.
                return Unit.INSTANCE;
            }, groupon_id);
            initLinearLayoutAdapter(listAdapter);
            mRecyclerView.addItemDecoration(new LineDecoration(0, DisplayUtils.Companion.dp2px(10), 0, 0));
        } else if (DmsConstants.Companion.getSearchMaterialLibraryKey().equals(searchType)) {
            setSearchHint(R.string.search_hint_material);
            // The primary and poster material searches use the same adapter class and differ only
            // in the tag passed here.
            listAdapter = new ActivityMaterialLibraryAdapter(this, MaterialLibraryFragment.Companion.getLibraryTag());
            // Two-column staggered grid, so material items of different heights pack into columns.
            initStaggeredAdapter(listAdapter, 2);
            // A transparent 16dp divider and 16dp padding on the left, top and right give even
            // gaps around the grid cells.
            mRecyclerView.addItemDecoration(new Divider.Builder().width(DisplayUtils.Companion.dp2px(16)).height(DisplayUtils.Companion.dp2px(16)).transparent().build());
            mRecyclerView.setPadding(DisplayUtils.Companion.dp2px(16), DisplayUtils.Companion.dp2px(16), DisplayUtils.Companion.dp2px(16), 0);
        } else if (DmsConstants.Companion.getSearchMaterialLibraryPosterKey().equals(searchType)) {
            setSearchHint(R.string.search_hint_material_poster);
            listAdapter = new ActivityMaterialLibraryAdapter(this, MaterialLibraryFragment.Companion.getPosterTag());
            initStaggeredAdapter(listAdapter, 2);
            mRecyclerView.addItemDecoration(new Divider.Builder().width(DisplayUtils.Companion.dp2px(16)).height(DisplayUtils.Companion.dp2px(16)).transparent().build());
            mRecyclerView.setPadding(DisplayUtils.Companion.dp2px(16), DisplayUtils.Companion.dp2px(16), DisplayUtils.Companion.dp2px(16), 0);
        }


        // Single-line input, so the keyboard offers the search action instead of inserting a new
        // line.
        mSearchInput.setSingleLine();
        // Handles only IME_ACTION_SEARCH; other actions return false and keep their default
        // handling.
        mSearchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A blank or whitespace-only keyword sends no request, but the action is still
                // consumed by returning true.
                if (CommonUtils.isNotEmptyString(getSearchKeyword())) {
                    resetPage();
                    // New keyword: the page is reset and the SKU wrappers are cleared, so the
                    // first page of results replaces the old rows.
                    skuWrappers.clear();
                    searchByCurrentType();
                    NavigationUtils.hideSoftInput(this);
                }
                return true;
            }
            return false;
        });
        // Immediate searches for goods, returns, customers and messages first copy searchContent
        // into the input; "B" and "PINDAN" search with whatever the input already holds.
        if ("G".equals(immediatelySearchType)) {
            fillSearchContent();
            searchGoods();
        } else if ("R".equals(immediatelySearchType)) {
            fillSearchContent();
            searchReturns();
        } else if ("B".equals(immediatelySearchType)) {
            searchOrders();
        } else if ("C".equals(immediatelySearchType)) {
            fillSearchContent();
            searchCustomers();
        } else if ("M".equals(immediatelySearchType)) {
            fillSearchContent();
            searchMessages();
        } else if ("PINDAN".equals(immediatelySearchType)) {
            searchPinDan();
        }

        // The clear button empties the displayed rows in place; no new request is made until the
        // next search.
        mSearchInput.setClearListener(() -> {
            listAdapter.getData().clear();
            listAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from keeping a reference to this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // The load-more callback can arrive while the RecyclerView is laying out or binding.
        // Posting defers the request and its adapter changes until that pass is over.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadMoreData();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshSearchEB event) {
        // Ignores events whose isChange() is false; otherwise it drops the current rows and
        // searches again from the first page.
        if (event.isChange()) {
            listAdapter.setNewData(null);
            resetPage();
            searchByCurrentType();
        }
    }

    private void clearAdapterData() {
        // Only a first-page response replaces the list; later pages keep the existing rows, so
        // addData appends to them.
        if (isFirstPage()) {
            listAdapter.getData().clear();
            listAdapter.notifyDataSetChanged();
        }
    }

    private void initLinearLayoutAdapter(BaseQuickAdapter adapter) {
        // Both layout helpers register this activity for load-more before attaching the adapter,
        // so every search type supports paging.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
    }

    private void initStaggeredAdapter(BaseQuickAdapter adapter, int span) {
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // span sets the number of vertical columns; initData passes 2.
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(span, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
    }

    private void setSearchHint(@StringRes int resId) {
        mSearchInput.setHint(resId);
    }

    private void loadMoreData() {
        // hasNextPage is compared with the totalPages value that the last response stored. Without
        // a next page the adapter is told loading has ended, which stops further load-more calls.
        if (hasNextPage()) {
            searchByCurrentType();
        } else {
            listAdapter.loadMoreEnd();
        }
    }

    private void finishLoadMoreComplete() {
        listAdapter.loadMoreComplete();
    }

    private void finishLoadMoreFail() {
        listAdapter.loadMoreFail();
    }

    /**
     * Routes to the request method for searchType. The keyboard action, load-more, refresh events
     * and mall changes all come through here, so a new search type needs a branch in both this
     * method and initData.
     */
    private void searchByCurrentType() {
        if (DmsConstants.Companion.getSearchCustomerKey().equals(searchType)) {
            searchCustomers();
        } else if (DmsConstants.Companion.getSearchOrderKey().equals(searchType)) {
            searchOrders();
        } else if (DmsConstants.Companion.getSearchSkuKey().equals(searchType)) {
            searchSkus();
        } else if (DmsConstants.Companion.getSearchGoodKey().equals(searchType)) {
            searchGoods();
        } else if (DmsConstants.Companion.getSearchMessageKey().equals(searchType)) {
            searchMessages();
        } else if (DmsConstants.Companion.getSearchReturnKey().equals(searchType)) {
            searchReturns();
        } else if (DmsConstants.Companion.getSearchBillKey().equals(searchType)) {
            searchStatementDetails();
        } else if (DmsConstants.Companion.getSearchAlmeraBiBillKey().equals(searchType)) {
            searchBillDetails();
        } else if (DmsConstants.Companion.getSearchUnableFundsKey().equals(searchType)) {
            searchFunds();
        } else if (DmsConstants.Companion.getSearchDistributionKey().equals(searchType)) {
            searchDistributions();
        } else if (DmsConstants.Companion.getSearchPindanKey().equals(searchType)) {
            searchPinDan();
        } else if (DmsConstants.Companion.getSearchMaterialLibraryKey().equals(searchType)) {
            searchMaterialLibraryPrimary();
        } else if (DmsConstants.Companion.getSearchMaterialLibraryPosterKey().equals(searchType)) {
            searchMaterialLibrarySecondary();
        }
    }

    private void searchStatementDetails() {
        addSubscription(ApiClient.getInstance().getBillByType(new ProgressSubscriber<>(getLoadingDialog(), new BaseErrorSubscriber<Bill>(this) {
            @Override
            public void onNext(Bill bill) {
                // Every onNext stores total_page first, so the next hasNextPage check sees the
                // count from this response.
                totalPages = bill.total_page;
                // Clear, add, complete, then advance. On page 1 the old rows go before the new
                // ones arrive, and nextPage runs last so the page number used for the request
                // stays unchanged during the callback.
                clearAdapterData();
                listAdapter.addData(bill.statement_detail_list);
                finishLoadMoreComplete();
                showEmptyText(bill.statement_detail_list, "\u672a\u627e\u5230\u7b26\u5408\u6761\u4ef6\u7684\u7ed3\u7b97\u5355\u660e\u7ec6");
                nextPage();
            }

            @Override
            public void onError(Throwable e) {
                // Marking the load-more as failed lets the adapter offer a retry; the base
                // subscriber still handles the error afterwards.
                finishLoadMoreFail();
                super.onError(e);
            }
        }), currentPage, billId, getSearchKeyword(), ""));
    }

    private void searchCustomers() {
        final Map<String, String> params = new HashMap<>();
        params.put("content", getSearchKeyword());

        addSubscription(ApiClient.getInstance().searchCustomers(new ProgressSubscriber<>(getLoadingDialog(), new BaseErrorSubscriber<CustomerList>(this) {
            @Override
            public void onNext(CustomerList responseList) {
                totalPages = responseList.total_page;
                clearAdapterData();
                // Only CustomerAdapter has setShowManager; the check avoids a ClassCastException
                // if another adapter is attached.
                if (listAdapter instanceof CustomerAdapter) {
                    ((CustomerAdapter) listAdapter).setShowManager(responseList.isCanAll());
                }
                listAdapter.addData(responseList.customer);
                finishLoadMoreComplete();
                nextPage();
                showEmptyText(responseList.customer, "\u672a\u627e\u5230\u7b26\u5408\u6761\u4ef6\u7684\u5ba2\u6237");
            }

            @Override
            public void onError(Throwable e) {
                finishLoadMoreFail();
                super.onError(e);
            }
        }), params, currentPage));
    }

    private void searchDistributions() {
        // Unlike the other searches, no empty view is set here, so an empty distribution result
        // just shows an empty list.
        addSubscription(ApiClient.getInstance().getDistribution(new ProgressSubscriber<>(getLoadingDialog(), new BaseErrorSubscriber<Distribution>(this) {
            @Override
            public void onNext(Distribution responseList) {
                totalPages = responseList.total_page;
                clearAdapterData();
                listAdapter.addData(responseList.resource_list);
                finishLoadMoreComplete();
                nextPage();
            }

            @Override
            public void onError(Throwable e) {
                finishLoadMoreFail();
                super.onError(e);
            }
        }), currentPage, currentMallId, getSearchKeyword()));
    }

    private void searchGoods() {
        Map<String, String> params = new HashMap<>();
        // Goods are filtered by the goodStatus launch argument as well as the keyword.
        params.put("status", goodStatus);
        params.put("keyword", getSearchKeyword());

        addSubscription(ApiClient.getInstance().searchGoods(new ProgressSubscriber<>(getLoadingDialog(), new BaseErrorSubscriber<GoodList>(this) {
            @Override
            public void onNext(GoodList responseList) {
                totalPages = responseList.total_page;
                clearAdapterData();
                listAdapter.addData(responseList.product);
                finishLoadMoreComplete();
                showEmptyText(responseList.product, "\u5217\u8868\u662f\u7a7a\u7684");
                nextPage();
            }

            @Override
            public void onError(Throwable e) {
                finishLoadMoreFail();
                super.onError(e);
            }
        }), params, currentPage));
    }

    private void searchBillDetails() {
        addSubscription(ApiClient.getInstance().getBillDetailByDate(new ProgressSubscriber<>(getLoadingDialog(), new BaseErrorSubscriber<Bill>(this) {
            @Override
            public void onNext(Bill bill) {
                totalPages = bill.total_page;
                clearAdapterData();
                listAdapter.addData(bill.statement_detail_list);
                finishLoadMoreComplete();
                showEmptyText(bill.statement_detail_list, "\u672a\u627e\u5230\u7b26\u5408\u6761\u4ef6\u7684\u7ed3\u7b97\u5355\u660e\u7ec6");
                nextPage();
            }

            @Override
            public void onError(Throwable e) {
                finishLoadMoreFail();
                super.onError(e);
            }
        }), currentPage, billId, getSearchKeyword()));
    }

    private void searchMessages() {
        addSubscription(ApiClient.getInstance().getMessagesByType(new ProgressSubscriber<>(getLoadingDialog(), new BaseErrorSubscriber<Messages>(this) {
            @Override
            public void onNext(Messages messages) {
                totalPages = messages.total_page;
                clearAdapterData();
                listAdapter.addData(messages.msg_list);
                finishLoadMoreComplete();
                nextPage();
                showEmptyText(messages.msg_list, "\u8fd8\u6ca1\u6709\u5ba2\u6237\u7684\u7559\u8a00");
            }

            @Override
            public void onError(Throwable e) {
                finishLoadMoreFail();
                super.onError(e);
            }
        }), getSearchKeyword(), currentPage));
    }

    private void searchOrders() {
        addSubscription(ApiClient.getInstance().searchOrders(new ProgressSubscriber<>(getLoadingDialog(), new BaseErrorSubscriber<OrderList>(this) {
            @Override
            public void onNext(OrderList orderList) {
                totalPages = orderList.total_page;
                clearAdapterData();
                listAdapter.addData(orderList.order);
                finishLoadMoreComplete();
                nextPage();
                showEmptyStringRes(orderList.order, R.string.search_empty_order);
            }

            @Override
            public void onError(Throwable e) {
                finishLoadMoreFail();
                super.onError(e);
            }
        }), getSearchKeyword(), onSaleId, currentPage, type));
    }

    private void searchReturns() {
        addSubscription(ApiClient.getInstance().getReturnList(new ProgressSubscriber<>(getLoadingDialog(), new BaseErrorSubscriber<ReturnList>(this) {
            @Override
            public void onNext(ReturnList returnList) {
                totalPages = returnList.total_page;
                clearAdapterData();
                listAdapter.addData(returnList.return_list);
                showEmptyStringRes(returnList.return_list, R.string.search_empty_return);
                finishLoadMoreComplete();
                nextPage();
            }

            @Override
            public void onError(Throwable e) {
                finishLoadMoreFail();
                super.onError(e);
            }
        }), currentPage, getSearchKeyword(), new HashMap<>()));
    }

    private void searchSkus() {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", getSearchKeyword());
        params.put("exclude_virtual", excludeVirtual);
        addSubscription(ApiClient.getInstance().getPreOrderDetailList(new ProgressSubscriber<>(getLoadingDialog(), new BaseErrorSubscriber<PreOrderDetail>(this) {
            @Override
            public void onNext(PreOrderDetail preOrderDetail) {
                totalPages = preOrderDetail.total_page;
                clearAdapterData();
                // Records where this page starts in skuWrappers, so only the wrappers built from
                // this response are handed to the adapter.
                int pageStart = skuWrappers.size();
                for (SKU sku : preOrderDetail.sku) {
                    Wrapper<SKU> wrapper = new Wrapper<>(false, sku);
                    // A wrapper starts unselected and is marked selected when its sku_id matches
                    // one of the preselected ids. For example, selectedIds parsed to ["12", "40"]
                    // marks SKU "40" and leaves SKU "7" unselected.
                    List<String> selectList = CommonUtils.splitToList(selectedIds);
                    for (String id : selectList) {
                        if (sku.sku_id.equals(id)) {
                            wrapper.setSelect(true);
                            break;
                        }
                    }
                    skuWrappers.add(wrapper);
                }
                showEmptyText(preOrderDetail.sku, "\u5217\u8868\u662f\u7a7a\u7684");
                // subList passes only this page's wrappers, so the adapter rows keep the same
                // order and positions as skuWrappers.
                listAdapter.addData(skuWrappers.subList(pageStart, skuWrappers.size()));
                finishLoadMoreComplete();
                nextPage();
                // The listener is attached on the first successful response, so SKU clicks only
                // work once results have arrived.
                if (!skuItemClickAdded) {
                skuItemClickAdded = true;
                mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
                    @Override
                    public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
                        // Looks up the row by adapter position in skuWrappers, relying on the two
                        // lists staying aligned.
                        final Wrapper<SKU> wrapper = skuWrappers.get(position);
                        // toggle flips the selection and notifyDataSetChanged redraws the checked
                        // style before the result is returned.
                        wrapper.toggle();
                        listAdapter.notifyDataSetChanged();
                        // Finishes the screen straight away, so each visit returns exactly one SKU
                        // toggle.
                        returnSelectedSku(wrapper);
                    }

                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    }

                    @Override
                    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

                    }

                    @Override
                    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                    }
                });
                }
            }

            @Override
            public void onError(Throwable e) {
                finishLoadMoreFail();
                super.onError(e);
            }
        }), params, currentPage));
    }

    private void searchFunds() {
        addSubscription(ApiClient.getInstance().getBillDetail(new ProgressSubscriber<>(getLoadingDialog(), new BaseErrorSubscriber<Bill>(this) {
            @Override
            public void onNext(Bill bill) {
                totalPages = bill.total_page;
                clearAdapterData();
                listAdapter.addData(bill.funds_list);
                finishLoadMoreComplete();
                showEmptyText(bill.funds_list, "\u672a\u627e\u5230\u7b26\u5408\u6761\u4ef6\u7684\u8d44\u91d1\u660e\u7ec6");
                nextPage();
            }

            @Override
            public void onError(Throwable e) {
                finishLoadMoreFail();
                super.onError(e);
            }
        }), currentPage, getSearchKeyword()));
    }

    private void fillSearchContent() {
        // Does nothing when searchContent is null or empty; otherwise it places the cursor at the
        // end of the inserted text.
        if (CommonUtils.isNotEmptyString(searchContent)) {
            mSearchInput.setText(searchContent);
            mSearchInput.setSelection(searchContent.length());
        }
    }

    private void showMallName(final List<Distribution.Mall> mallList) {
        for (Distribution.Mall mall : mallList) {
            if (mall.mall_id.equals(currentMallId)) {
                // Names longer than five characters are cut to the first four plus "...": "ABCDEF"
                // shows as "ABCD...", while a five-character name is shown unchanged.
                if (mall.mall_name.length() > 5) {
                    mSearchSelectMall.setText(mall.mall_name.substring(0, 4) + "...");
                } else {
                    mSearchSelectMall.setText(mall.mall_name);
                }
                break;
            }
        }
    }

    /**
     * 把选中的sku以json返回给调用页面并关闭
     */
    private void returnSelectedSku(Wrapper<SKU> wrapper) {
        final Intent intent = new Intent();
        // The whole wrapper, selection flag included, is serialised to JSON and put in the result
        // under the select-SKU key.
        String skuString = CommonUtils.toJsonAs(wrapper, Wrapper.class);
        intent.putExtra(DmsConstants.Companion.getSelectSkuKey(), skuString);
        // RESULT_OK with this intent reaches the caller that started the activity for a result.
        this.setResult(RESULT_OK, intent);
        finish();
    }

    private <T> void showEmptyStringRes(List<T> list, @StringRes int resId) {
        showEmptyText(list, getString(resId));
    }

    private <T> void showEmptyText(List<T> list, String text) {
        // The empty view is replaced only when the list is null or empty; a non-empty page leaves
        // the current empty view alone, and the adapter shows it only when it has no rows.
        if (CommonUtils.isListEmpty(list)) {
            // Inflated without a parent because the adapter attaches it as its empty view.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_list_empty, null);
            TextView textView = view.findViewById(R.id.no_such_order);
            textView.setText(text);
            // The variant below does the same but also sets the icon image, and is used by the
            // material library searches.
            listAdapter.setEmptyView(view);
        }
    }

    private <T> void showEmptyTextWithIcon(List<T> list, String text, int resId) {
        if (CommonUtils.isListEmpty(list)) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_list_empty, null);
            TextView textView = view.findViewById(R.id.no_such_order);
            ImageView imageView = view.findViewById(R.id.no_such_order_icon);
            textView.setText(text);
            imageView.setImageResource(resId);
            listAdapter.setEmptyView(view);
        }
    }

    private void showMallMenu(View parent, final List<Distribution.Mall> list) {
        final MenuPopup menuPopup = new MenuPopup(this);
        // The initial capacity of 5 is only a sizing hint; the list grows to hold one entry per
        // mall.
        final List<MenuInfo> arrayList = new ArrayList<>(5);
        for (Distribution.Mall mall : list) {
            arrayList.add(new MenuInfo(mall.mall_name));
        }
        // The popup is 185 wide and marks its items as checkable.
        menuPopup.setPopupWidth(185);
        menuPopup.setCheckable(true);
        menuPopup.setMenuItems(arrayList);
        menuPopup.showAsDropDown(parent);
        menuPopup.setOnItemClickListener((parent2, view, position, id) -> {
            // Menu items follow the order of list, so position maps straight to the chosen mall.
            currentMallId = list.get(position).mall_id;
            menuPopup.dismiss();
            // Picking a mall clears the keyword, updates the label and searches from the first
            // page within that mall.
            mSearchInput.setText("");
            showMallName(list);
            resetPage();
            searchByCurrentType();
        });
    }

    public String getSearchKeyword() {
        // Trimmed text, so a keyword of only spaces counts as empty in the editor-action check.
        return mSearchInput.getText().toString().trim();
    }

    public void searchMaterialLibraryPrimary() {
        addSubscription(ApiClient.getInstance().getMaterialLibrary(new ProgressSubscriber<>(getLoadingDialog(), new BaseErrorSubscriber<MaterialLibraryList>(this) {
            @Override
            public void onNext(MaterialLibraryList materialLibraryList) {
                totalPages = materialLibraryList.total_page;
                clearAdapterData();

                List<MaterialLibraryList.MaterialLibraryItem> list = materialLibraryList.material;
                // A null material list skips adding rows and the empty view, but load-more is
                // still completed and the page still advanced.
                if (list != null) {
                    Iterator<MaterialLibraryList.MaterialLibraryItem> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        MaterialLibraryList.MaterialLibraryItem item = iterator.next();
                        // Items without a picture are removed from the response before display; if
                        // all are removed, the list counts as empty and the empty view with an
                        // icon appears.
                        if (CommonUtils.isEmptyString(item.pic)) {
                            iterator.remove();
                        }
                    }
                    showEmptyTextWithIcon(materialLibraryList.material, "\u6682\u65e0\u5185\u5bb9", R.drawable.img_material_empty);
                    listAdapter.addData(materialLibraryList.material);
                }
                // Runs on the null-list path as well, so the load-more indicator doesn't stay
                // spinning.
                finishLoadMoreComplete();
                nextPage();
            }

            @Override
            public void onError(Throwable e) {
                finishLoadMoreFail();
                super.onError(e);
            }
        }), currentPage, getSearchKeyword()));
    }

    public void searchMaterialLibrarySecondary() {
        addSubscription(ApiClient.getInstance().getMaterialLibraryPage(new ProgressSubscriber<>(getLoadingDialog(), new BaseErrorSubscriber<MaterialLibraryList>(this) {
            @Override
            public void onNext(MaterialLibraryList materialLibraryList) {
                totalPages = materialLibraryList.total_page;
                clearAdapterData();

                List<MaterialLibraryList.MaterialLibraryItem> list = materialLibraryList.material;
                if (list != null) {
                    Iterator<MaterialLibraryList.MaterialLibraryItem> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        MaterialLibraryList.MaterialLibraryItem item = iterator.next();
                        if (CommonUtils.isEmptyString(item.pic)) {
                            iterator.remove();
                        }
                    }
                    showEmptyTextWithIcon(materialLibraryList.material, "\u6682\u65e0\u5185\u5bb9", R.drawable.img_material_empty);
                    listAdapter.addData(materialLibraryList.material);
                }
                finishLoadMoreComplete();
                nextPage();
            }

            @Override
            public void onError(Throwable e) {
                finishLoadMoreFail();
                super.onError(e);
            }
        }), currentPage, getSearchKeyword()));
    }

    public void searchPinDan() {
        HashMap<String, String> params = new HashMap<>();
        // The keyword is sent as the phone filter and is limited to the groupon_id from the launch
        // arguments.
        params.put("groupon_id", groupon_id);
        params.put("phone", getSearchKeyword());
        addSubscription(ApiClient.getInstance().getPinDanList(new ProgressSubscriber<>(getLoadingDialog(), new BaseErrorSubscriber<PinDanList>(this) {
            @Override
            public void onNext(PinDanList responseList) {
                totalPages = responseList.total_page;
                clearAdapterData();
                // The empty-leader message comes from a string resource, while the other searches
                // mostly pass literal text.
                showEmptyText(responseList.leader_list, getResources().getString(R.string.search_empty_pindan_leader));
                listAdapter.addData(responseList.leader_list);
                finishLoadMoreComplete();
                nextPage();
            }

            @Override
            public void onError(Throwable e) {
                finishLoadMoreFail();
                super.onError(e);
            }
        }), params, currentPage));
    }
}
