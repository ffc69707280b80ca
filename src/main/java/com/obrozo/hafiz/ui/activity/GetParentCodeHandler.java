/*
 * Turns numbered messages into UI work on GetParentCodeActivity. Almost every branch first closes
 * the progress dialog. It then shows a toast, moves to the login screen, stores the kid's
 * registration info and shows the second page (code 0), or hands a returned User to
 * onRegisterResponse (code 7). GetParentCodeReceiver posts codes 0 to 3 and 5, and the request
 * callbacks post 0, 1, 6 and 7; any other code is ignored.
 */
package com.obrozo.hafiz.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.cloud.body.request.KidRegisterInfo;
import com.obrozo.hafiz.modules.cloud.body.response.User;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.PreferenceStore;

import es.dmoral.toasty.Toasty;

class GetParentCodeHandler extends Handler {
    final GetParentCodeActivity activity;
    String errorText = "";

    GetParentCodeHandler(GetParentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Cancels only an existing, showing dialog, so a late or repeated message skips
                // this step.
                if (!(this.activity.progressDialog == null || !this.activity.progressDialog.isShowing() || this.activity.progressDialog == null)) {
                    this.activity.progressDialog.cancel();
                }
                Toast.makeText(this.activity, this.activity.getString(R.string.ask_parent_check_email), Toast.LENGTH_LONG).show();
                // pageTwoShown is static, and it is set together with the stored info before
                // updatePageVisibility runs.
                GetParentCodeActivity.pageTwoShown = true;
                // The saved JSON pairs userAccount with the email the send-email click kept in
                // cachedEmail, stored under KID_REGISTER_INFO, the key FinishOnDialogClickListener
                // clears.
                KidRegisterInfo kidRegisterInfo = new KidRegisterInfo();
                kidRegisterInfo.setKidAccount(this.activity.userAccount);
                kidRegisterInfo.setParent_email(GetParentCodeActivity.cachedEmail);
                Log.d(GetParentCodeActivity.TAG, "KID_REGISTER_INFO: " + this.activity.gson.toJson(kidRegisterInfo));
                PreferenceStore.putString("KID_REGISTER_INFO", this.activity.gson.toJson(kidRegisterInfo));
                this.activity.updatePageVisibility();
                return;
            case 1:
                if (!(this.activity.progressDialog == null || !this.activity.progressDialog.isShowing() || this.activity.progressDialog == null)) {
                    this.activity.progressDialog.cancel();
                }
                // msg.obj carries either a GuardianRes server message or a broadcast result key.
                Toast.makeText(this.activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                return;
            case 2:
                if (!(this.activity.progressDialog == null || !this.activity.progressDialog.isShowing() || this.activity.progressDialog == null)) {
                    this.activity.progressDialog.cancel();
                }
                Toast.makeText(this.activity, R.string.tv_reset_password_success, Toast.LENGTH_SHORT).show();
                // A successful reset opens the login screen and finishes this activity, so
                // pressing back does not return here.
                this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                this.activity.finish();
                return;
            case 3:
                if (!(this.activity.progressDialog == null || !this.activity.progressDialog.isShowing() || this.activity.progressDialog == null)) {
                    this.activity.progressDialog.cancel();
                }
                return;
            case 5:
                // Acts only when the network is down and the dialog is showing; otherwise the
                // connectivity message is dropped and no toast appears.
                if (!(NetworkUtils.isNetworkAvailable(this.activity) || this.activity.progressDialog == null || !this.activity.progressDialog.isShowing() || this.activity.progressDialog == null)) {
                    this.activity.progressDialog.cancel();
                    Toast.makeText(this.activity, this.activity.getString(R.string.msg_network_unavailable), Toast.LENGTH_SHORT).show();
                }
                return;
            case 6:
                if (!(this.activity.progressDialog == null || !this.activity.progressDialog.isShowing() || this.activity.progressDialog == null)) {
                    this.activity.progressDialog.cancel();
                }
                Toasty.error(this.activity, this.activity.getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
                return;
            case 7:
                if (!(this.activity.progressDialog == null || !this.activity.progressDialog.isShowing() || this.activity.progressDialog == null)) {
                    this.activity.progressDialog.cancel();
                }
                Object obj = msg.obj;
                // A null body, which Retrofit gives for an unsuccessful HTTP status, fails
                // instanceof and gets the server-error toast.
                if (obj instanceof User) {
                    this.activity.onRegisterResponse((User) msg.obj);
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
