/*
 * Shows two coupon lists in a pager, one for status "V" and one for status "I", and has a bottom
 * button that opens the add-coupon route. Users switch lists by tapping the two indicator labels
 * rather than by swiping. initData drives the setup in a fixed order. initTabs selects page 0 and
 * wires the label clicks. Paging is then turned off, the page adapter attached and the offscreen
 * limit raised. selectTab keeps the selection state of each label and its tab image in step with
 * the pager's current item.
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
import com.almera.dms.util.UrlRouter;
import com.almera.dms.ui.BaseFragment;
import com.almera.dms.widget.BottomButton;
import com.almera.dms.widget.StillViewPager;

public class CouponFragment extends BaseFragment {

    @BindView(R.id.coupon_pager)
    StillViewPager mCouponPager;
    @BindView(R.id.add_coupon)
    BottomButton mAddCoupon;
    @BindView(R.id.indicator_working)
    TextView mIndicatorWorking;
    @BindView(R.id.indicator_stop)
    TextView mIndicatorStop;
    @BindView(R.id.tab_working)
    ImageView mTabWorking;
    @BindView(R.id.tab_stop)
    ImageView mTabStop;

    /**
     * Clears all four selection flags before setting any, so at most one label and image pair is
     * selected. Any page other than 0 or 1 leaves nothing selected but still moves the pager, and
     * false makes it jump without a scroll animation.
     */
    private void selectTab(int page) {
        mIndicatorWorking.setSelected(false);
        mIndicatorStop.setSelected(false);

        mTabWorking.setSelected(false);
        mTabStop.setSelected(false);

        if (page == 0) {
            mIndicatorWorking.setSelected(true);
            mTabWorking.setSelected(true);

        } else if (page == 1) {
            mIndicatorStop.setSelected(true);
            mTabStop.setSelected(true);
        }

        mCouponPager.setCurrentItem(page, false);
    }

    /**
     * The order of addFragment sets the page indexes: 0 is the "V" list and 1 the "I" list,
     * matching the indexes selectTab uses. The child fragment manager ties both pages to this
     * fragment's lifecycle.
     */
    private void setupPager(ViewPager mPager) {
        TabPagerAdapter mAdapter = new TabPagerAdapter(getChildFragmentManager());
        mAdapter.addFragment(CouponStateFragment.newInstance("V"));
        mAdapter.addFragment(CouponStateFragment.newInstance("I"));
        mPager.setAdapter(mAdapter);
    }

    private void initTabs() {
        setToolbarTitle("优惠券");

        selectTab(0);

        // Only the indicator labels get click listeners; the tab images just mirror the selection.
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
    protected void initView(View view) {
        // The fields must be bound here, before initData touches them; the returned Unbinder is
        // kept in unbinder.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initData() {
        initTabs();

        mAddCoupon.setText("新增优惠券");
        mAddCoupon.setOnClickListener(new BottomButton.ClickCallback() {
            @Override
            public void onClick2(View view) {
                UrlRouter.open("dms://coupon?type=add", getActivity());
            }
        });

        // Turning paging off on the custom pager leaves the label clicks in initTabs as the way to
        // change page.
        mCouponPager.setPagingEnabled(false);
        setupPager(mCouponPager);
        // With just two pages, a limit of 2 keeps both lists alive, so switching tabs keeps each
        // list's loaded pages.
        mCouponPager.setOffscreenPageLimit(2);
    }

}
