/*
 * Runnable that sends an asynchronous GET to the API's users/license path, with the session token
 * as the Authorization header. LicenseCallback handles the reply.
 */
package com.obrozo.hafiz.ui.activity;

import com.obrozo.hafiz.modules.cloud.RetrofitClient;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.UserSession;

class LicenseRequestTask implements Runnable {

    final LoginActivity activity;

    LicenseRequestTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // enqueue returns at once, so run does not block its caller.
        NetworkUtils.getHttpClient()
                .newCall(new okhttp3.Request.Builder()
                        .url(RetrofitClient.baseUrl() + "users/license")
                        .header("Authorization", UserSession.getToken())
                        .build())
                .enqueue(new LicenseCallback(this));
    }
}
