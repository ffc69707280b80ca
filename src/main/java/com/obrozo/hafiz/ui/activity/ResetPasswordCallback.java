/*
 * Turns the server's reply to a new-password submission into a presenter message: what 2 when the
 * parsed state is 200 and what 3 carrying the server message otherwise. An empty or unparsable
 * body or a failed call sends what 1 with the network error text, the same code the reset-email
 * request uses.
 */
package com.obrozo.hafiz.ui.activity;

import android.os.Message;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.cloud.body.response.PWRes;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ResetPasswordCallback implements Callback {

    final ResetPasswordActivity activity;

    ResetPasswordCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Read outside the try, so an IOException from the body propagates out of onResponse
        // instead of producing a message.
        String resSrc = response.body().string();
        PWRes pwRes;
        try {
            // Parse errors close the loading dialog with the network error (what 1).
            pwRes = activity.gson.fromJson(resSrc, PWRes.class);
            if (pwRes == null) {
                activity.presenter.sendMessage(activity.presenter.obtainMessage(1, activity.getString(R.string.msg_network_error)));
                return;
            }
            Message msg = activity.presenter.obtainMessage();
            // ResetPasswordHandler opens the login screen on what 2 and shows the message, or a
            // generic text, on what 3.
            if (pwRes.getState() == 200) {
                msg.what = 2;
            } else {
                msg.what = 3;
                msg.obj = pwRes.getMessage();
            }
            activity.presenter.sendMessage(msg);
        } catch (Exception e) {
            // unparsable responses are reported as a network error
            activity.presenter.sendMessage(activity.presenter.obtainMessage(1, activity.getString(R.string.msg_network_error)));
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A transport failure closes the loading dialog with the network error (what 1).
        Message msg = activity.presenter.obtainMessage(1, activity.getString(R.string.msg_network_error));
        activity.presenter.sendMessage(msg);
    }
}
