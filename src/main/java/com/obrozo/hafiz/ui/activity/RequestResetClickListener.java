/*
 * Starts a reset-email request when the network is up and the email format check passes, showing
 * the loading dialog until a presenter message closes it.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.NetworkUtils;

class RequestResetClickListener implements View.OnClickListener {

    final ResetPasswordActivity activity;

    RequestResetClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, activity.getString(R.string.msg_network_unavailable), Toast.LENGTH_SHORT).show();
        } else if (activity.checkEmailFormat()) {
            activity.loadingDialog.show();
            // The trimmed email is kept in the static savedKey, which ResetSubmitClickListener
            // later sends with the new password.
            ResetPasswordActivity.savedKey = activity.etEmail.getText().toString().trim();
            activity.requestResetEmail(ResetPasswordActivity.savedKey);
        }
    }
}
