/*
 * Starts an asynchronous authorized GET of the group list; the callback gets the group id read
 * here, so it matches the group that was current at request time.
 */
package com.obrozo.hafiz.ui.activity;

import android.text.TextUtils;

import com.obrozo.hafiz.modules.cloud.RetrofitClient;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.UserSession;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

class GroupListFetchTask implements Runnable {
    final BootActivity activity;

    GroupListFetchTask(BootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String groupId = UserSession.getGroupId();
        // Skips the request when no group id is stored or the activity token is "0"; the header
        // below uses UserSession.getToken(), not activity.token.
        if (TextUtils.isEmpty(groupId) || activity.token.equals("0")) {
            return;
        }
        OkHttpClient client = NetworkUtils.getHttpClient();
        Request request = new Request.Builder()
                .url(RetrofitClient.baseUrl() + "users/grouplist")
                .header("Authorization", UserSession.getToken())
                .build();
        Call call = client.newCall(request);
        call.enqueue(new GroupListResponseCallback(this, groupId));
    }
}
