/*
 * Closes EulaUpdateMinorActivity's progress dialog and reports the result of the guardian email
 * update. Code 0 shows a success toast and finishes the activity. Code 1 shows a failure toast and
 * leaves the screen open for another try; other codes are ignored.
 */
package com.obrozo.hafiz.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obrozo.hafiz.R;

import es.dmoral.toasty.Toasty;

class EulaUpdateHandler extends Handler {
    final EulaUpdateMinorActivity activity;

    EulaUpdateHandler(EulaUpdateMinorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // The dialog is cancelled only when it exists and is showing.
                if (!(this.activity.progressDialog == null || !this.activity.progressDialog.isShowing() || this.activity.progressDialog == null)) {
                    this.activity.progressDialog.cancel();
                }
                Toasty.info(this.activity, this.activity.getString(R.string.email_update_successful), Toast.LENGTH_SHORT).show();
                this.activity.finish();
                return;
            case 1:
                if (!(this.activity.progressDialog == null || !this.activity.progressDialog.isShowing() || this.activity.progressDialog == null)) {
                    this.activity.progressDialog.cancel();
                }
                Toasty.info(this.activity, this.activity.getString(R.string.email_update_failed), Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
