/*
 * Shows two tabbed order lists in a ViewPager2 driven by a MagicIndicator, with one search box,
 * one filter label and a filter panel that opens and closes above them. Tab 0 holds supply-chain
 * orders filtered by a designer grid, and tab 1 holds rebate payment marks filtered by state and
 * type grids. currentPosition, set by the page callback, decides which fragment gets keystrokes
 * and reloads, which grid the panel shows and what the add button does. Each tab's search text and
 * filter label are kept in fields and restored when its title is clicked. On tab 1 the add button
 * totals the selected transactions in a dialog and, on confirm, sends their ids to the API and
 * reloads that tab. initContentViews must run before the set*Options methods, since it creates the
 * adapters they fill.
 */
package com.almera.dms.view.activity.DesignBounce.Settlement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almera.dms.MyApp;
import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.model.Supply.Filter;
import com.almera.dms.model.Supply.TranResult;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.DesignerFilterAdapter;
import com.almera.dms.view.component.decoration.GridDecoration;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.almera.dms.view.component.magicindicator.SimplePagerTitleView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class OrderListActivity extends BaseLoadingActivity {

    @BindView(R.id.order_edit)
    EditText orderEdit;
    @BindView(R.id.add_supply)
    TextView addSupply;
    @BindView(R.id.order_shop_filter)
    TextView orderShopFilter;
    @BindView(R.id.design_recycler)
    RecyclerView designRecycler;
    @BindView(R.id.order_indicator)
    MagicIndicator orderIndicator;
    @BindView(R.id.order_viewpager)
    ViewPager2 orderViewpager;
    @BindView(R.id.order_return)
    TextView orderReturn;
    @BindView(R.id.order_sure)
    TextView orderSure;
    @BindView(R.id.filter_layout)
    LinearLayout filterLayout;
    @BindView(R.id.designer_filter)
    TextView designerFilter;
    @BindView(R.id.designer_relative)
    RelativeLayout designerRelative;
    @BindView(R.id.shop_relative)
    RelativeLayout shopRelative;
    @BindView(R.id.shop_recycler_type)
    RecyclerView shopRecyclerType;
    @BindView(R.id.shop_recycler_state)
    RecyclerView shopRecyclerState;
    @BindView(R.id.shop_layout)
    LinearLayout shopLayout;

    /**
     * Backs the designer grid used on tab 0; a choice here goes straight to fragment 0.
     */
    private DesignerFilterAdapter designerAdapter;
    /**
     * The shop type and state adapters back the tab 1 panel; their selections reach the fragment
     * only when order_sure is pressed.
     */
    private DesignerFilterAdapter shopTypeAdapter;
    private DesignerFilterAdapter shopStateAdapter;
    /**
     * Value of the last designer choice; while it is empty, tab 0 shows "请选择" on the label.
     */
    private String designerFilterValue = "";
    /**
     * Label built by order_sure from the tab 1 state and type choices; empty means "请选择" is shown
     * instead.
     */
    private String shopFilterValue = "";
    private CommonNavigator indicatorNavigator;
    /**
     * Index 0 is the order fragment and index 1 the rebate fragment; every caller reaches them by
     * these fixed indexes.
     */
    private List<OrderListFragment> fragments = new ArrayList<>();
    /**
     * Index of the visible page, kept in step by onPageSelected; starts at 0.
     */
    private int currentPosition;
    private Map<String, String> filterOptions = new HashMap<>();
    // search text remembered per tab: supply orders / rebate payment marks
    private String orderSearchText = "";
    private String shopSearchText = "";

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentViews() {
        // Binding must come first, because every line below touches bound views.
        ButterKnife.bind(this);
        getLoadingHelper().setTitle("供应链订单");
        showContent();
        // Creates both fragments and the pager here, so fragments is filled before the text
        // watcher and filter listeners below are attached.
        initIndicatorAndPager();
        // Shop type "M" shows the tab 1 state/type filter row and hides the designer row; any
        // other value does the reverse.
        if (UserSession.getShopType().equals("M")) {
            orderEdit.setHint("搜索客户姓名/手机号码");
            shopRelative.setVisibility(View.VISIBLE);
            designerRelative.setVisibility(View.GONE);
        } else {
            orderEdit.setHint("搜索客户姓名/手机号码/店铺");
            shopRelative.setVisibility(View.GONE);
            designerRelative.setVisibility(View.VISIBLE);
        }
        orderEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The size check keeps a position without a fragment from throwing.
                if (fragments != null && fragments.size() > currentPosition) {
                    switch (currentPosition) {
                        case 0:
                            // Only text that differs from the text saved for this tab is
                            // forwarded, so writing the same saved text back into the box does not
                            // query again.
                            if (!orderSearchText.equals(s.toString())) {
                                fragments.get(currentPosition).setKeyword(s.toString());
                                orderSearchText = s.toString();
                            }
                            break;
                        case 1:
                            if (!shopSearchText.equals(s.toString())) {
                                fragments.get(currentPosition).setKeyword(s.toString());
                                shopSearchText = s.toString();
                            }
                            break;
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Three-column grid; the last GridDecoration argument, 3, matches the span count, and the
        // other two grids below use the same setup.
        designRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        designerAdapter = new DesignerFilterAdapter(new ArrayList<>());
        shopTypeAdapter = new DesignerFilterAdapter(new ArrayList<>());
        designRecycler.setAdapter(designerAdapter);
        // Picking a designer applies to fragment 0 at once and closes the panel, without waiting
        // for order_sure.
        designerAdapter.setOnFilterSelectedListener(new DesignerFilterAdapter.OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(Filter filter) {
                designerFilterValue = filter.value;
                designerFilter.setText(designerFilterValue);
                // Picking the "全部" entry stores "全部" in designerFilterValue but shows "请选择" on the
                // label.
                if (designerFilterValue.equals("全部")) {
                    orderShopFilter.setText("请选择");
                } else {
                    orderShopFilter.setText(designerFilterValue);
                }

                if (fragments.size() > 0) {
                    fragments.get(0).setFilter(filter);
                }
                hideFilterPanel();
            }
        });
        designRecycler.addItemDecoration(new GridDecoration(DisplayUtils.dimens.dp2px(16), DisplayUtils.dimens.dp2px(18), 3));

        shopRecyclerType.setLayoutManager(new GridLayoutManager(this, 3));
        shopRecyclerType.setAdapter(shopTypeAdapter);
        shopRecyclerType.addItemDecoration(new GridDecoration(DisplayUtils.dimens.dp2px(16), DisplayUtils.dimens.dp2px(18), 3));

        shopRecyclerState.setLayoutManager(new GridLayoutManager(this, 3));
        shopStateAdapter = new DesignerFilterAdapter(new ArrayList<>());
        shopRecyclerState.setAdapter(shopStateAdapter);
        shopRecyclerState.addItemDecoration(new GridDecoration(DisplayUtils.dimens.dp2px(16), DisplayUtils.dimens.dp2px(18), 3));
    }

    /**
     * Rebuilds the tab 1 state grid with a "全部" entry with empty key first, then one Filter per
     * map entry in the map's iteration order. Earlier items are replaced, and an empty map leaves
     * only the "全部" entry.
     */
    public void setShopStateOptions(Map<String, String> map) {
        List<Filter> filterList = new ArrayList<>();
        filterList.add(new Filter("", "全部"));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            filterList.add(new Filter(key, value));
        }
        shopStateAdapter.setNewData(filterList);
    }

    /**
     * Same list shape for the designer grid: {"k1":"v1"} gives [("", "全部"), ("k1", "v1")].
     */
    public void setDesignerOptions(Map<String, String> designerOptions) {
        List<Filter> filterList = new ArrayList<>();
        Iterator<Map.Entry<String, String>> iter = designerOptions.entrySet().iterator();
        filterList.add(new Filter("", "全部"));
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String value = entry.getValue();
            filterList.add(new Filter(key, value));
        }
        designerAdapter.setNewData(filterList);
    }

    /**
     * Same list shape for the tab 1 type grid.
     */
    public void setShopTypeOptions(Map<String, String> map) {
        this.filterOptions = filterOptions;
        List<Filter> filterList = new ArrayList<>();
        filterList.add(new Filter("", "全部"));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            filterList.add(new Filter(key, value));
        }
        shopTypeAdapter.setNewData(filterList);
    }

    @Override
    protected void onActivityResultOk() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void onLoadingLayoutReady() {

    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.layout_common_loading;
    }


    private void initIndicatorAndPager() {
        indicatorNavigator = new CommonNavigator(this);
        List<String> mDataList = new ArrayList<>();
        mDataList.add("供应链订单");
        mDataList.add("返点付款标记");
        indicatorNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A 2dp by 32dp line in the same color used for highlighted filter labels.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(DisplayUtils.dimens.dp2px(2));
                indicator.setLineWidth(DisplayUtils.dimens.dp2px(32));
                indicator.setColors(Color.parseColor("#3577F2"));
                if (mDataList.size() == 1) {
                    indicator.setVisibility(View.GONE);
                }
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView pagerTitleView = new SimplePagerTitleView(context);
                pagerTitleView.setGravity(Gravity.CENTER);
                pagerTitleView.setText(mDataList.get(index));
                pagerTitleView.setNormalColor(Color.parseColor("#8F8F90"));
                pagerTitleView.setSelectedColor(Color.parseColor("#2C2C2D"));
                pagerTitleView.setNormalTextSize(16);
                pagerTitleView.setSelectedTextSize(16);
                Typeface typeface = MyApp.getInstance().getTypeface();
                pagerTitleView.setSelectedTypeface(typeface);
                // A title click is the only way to change pages, since swiping is turned off. It
                // closes the panel, then restores that tab's saved label and search text.
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideFilterPanel();
                        orderViewpager.setCurrentItem(index, false);
                        // restore the filter label and search text of the selected tab
                        if (index == 0) {
                            if (CommonUtils.isNotEmptyString(designerFilterValue)) {
                                orderShopFilter.setText(designerFilterValue);
                            } else {
                                orderShopFilter.setText("请选择");
                            }
                            // Setting the text fires onTextChanged, which forwards it only if it
                            // differs from the text saved for the current position.
                            orderEdit.setText(orderSearchText);
                        } else {
                            if (CommonUtils.isNotEmptyString(shopFilterValue)) {
                                orderShopFilter.setText(shopFilterValue);
                            } else {
                                orderShopFilter.setText("请选择");
                            }
                            orderEdit.setText(shopSearchText);
                        }
                    }
                });
                if (mDataList.size() == 1) {
                    pagerTitleView.setVisibility(View.INVISIBLE);
                } else {
                    pagerTitleView.setVisibility(View.VISIBLE);
                }
                return pagerTitleView;
            }
        });
        // Adjust mode spreads the titles across the indicator's width.
        indicatorNavigator.setAdjustMode(true);
        orderIndicator.setNavigator(indicatorNavigator);
        // The constructor flag tells the two lists apart; true is used for the rebate tab.
        OrderListFragment fragmentOrder = new OrderListFragment(false);
        OrderListFragment fragmentBack = new OrderListFragment(true);
        fragments.add(fragmentOrder);
        fragments.add(fragmentBack);

        // With swiping off, pages change only through the title clicks above.
        orderViewpager.setUserInputEnabled(false);
        orderViewpager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instances, so the fragments the activity calls are the ones
                // on screen.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // Forwards pager events to the indicator so its line follows the selected page.
        orderViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                orderIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                orderIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                orderIndicator.onPageSelected(position);
                // currentPosition drives the text watcher, the add button, the filter panel
                // contents and onActivityResult.
                currentPosition = position;
                if (position == 0) {
                    addSupply.setText("新增供应链订单");
                } else {
                    addSupply.setText("标记付款");
                }
            }
        });
    }

    /**
     * One click handler for six views; what several of them do depends on currentPosition.
     */
    @OnClick({R.id.add_supply, R.id.order_shop_filter, R.id.order_return, R.id.order_sure, R.id.designer_filter, R.id.filter_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_supply:
                // Tab 0 opens order creation with request code 1, which onActivityResult checks;
                // isFastClick keeps a quick second tap from starting it twice.
                if (currentPosition == 0) {
                    if (NavigationUtils.isFastClick()) {
                        return;
                    }
                    startActivityForResult(CreateOrderActivity.createIntent(this), 1);
                } else {
                    // Tab 1 needs at least one selected transaction before the payment dialog
                    // opens.
                    List<TranResult.Tran> trans = fragments.get(1).getSelectedTrans();
                    if (trans.size() == 0) {
                        ToastUtil.showToastDefault("请选择返点付款标记");
                        return;
                    }
                    showPaymentDialog(trans);
                }
                break;
            case R.id.order_shop_filter:
                // Toggles the panel. When opening, tab 0 shows the designer grid and tab 1 the
                // state/type layout, and the label turns to the highlight color with an up arrow.
                if (filterLayout.getVisibility() == View.VISIBLE) {
                    hideFilterPanel();
                } else {
                    orderShopFilter.setTextColor(Color.parseColor("#3577F2"));
                    filterLayout.setVisibility(View.VISIBLE);
                    Drawable drawableUp = getResources().getDrawable(R.mipmap.common_filter_up);
                    drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
                    orderShopFilter.setCompoundDrawables(null, null, drawableUp, null);
                    if (currentPosition == 0) {
                        designRecycler.setVisibility(View.VISIBLE);
                        shopLayout.setVisibility(View.GONE);
                    } else {
                        designRecycler.setVisibility(View.GONE);
                        shopLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.order_return:
                // Clears only the two tab 1 selections and the label; shopFilterValue and the
                // fragment's filters keep their old values until order_sure.
                shopTypeAdapter.setSelected(null);
                shopStateAdapter.setSelected(null);
                shopTypeAdapter.notifyDataSetChanged();
                shopStateAdapter.notifyDataSetChanged();
                orderShopFilter.setText("请选择");
                break;
            case R.id.order_sure:
                hideFilterPanel();
                // build the label from the selected state and type, skipping "全部"
                if (shopStateAdapter.getSelected() != null && CommonUtils.isNotEmptyString(shopStateAdapter.getSelected().value)) {
                    shopFilterValue = shopStateAdapter.getSelected().value;
                    if (shopFilterValue.equals("全部")) {
                        shopFilterValue = "";
                    }
                    if (shopTypeAdapter.getSelected() != null && CommonUtils.isNotEmptyString(shopTypeAdapter.getSelected().value) && !shopTypeAdapter.getSelected().value.equals("全部")) {
                        if (shopFilterValue.equals("")) {
                            shopFilterValue = shopTypeAdapter.getSelected().value;
                        } else {
                            shopFilterValue = shopFilterValue + "  " + shopTypeAdapter.getSelected().value;
                        }
                    }
                } else {
                    if (shopTypeAdapter.getSelected() != null && CommonUtils.isNotEmptyString(shopTypeAdapter.getSelected().value)) {
                        shopFilterValue = shopTypeAdapter.getSelected().value;
                    } else {
                        shopFilterValue = "";
                    }
                }

                // Passes the raw selections to the rebate fragment; either may be null.
                if (fragments.size() == 2) {
                    fragments.get(1).setFilters(shopStateAdapter.getSelected(), shopTypeAdapter.getSelected());
                }
                if (CommonUtils.isNotEmptyString(shopFilterValue) && !shopFilterValue.equals("全部")) {
                    orderShopFilter.setText(shopFilterValue);
                } else {
                    orderShopFilter.setText("请选择");
                }
                break;
            case R.id.filter_close:
                hideFilterPanel();
                break;
            case R.id.designer_filter:
                // Same toggle as order_shop_filter, except the designer grid is always the one
                // shown.
                if (filterLayout.getVisibility() == View.VISIBLE) {
                    hideFilterPanel();
                } else {
                    Drawable drawableUp = getResources().getDrawable(R.mipmap.common_filter_up);
                    drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
                    designerFilter.setCompoundDrawables(null, null, drawableUp, null);
                    designerFilter.setTextColor(Color.parseColor("#3577F2"));
                    filterLayout.setVisibility(View.VISIBLE);
                    designRecycler.setVisibility(View.VISIBLE);
                    shopLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Resets both labels to the normal color and the down arrow, whichever one opened the panel.
     */
    private void hideFilterPanel() {
        filterLayout.setVisibility(View.GONE);
        orderShopFilter.setTextColor(Color.parseColor("#2C2C2D"));
        designerFilter.setTextColor(Color.parseColor("#2C2C2D"));
        filterLayout.setVisibility(View.GONE);
        Drawable drawableDown = getResources().getDrawable(R.mipmap.common_filter_down);
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        orderShopFilter.setCompoundDrawables(null, null, drawableDown, null);
        designerFilter.setCompoundDrawables(null, null, drawableDown, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 belongs to the CreateOrderActivity launch; the reload goes to whichever
        // tab is current when the result arrives.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (fragments != null && fragments.size() > currentPosition) {
                fragments.get(currentPosition).reload();
            }
        }
    }

    /**
     * Sums trans_money, skipping empty strings, and joins trans_id values with commas. Amounts
     * "12.5" and "7.5" with ids "101" and "102" give a total of 20.0 shown as "20.00", a count of
     * 2 and ids "101,102". A non-numeric amount makes parseFloat throw.
     */
    private void showPaymentDialog(List<TranResult.Tran> trans) {
        double money = 0;
        String transIds = "";
        for (int i = 0; i < trans.size(); i++) {
            String transMone = trans.get(i).trans_money;
            if (transMone.length() > 0) {
                money += Float.parseFloat(transMone);
            }
            if (i == 0) {
                transIds = trans.get(i).trans_id;
            } else {
                transIds = transIds + "," + trans.get(i).trans_id;
            }
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Dialog dialog = new Dialog(this, R.style.DesignDialog);
        View view = inflater.inflate(R.layout.layout_supply_payment, null);
        TextView tvMoney = view.findViewById(R.id.payment_money);
        TextView tvNum = view.findViewById(R.id.payment_num);
        tvNum.setText("" + trans.size());
        DecimalFormat df = new DecimalFormat("0.00");//格式化保留两位小数，利于显示
        tvMoney.setText(df.format(money));
        view.findViewById(R.id.supply_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Effectively final copy, so the click listener can capture the joined ids.
        String finalTransIds = transIds;
        view.findViewById(R.id.supply_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes at once; the list changes only after the request succeeds in
                // submitPayment.
                submitPayment(finalTransIds);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    // marks the given comma-separated transactions as paid, then clears the selection and reloads the list
    private void submitPayment(String transIds) {
        // The request uses ApiClient's cancelPromotion call with the comma-joined ids, and
        // addSubscription ties it to this activity.
        addSubscription(ApiClient.getInstance().cancelPromotion(new DelegateSubscriber<>(new BaseErrorSubscriber<Boolean>(this) {

            @Override
            public void onNext(Boolean aBoolean) {
                fragments.get(1).backAdapter.setSelectedTrans(new ArrayList<>());
                fragments.get(1).reload();
            }

            // Errors are left to BaseErrorSubscriber; the selection and the list stay as they
            // were.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }), transIds));
    }
}
