/*
 * Gates app startup. The activity finishes if it was only brought to the front, and it stops
 * behind a non-cancelable dialog when there is no network. Otherwise it starts LicenseFetchTask on
 * a new thread and, if Google Play Services is usable, posts BootLaunchTask after 2000 ms on the
 * shared handler, which onDestroy clears.
 */
package com.obrozo.hafiz.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.NetworkUtils;

public class TBootActivity extends Activity {

    static final String TAG = "TBootActivity";

    private Handler handler = new Handler();
    com.google.gson.Gson gson = new com.google.gson.Gson();
    okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");

    /**
     * Built at field initialization with this activity, and started on a new thread in onCreate
     * once the network check passes.
     */
    private Runnable startRunnable = new LicenseFetchTask(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boot_t);
        ButterKnife.bind(this);

        //avoid relaunch main activity when don't leave
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        //check network
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // Back presses and outside taps cannot dismiss this dialog, so the OK button with
            // BootExitDialogCallback is its only exit. Returning here skips the license thread and
            // the Play Services check.
            new MaterialDialog.Builder(this)
                    .content(R.string.st_no_net)
                    .positiveText(R.string.ok)
                    .onPositive(new BootExitDialogCallback(this))
                    .cancelable(false)
                    .show();
            return;
        }

        new Thread(startRunnable).start();

        if (checkPlayServices()) {
            handler.postDelayed(new BootLaunchTask(this), 2000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so a posted BootLaunchTask does
        // not run after destroy.
        handler.removeCallbacksAndMessages(null);
    }



    /**
     * Checks whether Google Play Services is usable on this device. If it is not,
     * shows an error dialog and returns false.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // 0 is ConnectionResult.SUCCESS; any other code leads to a dialog and a false return.
        if (resultCode != 0) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                handler.removeCallbacksAndMessages(null);
                // 9000 is the request code for any resolution this dialog starts, and
                // BootDismissListener handles the dialog's dismissal.
                Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(resultCode,
                        this,
                        9000);
                errorDialog.setOnDismissListener(new BootDismissListener(this));
                errorDialog.show();

            } else {
                Log.i(TAG, "This device is not supported");
                handler.removeCallbacksAndMessages(null);

                new MaterialDialog.Builder(this)
                        .content(R.string.not_support_google_service)
                        .positiveText(R.string.ok)
                        .onPositive(new BootDialogFinishListener(this))
                        .cancelable(false)
                        .show();

            }
            return false;
        }
        Log.i(TAG, "This device is supported");
        return true;
    }

}
