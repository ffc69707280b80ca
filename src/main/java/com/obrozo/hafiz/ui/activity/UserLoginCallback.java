/*
 * Hands the login reply to loginHelper as message 2, where LoginHandler closes the login dialog
 * and passes a User to handleLoginResponse. A failed call sends message 1.
 */
package com.obrozo.hafiz.ui.activity;

import android.os.Message;

import com.obrozo.hafiz.modules.cloud.body.response.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UserLoginCallback implements Callback<User> {

    final LoginActivity activity;

    UserLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<User> call, Response<User> retrofitUserResponse) {
        // A non-2xx reply gives a null body, which LoginHandler reports as a server error.
        User res = retrofitUserResponse.body();
        Message msg = activity.loginHelper.obtainMessage(2, res);
        activity.loginHelper.sendMessage(msg);
    }

    @Override
    public void onFailure(Call<User> call, Throwable t) {
        activity.loginHelper.sendEmptyMessage(1);
    }
}
