/*
 * Submits the key entered in DelayRegisterActivity, but only after checking for a network
 * connection and an entered key.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.NetworkUtils;

class DelayRegisterSubmitListener implements View.OnClickListener {

    final DelayRegisterActivity activity;

    DelayRegisterSubmitListener(DelayRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With no network, the click shows a toast and returns before any progress dialog appears.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            String msg = activity.getString(R.string.msg_network_unavailable);
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();

            return;
        }

        // If no key is entered, nothing happens. Otherwise the progress dialog is shown first and
        // the key text is stored in the static sStatus before it is submitted.
        if (activity.isKeyEntered()) {
            activity.progressDialog.show();
            //prepare data;
            DelayRegisterActivity.sStatus = activity.etKey.getText().toString();
            activity.submitAccount(DelayRegisterActivity.sStatus);
        }
    }
}
