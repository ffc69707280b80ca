/*
 * Stores the license reply under LICENSE when it parses and reports state 200; network failures
 * and bad payloads are ignored.
 */
package com.obrozo.hafiz.ui.activity;

import android.util.Log;

import com.obrozo.hafiz.modules.cloud.body.response.LicenseRes;
import com.obrozo.hafiz.modules.common.PreferenceStore;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class LicenseResponseCallback implements Callback {
    final LicenseFetchTask task;

    LicenseResponseCallback(LicenseFetchTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // No-op
    }

    @Override
    public void onResponse(Call call, Response response)
            throws IOException {
        String res;
        res = response.body().string();
        Log.d(TBootActivity.TAG, "GetLicense:" + res);
        try {
            LicenseRes body = task.activity.gson.fromJson(res, LicenseRes.class);
            if (body.getState() == 200) {
                // The whole raw response text is saved, not the parsed LicenseRes, so readers of
                // LICENSE must parse it themselves.
                PreferenceStore.putString("LICENSE", res);
            }
        } catch (Exception ignored) {
        }
    }
}
