package com.obrozo.hafiz.ui.activity;

import android.os.Message;
import android.util.Log;

import com.obrozo.hafiz.modules.cloud.body.response.SprintDataRes;

import retrofit2.av;
import retrofit2.g;
import retrofit2.j;

class SprintDataCallback implements j<SprintDataRes> {

    final LoginActivity activity;

    SprintDataCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(g<SprintDataRes> call, av<SprintDataRes> retrofitSprintDataResonse) {
        Log.d("LOGIN_ACTIVITY", "sprint onResponse:");
        SprintDataRes res = retrofitSprintDataResonse.d();
        Message msg = activity.loginHelper.obtainMessage(5, res);
        activity.loginHelper.sendMessage(msg);
    }

    @Override
    public void onFailure(g<SprintDataRes> call, Throwable t) {
        Log.d("LOGIN_ACTIVITY", "sprint onFailure:" + t.toString());
        activity.loginHelper.sendEmptyMessage(1);
    }
}
