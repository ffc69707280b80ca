/*
 * Steps through the journal list on main-thread messages: what 1 moves to the next record and what
 * 0 to the previous one, each time updating recordName and reloading the report for that record's
 * start and end time; other codes are ignored.
 */
package com.obrozo.hafiz.ui.activity;

import android.os.Handler;
import android.os.Message;


class JournalNavHandler extends Handler {

    final ReportActivity activity;

    JournalNavHandler(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // Navigation works only after LoadJournalTask has set fromSearch and outside
                // viewReport mode; e.g. with 3 records and pendingCount 1, one message moves to 2
                // and a further one stops because 2 < 2 fails.
                if (activity.fromSearch && !activity.viewReport && activity.pendingCount < activity.journalDataList.size() - 1) {
                    activity.pendingCount++;
                    activity.recordName = activity.journalDataList.get(activity.pendingCount).getName();
                    activity.loadReport(activity.journalDataList.get(activity.pendingCount).getStart_time(), activity.journalDataList.get(activity.pendingCount).getEnd_time());
                }
                return;
            case 0:
                // The lower bound keeps pendingCount from going below 0, and a -1 left by a failed
                // lookup is never decremented.
                if (activity.fromSearch && !activity.viewReport && activity.pendingCount > 0) {
                    activity.pendingCount--;
                    activity.recordName = activity.journalDataList.get(activity.pendingCount).getName();
                    activity.loadReport(activity.journalDataList.get(activity.pendingCount).getStart_time(), activity.journalDataList.get(activity.pendingCount).getEnd_time());
                    return;
                }
                return;
            default:
                return;
        }
    }
}
