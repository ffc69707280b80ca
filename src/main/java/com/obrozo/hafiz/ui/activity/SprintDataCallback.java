/*
 * Forwards the sprint-data reply to LoginActivity's loginHelper as message 5, which reaches
 * handleSprintResponse. A transport failure sends message 1 instead, and both paths are logged.
 */
package com.obrozo.hafiz.ui.activity;

import android.os.Message;
import android.util.Log;

import com.obrozo.hafiz.modules.cloud.body.response.SprintDataRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SprintDataCallback implements Callback<SprintDataRes> {

    final LoginActivity activity;

    SprintDataCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<SprintDataRes> call, Response<SprintDataRes> retrofitSprintDataResonse) {
        Log.d("LOGIN_ACTIVITY", "sprint onResponse:");
        // There is no null check here: a missing body travels as the message object, and
        // LoginHandler rejects it and clears the session.
        SprintDataRes res = retrofitSprintDataResonse.body();
        Message msg = activity.loginHelper.obtainMessage(5, res);
        activity.loginHelper.sendMessage(msg);
    }

    @Override
    public void onFailure(Call<SprintDataRes> call, Throwable t) {
        Log.d("LOGIN_ACTIVITY", "sprint onFailure:" + t.toString());
        activity.loginHelper.sendEmptyMessage(1);
    }
}
