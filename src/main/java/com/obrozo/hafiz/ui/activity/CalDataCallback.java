package com.obrozo.hafiz.ui.activity;

import android.os.Message;

import com.obrozo.hafiz.modules.cloud.body.response.CalDataRes;

import retrofit2.av;
import retrofit2.g;
import retrofit2.j;

class CalDataCallback implements j<CalDataRes> {

    final LoginActivity activity;

    CalDataCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(g<CalDataRes> call, av<CalDataRes> retrofitCalDataResponse) {
        CalDataRes res = retrofitCalDataResponse.d();
        Message msg = activity.loginHelper.obtainMessage(3, res);
        activity.loginHelper.sendMessage(msg);
    }

    @Override
    public void onFailure(g<CalDataRes> call, Throwable t) {
        activity.loginHelper.sendEmptyMessage(1);
    }
}
