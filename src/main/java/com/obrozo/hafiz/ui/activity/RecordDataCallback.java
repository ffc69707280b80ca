package com.obrozo.hafiz.ui.activity;

import android.os.Message;
import android.util.Log;

import com.obrozo.hafiz.modules.cloud.body.response.RecordDataRes;

import retrofit2.av;
import retrofit2.g;
import retrofit2.j;

class RecordDataCallback implements j<RecordDataRes> {

    final LoginActivity activity;

    RecordDataCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(g<RecordDataRes> call, av<RecordDataRes> retrofitRecordDataResonse) {
        Log.d("LOGIN_ACTIVITY", "record onResponse:");
        RecordDataRes res = retrofitRecordDataResonse.d();
        Message msg = activity.loginHelper.obtainMessage(4, res);
        activity.loginHelper.sendMessage(msg);
    }

    @Override
    public void onFailure(g<RecordDataRes> call, Throwable t) {
        Log.d("LOGIN_ACTIVITY", "record onFailure:" + t.toString());
        activity.loginHelper.sendEmptyMessage(1);
    }
}
