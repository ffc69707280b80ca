package com.obrozo.hafiz.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.al;
import android.support.v4.app.bc;

import java.util.List;

/**
 * Pager adapter whose pages and tab titles come from two parallel lists indexed by position.
 */
public class TabPagerAdapter extends bc {
    private List<Fragment> fragments;
    private List<String> titles;

    public TabPagerAdapter(al fragmentManager, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment a(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public int b() {
        // A null fragment list counts as no pages. The titles list must be at least as long as the
        // fragment list.
        return this.fragments == null ? 0 : this.fragments.size();
    }

    @Override
    public CharSequence b(int position) {
        return (CharSequence) this.titles.get(position);
    }
}
