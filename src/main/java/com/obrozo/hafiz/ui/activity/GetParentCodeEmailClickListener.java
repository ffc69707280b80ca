/*
 * Handles the send-email click on GetParentCodeActivity. It checks connectivity first, then
 * validateEmailField. Only when both pass does it show the progress dialog, keep the trimmed email
 * in the static cachedEmail, and send the guardian request with it.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.NetworkUtils;

import es.dmoral.toasty.Toasty;

class GetParentCodeEmailClickListener implements View.OnClickListener {
    final GetParentCodeActivity activity;

    GetParentCodeEmailClickListener(GetParentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(this.activity)) {
            Toast.makeText(this.activity, this.activity.getString(R.string.msg_network_unavailable), Toast.LENGTH_SHORT).show();
        } else if (this.activity.validateEmailField()) {
            this.activity.progressDialog.show();
            GetParentCodeActivity.cachedEmail = this.activity.etEmail.getText().toString().trim();
            this.activity.sendGuardianRequest(GetParentCodeActivity.cachedEmail);
        } else {
            Toasty.warning(this.activity, this.activity.getString(R.string.email_format_error), Toast.LENGTH_SHORT).show();
        }
    }
}
