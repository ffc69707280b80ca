/*
 * Listens for tab changes on a TabLayout but does nothing on select, unselect or reselect, so tab
 * events have no effect through this listener.
 */
package com.obrozo.hafiz.ui.activity;

import android.support.design.widget.TabLayout;

class ReportTabListener implements TabLayout.OnTabSelectedListener {
    final STReportActivity activity;

    ReportTabListener(STReportActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
