/*
 * Submits the new password when the network is up and the retype, format and key checks pass,
 * encrypting the password with CryptoUtils first.
 */
package com.obrozo.hafiz.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.CryptoUtils;
import com.obrozo.hafiz.modules.common.NetworkUtils;

import java.security.GeneralSecurityException;

class ResetSubmitClickListener implements View.OnClickListener {

    final ResetPasswordActivity activity;

    ResetSubmitClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, activity.getString(R.string.msg_network_unavailable), Toast.LENGTH_SHORT).show();
        } else if (activity.checkRetypePassword() && activity.checkNewPasswordFormat() && activity.checkKeyFilled()) {
            activity.loadingDialog.show();
            ResetPasswordActivity.savedEmail = activity.etKey.getText().toString();
            String pw = activity.etNewPassword.getText().toString().trim();
            // An empty password skips encryption and leaves savedPassword holding whatever it held
            // before.
            if (!TextUtils.isEmpty(pw)) {
                try {
                    pw = CryptoUtils.encrypt("REPLACE_WITH_KEY", pw);
                    ResetPasswordActivity.savedPassword = pw;
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, R.string.pw_encryption_error, Toast.LENGTH_SHORT).show();
                    // On an encryption error the request is not sent.
                    return;
                }
            }
            // savedKey holds the email stored by RequestResetClickListener, while savedEmail was
            // just taken from the key field.
            activity.submitNewPassword(ResetPasswordActivity.savedKey, ResetPasswordActivity.savedPassword, ResetPasswordActivity.savedEmail);
        }
    }
}
