/*
 * Builds a fixed list of four promotion entries and shows them in a ListView. Each entry pairs a
 * label and an icon with a route URI that carries the canonical class name of the fragment to
 * open. Tapping a row opens that entry's URI through Router.
 */
package com.almera.dms.ui.management.promotionmanagement;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.adapter.ManageAdapter;
import com.almera.dms.model.Manage;
import com.almera.dms.ui.BaseFragment;
import com.lzh.nonview.router.Router;

import java.util.ArrayList;
import java.util.List;

public class PromotionManagementFragment extends BaseFragment {
    @BindView(R.id.promotion_list_view)
    ListView mPromotionListView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_promotion;
    }

    @Override
    protected void bindViews(View fv) {
        unbinder = ButterKnife.bind(this, fv);
    }

    @Override
    protected void initData() {
        setToolbarTitle("促销管理");
        // Final so the click listener below can read it. The row position passed to onItemClick is
        // used as an index into this list, so entries must stay in the order the adapter receives
        // them.
        final List<Manage> manages = new ArrayList<>();
        manages.add(new Manage("优惠券", R.drawable.ic_management_coupon, "dms://fragment?fragmentName=" +
                CouponFragment.class.getCanonicalName()));
        manages.add(new Manage("优惠套餐", R.drawable.ic_management_package, "dms://fragment?fragmentName=" +
                PackFragment.class.getCanonicalName()));
        manages.add(new Manage("分享砍价", R.drawable.ic_management_bargain, "dms://fragment?fragmentName=" +
                BargainFragment.class.getCanonicalName()));
        manages.add(new Manage("拼团购", R.drawable.ic_management_ping_tuan, "dms://fragment?fragmentName=" +
                PinTuanFragment.class.getCanonicalName()));
        ManageAdapter mManageAdapter = new ManageAdapter(getActivity());
        mManageAdapter.setData(manages);
        mPromotionListView.setAdapter(mManageAdapter);
        mPromotionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                Router.create(manages.get(i).path).open(getActivity());
            }
        });

    }

}
