package com.obrozo.hafiz.ui.activity;

import android.util.Log;

import com.obrozo.hafiz.modules.cloud.body.response.LicenseRes;
import com.obrozo.hafiz.modules.common.PreferenceStore;

import java.io.IOException;

import okhttp3.ax;
import okhttp3.g;
import okhttp3.i;

class LicenseCallback implements i {

    final LicenseRequestTask task;

    LicenseCallback(LicenseRequestTask task) {
        this.task = task;
    }

    @Override
    public void a(g g, ax response) throws IOException {
        String body = response.g().e();
        Log.d("LOGIN_ACTIVITY", "GetLicense:" + body);
        try{
            com.google.gson.i gson = new com.google.gson.i();
            LicenseRes res = gson.a(body, LicenseRes.class);
            if (res.getState() == 200) {
                PreferenceStore.putString("LICENSE", body);
            }
        }catch (Exception ignored){

        }

    }

    @Override
    public void a(g g, IOException e) {

    }
}
