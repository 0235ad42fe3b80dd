/*
 * Shows the promotion management menu: a list of five entries, each pairing a label and icon with
 * a route, and opens the entry's route when a row is tapped. The base fragment's hooks
 * getLayoutId, initViews and initData split the setup; initData uses mPromotionListView, which is
 * only set when initViews binds the view.
 */
package com.almera.dms.view.activity.home.promotionmanagement;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import com.lzh.nonview.router.Router;
import butterknife.ButterKnife;

import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.Manage;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.BaseFragment;
import com.almera.dms.view.adapter.ManageAdapter2;
import com.almera.dms.view.adapter.BaseArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销管理
 */

public class PromotionManagementFragment extends BaseFragment {

    @BindView(R.id.promotion_list_view)
    ListView mPromotionListView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_promotion_management;
    }

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void initData() {
        getTitleBar().setTitle("促销管理");

        final List<Manage> manages = new ArrayList<>();
        // Four entries route to a fragment URL whose fragmentName query parameter carries the
        // target fragment's canonical class name.
        manages.add(new Manage("优惠券", R.drawable.promotion_coupon, DmsConstants.accessor.getFragmentUrl() + "?fragmentName=" + CouponFragment.class.getCanonicalName()));
        // This entry is a web page instead: the mall id and session are appended to the base URL,
        // the whole URL is encoded, then placed after the web URL prefix.
        manages.add(new Manage("优惠码发放", R.drawable.promotion_coupon_code, DmsConstants.accessor.getWebUrlPrefix() +
                NavigationUtils.encodeUrl(NavigationUtils.getBaseUrl() + "/web/list_coupon_code_give.php?mall_id=" + UserSession.getMallId() + "&sessid=" + UserSession.getSession())));
        manages.add(new Manage("优惠套餐", R.drawable.promotion_package, DmsConstants.accessor.getFragmentUrl() + "?fragmentName=" + PackFragment.class.getCanonicalName()));
        manages.add(new Manage("分享砍价", R.drawable.promotion_bargain, DmsConstants.accessor.getFragmentUrl() + "?fragmentName=" + BargainFragment.class.getCanonicalName()));
        manages.add(new Manage("拼团购", R.drawable.promotion_pintuan, DmsConstants.accessor.getFragmentUrl() + "?fragmentName=" + PinTuanFragment.class.getCanonicalName()));

        BaseArrayAdapter<Manage> adapter = new ManageAdapter2(getActivity());
        adapter.setData(manages);
        mPromotionListView.setAdapter(adapter);

        mPromotionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the same list given to the adapter, so the order of
                // the add calls above sets which row opens which route.
                Router.create(manages.get(position).path).open(getActivity());
            }
        });
    }
}
