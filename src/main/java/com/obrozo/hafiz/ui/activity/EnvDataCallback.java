package com.obrozo.hafiz.ui.activity;

import android.os.Message;
import android.util.Log;

import com.obrozo.hafiz.modules.cloud.body.response.EnvDataRes;

import retrofit2.av;
import retrofit2.g;
import retrofit2.j;

class EnvDataCallback implements j<EnvDataRes> {

    final LoginActivity activity;

    EnvDataCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(g<EnvDataRes> call, av<EnvDataRes> retrofitEnvDataResonse) {
        Log.d("LOGIN_ACTIVITY", "env onResponse:");
        EnvDataRes res = retrofitEnvDataResonse.d();
        Message msg = activity.loginHelper.obtainMessage(6, res);
        activity.loginHelper.sendMessage(msg);
    }

    @Override
    public void onFailure(g<EnvDataRes> call, Throwable t) {
        Log.d("LOGIN_ACTIVITY", "env onFailure:" + t.toString());
        activity.loginHelper.sendEmptyMessage(1);
    }
}
