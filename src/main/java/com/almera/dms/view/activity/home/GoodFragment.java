/*
 * Hosts two GoodStateFragment pages, created with "P" and "D", in a pager that cannot be swiped
 * and is switched only by two indicator labels. selectTab keeps the two tab images and the pager
 * position in step. The title bar's search icon opens a search URL whose goodStatus is the code of
 * whichever page reports a visible hint. initData wires the listeners first and then attaches the
 * pager adapter.
 */
package com.almera.dms.view.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.utils.LogUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.BaseFragment;
import com.almera.dms.view.adapter.FragmentAdapter;
import com.almera.dms.view.component.StillViewPager;
import com.almera.dms.view.component.loading.TitleBar;

public class GoodFragment extends BaseFragment {
    @BindView(R.id.good_pager)
    StillViewPager mGoodPager;

    @BindView(R.id.indicator_working)
    TextView mIndicatorWorking;

    @BindView(R.id.indicator_stop)
    TextView mIndicatorStop;

    @BindView(R.id.tab_working)
    ImageView mTabWorking;

    @BindView(R.id.tab_stop)
    ImageView mTabStop;

    /**
     * Both page fields are kept so the search menu can ask which page is visible. setupPager
     * assigns them, so they are non-null once initData returns.
     */
    private GoodStateFragment workingFragment;
    private GoodStateFragment stoppedFragment;

    private void initListeners() {
        getTitleBar().setRightIconOnly("商品管理", R.drawable.ic_toolbar_search_small, new TitleBar.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                String s;
                // The working page is checked first. If neither page reports a visible hint,
                // goodStatus is sent empty.
                if (workingFragment.getUserVisibleHint()) {
                    s = "P";
                } else if (stoppedFragment.getUserVisibleHint()) {
                    s = "D";
                } else {
                    s = "";
                }
                LogUtils.log(s);
                String url = DmsConstants.ApiUrls.getSearchUrl() + "?searchType=" + DmsConstants.ApiUrls.getSearchGoodKey() + "&goodStatus=" + s;
                NavigationUtils.openUrl(url, getActivity());
            }
        });
        // Runs before setupPager attaches the adapter, marking the working tab as the initial
        // selection.
        selectTab(0);
        mIndicatorWorking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });
        mIndicatorStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });
    }

    /**
     * Clears both images, then selects one. Only 0 and 1 have pages; any other value leaves both
     * images deselected and is still passed to setCurrentItem. The false argument switches pages
     * without a smooth scroll.
     */
    private void selectTab(int tab) {
        mTabWorking.setSelected(false);
        mTabStop.setSelected(false);
        if (tab == 0) {
            mTabWorking.setSelected(true);
        } else if (tab == 1) {
            mTabStop.setSelected(true);
        }
        mGoodPager.setCurrentItem(tab, false);
    }

    private void setupPager(ViewPager viewPager) {
        // The adapter uses the child fragment manager, so the pages belong to this fragment. The
        // order of addFragment calls sets the tab indices: the "P" page is 0 and the "D" page is
        // 1.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        workingFragment = GoodStateFragment.newInstance("P");
        stoppedFragment = GoodStateFragment.newInstance("D");
        adapter.addFragment(workingFragment);
        adapter.addFragment(stoppedFragment);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void initData() {
        initListeners();
        // Swiping is disabled, so only the indicator clicks change pages and the tab images cannot
        // fall out of sync.
        mGoodPager.setPagingEnabled(false);
        setupPager(mGoodPager);
        // With two pages, a limit of 2 keeps both page fragments alive across switches.
        mGoodPager.setOffscreenPageLimit(2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_good;
    }
}
