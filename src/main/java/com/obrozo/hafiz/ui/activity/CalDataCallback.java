/*
 * Relays the calibration-data reply from Retrofit to LoginActivity's loginHelper, where
 * LoginHandler handles it as message 3. A failed call is reported as message 1.
 */
package com.obrozo.hafiz.ui.activity;

import android.os.Message;

import com.obrozo.hafiz.modules.cloud.body.response.CalDataRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CalDataCallback implements Callback<CalDataRes> {

    final LoginActivity activity;

    CalDataCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CalDataRes> call, Response<CalDataRes> retrofitCalDataResponse) {
        // body() is null for an unsuccessful HTTP status, and LoginHandler treats that null as a
        // server error.
        CalDataRes res = retrofitCalDataResponse.body();
        Message msg = activity.loginHelper.obtainMessage(3, res);
        activity.loginHelper.sendMessage(msg);
    }

    @Override
    public void onFailure(Call<CalDataRes> call, Throwable t) {
        activity.loginHelper.sendEmptyMessage(1);
    }
}
