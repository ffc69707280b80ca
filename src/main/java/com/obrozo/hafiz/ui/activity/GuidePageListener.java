/*
 * Page listener for GuideActivity. It moves the dot indicator with the selected page and finishes
 * the guide after a drag on the last page that does not change pages. It writes the selected
 * position to the activity's pageCount and the previous scroll state to currentPage.
 */
package com.obrozo.hafiz.ui.activity;

import android.support.v4.view.ViewPager;

import com.obrozo.hafiz.modules.log.AppLogger;

class GuidePageListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        AppLogger.info("GuideActivity", "onPageScrollStateChanged state " + state);
        // currentPage holds the prior scroll state (1 dragging, 0 idle). Going straight from 1 to
        // 0 with no settling step while pageCount is the last index (3 for four pages) calls
        // finishGuide.
        if (state == 0 && activity.currentPage == 1 && activity.pageCount == activity.pages.size() - 1)
            activity.finishGuide();
        else
            activity.currentPage = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        AppLogger.info("GuideActivity", "onPageSelected position " + position);
        activity.pageCount = position;
        // The loop runs over pages, so dotList must have at least as many children as there are
        // pages.
        for (int i = 0; i < activity.pages.size(); i++) {
            if (position == i) {
                AppLogger.info("GuideActivity", "index" + i);
                activity.dotList.getChildAt(i).setSelected(true);
            }
            else {
                AppLogger.info("GuideActivity", "index" + i);
                activity.dotList.getChildAt(i).setSelected(false);
            }
        }
    }
}
