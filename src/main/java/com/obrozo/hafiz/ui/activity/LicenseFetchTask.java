/*
 * Fires an asynchronous authorized GET to users/license on the shared HTTP client;
 * LicenseResponseCallback handles the reply off the UI thread and reaches TBootActivity's Gson
 * through this task.
 */
package com.obrozo.hafiz.ui.activity;

import com.obrozo.hafiz.modules.cloud.RetrofitClient;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.UserSession;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

class LicenseFetchTask implements Runnable {
    final TBootActivity activity;

    LicenseFetchTask(TBootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OkHttpClient client = NetworkUtils.getHttpClient();
        Request request = new Request.Builder()
                .url(RetrofitClient.baseUrl() + "users/license")
                .header("Authorization", UserSession.getToken())
                .build();
        Call call = client.newCall(request);
        call.enqueue(new LicenseResponseCallback(this));
    }
}
