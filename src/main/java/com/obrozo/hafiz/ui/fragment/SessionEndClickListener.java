/*
 * Confirm button of the session-end dialog. It stores the dialog's finish percent through
 * SessionState.setMaxMinutes and closes the dialog. It then opens the report activity with the
 * countdown task's timestamps, efficiency and duration, and finally clears SessionState.task.
 */
package com.obrozo.hafiz.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.obrozo.hafiz.core.event.CountdownTask;
import com.obrozo.hafiz.modules.stats.SessionState;
import com.obrozo.hafiz.ui.activity.STReportActivity;
import com.obrozo.hafiz.ui.widget.SessionEndDialog;

class SessionEndClickListener implements View.OnClickListener {
  final HomeFragment fragment;
  final SessionEndDialog dialog;
  final CountdownTask task;

  SessionEndClickListener(HomeFragment homeFragment, SessionEndDialog sessionEndDialog, CountdownTask countdownTask) {
    fragment = homeFragment;
    dialog = sessionEndDialog;
    task = countdownTask;
  }

  @Override
  public void onClick(View p1) {

    SessionState.setMaxMinutes(dialog.getFinishPercent());
    dialog.dismiss();

    // The report screen must read these same string keys. From here FROM_MEASURE_FLAG is always
    // true and RECORD_NAME_EXTRA is always empty.
    Intent i = new Intent(fragment.hostContext, STReportActivity.class);
    i.putExtra("START_TIMESTAMP_EXTRA", task.startTimestamp);
    i.putExtra("END_TIMESTAMP_EXTRA", task.endTimestamp);
    i.putExtra("FROM_MEASURE_FLAG", true);
    i.putExtra("RECORD_NAME_EXTRA", "");
    i.putExtra("RECORD_EFF_EXTRA", task.efficiency);
    i.putExtra("DURATION_OF_RECORD", task.duration);
    fragment.startActivity(i);

    // Cleared only after the task's fields have been copied into the intent above, since they are
    // read from the task.
    SessionState.task = null;
  }
}
