/*
 * Parses the reply to the notification request. On state 200 with at least one policy, it hands
 * the parsed body to BootActivity's notification field. The assignment happens on the OkHttp
 * callback thread. Network failures and any exception while parsing are dropped, leaving the field
 * as it was.
 */
package com.obrozo.hafiz.ui.activity;

import android.util.Log;

import com.obrozo.hafiz.modules.cloud.body.response.NotificationBody;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class NotificationResponseCallback implements Callback {
    final NotificationSendTask parent;

    NotificationResponseCallback(NotificationSendTask parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // No-op
    }

    @Override
    public void onResponse(Call call, Response response)
            throws IOException {
        String res2 = response.body().string();
        Log.d(BootActivity.TAG, res2);
        try {
            NotificationBody notificationBody = parent.activity.gson.fromJson(res2, NotificationBody.class);
            if (notificationBody.getState() == 200) {
                Log.d(BootActivity.TAG, "agreement SUCCESS ");
                List<String> policies = notificationBody.getContent().getPolicies();
                Log.d(BootActivity.TAG, "agreement policies size: " + policies.size());
                if (policies != null && policies.size() > 0) {
                    // Only a non-empty policy list replaces the field, so an empty result keeps
                    // any earlier value.
                    parent.activity.notification = notificationBody;
                    Log.d(BootActivity.TAG, "agreement 1: " + policies.get(0));
                }
            }
        } catch (Exception ignored) {
        }
    }
}
