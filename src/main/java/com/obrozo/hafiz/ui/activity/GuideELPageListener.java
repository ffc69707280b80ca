/*
 * Page listener for GuideELActivity's pager. It keeps the dot indicators in step with the selected
 * page and finishes the guide after a drag on the last page that does not move to another page. It
 * shares state with the activity through selectedPage and pageCount.
 */
package com.obrozo.hafiz.ui.activity;

import android.support.v4.view.ViewPager;

import com.obrozo.hafiz.modules.log.AppLogger;

class GuideELPageListener implements ViewPager.OnPageChangeListener {
    final GuideELActivity activity;

    GuideELPageListener(GuideELActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        AppLogger.info("GuideELActivity", "onPageScrollStateChanged state " + state);
        // Here pageCount holds the previous scroll state, where 1 is dragging, 2 settling and 0
        // idle. A drag that changes pages goes 1, 2, 0, so a direct 1-to-0 change while
        // selectedPage is the last index (2 with three fragments) calls finishGuide.
        if (state == 0 && activity.pageCount == 1 && activity.selectedPage == activity.fragments.size() - 1)
            activity.finishGuide();
        else
            activity.pageCount = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        AppLogger.info("GuideELActivity", "onPageSelected position " + position);
        activity.selectedPage = position;
        // dotList needs at least one child per fragment. Only the dot at the chosen position is
        // marked selected, and every other dot is cleared.
        for (int i = 0; i < activity.fragments.size(); i++) {
            if (position == i) {
                AppLogger.info("GuideELActivity", "index" + i);
                activity.dotList.getChildAt(i).setSelected(true);
            }
            else {
                AppLogger.info("GuideELActivity", "index" + i);
                activity.dotList.getChildAt(i).setSelected(false);
            }
        }
    }
}
