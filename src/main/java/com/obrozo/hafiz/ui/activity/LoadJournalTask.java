/*
 * Loads every journal record in the background and finds the position of the one whose timestamp
 * equals the activity's startTimestamp, so JournalNavHandler can step from there. onPreExecute
 * clears fromSearch so navigation stays off until onPostExecute sets it again.
 */
package com.obrozo.hafiz.ui.activity;

import android.os.AsyncTask;

import com.obrozo.hafiz.modules.database.calibration.AttApRecordManager;
import com.obrozo.hafiz.modules.model.JournalData;

class LoadJournalTask extends AsyncTask<Integer, Integer, Boolean> {

    final ReportActivity activity;

    LoadJournalTask(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Integer... params) {
        return loadJournals(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onLoadFinished(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.fromSearch = false;
    }


    /**
     * The probe carries only the timestamp, so the match depends on JournalData's equals; with no
     * match indexOf gives -1, from which a next message moves to index 0.
     */
    protected Boolean loadJournals(Integer... params) {

        activity.journalDataList.clear();

        activity.journalDataList = AttApRecordManager.getAllRecords(activity.contentResolver);
        JournalData journalData = new JournalData();
        journalData.setTimestamp(activity.startTimestamp);
        activity.pendingCount = activity.journalDataList.indexOf(journalData);
        return true;
    }

    protected void onLoadFinished(Boolean result) {
        super.onPostExecute(result);
        // loadJournals always returns true, so navigation is re-enabled after every load.
        if (result) {
            activity.fromSearch = true;
        }
    }

}
