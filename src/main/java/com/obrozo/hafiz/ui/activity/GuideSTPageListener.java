/*
 * Page listener for GuideSTActivity's pager. It keeps the dot indicators matched to the selected
 * page, records the selected position in selectedPage and records the latest scroll state in
 * pageCount.
 */
package com.obrozo.hafiz.ui.activity;

import android.support.v4.view.ViewPager;

import com.obrozo.hafiz.modules.log.AppLogger;

class GuideSTPageListener implements ViewPager.OnPageChangeListener {
    final GuideSTActivity activity;

    GuideSTPageListener(GuideSTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        AppLogger.info("GuideSTActivity", "onPageScrollStateChanged state " + state);
        // The update is skipped only when the state moves from 1 (dragging) straight to 0 (idle)
        // while selectedPage is the last index, for example 1 with two fragments. In that case
        // pageCount keeps the value 1.
        if (state != 0 || activity.pageCount != 1 || activity.selectedPage != activity.fragments.size() - 1)
            activity.pageCount = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        AppLogger.info("GuideSTActivity", "onPageSelected position " + position);
        activity.selectedPage = position;
        // dotList needs a child for each fragment. The dot at the selected position is set
        // selected and all the others are cleared.
        for (int i = 0; i < activity.fragments.size(); i++) {
            if (position == i) {
                AppLogger.info("GuideSTActivity", "index" + i);
                activity.dotList.getChildAt(i).setSelected(true);
            }
            else {
                AppLogger.info("GuideSTActivity", "index" + i);
                activity.dotList.getChildAt(i).setSelected(false);
            }
        }
    }
}
