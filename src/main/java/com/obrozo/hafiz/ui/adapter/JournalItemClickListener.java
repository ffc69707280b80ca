/*
 * Opens ReportActivity for the tapped row of JournalAdapter2. The intent carries that entry's
 * start time, end time and name, plus the adapter's entire list serialized to JSON with the
 * adapter's own Gson instance.
 */
package com.obrozo.hafiz.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.obrozo.hafiz.ui.activity.ReportActivity;

class JournalItemClickListener implements View.OnClickListener {
    final JournalAdapter2 adapter;
    final int position;

    JournalItemClickListener(JournalAdapter2 journalAdapter2, int i) {
        this.adapter = journalAdapter2;
        this.position = i;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, ReportActivity.class);
        // The position was captured at bind time, so it indexes the adapter's list as it stands
        // when the row is tapped.
        intent.putExtra("START_TIMESTAMP_EXTRA", this.adapter.items.get(this.position).getStart_time());
        intent.putExtra("END_TIMESTAMP_EXTRA", this.adapter.items.get(this.position).getEnd_time());
        intent.putExtra("RECORD_NAME_EXTRA", this.adapter.items.get(this.position).getName());
        intent.putExtra("SEARCH_DATA_EXTRA", this.adapter.gson.toJson(this.adapter.items));
        this.adapter.context.startActivity(intent);
    }
}
