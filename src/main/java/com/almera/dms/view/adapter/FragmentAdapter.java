/*
 * Serves a ViewPager from a fragment list, where each page is the fragment added at that index, in
 * the order of addFragment calls.
 */
package com.almera.dms.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        // Appending changes getCount, and a pager already attached learns of that only through
        // notifyDataSetChanged.
        fragments.add(fragment);
    }

    /**
     * Returns the backing list itself, so changes made through it change the pages.
     */
    public List<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
