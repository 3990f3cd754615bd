/*
 * Supplies a fixed list of fragments and page titles to a ViewPager, resuming only the fragment on
 * the current page.
 */
package com.zaltatia.libs.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * The given lists replace the empty defaults as they are, so the titles list must either be
     * empty or have an entry at every fragment position.
     */
    public ViewPagerAdapter(FragmentManager fm,List<Fragment> fragments,List<String> titles) {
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
        // An empty titles list gives "" for every page.
        return titles.isEmpty() ?  "" : titles.get(position);
    }
}
