/*
 * Handles the HTTP reply to the license request. The raw body is logged, then parsed with Gson
 * into LicenseRes. Only when its state field is 200 is the body stored unchanged under the LICENSE
 * preference key, which LicenseManager later reads back.
 */
package com.obrozo.hafiz.modules.common;

import android.util.Log;

import com.google.gson.Gson;
import com.obrozo.hafiz.modules.cloud.body.response.LicenseRes;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class LicenseCallback implements Callback {

    final LicenseFetcher fetcher;

    LicenseCallback(LicenseFetcher fetcher) {
        this.fetcher = fetcher;
    }

    /**
     * Network failures are ignored, so any previously stored license stays in place.
     */
    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        Log.d(LicenseManager.TAG, "GetLicense:" + body);
        try {
            Gson gson = new Gson();
            LicenseRes res = gson.fromJson(body, LicenseRes.class);
            if (res.getState() == 200) {
                // save license
                PreferenceStore.putString("LICENSE", body);
            }
        } catch (Exception ex) {
            Log.d(LicenseManager.TAG, "GetLicense ex:" + ex.toString());
        }
    }
}
