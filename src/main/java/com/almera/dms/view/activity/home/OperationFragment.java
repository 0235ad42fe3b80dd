/*
 * Shows a fixed menu of four operation entries, each with an icon, a title and a URL, and opens
 * the entry's URL when a row is tapped. initData builds the list and hands it to a private adapter
 * that draws the icon and title for each row. It then sets a click handler that indexes back into
 * the same list.
 */
package com.almera.dms.view.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.Manage;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OperationFragment extends BaseFragment {

    @BindView(R.id.operation_recycler)
    RecyclerView mOperationRecycler;

    @Override
    protected void initData() {
        getLoadingHelper().setTitle("运营管理");
        List<Manage> list = new ArrayList<>(3);
        // The three ranking entries share one base URL and differ only in the rankType query
        // value: share, flow or content.
        Manage shareRankManage = new Manage("分享点击排行", R.drawable.ic_operation_share, DmsConstants.accessor.getHomeRankUrl() + "?rankType=share");
        Manage flowRankManage = new Manage("引流报名排行", R.drawable.ic_operation_registration_drainage, DmsConstants.accessor.getHomeRankUrl() + "?rankType=flow");
        Manage contentRankManage = new Manage("内容点击排行", R.drawable.ic_operation_content, DmsConstants.accessor.getHomeRankUrl() + "?rankType=content");
        Manage fissionManage = new Manage("分享裂变统计", R.drawable.ic_operation_fission, DmsConstants.accessor.getHomeFissionUrl());
        list.add(shareRankManage);
        list.add(flowRankManage);
        list.add(contentRankManage);
        list.add(fissionManage);
        // Rows appear in the order the entries were added, so a click position maps to the entry
        // at that index in list.
        BaseQuickAdapter adapter = new OperationItemAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mOperationRecycler.setLayoutManager(layoutManager);
        mOperationRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The lambda captures list, so the list must keep the same order as the adapter's
            // rows, or a tap would open the wrong URL.
            NavigationUtils.openUrl(list.get(position).path, getActivity());
        });
    }

    @Override
    protected void initViews(View contentView) {
        unbinder = ButterKnife.bind(this, contentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_operation;
    }

    private static class OperationItemAdapter extends BaseQuickAdapter<Manage, BaseViewHolder> {

        public OperationItemAdapter(@Nullable List<Manage> data) {
            // Every row uses list_item_operation, and convert fills its icon and text from the
            // item.
            super(R.layout.list_item_operation, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Manage item) {
            helper.setImageResource(R.id.statistics_icon, item.drawableRes);
            ((TextView) helper.getView(R.id.statistics_text)).setText(item.title);
        }
    }
}
