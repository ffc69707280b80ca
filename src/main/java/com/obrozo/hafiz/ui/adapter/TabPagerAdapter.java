/*
 * Backs a tabbed ViewPager with a fixed list of fragments and a parallel list of tab titles,
 * matched by position.
 */
package com.obrozo.hafiz.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public TabPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored fragment instance itself rather than creating a new one.
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list yields no pages. The titles list must have an entry for every
        // fragment index, since getPageTitle indexes it directly.
        return this.fragments == null ? 0 : this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) this.titles.get(position);
    }
}
