/*
 * Hosts two GoodStateFragment pages, one created with status "P" and one with "D", in a pager with
 * swiping turned off. The page therefore changes only through taps on the two indicators.
 * selectTab keeps the indicator texts, the tab images and the pager in step. The toolbar's search
 * action checks which page is visible and passes that page's status in the search URL.
 */
package com.almera.dms.ui.management;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.adapter.TabPagerAdapter;
import com.almera.dms.util.Logger;
import com.almera.dms.util.UrlRouter;
import com.almera.dms.ui.BaseActivity;
import com.almera.dms.ui.BaseFragment;
import com.almera.dms.widget.StillViewPager;

public class GoodFragment extends BaseFragment {

    @BindView(R.id.indicator_working)
    TextView mIndicatorWorking;
    @BindView(R.id.indicator_stop)
    TextView mIndicatorStop;
    @BindView(R.id.tab_working)
    ImageView mTabWorking;
    @BindView(R.id.tab_stop)
    ImageView mTabStop;
    @BindView(R.id.good_pager)
    StillViewPager mGoodPager;

    private GoodStateFragment workingFragment;
    private GoodStateFragment stopFragment;

    /**
     * Clears all four selected states first so that only the chosen tab ends up selected. A
     * position other than 0 or 1 leaves none selected but still moves the pager, which jumps
     * without smooth scrolling.
     */
    private void selectTab(int position) {
        mIndicatorWorking.setSelected(false);
        mIndicatorStop.setSelected(false);
        mTabWorking.setSelected(false);
        mTabStop.setSelected(false);

        if (position == 0) {
            mIndicatorWorking.setSelected(true);
            mTabWorking.setSelected(true);
        } else if (position == 1) {
            mIndicatorStop.setSelected(true);
            mTabStop.setSelected(true);
        }
        mGoodPager.setCurrentItem(position, false);
    }

    private void setupPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        workingFragment = GoodStateFragment.newInstance("P");
        stopFragment = GoodStateFragment.newInstance("D");
        // The order of addFragment sets the page positions, working at 0 and stop at 1, matching
        // what selectTab expects.
        adapter.addFragment(workingFragment);
        adapter.addFragment(stopFragment);
        viewPager.setAdapter(adapter);
    }

    private void initListeners() {
        setToolbarTitleAndAction("商品管理", R.drawable.ic_search_large, new BaseActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                // Stays empty when neither page reports a visible user hint, and the URL then
                // carries an empty goodStatus.
                String goodStatus = "";
                if (workingFragment.getUserVisibleHint()) {
                    goodStatus = "P";
                } else if (stopFragment.getUserVisibleHint()) {
                    goodStatus = "D";
                }
                Logger.log(goodStatus);
                UrlRouter.open("dms://search?searchType=search_good&goodStatus=" + goodStatus, getActivity());
            }
        });
        selectTab(0);
        mIndicatorWorking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(0);
            }
        });
        mIndicatorStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(1);
            }
        });
    }

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_good;
    }

    @Override
    protected void initData() {
        initListeners();
        mGoodPager.setPagingEnabled(false);
        setupPager(mGoodPager);
        // With only two pages, a limit of 2 keeps both attached, so switching tabs does not
        // rebuild them.
        mGoodPager.setOffscreenPageLimit(2);
    }
}
