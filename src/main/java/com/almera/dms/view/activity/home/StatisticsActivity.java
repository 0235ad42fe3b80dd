/*
 * Loads the shop's home statistics in one request and lays them out as three parts of one list: a
 * header of weekly figures, adapter rows of flows, and a footer of description lines. initData
 * wires the adapter, header and footer and makes the first request. Pull-to-refresh and an OK
 * result from a started screen repeat the same request. There is no paging: showStat rebuilds the
 * header, replaces the adapter data and rebuilds the footer on every response.
 */
package com.almera.dms.view.activity.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.almera.dms.R;
import com.almera.dms.model.response.HomeStat;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.StatisticsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's statistics, opened from the home header: each figure of the week with its change, the
 * shop's and the goods' flows of today, yesterday and the month, and the notes on how they count.
 */
public class StatisticsActivity extends BaseLoadingActivity implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout statLayout;
    private LinearLayout descriptionLayout;
    private StatisticsAdapter adapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_statistics;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.toolbar_main;
    }

    @Override
    protected void onLoadingLayoutReady() {
        getLoadingHelper().setTitle("店铺统计");
    }

    @Override
    protected void initContentViews() {
        refreshLayout = findViewById(R.id.statistics_refresh);
        recyclerView = findViewById(R.id.statistics_recycler);
    }

    @Override
    protected void initData() {
        adapter = new StatisticsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        statLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_header_list_statistics, null);
        adapter.addHeaderView(statLayout);
        // Header and footer are two separate inflations of the same layout, used as containers.
        // showStat empties and refills both, putting the figures in the header and the notes in
        // the footer.
        descriptionLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_header_list_statistics, null);
        adapter.addFooterView(descriptionLayout);
        refreshLayout.setOnRefreshListener(this);
        loadStat();
    }

    @Override
    public void onRefresh() {
        loadStat();
    }

    @Override
    protected void onActivityResultOk() {
        loadStat();
    }

    private void loadStat() {
        addSubscription(ApiClient.getInstance().getHomeStat(new DelegateSubscriber<>(new BaseErrorSubscriber<HomeStat>(this) {
            @Override
            public void onNext(HomeStat homeStat) {
                showContent();
                // Success and failure both stop the refresh spinner, so a pull never leaves it
                // turning.
                refreshLayout.setRefreshing(false);
                showStat(homeStat);
            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.setRefreshing(false);
                super.onError(e);
            }
        })));
    }

    /**
     * The week's figures on top, then the shop flow, the goods total and each goods flow, then the
     * notes.
     */
    private void showStat(HomeStat homeStat) {
        // Clearing first keeps a refresh from stacking a second set of rows; a null stat list
        // leaves the header empty.
        statLayout.removeAllViews();
        if (homeStat.getStat() != null) {
            for (HomeStat.StatBean bean : homeStat.getStat()) {
                // Each row is inflated with statLayout as parent but not attached, so it gets
                // LinearLayout params, and is then added by hand below.
                View row = LayoutInflater.from(this).inflate(R.layout.list_item_statistics, statLayout, false);
                ((TextView) row.findViewById(R.id.stat_name)).setText(bean.getName());
                ((TextView) row.findViewById(R.id.stat_value)).setText(bean.getValue());
                TextView rate = row.findViewById(R.id.stat_rate);
                // The label joins getVeidoo(), a space, getRealRate() and %, while the colour
                // comes from getRate(). For example, a getRate() of -3 picks stat_rate_down, and 0
                // picks stat_rate_up.
                rate.setText(bean.getVeidoo() + " " + bean.getRealRate() + "%");
                // A fall shows in green, a rise or no change in red.
                rate.setTextColor(getResources().getColor(bean.getRate() < 0 ? R.color.stat_rate_down : R.color.stat_rate_up));
                statLayout.addView(row);
            }
        }
        // Rows are ordered shop flow, goods total flow, then each goods flow. Missing parts are
        // skipped, so the list may be shorter or empty, and setNewData drops whatever the previous
        // response left.
        List<HomeStat.Flow> flows = new ArrayList<>();
        if (homeStat.getShop_flow() != null) {
            flows.add(homeStat.getShop_flow());
        }
        if (homeStat.getProd_total_flow() != null) {
            flows.add(homeStat.getProd_total_flow());
        }
        if (homeStat.getProd_flow_list() != null) {
            flows.addAll(homeStat.getProd_flow_list());
        }
        adapter.setNewData(flows);
        descriptionLayout.removeAllViews();
        if (homeStat.getDescription_list() != null) {
            for (String description : homeStat.getDescription_list()) {
                // The cast needs layout_head_statistics_shop to have a TextView as its root; any
                // other root throws ClassCastException here.
                TextView line = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_head_statistics_shop, descriptionLayout, false);
                line.setText(description);
                descriptionLayout.addView(line);
            }
        }
    }
}
