/*
 * Turns numbered messages into UI feedback for DelayRegisterActivity. DelayRegisterReceiver posts
 * codes 0 to 3 and 5, and RegisterResponseCallback posts codes 6 and 7. Almost every branch first
 * closes the activity's progress dialog. It then shows a toast, moves to the login screen, or
 * hands a registered User back to the activity. Any other code falls to the default branch and is
 * ignored.
 */
package com.obrozo.hafiz.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.cloud.body.response.User;
import com.obrozo.hafiz.modules.common.NetworkUtils;

import es.dmoral.toasty.Toasty;

class DelayRegisterHandler extends Handler {
    final DelayRegisterActivity activity;
    String errorText = "";

    DelayRegisterHandler(DelayRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Cancels the dialog only when it exists and is showing, so a late or repeated
                // message skips this step and still shows its toast.
                if (!(this.activity.progressDialog == null || !this.activity.progressDialog.isShowing() || this.activity.progressDialog == null)) {
                    this.activity.progressDialog.cancel();
                }
                Toast.makeText(this.activity, R.string.ask_parent_check_email, Toast.LENGTH_LONG).show();
                return;
            case 1:
                if (!(this.activity.progressDialog == null || !this.activity.progressDialog.isShowing() || this.activity.progressDialog == null)) {
                    this.activity.progressDialog.cancel();
                }
                // msg.obj is the result key that DelayRegisterReceiver attached when it was not
                // "0"; it is shown as the toast text.
                Toast.makeText(this.activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                return;
            case 2:
                if (!(this.activity.progressDialog == null || !this.activity.progressDialog.isShowing() || this.activity.progressDialog == null)) {
                    this.activity.progressDialog.cancel();
                }
                Toast.makeText(this.activity, R.string.tv_reset_password_success, Toast.LENGTH_SHORT).show();
                // After a successful reset, the login screen is started and this activity is
                // finished, so pressing back does not return here.
                Intent intent = new Intent(this.activity, LoginActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
                return;
            case 3:
                // A failed reset only closes the dialog; the key carried in msg.obj is not shown.
                if (!(this.activity.progressDialog == null || !this.activity.progressDialog.isShowing() || this.activity.progressDialog == null)) {
                    this.activity.progressDialog.cancel();
                }
                return;
            case 5:
                // Acts only when the network is down and the dialog is showing. With a connection,
                // or with no visible dialog, the connectivity message is dropped and no toast
                // appears.
                if (!(NetworkUtils.isNetworkAvailable(this.activity) || this.activity.progressDialog == null || !this.activity.progressDialog.isShowing() || this.activity.progressDialog == null)) {
                    this.activity.progressDialog.cancel();
                    Toast.makeText(this.activity, this.activity.getString(R.string.msg_network_unavailable), Toast.LENGTH_SHORT).show();
                }
                return;
            case 6:
                if (!(this.activity.progressDialog == null || !this.activity.progressDialog.isShowing() || this.activity.progressDialog == null)) {
                    this.activity.progressDialog.cancel();
                }
                // Code 6 means the register call failed before any HTTP response arrived.
                Toasty.error(this.activity, this.activity.getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
                return;
            case 7:
                if (!(this.activity.progressDialog == null || !this.activity.progressDialog.isShowing() || this.activity.progressDialog == null)) {
                    this.activity.progressDialog.cancel();
                }
                Object obj = msg.obj;
                // Retrofit gives a null body for an unsuccessful HTTP status, and instanceof is
                // false for null, so that case gets the server-error toast.
                if (obj instanceof User) {
                    this.activity.handleRegisterResult((User) msg.obj);
                    return;
                } else {
                    Toasty.error(this.activity, this.activity.getString(R.string.msg_server_error), Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                return;
        }
    }
}
