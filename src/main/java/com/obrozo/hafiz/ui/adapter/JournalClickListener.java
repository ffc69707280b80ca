/*
 * Opens ReportActivity for the summary row, passing the journals' earliest start, latest end and
 * the summary date text as extras.
 */
package com.obrozo.hafiz.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.obrozo.hafiz.ui.activity.ReportActivity;

class JournalClickListener implements View.OnClickListener{
    final JournalAdapter adapter;
    final String record_date;
    JournalClickListener(final JournalAdapter adapter,String record_date){
        this.adapter = adapter;
        this.record_date = record_date;
    }
    @Override
    public void onClick(View v) {
        Intent   goReport= new Intent(adapter.context,ReportActivity.class);
        // Both bounds are taken over all records at click time, not when the row was bound.
        goReport.putExtra("START_TIMESTAMP_EXTRA", adapter.getEarliestStart());
        goReport.putExtra("END_TIMESTAMP_EXTRA", adapter.getLatestEnd());
        goReport.putExtra("RECORD_SUMMARY_DATE", record_date);
        adapter.context.startActivity(goReport);
    }
}
