/*
 * Retrofit callback for DelayRegisterActivity's register call. Each HTTP response is logged, and
 * its body, which is null for a failed status, is posted to inputWatcher as code 7. A transport
 * failure posts code 6.
 */
package com.obrozo.hafiz.ui.activity;

import android.os.Message;
import android.util.Log;

import com.obrozo.hafiz.modules.cloud.body.response.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RegisterResponseCallback implements Callback<User> {
    final DelayRegisterActivity activity;

    RegisterResponseCallback(DelayRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<User> call, Response<User> response) {
        Log.d(DelayRegisterActivity.TAG, "response 1:" + response.toString());
        User user = response.body();
        Message msg = this.activity.inputWatcher.obtainMessage(7, user);
        this.activity.inputWatcher.sendMessage(msg);
    }

    @Override
    public void onFailure(Call<User> call, Throwable t) {
        this.activity.inputWatcher.sendEmptyMessage(6);
    }
}
