package com.obrozo.hafiz.ui.activity;

import android.support.design.widget.bz;
import android.support.design.widget.ce;

/**
 * Tab listener whose callbacks are all empty, so tab changes have no effect here.
 */
class ReportTabListener implements bz {
    final STReportActivity activity;

    ReportTabListener(STReportActivity activity) {
        this.activity=activity;
    }

    @Override
    public void a(ce tab) {

    }

    @Override
    public void b(ce tab) {

    }

    @Override
    public void c(ce tab) {

    }
}
