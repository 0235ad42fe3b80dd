/*
 * Shows a tab strip over a pager that holds four PinTuanStateFragment lists, one per PinTuanStatus
 * value, in the order PENDING, WORKING, STOP, FINISH. initData wires the tab clicks, disables
 * paging on the pager, attaches the adapter and keeps all pages alive. Each click goes through
 * selectTab, which highlights one indicator and tab image and moves the pager without animation.
 * Tab index and page index are the same number, so the order of the addFragment calls in
 * setupPager must match the indices used in selectTab.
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
import com.almera.dms.constant.PinTuanStatus;
import com.almera.dms.util.UrlRouter;
import com.almera.dms.ui.BaseFragment;
import com.almera.dms.widget.BottomButton;
import com.almera.dms.widget.StillViewPager;

/**
 * 拼团购列表
 *
 */

public class PinTuanFragment extends BaseFragment {
    @BindView(R.id.indicator_pending)
    TextView mIndicatorPending;
    @BindView(R.id.indicator_working)
    TextView mIndicatorWorking;
    @BindView(R.id.indicator_stop)
    TextView mIndicatorStop;
    @BindView(R.id.indicator_finish)
    TextView mIndicatorFinish;
    @BindView(R.id.pin_tuan_add)
    BottomButton mPinTuanAdd;
    @BindView(R.id.pin_tuan_pager)
    StillViewPager mPinTuanPager;
    @BindView(R.id.tab_pending)
    ImageView mTabPending;
    @BindView(R.id.tab_working)
    ImageView mTabWorking;
    @BindView(R.id.tab_stop)
    ImageView mTabStop;
    @BindView(R.id.tab_finish)
    ImageView mTabFinish;

    /**
     * Clears all eight selection states first so that at most one pair stays selected. An index
     * outside 0 to 3 leaves none selected, while ViewPager clamps the page into range. Example:
     * selectTab(2) selects the stop indicator and image and shows page 2, which is the STOP
     * fragment added third.
     */
    private void selectTab(int i) {
        mIndicatorPending.setSelected(false);
        mIndicatorWorking.setSelected(false);
        mIndicatorStop.setSelected(false);
        mIndicatorFinish.setSelected(false);

        mTabPending.setSelected(false);
        mTabWorking.setSelected(false);
        mTabStop.setSelected(false);
        mTabFinish.setSelected(false);

        if (i == 0) {
            mIndicatorPending.setSelected(true);
            mTabPending.setSelected(true);
        } else if (i == 1) {
            mIndicatorWorking.setSelected(true);
            mTabWorking.setSelected(true);
        } else if (i == 2) {
            mIndicatorStop.setSelected(true);
            mTabStop.setSelected(true);
        } else if (i == 3) {
            mIndicatorFinish.setSelected(true);
            mTabFinish.setSelected(true);
        }
        mPinTuanPager.setCurrentItem(i, false);
    }

    private void setupPager(ViewPager viewPager) {
        // getChildFragmentManager makes this fragment, rather than the activity, the owner of the
        // page fragments.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        PinTuanStateFragment bargainPending = PinTuanStateFragment.newInstance(PinTuanStatus.PENDING.getValue());
        PinTuanStateFragment bargainWorking = PinTuanStateFragment.newInstance(PinTuanStatus.WORKING.getValue());
        PinTuanStateFragment bargainStop = PinTuanStateFragment.newInstance(PinTuanStatus.STOP.getValue());
        PinTuanStateFragment bargainFinish = PinTuanStateFragment.newInstance(PinTuanStatus.FINISH.getValue());

        adapter.addFragment(bargainPending);
        adapter.addFragment(bargainWorking);
        adapter.addFragment(bargainStop);
        adapter.addFragment(bargainFinish);

        viewPager.setAdapter(adapter);
    }

    private void bindTabClicks() {
        setTitle("拼团购");
        // When this runs from initData the pager has no adapter yet, so ViewPager ignores the page
        // change. The pager still opens on page 0, which matches the selection made here.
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

        mIndicatorStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
            }
        });

        mIndicatorFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(3);
            }
        });
    }

    @Override
    protected void bindViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pin_tuan;
    }

    @Override
    protected void initData() {
        bindTabClicks();
        mPinTuanPager.setPagingEnabled(false);
        setupPager(mPinTuanPager);
        // With four pages, a limit of 4 covers every neighbour of every page, so no page is
        // destroyed on switching and each list keeps what it loaded.
        mPinTuanPager.setOffscreenPageLimit(4);
        mPinTuanAdd.setText("新增拼团购活动");
        mPinTuanAdd.setOnClickListener(new BottomButton.ClickCallback() {
            @Override
            public void onButtonClick(View view) {
                UrlRouter.open("dms://pinTuan/detail", getActivity());
            }
        });
    }
}
