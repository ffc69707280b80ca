/*
 * Opens a report screen for a tapped JournalAdapter row and chooses the screen by the entry's
 * study_mod. A value of 0 goes to ReportActivity with start time, end time and name. Any other
 * value goes to STReportActivity with those extras plus duration and efficiency.
 */
package com.obrozo.hafiz.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.obrozo.hafiz.ui.activity.ReportActivity;
import com.obrozo.hafiz.ui.activity.STReportActivity;

class ReportClickListener implements View.OnClickListener {
    final JournalAdapter adapter;
    final int position;

    ReportClickListener(JournalAdapter journalAdapter, int i) {
        this.adapter = journalAdapter;
        this.position = i;
    }

    public void onClick(View view) {
        Intent intent;
        // Rows are read at position - 1, so adapter position 1 maps to journals index 0. Position
        // 0 must never be given this listener, or the lookup would ask for index -1.
        if (this.adapter.journals.get(this.position - 1).getStudy_mod() == 0) {
            intent = new Intent(this.adapter.context, ReportActivity.class);
            intent.putExtra("START_TIMESTAMP_EXTRA", this.adapter.journals.get(this.position - 1).getStart_time());
            intent.putExtra("END_TIMESTAMP_EXTRA", this.adapter.journals.get(this.position - 1).getEnd_time());
            intent.putExtra("RECORD_NAME_EXTRA", this.adapter.journals.get(this.position - 1).getName());
            this.adapter.context.startActivity(intent);
            // Returning here keeps the STReportActivity launch below from also running.
            return;
        }
        intent = new Intent(this.adapter.context, STReportActivity.class);
        intent.putExtra("START_TIMESTAMP_EXTRA", this.adapter.journals.get(this.position - 1).getStart_time());
        intent.putExtra("END_TIMESTAMP_EXTRA", this.adapter.journals.get(this.position - 1).getEnd_time());
        intent.putExtra("RECORD_NAME_EXTRA", this.adapter.journals.get(this.position - 1).getName());
        intent.putExtra("DURATION_OF_RECORD", this.adapter.journals.get(this.position - 1).getDuration_time());
        intent.putExtra("RECORD_EFF_EXTRA", this.adapter.journals.get(this.position - 1).getEfficiency());
        this.adapter.context.startActivity(intent);
    }
}
