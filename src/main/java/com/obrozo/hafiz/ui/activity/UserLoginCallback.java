package com.obrozo.hafiz.ui.activity;

import android.os.Message;

import com.obrozo.hafiz.modules.cloud.body.response.User;

import retrofit2.av;
import retrofit2.g;
import retrofit2.j;

class UserLoginCallback implements j<User> {

    final LoginActivity activity;

    UserLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(g<User> call, av<User> retrofitUserResponse) {
        User res = retrofitUserResponse.d();
        Message msg = activity.loginHelper.obtainMessage(2, res);
        activity.loginHelper.sendMessage(msg);
    }

    @Override
    public void onFailure(g<User> call, Throwable t) {
        activity.loginHelper.sendEmptyMessage(1);
    }
}
