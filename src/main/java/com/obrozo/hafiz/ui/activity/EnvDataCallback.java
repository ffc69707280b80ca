/*
 * Passes the environment-data reply to loginHelper as message 6, or sends message 1 when the call
 * fails. Both outcomes are logged under the LOGIN_ACTIVITY tag.
 */
package com.obrozo.hafiz.ui.activity;

import android.os.Message;
import android.util.Log;

import com.obrozo.hafiz.modules.cloud.body.response.EnvDataRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EnvDataCallback implements Callback<EnvDataRes> {

    final LoginActivity activity;

    EnvDataCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<EnvDataRes> call, Response<EnvDataRes> retrofitEnvDataResonse) {
        Log.d("LOGIN_ACTIVITY", "env onResponse:");
        EnvDataRes res = retrofitEnvDataResonse.body();
        // obtainMessage takes a pooled Message. A null body is still sent and lands in
        // LoginHandler's error branch, because the instanceof check fails for null.
        Message msg = activity.loginHelper.obtainMessage(6, res);
        activity.loginHelper.sendMessage(msg);
    }

    @Override
    public void onFailure(Call<EnvDataRes> call, Throwable t) {
        Log.d("LOGIN_ACTIVITY", "env onFailure:" + t.toString());
        activity.loginHelper.sendEmptyMessage(1);
    }
}
