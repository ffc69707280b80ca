/*
 * Handles the license reply requested by LicenseRequestTask. When the JSON parses and its state is
 * 200, the raw body is saved under LICENSE in PreferenceStore.
 */
package com.obrozo.hafiz.ui.activity;

import android.util.Log;

import com.obrozo.hafiz.modules.cloud.body.response.LicenseRes;
import com.obrozo.hafiz.modules.common.PreferenceStore;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class LicenseCallback implements Callback {

    final LicenseRequestTask task;

    LicenseCallback(LicenseRequestTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Call g, Response response) throws IOException {
        String body = response.body().string();
        Log.d("LOGIN_ACTIVITY", "GetLicense:" + body);
        // Parse errors, a null parse from an empty body, non-200 states and network failures all
        // leave any stored license as it was.
        try{
            com.google.gson.Gson gson = new com.google.gson.Gson();
            LicenseRes res = gson.fromJson(body, LicenseRes.class);
            if (res.getState() == 200) {
                PreferenceStore.putString("LICENSE", body);
            }
        }catch (Exception ignored){

        }

    }

    @Override
    public void onFailure(Call g, IOException e) {

    }
}
