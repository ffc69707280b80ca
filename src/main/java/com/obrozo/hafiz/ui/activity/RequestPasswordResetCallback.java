/*
 * Turns the server's reply to a reset-email request into a presenter message: what 0 when the
 * parsed state is 200, what 1 with the server message otherwise, and what 1 with the network error
 * text when the body is empty, unparsable or the call fails. OkHttp runs these callbacks off the
 * main thread, so posting to the presenter is how the result reaches the UI.
 */
package com.obrozo.hafiz.ui.activity;

import android.os.Message;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.cloud.body.response.PWRes;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class RequestPasswordResetCallback implements Callback {

    final ResetPasswordActivity activity;

    RequestPasswordResetCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read before the try block, so an IOException here leaves onResponse instead
        // of becoming a message.
        String resSrc = response.body().string();
        PWRes pwRes;
        try {
            pwRes = activity.gson.fromJson(resSrc, PWRes.class);
            // Gson returns null for an empty body, which is treated as a network error.
            if (pwRes == null) {
                activity.presenter.sendMessage(activity.presenter.obtainMessage(1, activity.getString(R.string.msg_network_error)));
                return;
            }
            Message msg = activity.presenter.obtainMessage();
            if (pwRes.getState() == 200) {
                msg.what = 0;
            } else {
                msg.what = 1;
                msg.obj = pwRes.getMessage();
            }
            activity.presenter.sendMessage(msg);
        } catch (Exception e) {
            // unparsable responses close the loading dialog with the network error (what 1)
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
