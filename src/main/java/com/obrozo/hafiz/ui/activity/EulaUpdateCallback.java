/*
 * OkHttp callback for the guardian email request of EulaUpdateMinorActivity. It parses the reply
 * as GuardianRes and posts code 0 for state 200, or code 1 for anything else, to the activity's
 * handler. OkHttp runs these methods off the UI thread, so the UI work is left to that handler.
 */
package com.obrozo.hafiz.ui.activity;

import android.os.Message;
import android.util.Log;

import com.obrozo.hafiz.modules.cloud.body.response.GuardianRes;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class EulaUpdateCallback implements Callback {
    final EulaUpdateMinorActivity activity;

    EulaUpdateCallback(EulaUpdateMinorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Message msg = this.activity.handler.obtainMessage();
        msg.what = 1;
        this.activity.handler.sendMessage(msg);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body and runs before the try block, so a read error leaves this
        // method without posting any message.
        String responseString = response.body().string();
        Log.d("EulaUpdateMinorActivity", "request code result: " + responseString);
        try {
            GuardianRes guardianRes = this.activity.gson.fromJson(responseString, GuardianRes.class);
            // A null parse result or any parse exception is reported as a failure (what 1).
            if (guardianRes == null) {
                this.activity.handler.sendEmptyMessage(1);
            } else {
                Message msg = this.activity.handler.obtainMessage();
                // Only state 200 counts as success; for example, a reply with state 400 posts code
                // 1 with its server message in obj.
                if (guardianRes.getState() == 200) {
                    msg.what = 0;
                } else {
                    msg.what = 1;
                    msg.obj = guardianRes.getMessage();
                }
                this.activity.handler.sendMessage(msg);
            }
        } catch (Exception exception) {
            this.activity.handler.sendEmptyMessage(1);
        }
    }
}
