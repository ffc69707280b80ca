/*
 * Runs the password reset screen's reactions on the main thread, keyed by message code from the
 * network callbacks and ResetResultReceiver. Codes 0 to 3 first close the loading dialog if it is
 * showing, then: 0 shows success and switches to the second page, 1 shows the text in msg.obj, 2
 * confirms the new password and replaces this screen with the login screen, 3 shows the error.
 * Code 5 follows a connectivity change.
 */
package com.obrozo.hafiz.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.NetworkUtils;

class ResetPasswordHandler extends Handler {

    final ResetPasswordActivity activity;
    String pendingText = "";

    ResetPasswordHandler(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.cancel();
                }
                Toast.makeText(activity, R.string.tv_request_reset_password_success, Toast.LENGTH_LONG).show();
                // The static pageTwoShown also tells BackClickListener to return to page one
                // rather than finish.
                ResetPasswordActivity.pageTwoShown = true;
                activity.updatePageVisibility();
                return;
            case 1:
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.cancel();
                }
                // msg.obj is cast to String, so senders of code 1 must put a String there.
                Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                return;
            case 2:
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.cancel();
                }
                Toast.makeText(activity, R.string.tv_reset_password_success, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                // finish removes the reset screen, so back from the login screen does not return
                // to it.
                activity.finish();
                return;
            case 3:
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.cancel();
                }
                // Only the "Invalid secret" reply is shown as is, matched case-insensitively;
                // other errors, and a missing msg.obj, show a generic invalid-code text.
                if (msg.obj != null && "Invalid secret".toLowerCase().equals(msg.obj.toString().toLowerCase())) {
                    Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, R.string.invalid_code, Toast.LENGTH_SHORT).show();
                }
                return;
            case 5:
                // The dialog is closed only when the network is gone while the loading dialog is
                // showing; a connection that comes back does nothing.
                if (!NetworkUtils.isNetworkAvailable(activity) && activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.cancel();
                    Toast.makeText(activity, activity.getString(R.string.msg_network_unavailable), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
