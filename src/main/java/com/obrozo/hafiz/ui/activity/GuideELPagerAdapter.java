/*
 * Pager adapter that serves GuideELActivity's guide fragments by position from the list given to
 * the constructor. getCount treats a null list as zero pages, while getItem expects a non-null
 * list and a valid index.
 */
package com.obrozo.hafiz.ui.activity;

import android.app.Fragment;
import android.app.FragmentManager;

import com.obrozo.hafiz.ui.adapter.FragmentStatePagerBase;

import java.util.ArrayList;

class GuideELPagerAdapter extends FragmentStatePagerBase {
    final GuideELActivity activity;
    ArrayList<Fragment> fragments;

    public GuideELPagerAdapter(GuideELActivity activity, FragmentManager fm, ArrayList fragments) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
