/*
 * Reads the trimmed text from the activity's et_email field. It sends the guardian request only if
 * isValidEmail accepts that text; otherwise it shows a format warning and sends nothing.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.obrozo.hafiz.R;

import es.dmoral.toasty.Toasty;

class EulaSubmitClickListener implements View.OnClickListener {
    final EulaUpdateMinorActivity activity;

    EulaSubmitClickListener(EulaUpdateMinorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String inEmail = this.activity.et_email.getText().toString().trim();
        if (this.activity.isValidEmail(inEmail)) {
            this.activity.sendGuardianRequest(inEmail);
            return;
        }
        Toasty.warning(this.activity, this.activity.getString(R.string.email_format_error), Toast.LENGTH_SHORT).show();
    }
}
