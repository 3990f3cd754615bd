/*
 * Supplies a fixed list of fragments and their tab titles to a ViewPager by position; only the
 * fragment on screen is moved to the resumed state.
 */
package com.data.yjh.tools;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * The lists are kept by reference, not copied; titles needs an entry at every index that
     * fragments has, or getPageTitle fails for that position.
     */
    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.isEmpty() ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.isEmpty() ? null : fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.isEmpty() ? "" : titles.get(position);
    }
}
