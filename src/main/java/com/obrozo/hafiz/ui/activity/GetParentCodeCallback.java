/*
 * OkHttp callback for the guardian email request sent by GetParentCodeActivity, reporting to the
 * activity's parentNetHelper. It parses the reply as GuardianRes; state 200 becomes code 0, and
 * any other state becomes code 1 with the server message as the text to show. A transport failure,
 * a null parse result or a parse exception each become code 6.
 */
package com.obrozo.hafiz.ui.activity;

import android.os.Message;
import android.util.Log;

import com.obrozo.hafiz.modules.cloud.body.response.GuardianRes;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class GetParentCodeCallback implements Callback {
    final GetParentCodeActivity activity;

    GetParentCodeCallback(GetParentCodeActivity activity) {
        this.activity = activity;
    }

    /**
     * A transport failure closes the progress dialog with the network error toast (what 6).
     */
    @Override
    public void onFailure(Call call, IOException e) {
        this.activity.parentNetHelper.sendEmptyMessage(6);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Reading the body runs outside the try block, so an IOException while reading leaves this
        // method without posting any message.
        String responseString = response.body().string();
        Log.d(GetParentCodeActivity.TAG, "request code result: " + responseString);
        try {
            GuardianRes guardianRes = this.activity.gson.fromJson(responseString, GuardianRes.class);
            // A null parse result or any parse exception closes the dialog like a failed request.
            if (guardianRes == null) {
                this.activity.parentNetHelper.sendEmptyMessage(6);
            } else {
                Message msg = this.activity.parentNetHelper.obtainMessage();
                // For example, a reply with state 403 posts code 1 with getMessage() in obj for
                // the toast.
                if (guardianRes.getState() == 200) {
                    msg.what = 0;
                } else {
                    msg.what = 1;
                    msg.obj = guardianRes.getMessage();
                }
                this.activity.parentNetHelper.sendMessage(msg);
            }
        } catch (Exception exception) {
            this.activity.parentNetHelper.sendEmptyMessage(6);
        }
    }
}
