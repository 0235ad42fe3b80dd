package com.almera.dms.ui.management;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almera.dms.R;
import com.almera.dms.a.ManagementAdapter;
import com.almera.dms.c.AppInfo;
import com.almera.dms.f.UrlRouter;
import com.almera.dms.model.Manage;
import com.almera.dms.ui.BaseFragment2;
import com.almera.dms.ui.MainActivity;
import com.almera.dms.ui.management.promotionmanagement.PromotionManagementFragment;
import com.almera.dms.widget.a.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class ManagementFragment extends BaseFragment2 {

    @BindView(R.id.management_recycler)
    RecyclerView mManagementRecycler;


    private ManagementAdapter adapter;
    /**
     * Shared by the adapter and the click handler, so a cell's position is also its index here.
     */
    private List<Manage> manageList = new ArrayList<>();

    /**
     * Set for each new view in bindViews and cleared once the title has been shown.
     */
    private boolean titlePending;

    public static ManagementFragment newInstance() {
        Bundle args = new Bundle();
        ManagementFragment fragment = new ManagementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires initView to have run first, since the adapter and the list are filled there. Index
     * 0 is always the message board entry because initView adds it first after clearing.
     */
    public void setTipsNum(int tipsNum) {
        Manage manage = manageList.get(0);
        manage.tipsNum = tipsNum;
        manageList.set(0, manage);
        adapter.setNewData(manageList);
    }

    @Override
    protected void bindViews(View view) {
        titlePending = true;
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_management;
    }

    @Override
    protected void initView() {
        initToolbar();
        // Cleared first so that a recreated view does not duplicate entries. With the cashier
        // enabled there are 8 entries, filling rows of 3, 3 and 2; without it there are 6, filling
        // two full rows.
        manageList.clear();
        Manage message = new Manage(getString(R.string.message_board), R.drawable.ic_managment_board, "dms://fragment?fragmentName=" + MessageBoardFragment.class.getCanonicalName());
        manageList.add(message);

        Manage almeraCoin = new Manage("建玛特币发放", R.drawable.ic_management_janmartcoin, "dms://fragment?fragmentName=" + JanmrtCoinListFragment.class.getCanonicalName());
        manageList.add(almeraCoin);

        Manage good = new Manage("商品管理", R.drawable.ic_management_goods, "dms://fragment?fragmentName=" + GoodFragment.class.getCanonicalName());
        manageList.add(good);

        Manage promotion = new Manage("促销管理", R.drawable.ic_management_promotion, "dms://fragment?fragmentName=" + PromotionManagementFragment.class.getCanonicalName());
        manageList.add(promotion);

        Manage bill = new Manage("结算单管理", R.drawable.ic_management_bill, "dms://fragment?fragmentName=" + BillFragment.class.getCanonicalName());
        manageList.add(bill);

        Manage returnGood = new Manage("退换货管理", R.drawable.ic_managment_return, "dms://fragment?fragmentName=" + ReturnGoodFragment.class.getCanonicalName());
        manageList.add(returnGood);

        if (AppInfo.isCashierEnabled()) {
            Manage cashOrder = new Manage("收银订单", R.drawable.ic_management_cash_order, "dms://fragment?fragmentName=" + CashOrderFrgment.class.getCanonicalName());
            manageList.add(cashOrder);

            Manage cashSummary = new Manage("收银汇总", R.drawable.ic_management_cash_summary, "dms://fragment?fragmentName=" + CashSummaryFragment.class.getCanonicalName());
            manageList.add(cashSummary);
        }

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        adapter = new ManagementAdapter(manageList);
        mManagementRecycler.addItemDecoration(new GridSpacingDecoration(getActivity(), 0));
        mManagementRecycler.addItemDecoration(new GridSpacingDecoration(getActivity(), 1));
        mManagementRecycler.setLayoutManager(layoutManager);
        mManagementRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UrlRouter.open(manageList.get(position).path, getActivity());
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // isVisibleToUser keeps a hidden tab from setting the title, and clearing the flag stops
        // it from being set again until the next bindViews.
        if (titlePending && isVisibleToUser) {
            titlePending = false;
            setTitle(getString(R.string.tab_management));
        }

    }

    @Override
    public void setStatusBarColor() {
        super.setStatusBarColor();
        // The cast requires the host activity to be MainActivity, and the colour is applied only
        // on Lollipop and later.
        if (getActivity() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((MainActivity) getActivity()).setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @Override
    protected void requestData() {

    }
}
