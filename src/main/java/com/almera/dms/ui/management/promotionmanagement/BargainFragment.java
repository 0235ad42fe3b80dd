/*
 * Hosts three bargain lists, one for each status, in a pager whose page follows taps on three
 * indicator views, and offers a button that opens the bargain detail route. initData wires the
 * clicks first and builds the pager after. Page positions 0, 1 and 2 must keep matching the
 * pending, working and finish fragments in the order setupPager adds them. selectTab is the one
 * place that moves the pager and sets the highlight on the six indicator and tab views.
 */
package com.almera.dms.ui.management.promotionmanagement;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.adapter.TabPagerAdapter;
import com.almera.dms.constant.BargainStatus;
import com.almera.dms.util.UrlRouter;
import com.almera.dms.ui.BaseFragment;
import com.almera.dms.widget.BottomButton;
import com.almera.dms.widget.StillViewPager;

public class BargainFragment extends BaseFragment {
    @BindView(R.id.bargain_pager)
    StillViewPager mBargainPager;
    @BindView(R.id.bargain_add)
    BottomButton mBargainAdd;

    @BindView(R.id.indicator_pending)
    TextView mIndicatorPending;
    @BindView(R.id.indicator_working)
    TextView mIndicatorWorking;
    @BindView(R.id.indicator_finish)
    TextView mIndicatorFinish;

    @BindView(R.id.tab_pending)
    ImageView mTabPending;
    @BindView(R.id.tab_working)
    ImageView mTabWorking;
    @BindView(R.id.tab_finish)
    ImageView mTabFinish;

    /**
     * Example: selectTab(1) deselects all six views, selects mIndicatorWorking and mTabWorking,
     * and shows page 1 without a scroll animation. A position outside 0 to 2 leaves all six
     * deselected.
     */
    private void selectTab(int position) {
        mIndicatorPending.setSelected(false);
        mIndicatorWorking.setSelected(false);
        mIndicatorFinish.setSelected(false);

        mTabPending.setSelected(false);
        mTabWorking.setSelected(false);
        mTabFinish.setSelected(false);

        if (position == 0) {
            mIndicatorPending.setSelected(true);
            mTabPending.setSelected(true);
        } else if (position == 1) {
            mIndicatorWorking.setSelected(true);
            mTabWorking.setSelected(true);
        } else if (position == 2) {
            mIndicatorFinish.setSelected(true);
            mTabFinish.setSelected(true);
        }
        mBargainPager.setCurrentItem(position, false);
    }

    private void setupPager(ViewPager viewPager) {
        // The pages are child fragments of this fragment, so their lifecycle follows it. The add
        // order below fixes each status's page position.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        BargainStateFragment pendingFragment = BargainStateFragment.newInstance(BargainStatus.PENDING.getValue());
        BargainStateFragment workingFragment = BargainStateFragment.newInstance(BargainStatus.WORKING.getValue());
        BargainStateFragment finishFragment = BargainStateFragment.newInstance(BargainStatus.FINISH.getValue());

        adapter.addFragment(pendingFragment);
        adapter.addFragment(workingFragment);
        adapter.addFragment(finishFragment);

        viewPager.setAdapter(adapter);
    }

    private void initTabListeners() {
        setToolbarTitle("分享砍价");
        // This runs before setupPager, so only the highlight takes effect here. ViewPager ignores
        // setCurrentItem while it has no adapter, and page 0 is shown first anyway.
        selectTab(0);
        mIndicatorPending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });
        mIndicatorWorking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });
        mIndicatorFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
            }
        });
    }

    @Override
    protected void bindViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bargain;
    }

    @Override
    protected void initData() {
        initTabListeners();
        mBargainPager.setPagingEnabled(false);
        setupPager(mBargainPager);
        // A limit of 3 covers the whole distance between the three pages, so each list fragment
        // stays alive while another tab is shown.
        mBargainPager.setOffscreenPageLimit(3);

        mBargainAdd.setText("新增砍价活动");
        mBargainAdd.setOnClickListener(new BottomButton.ClickCallback() {
            @Override
            public void onButtonClick(View view) {
                UrlRouter.open("dms://bargain/detail", getActivity());
            }
        });
    }
}
