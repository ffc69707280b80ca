/*
 * Keeps the page indicator dots in step with a ViewPager: when a page is selected, only the dot at
 * that index is marked selected and every other dot is cleared.
 */
package com.obrozo.hafiz.ui.activity;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.obrozo.hafiz.modules.log.AppLogger;

class ReportPageListener implements ViewPager.OnPageChangeListener {
    final STReportActivity activity;

    ReportPageListener(STReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.i(STReportActivity.TAG, "select page:" + position);
        // Loops over fragments rather than the dots, so dotList must have at least as many
        // children as there are fragments.
        for (int i = 0; i < activity.fragments.size(); i++) {
            if (position == i) {
                AppLogger.log(STReportActivity.TAG, "index" + i);
                activity.dotList.getChildAt(i).setSelected(true);
            } else {
                AppLogger.log(STReportActivity.TAG, "index" + i);
                activity.dotList.getChildAt(i).setSelected(false);
            }
        }
    }
}
