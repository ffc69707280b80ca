/*
 * Runnable that sends an asynchronous GET to the users/license endpoint, with the session token as
 * the Authorization header, and hands the reply to LicenseCallback.
 */
package com.obrozo.hafiz.modules.common;

import com.obrozo.hafiz.modules.cloud.RetrofitClient;

import okhttp3.Request;

final class LicenseFetcher implements Runnable {
    @Override
    public void run() {
        NetworkUtils.getHttpClient().newCall(new Request.Builder().url(RetrofitClient.baseUrl() + "users/license")
            .addHeader("Authorization", UserSession.getToken())
            .build()
            ).enqueue(new LicenseCallback(LicenseFetcher.this));
    }
}
