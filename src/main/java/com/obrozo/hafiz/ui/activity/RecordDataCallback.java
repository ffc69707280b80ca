/*
 * Sends the record-data reply to loginHelper as message 4, where LoginHandler calls
 * handleRecordResponse. If the request fails, it sends message 1 instead, and each outcome is
 * logged.
 */
package com.obrozo.hafiz.ui.activity;

import android.os.Message;
import android.util.Log;

import com.obrozo.hafiz.modules.cloud.body.response.RecordDataRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RecordDataCallback implements Callback<RecordDataRes> {

    final LoginActivity activity;

    RecordDataCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RecordDataRes> call, Response<RecordDataRes> retrofitRecordDataResonse) {
        Log.d("LOGIN_ACTIVITY", "record onResponse:");
        // The body is null for a non-2xx status. It is still sent, and LoginHandler's instanceof
        // check turns it into a server-error toast and a cleared session.
        RecordDataRes res = retrofitRecordDataResonse.body();
        Message msg = activity.loginHelper.obtainMessage(4, res);
        activity.loginHelper.sendMessage(msg);
    }

    @Override
    public void onFailure(Call<RecordDataRes> call, Throwable t) {
        Log.d("LOGIN_ACTIVITY", "record onFailure:" + t.toString());
        activity.loginHelper.sendEmptyMessage(1);
    }
}
