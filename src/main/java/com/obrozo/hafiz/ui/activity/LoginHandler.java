/*
 * Processes LoginActivity's network results on the thread of the Looper this handler was bound to
 * when it was constructed. Retrofit callbacks send a message whose what value selects the step: 1
 * for any failed call, 2 for the login User, and 3 to 6 for calibration, record, sprint and
 * environment data. Each data case checks the payload's type. A match goes to the matching handle
 * method on the activity, while a null or wrong payload shows a server-error toast.
 */
package com.obrozo.hafiz.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.cloud.body.response.CalDataRes;
import com.obrozo.hafiz.modules.cloud.body.response.EnvDataRes;
import com.obrozo.hafiz.modules.cloud.body.response.RecordDataRes;
import com.obrozo.hafiz.modules.cloud.body.response.SprintDataRes;
import com.obrozo.hafiz.modules.cloud.body.response.User;
import com.obrozo.hafiz.modules.common.UserSession;

import es.dmoral.toasty.Toasty;

class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A what value outside 1 to 6 matches no case and is ignored.
        switch (msg.what) {
            // Both progress dialogs are dismissed, whichever is showing, and the session is
            // cleared before the network-error toast.
            case 1:
                this.activity.dismissLoginDialog();
                this.activity.dismissSyncDialog();
                UserSession.clearSession();
                Toasty.error(
                        this.activity,
                        this.activity.getString(R.string.msg_network_error),
                        Toast.LENGTH_SHORT
                ).show();
                break;
            case 2:
                this.activity.dismissLoginDialog();
                // The login dialog closes first in both branches. A non-User payload, including
                // null from a failed HTTP status, shows a server error but, unlike cases 3 to 6,
                // leaves the session in place.
                if (msg.obj instanceof User) {
                    User user = (User) msg.obj;
                    this.activity.handleLoginResponse(user);
                } else {
                    Toasty.error(
                            this.activity,
                            this.activity.getString(R.string.msg_server_error),
                            Toast.LENGTH_SHORT
                    ).show();
                }
                break;
            case 3:
                // On success this branch leaves the sync dialog open, and handleCalResponse takes
                // over. On failure the sync dialog closes and the session is cleared, the same
                // pattern cases 4, 5 and 6 repeat.
                if (msg.obj instanceof CalDataRes) {
                    CalDataRes calDataRes = (CalDataRes) msg.obj;
                    this.activity.handleCalResponse(calDataRes);
                } else {
                    this.activity.dismissSyncDialog();
                    UserSession.clearSession();
                    Toasty.error(
                            this.activity,
                            this.activity.getString(R.string.msg_server_error),
                            Toast.LENGTH_SHORT
                    ).show();
                }
                break;
            case 4:
                // Same check as case 3, here for RecordDataRes; because instanceof is false for
                // null, an empty body also takes the error branch.
                if (msg.obj instanceof RecordDataRes) {
                    RecordDataRes res = (RecordDataRes) msg.obj;
                    this.activity.handleRecordResponse(res);
                } else {
                    this.activity.dismissSyncDialog();
                    UserSession.clearSession();
                    Toasty.error(
                            this.activity,
                            this.activity.getString(R.string.msg_server_error),
                            Toast.LENGTH_SHORT
                    ).show();
                }
                break;
            case 5:
                if (msg.obj instanceof SprintDataRes) {
                    SprintDataRes res = (SprintDataRes) msg.obj;
                    this.activity.handleSprintResponse(res);
                } else {
                    this.activity.dismissSyncDialog();
                    UserSession.clearSession();
                    Toasty.error(
                            this.activity,
                            this.activity.getString(R.string.msg_server_error),
                            Toast.LENGTH_SHORT
                    ).show();
                }
                break;
            case 6:
                if (msg.obj instanceof EnvDataRes) {
                    EnvDataRes res = (EnvDataRes) msg.obj;
                    this.activity.handleEnvResponse(res);
                } else {
                    this.activity.dismissSyncDialog();
                    UserSession.clearSession();
                    Toasty.error(
                            this.activity,
                            this.activity.getString(R.string.msg_server_error),
                            Toast.LENGTH_SHORT
                    ).show();
                }
                break;
        }
    }
}
