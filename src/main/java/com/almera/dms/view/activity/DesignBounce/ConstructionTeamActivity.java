/*
 * Shows two construction team lists on a pager, with two tab controls and a search box above them.
 * setupPager creates one ConstructionTeamFragment per status and keeps both in fields. Swiping is
 * turned off, so selectTab moves both the tab highlights and the pager. Text typed into the search
 * box is pushed to every list fragment, and an OK result from the add screen makes both fragments
 * reload.
 */
package com.almera.dms.view.activity.DesignBounce;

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

public class ConstructionTeamActivity extends BaseLoadingActivity {

    @BindView(R.id.button_add_coupon)
    BottomButton addCoupon;

    @BindView(R.id.view_pager_coupon)
    StillViewPager couponPager;
    @BindView(R.id.indicator_stop)
    TextView indicatorStop;
    @BindView(R.id.indicator_working)
    TextView indicatorWorking;

    @BindView(R.id.order_edit_)
    EditText orderEdit;

    @BindView(R.id.tab_stop_goods)
    ImageView tabStop;

    @BindView(R.id.tab_working_goods)
    ImageView tabWorking;
    /**
     * Both are created in setupPager; the search listener and onActivityResult do nothing while
     * either is still null.
     */
    private ConstructionTeamFragment workingFragment;
    private ConstructionTeamFragment stopFragment;

    /**
     * Clears all four selected states first, so only the pair for index i ends up highlighted: 0
     * marks the working tab and 1 the stop tab. Any other value leaves nothing selected but is
     * still passed to setCurrentItem. The pager switches without a scroll animation.
     */
    private void selectTab(int i) {
        this.indicatorWorking.setSelected(false);
        this.indicatorStop.setSelected(false);
        this.tabWorking.setSelected(false);
        this.tabStop.setSelected(false);
        if (i == 0) {
            this.tabWorking.setSelected(true);
            this.indicatorWorking.setSelected(true);
        } else if (i == 1) {
            this.tabStop.setSelected(true);
            this.indicatorStop.setSelected(true);
        }
        this.couponPager.setCurrentItem(i, false);
    }

    private void setupPager(ViewPager viewPager) {
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        // The fragment with status "V" is added first, so it is page 0 and matches the working
        // tab; the "I" fragment is page 1.
        this.workingFragment = ConstructionTeamFragment.newInstance("V");
        this.stopFragment = ConstructionTeamFragment.newInstance("I");
        fragmentAdapter.addFragment(this.workingFragment);
        fragmentAdapter.addFragment(this.stopFragment);
        viewPager.setAdapter(fragmentAdapter);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.base_loading_activity;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_construction_team;
    }

    @Override
    protected void onActivityResultOk() {

    }

    @Override
    protected void onLoadingLayoutReady() {

    }

    @Override
    protected void initContentViews() {
        ButterKnife.bind(this);
        getTitleBar().setTitle("施工团队");
        showContent();
        this.addCoupon.setText("新增施工技工");
        this.orderEdit.setHint("根据姓名搜索");
        this.addCoupon.setOnClickListener(new BottomButton.ClickListener() {
            @Override
            public void onClick(View view) {
                ConstructionTeamActivity constructionTeamActivity = ConstructionTeamActivity.this;
                // Opens the add screen with a null id under request code 1; onActivityResult below
                // handles its OK result.
                constructionTeamActivity.startActivityForResult(AddConstructionActivity.newIntent(constructionTeamActivity, null), 1);
            }
        });
        // With paging off, the page can change only through selectTab, which keeps the tab
        // highlight in step with the pager.
        this.couponPager.setPagingEnabled(false);
        setupPager(this.couponPager);
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild either list.
        this.couponPager.setOffscreenPageLimit(2);
        selectTab(0);
        this.indicatorWorking.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                ConstructionTeamActivity.this.selectTab(0);
            }
        });
        this.indicatorStop.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                ConstructionTeamActivity.this.selectTab(1);
            }
        });
        this.orderEdit.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {

            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (ConstructionTeamActivity.this.workingFragment == null || ConstructionTeamActivity.this.stopFragment == null) {
                    return;
                }
                // Every ConstructionTeamFragment held by the fragment manager gets the new text.
                // Its setKeyword reloads from the first page, so both tabs filter by the same
                // keyword on each keystroke.
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof ConstructionTeamFragment) {
                        ((ConstructionTeamFragment) fragment).setKeyword(charSequence.toString());
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the lists as they are.
        if (resultCode != RESULT_OK || this.workingFragment == null || this.stopFragment == null) {
            return;
        }
        // Both lists reload from their first page, because the result data is not inspected to
        // tell which list changed.
        this.workingFragment.onRetry();
        this.stopFragment.onRetry();
    }

}
