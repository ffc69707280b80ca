/*
 * Posts a JSON notification request carrying the signed-in user's email to users/notification and
 * hands the reply to NotificationResponseCallback. It reads token, user, Gson and the JSON media
 * type from BootActivity, so those must be set before run.
 */
package com.obrozo.hafiz.ui.activity;

import android.text.TextUtils;

import com.obrozo.hafiz.modules.cloud.RetrofitClient;
import com.obrozo.hafiz.modules.cloud.body.request.NotificationReq;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.UserSession;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

class NotificationSendTask implements Runnable {
    final BootActivity activity;

    NotificationSendTask(BootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // No request is made without a token or when it is "0".
        if (TextUtils.isEmpty(activity.token) || activity.token.equals("0")) {
            return;
        }
        OkHttpClient client = NetworkUtils.getHttpClient();
        NotificationReq notificationReq = new NotificationReq();
        notificationReq.setEmail_address(activity.user.getContent().getEmail_address());
        notificationReq.setNotify("policies, android");
        String noti_json = activity.gson.toJson(notificationReq);
        // The body is the Gson serialization of NotificationReq, tagged with the activity's media
        // type.
        RequestBody body = RequestBody.create(activity.jsonMediaType, noti_json);
        Request request = new Request.Builder()
                .url(RetrofitClient.baseUrl() + "users/notification")
                .header("Authorization", UserSession.getToken())
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new NotificationResponseCallback(this));
    }
}
