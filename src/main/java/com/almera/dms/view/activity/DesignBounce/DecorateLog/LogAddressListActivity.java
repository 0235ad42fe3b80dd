/*
 * Hosts two LogAddressFragment tabs, status "V" and "I", in a pager that cannot be swiped, with
 * indicator views that switch tabs. selectTab keeps the text indicators and icons in step with the
 * pager page. Search text is forwarded to every attached LogAddressFragment. The add button opens
 * AddLogAddressActivity with request code 1, and a RESULT_OK return makes both fragments reload
 * from their first page.
 */
package com.almera.dms.view.activity.DesignBounce.DecorateLog;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.FragmentAdapter;
import com.almera.dms.view.component.BottomButton;
import com.almera.dms.view.component.StillViewPager;

public class LogAddressListActivity extends BaseLoadingActivity {

    @BindView(R.id.coupon_pager)
    StillViewPager couponPager;
    @BindView(R.id.indicator_working)
    TextView indicatorWorking;
    @BindView(R.id.indicator_stop)
    TextView indicatorStop;
    @BindView(R.id.tab_working)
    ImageView tabWorking;
    @BindView(R.id.tab_stop)
    ImageView tabStop;
    @BindView(R.id.order_edit)
    EditText orderEdit;
    @BindView(R.id.add_coupon)
    BottomButton addCoupon;

    /**
     * Assigned in setupPager. The null checks elsewhere stop callbacks from running before that.
     */
    private LogAddressFragment workingFragment;
    private LogAddressFragment stopFragment;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.base_loading;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_add_log_list;
    }

    @Override
    protected void onLoadingLayoutReady() {
    }

    /**
     * Left empty because each fragment loads its own data.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initContentViews() {
        ButterKnife.bind(this);
        getLoadingHelper().setTitle("施工日志");
        showContent();
        addCoupon.setText("新建施工工地");
        orderEdit.setHint("搜索项目地址");
        addCoupon.setOnClickListener(new BottomButton.ClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(AddLogAddressActivity.createIntent(LogAddressListActivity.this,null),1);
            }
        });

        // Swiping is turned off, so only the indicator taps change the page.
        couponPager.setPagingEnabled(false);
        setupPager(couponPager);
        // Keeps both pages alive, so search and reloads reach the tab that is not showing.
        couponPager.setOffscreenPageLimit(2);
        // Runs after the adapter is set, so page 0 and its indicator start out selected.
        selectTab(0);
        indicatorWorking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });
        indicatorStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });
        orderEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (workingFragment == null || stopFragment == null) {
                    return;
                }
                // Walks the fragment manager's fragments rather than the two fields, so the
                // keyword reaches each attached LogAddressFragment.
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof LogAddressFragment) {
                        ((LogAddressFragment) fragment).search(s.toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Clears all four selections and then sets one pair. A position other than 0 or 1 leaves none
     * selected but still moves the pager.
     */
    private void selectTab(int position) {
        indicatorWorking.setSelected(false);
        indicatorStop.setSelected(false);
        tabWorking.setSelected(false);
        tabStop.setSelected(false);
        if (position == 0) {
            tabWorking.setSelected(true);
            indicatorWorking.setSelected(true);
        } else if (position == 1) {
            tabStop.setSelected(true);
            indicatorStop.setSelected(true);
        }
        // false switches the page without a scroll animation.
        couponPager.setCurrentItem(position, false);
    }


    private void setupPager(ViewPager viewPager) {
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        // "V" and "I" become each fragment's status argument and are sent as its request filter.
        workingFragment = LogAddressFragment.newInstance("V");
        stopFragment = LogAddressFragment.newInstance("I");
        adapter.addFragment(workingFragment);
        adapter.addFragment(stopFragment);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onActivityResultOk() {

    }

    public void reloadFragments() {
        if (workingFragment == null || stopFragment == null) {
            return;
        }

        // onRetry resets each fragment to its first page before it reloads.
        workingFragment.onRetry();
        stopFragment.onRetry();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the add-address launch. A successful return reloads both tabs so the
        // new site shows in whichever status it has.
        if (requestCode == 1 && resultCode == RESULT_OK) {
                if (workingFragment == null || stopFragment == null) {
                    return;
                }
                workingFragment.onRetry();
                stopFragment.onRetry();
            }

    }

}
