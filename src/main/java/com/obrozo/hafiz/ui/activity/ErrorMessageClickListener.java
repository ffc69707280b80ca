/*
 * Dialog click callback that passes the message it was built with to
 * StudyTrainerActivity.showError, whichever button was pressed.
 */
package com.obrozo.hafiz.ui.activity;

import android.content.DialogInterface;

class ErrorMessageClickListener implements DialogInterface.OnClickListener {
    final StudyTrainerActivity activity;
    final String message;

    ErrorMessageClickListener(StudyTrainerActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showError(message);
    }
}
