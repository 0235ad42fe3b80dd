/*
 * Builds a five-tab bottom bar bound to a ViewPager and keeps the highlighted tab in step with the
 * current page. setViewPager clears the bar, registers a page-change listener on the pager and
 * inflates the tabs. Each tab's child index equals its page index. A tab click moves the pager to
 * that index. The pager's page-selected callback then re-highlights the icon and text and passes
 * the position to the OnTabChangeListener. The badge and dot setters address tabs by the same
 * index.
 */
package com.almera.dms.view.component;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almera.dms.R;

public class TabBarLayout extends LinearLayout {

    private ViewPager viewPager;
    private OnTabChangeListener tabSelectedListener;

    public TabBarLayout(Context context) {
        this(context, null);
    }

    public TabBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the five tab layouts in a fixed order, so children 0 to 4 map to pages 0 to 4. Each
     * tab gets width 0 and weight 1, which splits the bar's width evenly and overrides the
     * WRAP_CONTENT width passed to the constructor.
     */
    private void initTabs() {
        TabClickListener tabClickListener = new TabClickListener();
        LayoutInflater inflater = LayoutInflater.from(getContext());

        View mainView = inflater.inflate(R.layout.tabbar_item_home, this, false);
        LinearLayout.LayoutParams mainParam = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainParam.width = 0;
        mainParam.weight = 1;
        mainView.setOnClickListener(tabClickListener);

        addView(mainView, mainParam);

        // Marks tab 0 as selected at build time without notifying the listener. Every later
        // highlight change comes from onPageSelected.
        mainView.findViewById(R.id.main_bottom_tab_icon).setSelected(true);
        mainView.findViewById(R.id.main_bottom_tab_text).setSelected(true);
        View customerView = inflater.inflate(R.layout.tabbar_item_customer, this, false);
        LinearLayout.LayoutParams customerParam = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        customerParam.width = 0;
        customerParam.weight = 1;
        customerView.setOnClickListener(tabClickListener);
        addView(customerView, customerParam);
        View dailyView = inflater.inflate(R.layout.tabbar_item_order, this, false);
        LinearLayout.LayoutParams dailyParam = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dailyParam.width = 0;
        dailyParam.weight = 1;
        dailyView.setOnClickListener(tabClickListener);
        addView(dailyView, dailyParam);
        View orderView = inflater.inflate(R.layout.tabbar_item_management, this, false);
        LinearLayout.LayoutParams orderParam = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        orderParam.width = 0;
        orderParam.weight = 1;
        orderView.setOnClickListener(tabClickListener);
        addView(orderView, orderParam);
        View meView = inflater.inflate(R.layout.tabbar_item_my, this, false);
        LinearLayout.LayoutParams meParam = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        meParam.width = 0;
        meParam.weight = 1;
        meView.setOnClickListener(tabClickListener);
        addView(meView, meParam);
    }

    /**
     * Shared by all five tabs. It finds the clicked view's child index and jumps the pager there
     * without smooth scrolling; for example, clicking the third tab calls setCurrentItem(2,
     * false). Highlighting and the listener call follow from the pager callback, not from here.
     */
    private class TabClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            for (int i = 0; i < getChildCount(); i++) {
                if (v == getChildAt(i)) {
                    viewPager.setCurrentItem(i, false);
                    break;
                }
            }
        }
    }

    public void setOnTabSelectedListener(OnTabChangeListener listener) {
        tabSelectedListener = listener;
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The bound of 5 matches the five children added by initTabs. A tab's icon and text
            // are selected only when its index equals the new position.
            for (int i = 0; i < 5; i++) {
                View view = getChildAt(i);
                view.findViewById(R.id.main_bottom_tab_icon).setSelected(position == i);
                view.findViewById(R.id.main_bottom_tab_text).setSelected(position == i);
            }

            // The listener may be null. It hears only page changes, never the initial selection
            // made in initTabs.
            if (tabSelectedListener != null) {
                tabSelectedListener.onTabSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    /**
     * The bar is cleared first, so a null pager or one without an adapter leaves an empty bar.
     * Tabs are built only when the adapter is already set, so attach the adapter before calling
     * this. setOnPageChangeListener replaces any listener set on the pager the same way.
     */
    public void setViewPager(ViewPager viewPager) {
        removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.setOnPageChangeListener(new PageChangeListener());
            initTabs();
        }
    }

    /**
     * Attaches the pager and the listener told of each page change.
     */
    public void setupWithViewPager(ViewPager viewPager, OnTabChangeListener listener) {
        setOnTabSelectedListener(listener);
        setViewPager(viewPager);
    }

    /**
     * The number on a tab; 0 hides it.
     */
    public void setBadgeCount(int index, int count) {
        // getChildAt returns null for an index outside 0 to 4, or before the tabs exist, which
        // makes the call a no-op. Counts over 99 show as 99+; for example, 150 shows 99+. A count
        // of 0 or below hides the badge, although its text still becomes the number.
        View tab = getChildAt(index);
        if (tab != null) {
            TextView badge = tab.findViewById(R.id.main_bottom_tab_badge);
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(count > 0 ? VISIBLE : GONE);
        }
    }

    /**
     * A dot on a tab while count is above 0.
     */
    public void setRedDot(int index, int count) {
        // Follows the same index rules as setBadgeCount; the count only decides the dot's
        // visibility.
        View tab = getChildAt(index);
        if (tab != null) {
            tab.findViewById(R.id.main_bottom_tab_dot).setVisibility(count > 0 ? VISIBLE : GONE);
        }
    }

    public interface OnTabChangeListener {
        void onTabSelected(int position);
    }

}
